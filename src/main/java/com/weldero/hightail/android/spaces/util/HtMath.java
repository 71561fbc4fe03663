/*
 * Clamps an int into a range.
 */
package com.weldero.hightail.android.spaces.util;

public class HtMath {

    public static int clamp(int value, int min, int max) {
        // If min exceeds max, the result is min.
        return Math.max(min, Math.min(max, value));
    }
}
