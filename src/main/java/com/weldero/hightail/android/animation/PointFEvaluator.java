package com.weldero.hightail.android.animation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator {

   /* When set, the result is written here instead of into a new PointF. */
   private PointF result;

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolate(fraction, (PointF) startValue, (PointF) endValue);
   }

   /**
    * Interpolate and return a point between two points.
    *
    * @param fraction the fraction of the distance between points to return.
    * @param start    the origin point.
    * @param end      the destination point.
    * @return the interpolated point.
    */
   public PointF interpolate(float fraction, PointF start, PointF end) {
      // Fraction 0 gives start, 1 gives end; values outside 0..1 extrapolate past the endpoints.
      float x = start.x + (end.x - start.x) * fraction;
      float y = start.y + (end.y - start.y) * fraction;
      // A shared result is overwritten on every call, so a caller must copy it before the next
      // interpolation.
      if (result != null) {
         result.set(x, y);
         return result;
      } else {
         return new PointF(x, y);
      }
   }

}
