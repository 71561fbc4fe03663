/*
 * Shows or hides groups of menu items and rebuilds item titles so each starts with an inline icon:
 * applyIconsToTitles takes each item's own icon and hands it to setTitleWithIcon, which lays a
 * DrawableSpan over a leading space.
 */
package com.weldero.hightail.android.util;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.MenuItem;

import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.text.span.DrawableSpan;

public class MenuItemUtil {

    public static void setItemsVisible(boolean visible, MenuItem... items) {
        if (items != null) {
            for (MenuItem item : items) {
                item.setVisible(visible);
            }
        }
    }

    public static void setTitleWithIcon(MenuItem item, Drawable icon) {
        // Sizes are converted from density-independent pixels, so the icon is 40dp square with a
        // 20dp margin on each axis at any screen density.
        final int iconSize = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 40f);
        final int iconMargin = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 20f);

        DrawableSpan iconSpan = new DrawableSpan(icon, new Point(iconSize, iconSize), new Point(iconMargin, iconMargin));
        // The leading space is the character the span draws over, so the original title text
        // follows the icon.
        String titleIconPlaceholder = " " + item.getTitle();
        SpannableString titleWithIconSpan = new SpannableString(titleIconPlaceholder);
        // Covers only index 0 to 1, the placeholder space, with no span flags.
        titleWithIconSpan.setSpan(iconSpan, 0, 1, 0);

        item.setTitle(titleWithIconSpan);
    }

    public static void applyIconsToTitles(MenuItem... items) {
        if (items != null) {
            for (MenuItem item : items) {
                setTitleWithIcon(item, item.getIcon());
            }
        }
    }
}
