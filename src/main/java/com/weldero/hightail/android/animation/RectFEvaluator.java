package com.weldero.hightail.android.animation;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

/**
 * This evaluator can be used to perform type interpolation between RectF objects.
 */
public class RectFEvaluator implements TypeEvaluator {

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolate(fraction, (RectF)startValue, (RectF)endValue);
   }

   /**
    * Interpolate a new rect between two rects.
    *
    * @param fraction   the fraction of the distance between rects to return.
    * @param startValue the origin rect.
    * @param endValue   the destination rect.
    * @return the interpolated rect.
    */
   public RectF interpolate(float fraction, RectF startValue, RectF endValue) {
      // Always a fresh RectF, unlike PointFEvaluator, which can reuse its result.
      RectF result = new RectF();

      // Scale each measurement individually
      result.bottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction;
      result.top = startValue.top + (endValue.top - startValue.top) * fraction;
      result.left = startValue.left + (endValue.left - startValue.left) * fraction;
      result.right = startValue.right + (endValue.right - startValue.right) * fraction;

      return result;
   }

}
