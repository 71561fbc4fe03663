/*
 * Asks for the next page when a LinearLayoutManager list is scrolled to its end. onLoadMore fires
 * once and is not called again until onItemCountUpdated or reset clears the loading flag. A count
 * below getThreshold marks that no more data exists.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private static final String TAG = "InfiniteScrollListener";
    private boolean loading = false;
    private boolean hasMore = true;

    private int visibleCount;
    private int totalCount;
    private int firstVisible;

    public void reset() {
        loading = false;
        hasMore = true;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            visibleCount = linearLayoutManager.getChildCount();
            totalCount = linearLayoutManager.getItemCount();
            firstVisible = linearLayoutManager.findFirstVisibleItemPosition();

            // Example: threshold 20, 20 items, 5 visible starting at position 15: 5 + 15 >= 20, so
            // loading starts. With fewer than 20 items in total nothing loads.
            if (!loading && hasMore && totalCount >= getThreshold()) {
                if ((visibleCount + firstVisible) >= totalCount) {
                    loading = true;
                    onLoadMore(totalCount);
                }
            }
        } else {
            Log.e(TAG, "InfiniteScrollListener only works with LinerLayoutManager");
        }
    }

    public void onItemCountUpdated(int newItemCount) {
        loading = false;
        // A count below the threshold stops further loads until reset is called.
        hasMore = newItemCount >= getThreshold();
    }

    public abstract void onLoadMore(int totalCount);

    public abstract int getThreshold();
}
