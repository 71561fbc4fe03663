/*
 * Null-tolerant helpers for a Map: emptiness, size, the first key and the last value in the map's
 * own iteration order, which for a LinkedHashMap is insertion order.
 */
package com.weldero.hightail.android.util;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapUtil {

    public static boolean isNotEmpty(Map valueMap) {
        return valueMap != null && valueMap.keySet().size() > 0;
    }

    public static <K, V> K firstKey(Map<K, V> valueMap) {
        // Stays null for a null or empty map, so a null result can also mean the first key itself
        // is null.
        K firstKey = null;
        if (isNotEmpty(valueMap)) {
            Set<K> keySet = valueMap.keySet();
            Iterator<K> keyIterator = keySet.iterator();
            if (keyIterator.hasNext()) {
                firstKey = keyIterator.next();
            }
        }
        return firstKey;
    }

    public static <K, V> V lastValue(Map<K, V> valueMap) {
        V lastValue = null;

        // Walks every entry so the last one visited wins; an empty map yields null.
        Set<Map.Entry<K, V>> set = valueMap.entrySet();
        if (set.size() > 0) {
            for (Map.Entry entry : set) {
                lastValue = (V) entry.getValue();
            }
        }

        return lastValue;
    }

    public static int size2(Map valueMap) {
        return isNotEmpty(valueMap) ? valueMap.keySet().size() : 0;
    }
}
