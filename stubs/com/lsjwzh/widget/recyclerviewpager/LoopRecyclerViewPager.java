// Stand-in for RecyclerViewPager 1.1.x's com.lsjwzh.widget.recyclerviewpager.LoopRecyclerViewPager (only 1.0.8 is
// served, without it): a pager whose positions run on past the last item and wrap around to the first.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The item that a running position shows. */
    public int transformToActualPosition(int position) {
        int itemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
        return itemCount > 0 ? position % itemCount : 0;
    }
}
