package com.weldero.hightail.android.widget.recyclerview;

/**
 * Turns the scroll offset into a 0-to-1 fraction across the top margin and signals when the offset
 * crosses it. Below the margin, onFraction gets the fraction, and onShow fires on re-entry. At or
 * past the margin, the fraction is pinned to 1 and onHide fires once. refresh re-reads the offset
 * and forces onHide when past the margin.
 */
@SuppressWarnings("unused")
public abstract class TopMarginScrollListener extends ScrollPositionListener {
    private static final String TAG = "TopMarginScrollListener";

    /**
     * This is the space for the top margin. While the scroll offset is below topMargin,
     * the fraction grows from 0 to 1.
     * -----------------------------
     * |    Top Margin (hidden)    |
     * -----------------------------
     * |                           |
     * |                           |
     * |                           |
     */
    private int topMargin = 100;
    private boolean visible = true;
    private float fraction = 0f;

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public void onScrollOffsetChanged(int newOffset) {
        onOffsetChanged(newOffset, false);
    }

    private void onOffsetChanged(int newOffset, boolean force) {
        if (newOffset < topMargin) {
            if (!visible) {
                onShow();
            }
            visible = true;
            float delta = topMargin - newOffset;
            // Example: topMargin 100, offset 25: delta 75, fraction 1 - 0.75 = 0.25.
            fraction = 1f - (delta / topMargin);
            onFraction(fraction);
        } else {
            fraction = 1f;
            // force lets refresh reapply onHide even when the view was already hidden.
            if (visible || force) {
                visible = false;
                onHide();
            }
        }
    }

    public void refresh() {
        onOffsetChanged(getScrollOffset(), true);
    }

    public abstract void onFraction(float fraction);

    public void onShow() {

    }

    public abstract void onHide();
}
