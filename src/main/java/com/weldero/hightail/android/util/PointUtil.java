/*
 * Converts between fractional PointF coordinates and pixel Points by multiplying or dividing each
 * axis by a size, with truncating and rounding variants: scaleToRect and scaleToPoint map a 0..1
 * point into a size, and the divide methods go the other way.
 */
package com.weldero.hightail.android.util;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

public class PointUtil {

    public static Point scaleToRect(PointF point, Rect rect) {
        // Uses only the rect's width and height; its left and top are not added to the result.
        return scaleToPoint(point, rect.width(), rect.height());
    }

    public static Point scaleToPoint(PointF aPoint, int maxX, int maxY) {
        // Casting truncates toward zero: (0.5, 0.25) in 101 x 40 gives (50, 10).
        return new Point((int) (aPoint.x * maxX), (int) (aPoint.y * maxY));
    }

    public static PointF scaleToPointF(PointF aPoint, int maxX, int maxY) {
        return new PointF(aPoint.x * maxX, aPoint.y * maxY);
    }

    public static PointF divideToPointF(Point aPoint, float dx, float dy) {
        return new PointF(aPoint.x / dx, aPoint.y / dy);
    }

    public static PointF divideByFactor(PointF aPoint, float factorX, float factorY) {
        return new PointF(aPoint.x / factorX, aPoint.y / factorY);
    }

    public static PointF divideToPointF(Point point, int dx, int dy) {
        // Casts to float first so the division keeps its fraction; a zero divisor gives infinity
        // or NaN rather than an exception.
        return divideToPointF(point, (float) dx, (float) dy);
    }

    public static PointF divideByPoint(PointF point, Point factor) {
        return divideByFactor(point, (float) factor.x, (float) factor.y);
    }

    public static Point roundToPoint(PointF pointF) {
        return roundToPoint(pointF.x, pointF.y);
    }

    public static Point roundToPoint(float x, float y) {
        // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
        return new Point(Math.round(x), Math.round(y));
    }
}
