/*
 * Adds the fixed space as a bottom offset to each item before the last, judged by the state's item
 * count.
 */
package com.weldero.hightail.android.widget.recyclerview.item_decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given space below every item but the last.
 */
public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public VerticalSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with NO_POSITION gets no offset; with five items, positions 0 to 3 get the space
        // and position 4 none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
