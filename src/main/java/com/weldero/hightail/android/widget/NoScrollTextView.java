/*
 * A TextView whose scroll position stays put, because scrollTo does nothing and View.scrollBy
 * routes through scrollTo.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NoScrollTextView extends TextView {

    public NoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // dont scroll!
    }
}
