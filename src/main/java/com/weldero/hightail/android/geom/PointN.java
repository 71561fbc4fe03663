/*
 * Extends the platform PointF with static helpers for a null-tolerant copy and a point at (0.5,
 * 0.5), and reuses the PointF parcel creator.
 */
package com.weldero.hightail.android.geom;

import android.graphics.PointF;
import android.os.Parcelable;

/**
 * A simple coordinate pair whose values range between 0 and 1 inclusive.
 */
public class PointN extends PointF {
    public final static Parcelable.Creator<PointF> CREATOR = PointF.CREATOR;

    public static PointN copyOf(PointN other) {
        // A null argument yields null instead of a new point.
        return other != null ? new PointN(other) : null;
    }

    public static PointN center() {
        return new PointN(0.5f, 0.5f);
    }

    public PointN() {
        super();
    }

    public PointN(float x, float y) {
        super(x, y);
    }

    public PointN(PointF point) {
        super(point.x, point.y);
    }
}
