/*
 * Binding adapters "rotate" and "pulse" start a looping animation on a view when the bound flag is
 * true and the view has no animation, and stop the attached animation in every other case where
 * one is present. An animation that implements IFinishableAnimation is asked to finish itself; any
 * other animation is cancelled and detached at once. The rotation comes from a nested
 * RotateAnimation subclass that hands finishing to a FinishableAnimationWrapper built around the
 * view.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;

import androidx.databinding.BindingAdapter;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.animation.FinishableAnimationWrapper;
import com.weldero.hightail.android.animation.IFinishableAnimation;

public class AnimationBindings {
    private static final String TAG = "a";
    private static final Interpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();

    @BindingAdapter("rotate")
    public static void setRotate(View view, boolean rotate) {
        Animation animation = view.getAnimation();
        // The else branch runs whenever an animation is attached, whatever the flag, so a true
        // binding while an animation is present also finishes or cancels it.
        if (rotate && animation == null) {
            view.startAnimation(new InfiniteRotateAnimation(view));
        } else if (animation != null) {
            if (animation instanceof IFinishableAnimation) {
                ((IFinishableAnimation)animation).finish();
            } else {
                animation.cancel();
                // Detaching makes getAnimation() return null, so the next true binding starts a
                // fresh animation.
                view.setAnimation(null);
            }
        }
    }

    @BindingAdapter("pulse")
    public static void setPulse(View view, boolean pulse) {
        Animation animation = view.getAnimation();
        if (pulse && animation == null) {
            Animation pulseAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.pulse);
            view.startAnimation(pulseAnim);
        } else if (animation != null) {
            if (animation instanceof IFinishableAnimation) {
                ((IFinishableAnimation)animation).finish();
            } else {
                animation.cancel();
                view.setAnimation(null);
            }
        }
    }

    public static class InfiniteRotateAnimation
            extends RotateAnimation
            implements IFinishableAnimation {

        private FinishableAnimationWrapper<InfiniteRotateAnimation> wrapper;

        public InfiniteRotateAnimation(View view) {
            // A pivot of 0.5 relative to self turns the view about its own centre, through one
            // full turn from 0 to 360 degrees.
            super(0f, 360f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            setInterpolator(FAST_OUT_SLOW_IN);
            setDuration(1400L);
            // INFINITE with RESTART repeats each 1400 ms turn from 0 degrees until finish or
            // cancel stops it.
            setRepeatCount(Animation.INFINITE);
            setRepeatMode(Animation.RESTART);
            wrapper = new FinishableAnimationWrapper<>(view, this);
        }

        @Override
        public void finish() { wrapper.finish(); }
    }
}
