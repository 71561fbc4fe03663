/*
 * Builds Android animators that move a ScalableGridLayoutManager's scale, bounds and focus
 * location, and the recycler view's highlight rect, from a start state to an end state. A Builder
 * reads the live state through resetStates, or takes one from setStartState, and adjusts a copied
 * end state. Its build() passes both states either to createAnimator, which makes one 0-to-1
 * ValueAnimator, or to createZipAnimation, which makes a sequence of them. Every animator from one
 * ZipAnimator writes into the same current* and progress fields and pushes them into the layout
 * manager each frame. Returned animators are not started.
 */
package com.weldero.hightail.android.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.util.Log;
import android.view.animation.DecelerateInterpolator;

import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.layout.OverlayScalableRecyclerView;
import com.weldero.hightail.android.layout.ScalableGridLayoutManager;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.RectUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides animators for moving from one scale, viewport, and focus to another for a scrolling
 * view which handles zoom and snap to focus actions.
 */
public class ZipAnimator {

    /**
    * Defines the animation style to use when zipping to a new focus point.
    */
   public enum AnimationStyle {
      ZIPLINE,
      /**
       * In build, HIGHLINE always goes through createZipAnimation, even when both foci fall on the
       * same position.
       */
      HIGHLINE,
      /**
       * In build, BILINE makes a single animator when both foci map to the same position and uses
       * the multi-step sequence otherwise.
       */
      BILINE,
      /**
       * It still yields a zero-length animator, whose listeners apply the end state once it is
       * started.
       */
      SNAP //no animation
   }

   public enum FitStyle {
      NONE,
      FIT_HIGHLIGHT,
      FIT_CHILD
   }

   private static final String TAG = ZipAnimator.class.getSimpleName();

   /**
    * Held weakly so this object does not keep the view or layout manager alive; the getters below
    * return whatever the references hold, which may be null.
    */
   private WeakReference<ScalableGridLayoutManager> layoutManager;
   private WeakReference<OverlayScalableRecyclerView> recyclerView;
   private FloatEvaluator floatEvaluator;
   private RectFEvaluator rectEvaluator;
   private PointFEvaluator pointEvaluator;
   private float progress;
   private int duration = 600;
   private RectN currentHighlight;

   private RectN currentViewport;

   private PointN currentFocus;

   private float currentScale;

   public ZipAnimator(OverlayScalableRecyclerView recyclerView, int duration) {
      this.rectEvaluator = new RectFEvaluator();
      this.pointEvaluator  = new PointFEvaluator();
      this.floatEvaluator  = new FloatEvaluator();

      // The layout manager is cast from the recycler view's, so a layout manager of any other type
      // throws ClassCastException here.
      initialize(recyclerView, (ScalableGridLayoutManager)recyclerView.getLayoutManager(), duration);
   }

   private void initialize(OverlayScalableRecyclerView recyclerView, ScalableGridLayoutManager layoutManager, int duration) {
      this.recyclerView = new WeakReference<>(recyclerView);
      if (layoutManager != null) {
         this.layoutManager = new WeakReference<>(layoutManager);
      } else {
         Log.e(TAG, "ERROR: Layout manager is null!");
      }

      this.duration = duration;
      progress = 0;
      // This default state holds until createAnimator or setViewport replaces it.
      currentViewport = RectN.unit();
      currentHighlight = RectN.unit();
      currentFocus = PointN.center();
      currentScale = 1;

   }

   private ScalableGridLayoutManager getLayoutManager() {
      return layoutManager.get();
   }

   private OverlayScalableRecyclerView getRecyclerView()  {
      return recyclerView.get();
   }

   public void setViewport(RectN target) {
      // Stored as a new RectN, so later changes to target do not move currentViewport;
      // createZipAnimation reads this field to compute its fit scale.
      currentViewport = new RectN(target);
   }

   public void setHighlight(RectN highlight) {
      recyclerView.get().setHighlightRect(highlight);
   }

   /**
    * Creates an animator from the start viewport, focus, scale and highlight to the end ones.
    * The animator is returned without being started.
    */
   public ValueAnimator createAnimator(
           final RectN viewport0,
           final RectN viewport1,
           final PointN focus0,
           final PointN focus1,
           final float scale0,
           final float scale1,
           final RectN highlight0,
           final RectN highlight1,
           final int milliseconds,
           boolean showHighlight,
           boolean shouldUseChild,
           boolean animateAlpha) {

      // Captured once for the listeners below, so the animator keeps driving this instance even if
      // the weak reference clears later.
      final ScalableGridLayoutManager layoutManager = getLayoutManager();


      if (shouldUseChild) {
         // Clamps the end focus into the ranges the layout manager reports for viewport1 at
         // scale1; this writes into the focus1 object the caller passed.
         MathUtil.FloatRange xRange = layoutManager.getHorizontalBoundsFor(viewport1, scale1);
         MathUtil.FloatRange yRange = layoutManager.getVerticalBoundsFor(viewport1, scale1);
         focus1.x = xRange.clamp(focus1.x);
         focus1.y = yRange.clamp(focus1.y);
      }

      // Each flag skips work for a property that does not change; scale uses exact float
      // comparison, so going from 1.0 to 1.0001 still animates.
      final boolean usingViewport = !viewport0.equals(viewport1);
      final boolean usingScale = scale0 != scale1;
      final boolean usingFocus = !focus0.equals(focus1);
      final boolean usingHighlight = highlight0 != highlight0 && highlight0 != null && !highlight0.equals(highlight1);
      final boolean fullHighlight = showHighlight && highlight0 != null && highlight1 != null;

      //initialize the zip state
      currentScale = scale0;
      // Fresh copies, so the per-frame set calls below write into these fields and never into the
      // caller's viewport0 or focus0.
      currentViewport = new RectN(viewport0);
      currentFocus = new PointN(focus0);

      // The animated value is the progress fraction; the DecelerateInterpolator makes it advance
      // quickly at first and slowly near 1.
      ValueAnimator zip = ValueAnimator.ofFloat(0f, 1f);

      zip.setDuration(milliseconds);
      zip.setInterpolator(new DecelerateInterpolator());

      zip.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

         @Override
         public void onAnimationUpdate(ValueAnimator animation) {
             progress = (float)animation.getAnimatedValue();

            if (usingScale) {
               //interpolate zoom scaling.
               float progress2 = progress;

               // When zooming in, squaring the fraction delays the scale change: from scale 1 to 3
               // at progress 0.5, progress2 is 0.25 and the scale is 1 + 2 × 0.25 = 1.5 rather
               // than 2.
               if (scale1 > scale0) {
                  progress2 = progress * progress;
               }

               currentScale = floatEvaluator.evaluate(progress2, scale0, scale1);

               layoutManager.setScale(currentScale);
            }

            if (usingViewport) {
               // The interpolated rect is copied into the single currentViewport object, which is
               // then handed to the layout manager.
               currentViewport.set(rectEvaluator.interpolate(progress, viewport0, viewport1));

               layoutManager.setBounds(currentViewport);
            }

            if (usingFocus) {
               //interpolate screen position.
               float progress2 = progress;

               currentFocus.set(pointEvaluator.interpolate(progress2, focus0, focus1));
            }

            // Sent every frame; when usingFocus is false it stays the copy of focus0.
            layoutManager.setFocusLocation(currentFocus);

            // The highlight moves only when the focus moves too and both highlight rects exist; in
            // build, showHighlight is always true.
            if (fullHighlight && usingFocus) {
               currentHighlight.set(rectEvaluator.interpolate(progress, highlight0, highlight1));
               setHighlight(currentHighlight);
            }
         }

      });

      zip.addListener(new AnimatorListenerAdapter() {
         // Sets the exact start values before the first frame, because the update listener only
         // writes the properties that change.
         @Override
         public void onAnimationStart(Animator animation) {
            //animation started so set the start state
            layoutManager.setScale(scale0);
            layoutManager.setBounds(viewport0);
            layoutManager.setFocusLocation((PointF) focus0);

            if (highlight0 != null) {
               setHighlight(highlight0);
            }
         }

         @Override
         public void onAnimationEnd(Animator animation) {
            //animation ended so set end state
            layoutManager.setScale(scale1);
            layoutManager.setBounds(viewport1);
            layoutManager.setFocusLocation((PointF) focus1);

            // Guarded by highlight0, so an animation that starts with no highlight never sets
            // highlight1.
            if (highlight0 != null) {
               setHighlight(highlight1);
            }
         }


      });

      return zip;
   }


   // Use to create a zip animation that will take into account the current focus and adjust the start animation if necessary.
   public AnimatorSet createZipAnimation(
           RectN viewport0,
           RectN viewport1,
           PointN focus0,
           PointN focus1,
           float scale0,
           float scale1,
           final RectN highlight0,
           final RectN highlight1,
           int milliseconds) {

      // Converts both foci to item positions and back to those positions' points in the unit rect,
      // so the middle step travels between item locations.
      final ScalableGridLayoutManager layoutManager = getLayoutManager();
      final int focusIndex0 = layoutManager.getPositionForLocation(focus0);
      final int focusIndex1 = layoutManager.getPositionForLocation(focus1);

      PointN startFocus = layoutManager.getPointForPosition(focusIndex0, RectN.unit());
      PointN endFocus = layoutManager.getPointForPosition(focusIndex1, RectN.unit());

      // Computed from currentViewport as it is at call time, not from viewport0 or viewport1.
      float scaleFitGrid = layoutManager.computeFitScale(currentViewport);

      AnimatorSet zipset = new AnimatorSet();


      // First step: from the given start state, move the focus to the start item's point and
      // rescale to fit viewport0, since setStartState also made viewport0 the end viewport.
      Animator startAnimation = new ZipAnimator.Builder<>(this, AnimationStyle.ZIPLINE)
              .setStartState( new ZipLayoutState(viewport0, focus0, scale0, highlight0))
              .setEndFocus(startFocus)
              .fitToViewport()
              .build();

      startAnimation.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationStart(Animator animation) {

         }

         @Override
         public void onAnimationEnd(Animator animation) {
            // After the first step the highlight jumps to highlight1, before the later steps run.
            setHighlight( highlight1 );
         }

      });

      // Last step: start at the end item's point at the fit scale in viewport1, then move to
      // focus1 and scale to fit highlight1 within viewport1.
      Animator endAnimation = new ZipAnimator.Builder<>(this, AnimationStyle.ZIPLINE)
              .setStartState(new ZipLayoutState(viewport1, endFocus, scaleFitGrid, highlight1))
              .setEndFocus(focus1)
              .fitToHighlight()
              .build();

      List<Animator> animators = new ArrayList<>();

      animators.add(startAnimation);

      // A middle step is added only when the foci are on different positions; it pans between the
      // two item points at a constant fit scale while the viewport moves.
      if (focusIndex0 != focusIndex1) {
         Animator middleAnimation = new ZipAnimator.Builder<>(this, AnimationStyle.ZIPLINE)
                 .setStartState(new ZipLayoutState(viewport0, startFocus, scaleFitGrid))
                 .setEndState(new ZipLayoutState(viewport1, endFocus, scaleFitGrid))
                 .build();

         animators.add(middleAnimation);
      }

      animators.add(endAnimation);

      // Each step runs for the Builder's 600 ms, so the set lasts 1200 or 1800 ms; the steps are
      // ZIPLINE builders, so their build calls createAnimator directly rather than coming back
      // here.
      zipset.playSequentially(animators);

      return zipset;

   }



   /**
    * A builder class which streamlines the process of creating animators. Create an instance,
    * set the desired options, and build it.
    *
    * @param <T> the builder type returned by the setters
    */
   public static class Builder<T extends Builder>  {

      /**
       * Setters return this cast to T, so a subclass declared as Builder<Sub> can chain its own
       * methods.
       */
      private ZipAnimator animator;
      private AnimationStyle style;

      private ZipLayoutState startState;
      private ZipLayoutState endState;

      private float percent;

      private int duration;
      private boolean shouldAnimate;
      private boolean useHighlight;
      private boolean useChild;

      public Builder(ZipAnimator animator, AnimationStyle style) {
        this.animator = animator;
        this.style = style;

        this.duration = 600;
        this.percent = -1;
        this.shouldAnimate = true;
        this.useHighlight = false;
        this.useChild = false;

        // Reads the live layout manager and recycler view, so both must still be reachable when a
        // Builder is created.
        resetStates();
      }

      public T setShouldAnimate(boolean shouldAnimate) {
         this.shouldAnimate = shouldAnimate;
         return (T) this;
      }

      public T setEndState(ZipLayoutState endState) {
         // Copied, unlike the single-property setters below, which store the passed object itself,
         // so later changes to that object show in the end state.
         this.endState = new ZipLayoutState(endState);
         return (T) this;
      }

      public T setEndViewport(RectN viewport) {
         this.endState.setViewport(viewport);
         return (T) this;
      }

      public T setEndFocus(PointN focus) {
         endState.setFocusLocation(focus);
         return (T) this;
      }

      public T setEndHighlight(RectN highlight) {
         endState.setHighlightRect2(highlight);
         return (T) this;
      }

      public T setHighlights(RectN endHighlight, RectN startHighlight) {
         endState.setHighlightRect2(endHighlight);
         startState.setHighlightRect2(startHighlight);
         return (T) this;
      }

      public T setFocusAt(int index, RectN viewport) {
         // Resolves an item position to its point within the given viewport and makes that point
         // the end focus; the end viewport is left unchanged.
         PointN focus = getLayoutManager().getPointForPosition(index, viewport);
         endState.setFocusLocation(focus);
         return (T) this;
      }

      public T setEndViewportToFocus(RectN viewport) {
          final ScalableGridLayoutManager layoutManager = getLayoutManager();
          // Uses the item under the layout manager's current focus, so the end focus becomes that
          // same item's point within the given viewport; the end viewport itself is not set.
          int indexF = layoutManager.getPositionForLocation(layoutManager.getFocusLocation());
          return setFocusAt(indexF, viewport);
      }

      public T setEndScale(float endScale) {
         endState.setScale(endScale);
         return (T) this;
      }

      public T setStartState(ZipLayoutState startState) {
         // Both states become copies of the argument, so call this before any end-state setter,
         // because it discards earlier end changes.
         this.startState = new ZipLayoutState(startState);
         this.endState = new ZipLayoutState(startState);
         return (T) this;
      }

      public T resetStates() {
         ScalableGridLayoutManager layoutManager = animator.getLayoutManager();
         OverlayScalableRecyclerView recyclerView = animator.getRecyclerView();

         RectN startViewport = layoutManager.getBounds();
         PointN startFocus = layoutManager.getFocusLocation();
         float startScale = layoutManager.getScale();
         RectN startHighlight = recyclerView.getHighlightRect();

         this.startState = new ZipLayoutState(startViewport, startFocus, startScale, startHighlight);
         // The end state starts as a copy of the live start state; setters then change only what
         // differs.
         this.endState = new ZipLayoutState(this.startState);

         return (T) this;
      }

      public T fitToHighlight() {
         // Reads the end highlight and viewport, so set those first; calling it before
         // setEndHighlight fits the old highlight.
         float scale = getLayoutManager().computeScaleForRegion(endState.getHighlightRect(), endState.getViewport());
         endState.setScale(scale);
         return (T) this;
      }

      public T fitToViewport() {
         float scale = getLayoutManager().computeFitScale(endState.getViewport());
         endState.setScale(scale);
         return (T) this;
      }

      public T setUseHighlight(boolean useHighlight) {
         this.useHighlight = useHighlight;
         return (T) this;
      }

      public Animator build() {

         Animator  animatorSet;
         Log.d(TAG, toString());

         // The snap path still returns an unstarted zero-length animator; the end state reaches
         // the layout manager only through its listeners once it is started.
         if (!shouldAnimate || style == AnimationStyle.SNAP) {
            //Snap to the end state without animating
            animatorSet = animator.createAnimator(startState.getViewport(), endState.getViewport(), startState.getFocusLocation(), endState.getFocusLocation(), startState.getScale(), endState.getScale(), startState.getHighlightRect(), endState.getHighlightRect(), 0, true, useHighlight, useChild);
         } else {
            final ScalableGridLayoutManager layoutManager = getLayoutManager();
            int indexF0 = layoutManager.getPositionForLocation(startState.getFocusLocation());
            int indexF1 = layoutManager.getPositionForLocation(endState.getFocusLocation());

            // ZIPLINE, and BILINE with both foci on one position, give a single animator; BILINE
            // from position 3 to position 7, for example, takes the multi-step path below.
            if (style == AnimationStyle.ZIPLINE ||
                    (style == AnimationStyle.BILINE && indexF0 == indexF1)) {
               animatorSet = animator.createAnimator(startState.getViewport(), endState.getViewport(), startState.getFocusLocation(), endState.getFocusLocation(), startState.getScale(), endState.getScale(), startState.getHighlightRect(), endState.getHighlightRect(), duration, true, useHighlight, useChild);
            } else {
               //zip in several steps across focus indices
               animatorSet = animator.createZipAnimation(startState.getViewport(), endState.getViewport(), startState.getFocusLocation(), endState.getFocusLocation(), startState.getScale(), endState.getScale(), startState.getHighlightRect(), endState.getHighlightRect(), duration);
            }
         }

         return animatorSet;
      }

      protected ScalableGridLayoutManager getLayoutManager() {
         return animator.getLayoutManager();
      }

      @Override
      public String toString() {
         final StringBuilder sb = new StringBuilder("Builder{\n");
         sb.append("mStartState=").append(startState).append(",\n");
         sb.append("mEndState=").append(endState).append(",\n");
         sb.append("mPercent=").append(percent);
         sb.append(", mDuration=").append(duration);
         sb.append(", mShouldAnimate=").append(shouldAnimate);
         sb.append(", mAnimationStyle=").append(style);
         sb.append('}');
         return sb.toString();
      }
   }

   /**
    * Maintains the state of a layout given a viewport, focus, and scale.
    */
   public static class ZipLayoutState {

      public RectN viewport;
      public PointN focusLocation;
      public float scale;
      public RectN highlightRect;

      public ZipLayoutState(RectN viewport, PointN focusLocation, float scale, RectN highlightRect) {
          set(viewport, focusLocation, scale, highlightRect);
      }

      public ZipLayoutState(RectN viewport, PointN focusLocation, float scale) {
         set(viewport, focusLocation, scale, null);
      }

      public ZipLayoutState(ZipLayoutState state) {
         set(state.getViewport(), state.getFocusLocation(), state.getScale(), state.getHighlightRect());
      }

      private void set(RectN viewport, PointN focusLocation, float scale, RectN highlightRect) {
         this.viewport = RectN.copyOf(viewport);
         this.focusLocation = PointN.copyOf(focusLocation);
         this.scale = scale;
         this.highlightRect = RectN.copyOf(highlightRect);
      }

      public RectN getViewport() {
         if (viewport != null) {
            // Returns a new RectN on each call, so callers can modify the result without changing
            // this state; a null viewport stays null.
            return new RectN(viewport);
         }

         return null;
      }

      public PointN getFocusLocation() {
         return PointN.copyOf(focusLocation);
      }

      public float getScale() {
         return scale;
      }

      public RectN getHighlightRect() {
         return RectN.copyOf(highlightRect);
      }

      public void setViewport(RectN viewport) {
         this.viewport = viewport;
      }

      public void setFocusLocation(PointN focusLocation) {
         this.focusLocation = focusLocation;
      }

      public void setScale(float scale) {
         this.scale = scale;
      }

      public void setHighlightRect2(RectN highlightRect) {
         this.highlightRect = highlightRect;
      }

      @Override
      public String toString() {
         final StringBuilder sb = new StringBuilder("ZipLayoutState{");
         sb.append("viewport=").append(RectUtil.describe(viewport));
         sb.append(", focusLocation=").append(focusLocation);
         sb.append(", scale=").append(scale);
         sb.append(", highlightRect=").append(highlightRect);
         sb.append('}');

         return sb.toString();
      }

   }

}
