package com.weldero.hightail.android.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * A recycler view pager whose paging by touch can be switched off, with view-pager style access
 * to the current page.
 */
public class LockableRecyclerViewPager extends RecyclerViewPager {
    private boolean pagingEnabled = true;

    public LockableRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public int getCurrentItem() {
        return getCurrentPosition();
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (smoothScroll) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }
}
