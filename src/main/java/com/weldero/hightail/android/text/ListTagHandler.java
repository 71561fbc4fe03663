/*
 * Turns ul, ol and li tags into plain text during Html.fromHtml: each item gets a newline, a tab
 * and either a bullet or a running number. State persists between calls: the current list type,
 * the next number, and a flag that alternates on each li.
 */
package com.weldero.hightail.android.text;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {
    private static final String TAG = "c";

    /**
     * Flips on every li call, treating calls as alternating open and close; the opening argument
     * is never read.
     */
    boolean odd = true;
    String listType = null;
    int itemNumber = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Both the opening and closing tags set the type, and ol also resets the count to 1,
        // including at its close.
        if (tag.equals("ul")) {
            listType = "ul";
        } else if (tag.equals("ol")) {
            listType = "ol";
            itemNumber = 1;
        }

        if (tag.equals("li")) {
            if ("ul".equals(listType)) {
                if (odd) {
                    output.append("\n\t\u2022");
                    odd = false;
                } else {
                    odd = true;
                }
            } else {
                if (odd) {
                    output.append("\n\t" + itemNumber + ". ");
                    odd = false;
                    itemNumber++;
                } else {
                    odd = true;
                }
            }
        }
    }

}
