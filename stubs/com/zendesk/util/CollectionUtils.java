// Stand-in for the Zendesk SDK 1.x (java-common) class com.zendesk.util.CollectionUtils (not served by any registry).
package com.zendesk.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /** The given list, or a new empty list for null. */
    public static <T> List<T> ensureEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    /** A new modifiable list with the given list's items (none for null). */
    public static <T> List<T> copyOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }
}
