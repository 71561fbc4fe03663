/*
 * Removes underlines from links in a TextView's text by swapping each URLSpan for a subclass that
 * keeps the URL and range but turns underlining off, then setting the rebuilt text back on the
 * view.
 */
package com.weldero.hightail.android.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class TextViewUtil {

    public static void removeLinkUnderlines(TextView textView) {
        if (textView != null) {
            Spannable s = new SpannableString(textView.getText());
            URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);

            for (URLSpan span : spans) {
                int start = s.getSpanStart(span);
                int end = s.getSpanEnd(span);
                s.removeSpan(span);
                span = new URLSpanNoUnderline(span.getURL());
                // Reuses the old span's start and end but flag 0, so the original span flags are
                // not carried over.
                s.setSpan(span, start, end, 0);
            }

            textView.setText(s);
        }
    }

    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // super runs first so the normal link styling, including color, applies before the
            // underline is switched off.
            super.updateDrawState(textPaint);
            textPaint.setUnderlineText(false);
        }
    }
}
