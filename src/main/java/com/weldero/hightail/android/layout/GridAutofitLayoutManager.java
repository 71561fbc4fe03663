package com.weldero.hightail.android.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.util.MathUtil;

/**
 * GridLayoutManager that derives its span count from the available space
 * and a fixed column width.
 */

public class GridAutofitLayoutManager extends GridLayoutManager implements ScaleAwareLayout {
static final private String logTag = GridAutofitLayoutManager.class.getSimpleName();

    /* Column width in pixels*/
    private int columnWidth;

    /* when set to true, spancount will be determined from recycleview screen space and column width.*/
    private boolean needsSpanUpdate;

    /* Recomputes the span count from the available space when an update is pending.*/
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A non-positive column width skips the update and leaves the span count unchanged.
        if (needsSpanUpdate && columnWidth > 0) {
            int availableSpace = getOrientation() == VERTICAL ?
                    getWidth() - getPaddingRight() - getPaddingLeft() :
                    getHeight() - getPaddingTop() - getPaddingBottom();
            // At least one span. 1080 pixels with a 300-pixel column width gives 3 spans, and a
            // space narrower than one column still gives 1.
            int spanCount = Math.max(1, MathUtil.divideAsInt(availableSpace, columnWidth));
            setSpanCount(spanCount);
            needsSpanUpdate = false;
        }
        // The span count is set before the base layout so this pass already uses it.
        super.onLayoutChildren(recycler, state);
    }

    protected GridAutofitLayoutManager() {
        super(null, 1);
    }

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        this.columnWidth = columnWidth;
        needsSpanUpdate = true;
    }
}
