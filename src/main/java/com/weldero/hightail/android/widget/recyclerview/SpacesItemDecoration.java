/*
 * Sets item offsets from a spacing rectangle, adding leading space before the first item and
 * trailing space after the last along the orientation. By default the rectangle holds only the gap
 * after each item: right for horizontal, bottom for vertical.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private Rect spacing;
    private int orientation;
    private int leadingSpace = 0;
    private int trailingSpace = 0;
    private int minCount = 0;

    public SpacesItemDecoration(@RecyclerView.Orientation int orientation) {
        // Default gap of 10, placed by setEdge on the trailing side.
        init(orientation, 10, 0, 0);
    }

    public SpacesItemDecoration(@RecyclerView.Orientation int orientation, int space) {
        init(orientation, space, 0, 0);
    }

    private void init(int orientation, int space, int leadingSpace, int trailingSpace) {
        spacing = new Rect();
        this.orientation = orientation;
        this.leadingSpace = leadingSpace;
        this.trailingSpace = trailingSpace;
        setEdge(space);
    }

    /**
     * Copies all four sides, overwriting the gap setEdge placed.
     */
    public void setSpacing(Rect setSpacing) {
        spacing.set(setSpacing);
    }

    private void setEdge(int space) {
        if (orientation == RecyclerView.HORIZONTAL) {
            spacing.right = space;
        } else {
            spacing.bottom = space;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing.left;
        outRect.top = spacing.top;
        outRect.right = spacing.right;
        outRect.bottom = spacing.bottom;
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get only the base spacing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && leadingSpace > 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.left += leadingSpace;
            } else {
                outRect.top += leadingSpace;
            }
        }

        int itemCount = state.getItemCount();
        // Example: 5 items, position 4 is last; trailing space is added only if minCount is at
        // most 5 and trailingSpace is positive.
        if (itemCount > 0 && itemCount >= minCount && position == itemCount - 1 && trailingSpace > 0) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.right += trailingSpace;
            } else {
                outRect.bottom += trailingSpace;
            }
        }
    }
}
