/*
 * The two RecyclerView scroll callbacks as an interface; OnScrollListenerFactory adapts it to
 * RecyclerView.OnScrollListener.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnScrollListener {
    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);
}
