package com.weldero.hightail.android.animation;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

import com.weldero.hightail.android.util.MathUtil;

/**
 * This evaluator can be used to perform type interpolation between Rect objects.
 */
public class RectEvaluator implements TypeEvaluator {

   @Override
   public Object evaluate(float fraction, Object startValue, Object endValue) {
      return interpolate(fraction, (Rect)startValue, (Rect)endValue);
   }

   /**
    * Interpolate a new rect between two rects.
    *
    * @param fraction   the fraction of the distance between rects to return.
    * @param startValue the origin rect.
    * @param endValue   the destination rect.
    * @return the interpolated rect.
    */
   public Rect interpolate(float fraction, Rect startValue, Rect endValue) {
      // A new Rect is returned on each call, so callers may keep it.
      Rect result = new Rect();

      // Scale each measurement individually
      result.bottom = startValue.bottom + MathUtil.scaleInt(endValue.bottom - startValue.bottom, fraction);
      result.top = startValue.top + MathUtil.scaleInt(endValue.top - startValue.top, fraction);
      result.left = startValue.left + MathUtil.scaleInt(endValue.left - startValue.left, fraction);
      // Uses MathUtil.scaleInt for the integer edge offset rather than a plain cast.
      result.right = startValue.right + MathUtil.scaleInt(endValue.right - startValue.right, fraction);;

      return result;
   }

}
