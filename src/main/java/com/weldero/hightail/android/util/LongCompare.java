/*
 * Three-way comparison of two longs returning exactly -1, 0 or 1; comparing instead of subtracting
 * keeps extremes such as Long.MIN_VALUE against 1 from overflowing.
 */
package com.weldero.hightail.android.util;

public class LongCompare {

    public static int compareLongs(long lval, long rval) {
        if (lval < rval) {
            return -1;
        } else if (lval > rval) {
            return 1;
        } else {
            return 0;
        }
    }

}
