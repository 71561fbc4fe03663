package com.weldero.hightail.android.spaces.util;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class CollectionUtil {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.size() < 1;
    }

    /**
     * Strictly greater: hasSizeAbove(c, 1) is true only for two or more elements; a null
     * collection gives false.
     */
    public static boolean hasSizeAbove(Collection collection, int minLength) {
        return null != collection && collection.size() > minLength;
    }

    /**
     * Find the index of a particular object in a collection
     *
     * @param obj item to find
     *
     * @param <T> type of obj to find
     * @return index of the object, {@code -1} if not found
     */
    public static <T> int indexOf(T obj, Collection<T> collection, Comparator<T> comparator) {
        // The index follows the collection's iteration order; an item matches when
        // comparator.compare(obj, item) returns 0. A null or empty collection gives -1.
        int i = 0;
        if (!isEmpty(collection)) {
            for (T item : collection) {
                if (0 == comparator.compare(obj, item)) {
                    return i;
                }
                ++i;
            }
        }
        return -1;
    }

    /**
     * Checks is an item is contained in a collection
     *
     * @param obj item to look for
     *
     * @param <T> type of obj to find
     * @return {@code true} if item is found, {@code false} otherwise
     */
    public static <T> boolean contains(T obj, Collection<T> collection, Comparator<T> comparator) {
        return indexOf(obj, collection, comparator) >= 0;
    }

    /**
     * Walks the collection twice, so its iteration order must be the same on both passes. Returns
     * null when nothing matches.
     */
    public static <T> T find(T toFind, Collection<T> collection, Comparator<T> comparator) {
        int index = indexOf(toFind, collection, comparator);
        return index >= 0 ? Iterables.get(collection, index) : null;
    }

    public static boolean isValidIndex(List list, int index) {
        return index >= 0 && index < list.size();
    }

    public static <M> M setAt(List<M> list, int index, M item) {
        return list.set(index, item);
    }

    /**
     * Does a string value exist in a collection of strings?
     *
     * @return true if the collection contains the check string
     */
    public static boolean containsString(String check, Collection<String> collection) {
        boolean foundItem = false;

        // A null check always gives false; a null collection with a non-null check throws
        // NullPointerException.
        if (null != check) {
            for (String item : collection) {
                if (check.equals(item)) {
                    foundItem = true;
                    break;
                }
            }
        }
        return foundItem;
    }


    /**
     * Does a string value exist in a collection of strings?
     *
     * @return true if the collection contains the check string
     */
    public static boolean containsString(String check, String[] collection) {
        boolean foundItem = false;

        if (null != check && null != collection && collection.length > 0) {
            for (String item : collection) {
                if (check.equals(item)) {
                    foundItem = true;
                    break;
                }
            }
        }
        return foundItem;
    }

    /**
     * Utility to filter out nulls when converting from an array to a list
     */
    public static <T> List<T> filterNonNull(Object[] array, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        if (null != array && array.length > 0) {
            for (Object obj : array) {
                if (null != obj) {
                    // Elements are cast without a type check, so a wrong type only fails where an
                    // element is later used as T.
                    list.add((T)obj);
                }
            }
        }

        return list;
    }
}
