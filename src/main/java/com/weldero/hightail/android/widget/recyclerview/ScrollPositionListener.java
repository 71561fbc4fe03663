/*
 * Tracks a RecyclerView's vertical scroll offset. Each onScrolled call remembers the view weakly
 * and passes the fresh offset to the subclass. getScrollOffset re-reads it from that view while it
 * is still reachable, and otherwise returns the last value.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class ScrollPositionListener extends RecyclerView.OnScrollListener {
    private static final String TAG = "ScrollPositionListener";

    private WeakReference<RecyclerView> recyclerRef;
    private int scrollOffset = 0;

    public ScrollPositionListener() {
        recyclerRef = new WeakReference<>(null);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Replaces the reference only when a different RecyclerView reports, so one listener
        // follows the last view it saw.
        if (recyclerRef.get() != recyclerView) {
            recyclerRef = new WeakReference<>(recyclerView);
        }
        scrollOffset = recyclerView.computeVerticalScrollOffset();
        onScrollOffsetChanged(scrollOffset);
    }

    public int getScrollOffset() {
        if (recyclerRef.get() != null) {
            scrollOffset = recyclerRef.get().computeVerticalScrollOffset();
        }
        return scrollOffset;
    }

    public abstract void onScrollOffsetChanged(int newOffset);
}
