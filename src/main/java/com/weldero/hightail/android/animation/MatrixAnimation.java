/*
 * Animation that, on each frame, replaces the transformation's matrix with the one given at
 * construction, so the view shows that fixed matrix throughout.
 */
package com.weldero.hightail.android.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation which sets a view matrix.
 */
public class MatrixAnimation extends Animation {

   private Matrix matrix;

   public MatrixAnimation(Matrix matrix) {
      this.matrix = matrix;
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation t) {
      super.applyTransformation(interpolatedTime, t);

      t.getMatrix().set(matrix);
   }

}
