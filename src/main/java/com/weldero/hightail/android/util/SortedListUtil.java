/*
 * Copies a RecyclerView SortedList into a new ArrayList in its current sorted order, a snapshot
 * that later changes to the SortedList do not reach.
 */
package com.weldero.hightail.android.util;

import androidx.recyclerview.widget.SortedList;

import java.util.ArrayList;
import java.util.List;

public class SortedListUtil {

    public static <T> List<T> toList(SortedList<T> sortedList) {
        // Stays null when sortedList is null, so callers get null rather than an empty list.
        List<T> list = null;
        if (sortedList != null) {
            int size = sortedList.size();
            list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                T item = sortedList.get(i);
                list.add(item);
            }
        }
        return list;
    }
}
