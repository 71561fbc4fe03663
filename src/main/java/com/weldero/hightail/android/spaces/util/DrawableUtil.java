/*
 * Packs a drawable's intrinsic width and height into a Point; each is -1 when the drawable has no
 * intrinsic size.
 */
package com.weldero.hightail.android.spaces.util;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static <D extends Drawable> Point getSize(D drawable) {
        return new Point(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }
}
