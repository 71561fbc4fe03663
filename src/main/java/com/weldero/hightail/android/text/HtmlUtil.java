/*
 * Converts between HTML strings and styled text. fromHtml parses with a shared ListTagHandler, so
 * list items come out as bulleted or numbered lines. toHtml works on a copy of the text and writes
 * its bold, italic and underline spans back as tags, and its newlines as br tags.
 */
package com.weldero.hightail.android.text;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class HtmlUtil {
    private static final String TAG = "b";

    /**
     * A single handler is shared by every call, so its list state carries over from one parse to
     * the next.
     */
    private static ListTagHandler tagHandler = new ListTagHandler();

    public static Spanned fromHtml(String str) {
        // Above M the flags overload with legacy mode is used; older versions use the overload
        // without flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
        } else {
            return Html.fromHtml(str, null, tagHandler);

        }
    }

    public static String toHtml(CharSequence spannable) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
        StyleSpan[] spans = spannableStringBuilder.getSpans(0, spannable.length(), StyleSpan.class);
        int spanStart, spanEnd;
        // Each span is removed before tags are added so it is not stretched over them. The closing
        // tag goes at spanEnd + 3 to skip the three characters of the opening tag just inserted;
        // for "hi" bold over 0..2, "<b>" makes "<b>hi" and "</b>" lands at 5, giving "<b>hi</b>".
        // Other styles, such as bold italic, are removed with no tag.
        for (int i = spans.length - 1; i >= 0; i--) {
            StyleSpan span = spans[i];
            spanStart = spannableStringBuilder.getSpanStart(span);
            spanEnd = spannableStringBuilder.getSpanEnd(span);
            spannableStringBuilder.removeSpan(span);
            if (span.getStyle() == Typeface.BOLD) {
                spannableStringBuilder.insert(spanStart, "<b>");
                spannableStringBuilder.insert(spanEnd + 3, "</b>");
            } else if (span.getStyle() == Typeface.ITALIC) {
                spannableStringBuilder.insert(spanStart, "<i>");
                spannableStringBuilder.insert(spanEnd + 3, "</i>");
            }
        }
        // Reads positions from the already modified builder, where the remaining underline spans
        // have moved with the inserted tags.
        UnderlineSpan[] underlineSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), UnderlineSpan.class);
        for (int i = underlineSpans.length - 1; i >= 0; i--) {
            UnderlineSpan span = underlineSpans[i];
            spanStart = spannableStringBuilder.getSpanStart(span);
            spanEnd = spannableStringBuilder.getSpanEnd(span);
            spannableStringBuilder.removeSpan(span);
            spannableStringBuilder.insert(spanStart, "<u>");
            spannableStringBuilder.insert(spanEnd + 3, "</u>");
        }
        // Runs last so the br inserts cannot shift the span positions used above.
        replaceChar(spannableStringBuilder, '\n', "<br/>");

        return spannableStringBuilder.toString();
    }

    private static void replaceChar(SpannableStringBuilder builder, char chr, String rep) {
        // Walks backwards so each replacement, which lengthens the text, does not move indices
        // still to be visited.
        for (int i = builder.length() - 1; i >= 0; i--) {
            if (builder.charAt(i) == chr) {
                builder.replace(i, i + 1, rep);
            }
        }
    }
}
