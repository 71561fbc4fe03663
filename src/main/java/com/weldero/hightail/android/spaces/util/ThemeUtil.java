package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtil {
    /**
     * Reads a color from a specific theme attribute. The color is represented as an integer.
     *
     * For instance, to get the windowBackground color from the theme,
     * you can pass android.R.attr.windowBackground.
     *
     * @return The integer color, or zero if the attribute is not a color.
     */
    public static int resolveThemeAttribute(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId,typedValue, true);

        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT &&
                typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // Yes, this is a color.
            return typedValue.data;
        } else {
            // Nope, return a default
            return 0;
        }
    }

    public static int getWindowBackgroundColor(Context context) {
        return resolveThemeAttribute(context, android.R.attr.windowBackground);
    }
}
