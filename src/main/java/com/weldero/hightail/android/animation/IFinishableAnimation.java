package com.weldero.hightail.android.animation;

/**
 * An interface for an animation that can be finished.
 */
public interface IFinishableAnimation {

   /**
    * Indicate to this animation that we have finished the work it represents.
    */
   public void finish();

}
