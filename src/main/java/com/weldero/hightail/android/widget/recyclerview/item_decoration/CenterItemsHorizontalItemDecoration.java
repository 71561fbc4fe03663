package com.weldero.hightail.android.widget.recyclerview.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Centers items of the given width across the list, and puts the given spacing above the first
 * item and below every item.
 */
public class CenterItemsHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int itemWidth;
    private final int spacing;

    public CenterItemsHorizontalItemDecoration(int itemWidth, int spacing) {
        this.itemWidth = itemWidth;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int available = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // E.g. a 1080 px wide list without padding and 800 px items gives 140 px on each side; an
        // item wider than the list gets 0, not a negative offset.
        int side = Math.max(0, (available - itemWidth) / 2);
        outRect.left = side;
        outRect.right = side;
        // Only the first item gets top spacing, so items are one spacing apart.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
