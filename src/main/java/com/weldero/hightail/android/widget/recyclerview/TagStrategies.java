/*
 * Holds the TagStrategy interface and a comparator that orders items by the natural String order
 * of their tags. The comparator reaches its strategy through a WeakReference.
 */
package com.weldero.hightail.android.widget.recyclerview;

import java.lang.ref.WeakReference;
import java.util.Comparator;

public class TagStrategies {

    public static interface TagStrategy<M> {
        String getTag(M object);
    }

    public static class TagStrategyComparator<T> implements Comparator<T> {
        private WeakReference<TagStrategy<T>> strategyRef;

        public TagStrategyComparator() {
        }

        public TagStrategyComparator(TagStrategy<T> strategy) {
            strategyRef = new WeakReference<TagStrategy<T>>(strategy);
        }

        @Override
        public int compare(T lhs, T rhs) {
            // Example: tags "a" and "b" give a negative result, so the first item sorts before the
            // second.
            return strategyRef.get().getTag(lhs).compareTo(strategyRef.get().getTag(rhs));
        }
    }
}
