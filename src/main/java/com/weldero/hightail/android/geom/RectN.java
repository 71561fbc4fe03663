package com.weldero.hightail.android.geom;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcelable;

import com.weldero.hightail.android.util.RectUtil;

/**
 * Relative (balanced) rectangle where the top/left and bottom/right values
 * each also fall between 0 and 1 inclusive.
 */
public class RectN extends RectF {
    /**
     * The creator is RectF's, so unparcelling yields a RectF rather than a RectN; callers must
     * rewrap it.
     */
    public final static Parcelable.Creator<RectF> CREATOR = RectF.CREATOR;

    /**
     * Returns a new unit RectN.
     */
    public static RectN unit() {
        return new RectN(RectUtil.unitRect());
    }

    public static RectN copyOf(RectN other) {
        return other != null ? new RectN(other) : null;
    }

    public static RectN fromBounds(float l, float t, float r, float b) {
        return new RectN(RectUtil.createRectF(l, t, r, b));
    }

    public RectN() {
        super();
    }

    public RectN(float l, float t, float r, float b) {
        super(l, t, r, b);
    }

    public RectN(RectF rect) {
        super(rect);
    }

    /**
     * Returns a RectN with this rectangle clamped to the unit rectangle.
     */
    public RectN intersect() {
        // clamp this rect with the unit rect
        RectN clamped = new RectN(RectUtil.clampTo(this, unit()));
        // Returns a new instance and leaves this rectangle unchanged, unlike RectF.intersect,
        // which mutates in place.
        return clamped;
    }

    public boolean containsPoint(PointF point) {
        // Uses RectF.contains, so the right and bottom edges are exclusive and a point at x = 1 is
        // not contained.
        return contains(point.x, point.y);
    }
}
