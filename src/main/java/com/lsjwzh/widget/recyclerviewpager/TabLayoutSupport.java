/*
 * Keeps a Material TabLayout and a RecyclerViewPager in step in both directions.
 * ViewPagerOnTabSelectedListener turns a chosen tab into a smooth scroll of the pager.
 * TabLayoutOnPageChangeListener is both a scroll listener and a page-change listener: while the
 * pager scrolls it moves the tab indicator by a fractional offset, and when a page change is
 * reported it selects the matching tab.
 */
package com.lsjwzh.widget.recyclerviewpager;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public class TabLayoutSupport {
    /**
     * Forwards tab events to the pager it is given. Only the first callback acts: it
     * smooth-scrolls to the tab's position.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private RecyclerViewPager pager;

        public ViewPagerOnTabSelectedListener(RecyclerViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            pager.smoothScrollToPosition(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public static class TabLayoutOnPageChangeListener extends RecyclerView.OnScrollListener implements RecyclerViewPager.OnPageChangedListener {

        /**
         * Adapter position where the current scroll began, reset to -1 whenever the list goes
         * idle; it is captured only while negative, so later non-idle states in the same scroll
         * keep the first value.
         */
        private int mScrollStartPosition;
        private int mScrollStartPaddingLeft = 0;
        /**
         * Weak references, so this listener does not keep the tab layout or pager alive; once one
         * is collected, get() returns null and the callbacks skip their tab updates.
         */
        private WeakReference<TabLayout> tabLayoutRef;
        private WeakReference<RecyclerViewPager> pagerRef;

        public TabLayoutOnPageChangeListener() {
        }

        public TabLayoutOnPageChangeListener(TabLayout tabLayout, RecyclerViewPager pager) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mScrollStartPosition = -1;
                mScrollStartPaddingLeft = 0;
            } else {
                if (mScrollStartPosition < 0)
                {
                    // The cast requires the listener to be attached to a RecyclerViewPager; the
                    // left padding is stored because the offset maths measures child lefts against
                    // it.
                    mScrollStartPosition = ((RecyclerViewPager) recyclerView).getCurrentPosition();
                    mScrollStartPaddingLeft = recyclerView.getPaddingLeft();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            TabLayout tabLayout = tabLayoutRef.get();
            RecyclerViewPager recyclerViewPager = (RecyclerViewPager)recyclerView;
            // One page spans the width inside the padding, e.g. width 1080 with 40 px on each side
            // gives 1000.
            int itemWidth = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            View selectedView = ViewUtils.getCenterXChild(recyclerViewPager);
            if(selectedView == null){
                return;
            }
            int selectedPosOfCurView = recyclerViewPager.getChildAdapterPosition(selectedView);
            // Example: start page 2, start padding 40, centred child at position 3 with left 540:
            // des = -500, and the offset is (-500 + 1 * 1000) / 1000 = 0.5, so the indicator sits
            // halfway from tab 2 to tab 3.
            int des = mScrollStartPaddingLeft - selectedView.getLeft();
            // Offset in pages relative to the position where the scroll started
            float scrollPositionOffset = (des + (selectedPosOfCurView - mScrollStartPosition) * itemWidth) * 1.0f / itemWidth;
            if (tabLayout != null) {
                // Negative offsets are floored so the position is the tab on the left and the
                // fraction stays in [0, 1): -0.3 gives start - 1 with fraction 0.7, where an int
                // cast would give start with fraction -0.3.
                if (scrollPositionOffset < 0) {
                    tabLayout.setScrollPosition(mScrollStartPosition + (int)Math.floor(scrollPositionOffset), scrollPositionOffset - (int)Math.floor(scrollPositionOffset), false);
                }
                else {
                    tabLayout.setScrollPosition(mScrollStartPosition + (int) scrollPositionOffset, scrollPositionOffset - (int) scrollPositionOffset, false);
                }
            }
            Log.d("test", "dx:" + scrollPositionOffset);
        }

        @Override
        public void OnPageChanged(int oldPosition, int newPosition) {
            RecyclerViewPager pager = pagerRef.get();
            if (pager == null) {
                return;
            }

            // For a looping pager the raw position is first mapped through its own
            // transformToActualPosition() before it is used as a tab index.
            if (pagerRef.get() instanceof LoopRecyclerViewPager)
                newPosition = ((LoopRecyclerViewPager) pagerRef.get()).transformToActualPosition(newPosition);

            TabLayout tabLayout = tabLayoutRef.get();
            // getTabAt returns null for an index outside the tab count, so a page with no matching
            // tab leaves the selection as it is.
            if (tabLayout != null && tabLayout.getTabAt(newPosition) != null) {
                tabLayout.getTabAt(newPosition).select();
            }
        }
    }

    public interface ViewPagerTabLayoutAdapter {
    }
}
