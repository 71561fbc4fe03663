/*
 * Integer and float clamping, inclusive range tests and truncating arithmetic, plus FloatRange, a
 * mutable min/max pair whose clamp and contains reuse the static helpers.
 */
package com.weldero.hightail.android.util;

public class MathUtil {

    public static boolean isWithinRange(int value, int min, int max) {
        // Orders the bounds first, so isWithinRange(5, 10, 0) is true; both ends count as inside.
        return value == clampInt(value, Math.min(min, max), Math.max(min, max));
    }

    public static float clampFloat(float value, float min, float max) {
        // Expects min <= max; the checks run in order, so with reversed bounds a value below min
        // comes back as min.
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static int scaleInt(int value, float factor) {
        // Truncates toward zero: 10 * 0.25f = 2.5 gives 2, and -10 * 0.25f gives -2.
        return (int) (value * factor);
    }

    public static int divideAsInt(int value, int divisor) {
        // Divides in float and truncates toward zero, so 7 / 2 gives 3 and -7 / 2 gives -3.
        return (int) ((float) value / (float) divisor);
    }

    public static boolean isFloatInRange(float value, float min, float max) {
        return value >= min && value <= max;
    }

    /**
     * Container for maximum and minimum values
     */
    public static class FloatRange {
        /**
         * Public and mutable; setRange replaces both bounds without checking their order.
         */
        public float max;
        public float min;

        public FloatRange(float min, float max) {
            this.min = min;
            this.max = max;
        }
        
        public void setRange(float min, float max) {
            this.min = min;
            this.max = max;
        }

        public float clamp(float aValue) {
            return clampFloat(aValue, min, max);
        }

        public boolean contains(float aValue) {
            return isFloatInRange(aValue, min, max);
        }

        @Override
        public String toString() {
            return String.format("MinMaxF(%f, %f)", min, max);
        }
    }
}
