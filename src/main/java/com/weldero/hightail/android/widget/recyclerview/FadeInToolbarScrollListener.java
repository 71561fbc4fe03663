/*
 * Darkens a target view's background as the list scrolls. TopMarginScrollListener supplies a
 * 0-to-1 fraction over a margin of twice the action-bar size, which becomes black with alpha up to
 * 207; past the margin the view gets the fixed background color.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.graphics.Color;
import android.view.View;

import com.weldero.hightail.android.spaces.util.DisplayUtil;

public class FadeInToolbarScrollListener extends TopMarginScrollListener {
    private static final String TAG = "FadeInToolbarScrollListener";
    private int fadeStart;
    private View targetView;
    private int backgroundColor;

    public FadeInToolbarScrollListener(View targetView, int fadeStart, int backgroundColor) {
        int margin = DisplayUtil.getActionBarSize(targetView.getContext()) * 2;
        init(targetView, fadeStart, backgroundColor, margin);
    }

    private void init(View targetView, int fadeStart, int backgroundColor, int topMargin) {
        this.targetView = targetView;
        this.fadeStart = fadeStart;
        this.backgroundColor = backgroundColor;
        setTopMargin(topMargin);
    }

    @Override
    public void onFraction(float fraction) {
        targetView.setBackgroundColor(computeColor(fraction));
    }

    @Override
    public void onHide() {
        targetView.setBackgroundColor(backgroundColor);
    }

    public int computeColor(float fraction) {
        // Example: fraction 0.5 gives alpha (int) 103.5 = 103 over black; fraction 1 gives 207.
        return Color.argb((int) (fraction * 207.0F), 0, 0, 0);
    }
}
