/*
 * Gates touch handling on a paging flag: when it is off, intercept and touch handling both return
 * false without reaching the pager, so swipes do nothing while code can still change pages. It
 * keeps its own copy of the page listeners, added and removed alongside the pager's, so that a
 * jump without animation can announce the change itself after the next layout pass.
 */
package com.weldero.hightail.android.widget.recyclerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler view pager whose paging by touch can be switched off, with view-pager style access
 * to the current page.
 */
public class LockableRecyclerViewPager extends RecyclerViewPager {
    private boolean pagingEnabled = true;
    private final List<OnPageChangedListener> pageListeners = new ArrayList<>();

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
            // As a view pager does, a jump announces the page too, once it is laid out.
            final int before = getCurrentPosition();
            scrollToPosition(position);
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first, so the listeners are told for this one layout pass only.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Iterates over a copy, so a listener may add or remove listeners while being
                    // told.
                    for (OnPageChangedListener listener : new ArrayList<>(pageListeners)) listener.OnPageChanged(before, getCurrentPosition());
                }
            });
        }
    }

    @Override
    public void addOnPageChangedListener(OnPageChangedListener listener) {
        super.addOnPageChangedListener(listener);
        pageListeners.add(listener);
    }

    @Override
    public void removeOnPageChangedListener(OnPageChangedListener listener) {
        super.removeOnPageChangedListener(listener);
        pageListeners.remove(listener);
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
