/*
 * Defers each RecyclerView change notification by posting it to a handler on the main looper, so
 * callers on any thread can report item changes, removals, range inserts or a full data-set
 * change. The real notify call runs later on the main thread, in the order the posts were made.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This adapter posts all notifyXXX calls to the UI thread
 */
public abstract class BindCheckRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Bound to the main looper when the adapter is built; every post method queues a Runnable
     * here, so the notify call never runs inline with the caller, even on the main thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The position is captured at post time; if the data shifts before the Runnable runs, the
     * captured index is still used.
     */
    public void postItemChanged(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position);
            }
        });
    }

    public void postItemRangeChanged(final int positionStart, final int itemCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemRangeChanged(positionStart, itemCount);
            }
        });
    }

    public void postItemRemoved(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemRemoved(position);
            }
        });
    }

    public void postItemRangeRemoved(final int positionStart, final int itemCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    public void postItemRangeInserted(final int positionStart, final int itemCount) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyItemRangeInserted(positionStart, itemCount);
            }
        });
    }

    public void postDataSetChanged() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }
}
