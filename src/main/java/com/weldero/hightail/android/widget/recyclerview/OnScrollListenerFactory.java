/*
 * Wraps an IOnScrollListener in a RecyclerView.OnScrollListener that forwards both callbacks
 * unchanged. This lets implementations such as SimpleOnScrollListener be registered on a
 * RecyclerView.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class OnScrollListenerFactory {

    public static RecyclerView.OnScrollListener create(final IOnScrollListener listener) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onScrolled(recyclerView, dx, dy);
            }
        };

    }
}
