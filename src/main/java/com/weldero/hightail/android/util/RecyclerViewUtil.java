package com.weldero.hightail.android.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewUtil {

    public static <VH extends RecyclerView.ViewHolder> List<VH> findViewHolders(RecyclerView recyclerView, Class<VH> klass) {
        List<VH> result = new ArrayList<>();
        if (recyclerView != null) {
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = recyclerView.getChildAt(i);
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
                if (klass.isInstance(viewHolder)) {
                    // Skips any attached child whose holder is not of klass;
                    // holders come in child order, not adapter order.
                    VH casted = klass.cast(viewHolder);
                    result.add(casted);
                }
            }
        }
        return result;
    }

    /**
     * @param isAbsolute    if true, returns the absolute top of the content in pixels (basically paddingTop). If
     *                      false, returns the top shown to the user, taking into account their scrolled position. In
     *                      this case, the return value will be in the range: [0, paddingTop].
     */
    public static int getTopOffset(RecyclerView aRecyclerView, boolean isAbsolute) {
        final int paddingTop = aRecyclerView.getPaddingTop();
        if (isAbsolute) {
            // Grab straight from the padding
            return paddingTop;
        } else {
            // Calculate relative to the scroll offset
            final int scrollY = aRecyclerView.computeVerticalScrollOffset();
            // Padding shrinks as the user scrolls, reaching 0 once scrolled past paddingTop.
            return Math.max(0, paddingTop - scrollY);
        }
    }

    /**
     * @param isAbsolute    if true, returns the absolute pixel vertical position from 0 where the list would end. If
     *                      false, returns the bottom shown to the user, taking into account their scrolled position. In
     *                      this case, the return value will be in the range: [getHeight() - paddingBottom, getHeight()].
     */
    public static int getBottomOffset(RecyclerView aRecyclerView, boolean isAbsolute) {
        // The calculation will be from the point of view of how much scrolling is left
        // pLeft is the padding remaining from the bottom of the list. It may be affected
        // by the scroll amount, since we always start as full padding and 'remove' as we scroll.
        int pLeft = aRecyclerView.getPaddingBottom();

        if (!isAbsolute) {
            // Take the current scroll offset and scroll range into account
            int scrollY = aRecyclerView.computeVerticalScrollOffset();
            int scrollExtent = aRecyclerView.computeVerticalScrollExtent();
            int scrollRange = aRecyclerView.computeVerticalScrollRange();
            int scrollBottom = scrollY + scrollExtent;
            // Scroll distance still left before the end; bottom padding only shows once this falls
            // below paddingBottom.
            int remainingPadding = scrollRange - scrollBottom;

            pLeft = Math.max(0, pLeft - remainingPadding);
        }

        // Example: height 1000, padding 50, 20 px left to scroll, gives 1000 - 30 = 970.
        return aRecyclerView.getHeight() - pLeft;
    }
}
