/*
 * Bridges boxed long lists to primitive arrays and passes long comparison through to LongCompare.
 */
package com.weldero.hightail.android.util;

import java.util.List;

public class LongArrays {

    public static int compareLongs(long lval, long rval) {
        return LongCompare.compareLongs(lval, rval);
    }

    public static long[] toLongArray(List<Long> ids) {
        long[] result = new long[ids.size()];
        int i = 0;
        // Each element is unboxed on assignment, so a null entry throws NullPointerException.
        for (Long id : ids) {
            result[i] = id;
            i++;
        }
        return result;
    }
}
