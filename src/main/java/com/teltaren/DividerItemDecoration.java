/*
 * Draws a divider drawable over the children of a RecyclerView and reserves room for it beside
 * each item. The orientation mode picks what is drawn: horizontal lines between rows (VERTICAL),
 * vertical lines after each child (HORIZONTAL), or both (2). getItemOffsets pads every item by the
 * drawable's intrinsic size, and onDrawOver then paints into that space. Row lines are stepped
 * down from the first child using its height for every row, and they stop at a bottom limit. For a
 * vertical GridLayoutManager, that limit is also capped by the estimated content height. Column
 * lines are skipped for the last grid column.
 */
package com.teltaren;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.util.RecyclerViewUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = DividerItemDecoration.class.getSimpleName();

    private static final int[] ATTRS = {android.R.attr.listDivider};

    /**
     * The drawable's intrinsic height and width set both the item offsets and the thickness of
     * every divider drawn.
     */
    private Drawable mDivider;

    /**
     * Current orientation. Either {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}, or 2 for both.
     */
    private int mOrientation;

    /**
     * Passed to RecyclerViewUtil when the top and bottom offsets are worked out.
     */
    private boolean mShowLastDivider;

    /**
     * Creates a divider.
     *
     * @param context The Context for retrieving the drawable attributes
     */
    public DividerItemDecoration(Context context, RecyclerView recyclerView, int orientation, boolean showLastDivider) {
        init(context, orientation, showLastDivider);
    }

    private void init(Context context, int orientation, boolean showLastDivider) {
        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        Resources resources = context.getResources();
        // The divider comes from an app drawable resource, and a null theme is passed, so no theme
        // is applied when it is loaded.
        mDivider = ResourcesCompat.getDrawable(resources, R.drawable.line_divider_dull, null);
        // A TypedArray from obtainStyledAttributes must be recycled once it is no longer read.
        typedArray.recycle();
        // Validation happens here, so a bad orientation makes the constructor throw.
        setOrientation(orientation);

        mShowLastDivider = showLastDivider;
    }

    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL},
     *                    or 2 for both.
     */
    public void setOrientation(int orientation) {
        // 2 draws dividers in both directions
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL && orientation != 2) {
            // Only 0, 1 and 2 are accepted; any other value leaves the previous orientation
            // unchanged.
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * onDrawOver paints after the children, so the dividers appear on top of item content.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL or HORIZONTAL reaching here can only be 2, because
        // setOrientation rejects the rest.
        if (mOrientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            if (mOrientation == RecyclerView.HORIZONTAL) {
                drawHorizontal(c, parent);
            } else {
                //Draw both vertical and horizontal.
                drawVertical(c, parent);
                drawHorizontal(c, parent);
            }
        }
    }

    /**
     * Returns null for any non-grid layout manager; callers treat null as "no column logic".
     */
    @SuppressWarnings("RedundantCast")
    @Nullable
    private GridLayoutManager getGridLayoutManager(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager);
        } else {
            return null;
        }
    }

    @SuppressWarnings("unused")
    public void drawVertical(Canvas c, RecyclerView parent) {
        // With no children there is no row height to step by.
        if (parent.getChildCount() == 0) {
            return;
        }
        int rowItemCount = 1;
        int left = getDividerLeft(parent);
        int right = getDividerRight(parent);
        View firstChild = parent.getChildAt(0);
        // Every row step below is based on the first child's height, so a zero height stops
        // drawing here.
        if (firstChild.getHeight() == 0) {
            return;
        }
        GridLayoutManager gridLayoutManager = getGridLayoutManager(parent);
        if (gridLayoutManager != null) {
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                rowItemCount = gridLayoutManager.getSpanCount();
                int childCount = parent.getChildCount();
                // With fewer visible children than spans, there is one partial row, and the line
                // ends at the last child's right edge. For example, with 3 spans and 2 children,
                // right becomes the second child's right.
                if ((childCount > 0) && (childCount < rowItemCount)) {
                    // if there is only 1 row, end the divider at the last child
                    View lastChild = parent.getChildAt(childCount - 1);
                    right = lastChild.getRight();
                }
            } else {
                Log.e(TAG, "GridLayoutManager.HORIZONTAL is not supported at this time.");
            }
        }
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) firstChild.getLayoutParams();
        // The first line starts one divider height below the first child's bottom margin. For
        // example, with bottom 100, margin 0 and divider 2, top is 102 and bottom is 104.
        int top = firstChild.getBottom() + params.bottomMargin + mDivider.getIntrinsicHeight();
        int bottom = top + mDivider.getIntrinsicHeight();
        int dividerBottomLimit = getDividerBottomLimit(parent);
        // Lines are drawn only while the whole line fits above the limit, so a line crossing the
        // limit is dropped rather than clipped.
        while (bottom <= dividerBottomLimit) {
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
            // The first child's height and margins are used for every row, so rows of other
            // heights get misplaced lines. For example, with height 100, divider 2 and no margins,
            // tops go 102, 204, 306 and so on.
            top += (mDivider.getIntrinsicHeight() + params.topMargin + firstChild.getHeight() + params.bottomMargin);
            bottom = top + mDivider.getIntrinsicHeight();
        }
    }

    /**
     * Draws a vertical line at each visible child's right edge, spanning from the top offset to
     * the bottom limit. With zero children the loop draws nothing.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = getDividerTop(parent);
        int bottom = getDividerBottomLimit(parent);
        int childCount = parent.getChildCount();
        GridLayoutManager gridLayoutManager = getGridLayoutManager(parent);
        // The value -1 is only a placeholder for non-grid layouts and is never used as a divisor,
        // because the column check runs only when a grid is present.
        int columnCount = gridLayoutManager != null ? gridLayoutManager.getSpanCount() : -1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + mDivider.getIntrinsicWidth();
            boolean isLastColumn = false;
            if (gridLayoutManager != null) {
                // The column comes from the visible child index, not the adapter position. For
                // example, with 2 spans, children 1 and 3 land in column 1, which is the last
                // column, and are skipped.
                int columnIndex = getColumnIndex(i, columnCount);
                isLastColumn = columnIndex >= columnCount - 1;
            }
            if (isLastColumn) {
                continue;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    /**
     * The column count must be nonzero; here it is always a grid's span count.
     */
    @SuppressWarnings("SameParameterValue")
    private int getColumnIndex(int index, int columnCount) {
        return (index % columnCount);
    }

    /**
     * Delegates to RecyclerViewUtil, passing the show-last-divider flag.
     */
    private int getDividerTop(RecyclerView recyclerView) {
        int topOffset = RecyclerViewUtil.getTopOffset(recyclerView, isShowLastDivider());
        return topOffset;
    }

    /**
     * Delegates to RecyclerViewUtil, passing the show-last-divider flag.
     */
    private int getDividerBottom(RecyclerView recyclerView) {
        int bottomOffset = RecyclerViewUtil.getBottomOffset(recyclerView, isShowLastDivider());
        return bottomOffset;
    }

    /**
     * For a vertical grid with children, returns the smaller of the bottom offset and the
     * estimated content height. In every other case it returns the bottom offset.
     */
    private int getDividerBottomLimit(RecyclerView recyclerView) {
        int bottomOffset = getDividerBottom(recyclerView);
        int childCount = recyclerView.getChildCount();
        GridLayoutManager gridLayoutManager = getGridLayoutManager(recyclerView);
        if (gridLayoutManager != null) {
            int columnCount = gridLayoutManager.getSpanCount();
            if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
                if (columnCount > 2) {
                    Log.e(TAG, "Horizontal divider limits may be inaccurate. Current only 2 column grid is supported");
                }
                if (childCount > 0) {
                    Log.d(TAG, "[drawHorizontal] childCount:" + childCount);
                    int dividerHeight = mDivider.getIntrinsicHeight();
                    View child = recyclerView.getChildAt(0);
                    // Float division rounds a partial row up. For example, 5 children over 2 spans
                    // gives 3 rows.
                    int rowCount = (int) Math.ceil((float) childCount / columnCount);
                    int paddingTop = recyclerView.getPaddingTop();
                    int dividerRowHeight = dividerHeight + child.getHeight();
                    // Each row counts as one divider height plus the first child's height, plus
                    // the top padding. For example, 3 rows of height 100 with divider 2 and
                    // padding 8 give 314.
                    @SuppressWarnings("UnnecessaryLocalVariable") int limitByContent = (dividerRowHeight * rowCount) + paddingTop;
                    if (limitByContent < bottomOffset) {
                        return limitByContent;
                    } else {
                        return bottomOffset;
                    }
                }
            } else {
                Log.e(TAG, "Dividers may be inaccurate. GridLayoutManager.HORIZONTAL is not supported at this time.");
            }
        }
        return bottomOffset;
    }

    /**
     * Dividers span the width inside the left and right padding.
     */
    private int getDividerLeft(RecyclerView recyclerView) {
        return recyclerView.getPaddingLeft();
    }

    private int getDividerRight(RecyclerView recyclerView) {
        return recyclerView.getWidth() - recyclerView.getPaddingRight();
    }

    private boolean isShowLastDivider() {
        return mShowLastDivider;
    }

    /**
     * Every item gets the same space on its bottom, its right, or both, whatever its position, so
     * the last item is padded too.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else if (mOrientation == RecyclerView.HORIZONTAL) {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
        }
    }
}
