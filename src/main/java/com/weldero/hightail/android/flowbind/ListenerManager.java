/*
 * Keeps an ordered list of items and runs one function over each in insertion order; ModelWatcher
 * keeps two of these to fan out model changes.
 */
package com.weldero.hightail.android.flowbind;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

public class ListenerManager<T> {

    private static final String logTag = "ListenerManager";

    private List<T> items;

    public ListenerManager() {
        items = new ArrayList<>();
    }

    /**
     * Duplicates are not checked, so an item added twice is called twice by applyToAll.
     */
    public void add(T item) {
        items.add(item);
    }

    public void remove(T item) {
        if (items.contains(item)) {
            items.remove(item);
        }
    }

    public void clear() {
        items.clear();
    }

    public void applyToAll(Function<T, Void> function) {
        for (T item : items) {
            function.apply(item);
        }
    }
}
