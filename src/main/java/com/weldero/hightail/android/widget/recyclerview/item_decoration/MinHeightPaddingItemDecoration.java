package com.weldero.hightail.android.widget.recyclerview.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pads the last item so that the list's content is at least the given height (so a short list
 * can still scroll the header away); the padding is never less than the minimum.
 */
public class MinHeightPaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int height;
    private final int minPadding;

    public MinHeightPaddingItemDecoration(int height, int minPadding) {
        this.height = height;
        this.minPadding = minPadding;
    }

    /**
     * Read on every offsets pass, so the next layout uses the new height.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the last adapter item is padded; other items and views without a position get no
        // offsets.
        if (position == RecyclerView.NO_POSITION || position != state.getItemCount() - 1) {
            return;
        }
        int contentHeight = view.getHeight();
        // Sums only the children laid out now.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != view) {
                contentHeight += child.getHeight();
            }
        }
        // E.g. height 1000 and children 300, 200 and 100 give 400; content of 1200 with minPadding
        // 50 gives 50.
        outRect.bottom = Math.max(minPadding, height - contentHeight);
    }
}
