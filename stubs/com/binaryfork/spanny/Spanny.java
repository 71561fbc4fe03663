// Stand-in for com.binaryfork:spanny's com.binaryfork.spanny.Spanny (not served by any registry): a
// SpannableStringBuilder.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;

/**
 * Only the text constructor; the library's Spanny also has appends that take spans.
 */
public class Spanny extends SpannableStringBuilder {

    public Spanny(CharSequence text) {
        super(text);
    }
}
