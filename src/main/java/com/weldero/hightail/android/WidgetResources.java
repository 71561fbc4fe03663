package com.weldero.hightail.android;

/**
 * Aliases of the styleables of the shared widgets, read by index.
 */
public class WidgetResources {

    public static class Styleable {
        public static final int[] HtSelectableRowView = R.styleable.HtSelectableRowView;
        public static final int[] HtToggleableRowView = R.styleable.HtToggleableRowView;
        public static final int[] LinkTextView = R.styleable.LinkTextView;
    }
}
