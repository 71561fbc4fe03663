/*
 * Compares primitive ints or longs, returning -1, 0 or 1.
 */
package com.weldero.hightail.android.spaces.util;

public class CompareUtil {
    private static final String TAG = CompareUtil.class.getSimpleName();

    /**
     * Compares directly instead of subtracting, so extreme values cannot overflow into the wrong
     * sign.
     */
    public static int compareInts(int lhs, int rhs) {
        if (lhs < rhs) {
            return -1;
        } else if (lhs > rhs) {
            return 1;
        }
        return 0;
    }

    public static int compareLongs(long lhs, long rhs) {
        if (lhs < rhs) {
            return -1;
        } else if (lhs > rhs) {
            return 1;
        }
        return 0;
    }
}
