package com.weldero.hightail.android.spaces.util;

import android.graphics.Color;

public class ColorUtil {

    /**
     * The color with its alpha set to the given ratio (0 transparent, 1 opaque) of full opacity.
     */
    public static int withAlpha(int color, float ratio) {
        // The ratio is clamped to 0..1. For example, 1.5 gives 255, and 0.5 gives round(127.5) =
        // 128.
        int alpha = Math.round(Math.max(0f, Math.min(1f, ratio)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
