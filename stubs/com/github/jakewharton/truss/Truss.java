// Stand-in for Truss (a small never-published helper): builds styled text, each pushed span covering what is
// appended until it is popped.
package com.github.jakewharton.truss;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<OpenSpan> openSpans = new ArrayDeque<>();

    public Truss append(String text) {
        builder.append(text);
        return this;
    }

    public Truss append(CharSequence text) {
        builder.append(text);
        return this;
    }

    /** Starts a span at the current end of the text. */
    public Truss pushSpan(Object span) {
        openSpans.push(new OpenSpan(builder.length(), span));
        return this;
    }

    /** Ends the most recently pushed span at the current end of the text. */
    public Truss popSpan() {
        OpenSpan openSpan = openSpans.pop();
        builder.setSpan(openSpan.span, openSpan.start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** The text, with every span still open ended at its end. */
    public CharSequence build() {
        while (!openSpans.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class OpenSpan {
        final int start;
        final Object span;

        OpenSpan(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
