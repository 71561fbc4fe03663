package com.weldero.hightail.android.animation;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Wraps an animation so it can be stopped once the work it represents is finished.
 */
public class FinishableAnimationWrapper<T> {

   private boolean finished;
   /**
    * Held weakly so the wrapper does not keep a detached view alive.
    */
   private WeakReference<View> view;

   public FinishableAnimationWrapper(View view, Animation animation) {
      finished = false;
      this.view = new WeakReference<>(view);

      animation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation a) {
         }

         @Override
         public void onAnimationEnd(Animation a) {
         }

         // The animation is stopped only at a repeat boundary after finish(), so the current cycle
         // always plays to its end.
         @Override
         public void onAnimationRepeat(Animation a) {
            if (finished) {
               cancelAnimation(a);
            }
         }
      });
   }

   /**
    * Indicate to this animation that we have finished the work it represents.
    */
   public void finish() {
      finished = true;
   }

   /**
    * Cancel an animation immediately.
    */
   public void cancelAnimation(Animation animation) {
      animation.cancel();
      // Clears the view's animation so it is not restarted on the next draw.
      getView().setAnimation(null);
   }

   protected View getView() {
      if (view != null) {
         return view.get();
      }

      return null;
   }
}
