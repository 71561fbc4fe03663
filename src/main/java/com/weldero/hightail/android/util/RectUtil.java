/*
 * Builds, scales, maps and constrains Android Rect and RectF geometry. createRect and createRectF
 * take an origin plus a width and height, and most other builders go through them. fitScale and
 * fitInside size a rect into a container keeping its aspect ratio; mapInto and normalizeTo convert
 * between unit-space and container-space rects; offsetIntoBounds, fitIntoBounds and clampTo bring
 * a rect inside bounds. offsetIntoBounds, fitIntoBounds and setHeight change the passed rect in
 * place, while the other methods return new objects.
 */
package com.weldero.hightail.android.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtil {

    private static final String TAG = "k";

    /**
     * Shared and mutable; unitRect() returns a fresh rect with the same bounds on each call, so it
     * is the one to use when the result will be changed.
     */
    public static final RectF UNIT_RECT = createRectF(0f, 0f, 1f, 1f);

    public static Rect createRect(int sx, int sy, int ex, int ey) {
        // The last two arguments act as width and height, not end coordinates: createRect(10, 20,
        // 30, 40) gives left 10, top 20, right 40, bottom 60.
        Rect result = new Rect(0, 0, ex, ey);
        result.offset(sx, sy);
        return result;
    }

    public static RectF createRectF(float sx, float sy, float ex, float ey) {
        // Same construction as createRect: ex and ey are the size, and the offset then moves both
        // edges.
        RectF result = new RectF(0f, 0f, ex, ey);
        result.offset(sx, sy);
        return result;
    }

    public static PointF sizeOf(RectF rect) {
        return new PointF(rect.width(), rect.height());
    }

    public static RectF scale(RectF rect, float factor) {
        // Keeps the top-left corner and scales only the size, so scale((10, 10, 30, 50), 0.5)
        // gives (10, 10, 20, 30).
        return createRectF(rect.left, rect.top, rect.width() * factor, rect.height() * factor);
    }

    public static RectF scaleCentered(RectF rect, float factor) {
        RectF result = createRectF(rect.left, rect.top, rect.width() * factor, rect.height() * factor);
        // Shifts the scaled rect by half the size change so its center matches the original; width
        // 100 at factor 0.5 moves right by 25.
        PointF offset = new PointF((rect.width() - result.width()) / 2, (rect.height() - result.height()) / 2);
        result.offset(offset.x, offset.y);
        return result;
    }

    public static String describe(RectF mapped) {
        return String.format("(%.2f, %.2f) w: %.2f h: %.2f", mapped.left, mapped.top, mapped.width(), mapped.height());
    }

    public static PointF center(RectF aRect) {
        return new PointF(aRect.centerX(), aRect.centerY());
    }

    /**
     * Scales aProximate to fit inside aContainer without changing the source aspect ratio.
     *
     * @param aProximate the surface to scale
     * @param aContainer the bounds to fit inside
     * @return a rect whose w:h aspect ratio matches the source
     */
    public static RectF fitInside(Rect aProximate, Rect aContainer) {
        return fitInside(new RectF(aProximate), new RectF(aContainer));
    }

    public static RectF fitInside(RectF aProximate, RectF aContainer) {
        // Example: a 200 x 100 source in a 100 x 100 container at the origin gets scale 0.5,
        // becoming 100 x 50 placed at left 0, top 25, centered on both axes.
        float scale = fitScale(aProximate, aContainer);

        // Apply the scale
        float width = aProximate.width() * scale;
        float height = aProximate.height() * scale;

        // Place in container
        float left = aContainer.left + ((aContainer.width() - width) / 2);
        float top = aContainer.top + ((aContainer.height() - height) / 2);

        return new RectF(left, top, width + left, height + top);
    }

    public static float fitScale(RectF aProximate, RectF aContainer) {

        // Aspect ratios (width / height)
        float srcAr = aProximate.width() / aProximate.height();
        float destAr = aContainer.width() / aContainer.height();

        float scale;
        // A source at least as wide in aspect as the container is limited by width: 200 x 100
        // (ratio 2.0) into 100 x 100 (ratio 1.0) gives 100 / 200 = 0.5. Equal ratios take this
        // branch, where either axis gives the same scale.
        if (srcAr >= destAr) {
            // too wide, need to scale on w axis
            scale = aContainer.width() / aProximate.width();
        } else {
            // too tall, need to scale on h axis
            scale = aContainer.height() / aProximate.height();
        }

        return scale;
    }

    public static RectF mapInto(RectF aUnit, RectF aContainer) {
        RectF out = new RectF();

        // aUnit holds fractions of the container: left and top become offsets from the container's
        // origin, width and height fractions of its size. Unit (0.5, 0.5, 1, 1) into (100, 0, 300,
        // 200) gives (200, 100, 300, 200).
        out.left = aContainer.left + (aUnit.left * aContainer.width());
        out.top = aContainer.top + (aUnit.top * aContainer.height());

        return createRectF(out.left, out.top, aUnit.width() * aContainer.width(), aUnit.height() * aContainer.height());
    }

    public static RectF mapInto(RectF aUnit, Rect aContainer) {
        return mapInto(aUnit, new RectF(aContainer));
    }

    public static RectF normalizeTo(RectF aUnit, RectF aDomain) {
        float unitLeft = aUnit.left;
        float unitTop = aUnit.top;
        float domainWidth = aDomain.width();
        float domainHeight = aDomain.height();

        // Divides by the domain's size only, without subtracting its origin, so it reverses
        // mapInto for a domain at (0, 0): (50, 25, 150, 75) over 200 x 100 gives (0.25, 0.25,
        // 0.75, 0.75).
        return createRectF(unitLeft / domainWidth, unitTop / domainHeight, aUnit.width() / domainWidth, aUnit.height() / domainHeight);
    }

    public static void setHeight(Rect aRect, float aNewHeight) {
        // Moves only bottom, keeping top; the compound assignment truncates the float sum back to
        // int, so top 0, bottom 10 and new height 12.7 end with bottom 12.
        aRect.bottom += (aNewHeight - aRect.height());
    }

    /**
     * Translate point in rect if necessary so that it fits into bounds
     *
     * @param aRect   The rect to inspect and translate
     * @param aBounds The bounds of translation
     * @return the translation vector necessary to shift aRect into aBounds
     */
    public static PointF offsetIntoBounds(RectF aRect, RectF aBounds) {
        // Each axis starts with no shift, and all four tests read the rect's original edges.
        PointF offset = new PointF(0f, 0f);
        if (aRect.left < aBounds.left) {
            // off left, shift right
            offset.x = (aBounds.left - aRect.left);
        }

        if (aRect.top < aBounds.top) {
            // off top, shift down
            offset.y = (aBounds.top - aRect.top);
        }

        // The right and bottom tests run after left and top, so when a rect overhangs both sides
        // of an axis this shift replaces the earlier one and aligns the right or bottom edge.
        if (aRect.right > aBounds.right) {
            offset.x = (aBounds.right - aRect.right);
        }

        if (aRect.bottom > aBounds.bottom) {
            offset.y = (aBounds.bottom - aRect.bottom);
        }

        // aRect is moved in place as well as the vector being returned.
        aRect.offset(offset.x, offset.y);
        return offset;
    }

    public static void fitIntoBounds(RectF aRect, RectF aBounds) {
        // scale keeps the top-left corner and shrinks both sides, so fixing width also reduces
        // height and the next test sees the new height: 200 x 100 into 100 x 100 bounds becomes
        // 100 x 50 and skips the height step.
        if (aRect.width() > aBounds.width()) {
            float scale = (aBounds.width() / aRect.width());
            aRect.set(scale(aRect, scale));
        }
        if (aRect.height() > aBounds.height()) {
            float scale = (aBounds.height() / aRect.height());
            aRect.set(scale(aRect, scale));
        }

        // Shrinking first means the shift can then bring the rect fully inside on any axis where
        // it now fits.
        offsetIntoBounds(aRect, aBounds);
    }

    public static PointF topLeft(RectF aRectF) {
        return new PointF(aRectF.left, aRectF.top);
    }

    public static PointF bottomRight(RectF aRectF) {
        return new PointF(aRectF.right, aRectF.bottom);
    }

    public static Rect createSizedRect(int width, int height) {
        return createRect(0, 0, width, height);
    }

    public static RectF createSizedRectF(float width, float height) {
        return createRectF(0, 0, width, height);
    }

    public static RectF createRectFromPoint(Point aPoint) {
        // The point's x and y become the width and height of a rect at the origin.
        return createSizedRectF(aPoint.x, aPoint.y);
    }

    public static Point scalePoint(Point aPoint, RectF aRect){
        return scalePoint(aPoint.x, aPoint.y, aRect);
    }

    public static Point scalePoint(int aX, int aY, RectF aRect) {
        // Multiplies the rect's center coordinates, not its size, by aX and aY and truncates:
        // center (0.5, 0.5) with (100, 40) gives (50, 20).
        return new Point((int)(aRect.centerX() * aX), (int)(aRect.centerY() * aY));
    }

    public static RectF clampTo(RectF aRect, RectF aBounds) {
        // Works on a copy and moves each overhanging edge to the bound, cutting rather than
        // shifting: (-10, 0, 50, 120) within (0, 0, 100, 100) gives (0, 0, 50, 100).
        RectF out = new RectF(aRect);
        if (out.bottom > aBounds.bottom) {
            out.bottom = aBounds.bottom;
        }
        if (out.right > aBounds.right) {
            out.right = aBounds.right;
        }
        if (out.top < aBounds.top) {
            out.top = aBounds.top;
        }
        if (out.left < aBounds.left) {
            out.left = aBounds.left;
        }
        return out;
    }

    public static RectF unitRect() {
        return createRectF(0,0,1,1);
    }
}
