package com.weldero.hightail.android.animation;

import android.animation.TypeEvaluator;
import android.graphics.Point;

/**
 * This evaluator can be used to perform type interpolation between animations of type Point.
 */
public class PointEvaluator implements TypeEvaluator {

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolate(fraction, (Point) startValue, (Point) endValue);
   }

   /**
    * Interpolate a new point between two points.
    */
   public Point interpolate(float fraction, Point start, Point end) {
      // Each coordinate is truncated toward zero, e.g. from 0 to 3 at fraction 0.5 gives 1, not 2.
      return new Point(
            (int) (start.x + (end.x - start.x) * fraction),
            (int) (start.y + (end.y - start.y) * fraction)
      );
   }
}
