/*
 * Feeds every touch event to a pinch detector and turns each pinch step into a zoom change on the
 * layout manager. Zooming applies only while the layout manager implements ScaleAwareLayout, a
 * flag set again on every setLayoutManager call. Each step, and the start and end of a pinch, is
 * also passed to the registered gesture listeners, after any zoom is applied.
 */
package com.weldero.hightail.android.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.listeners.FunctionalList;

public class ScalableRecyclerView extends RecyclerView {
  private static final String TAG = ScalableRecyclerView.class.getSimpleName();
  private ScaleGestureDetector scaleDetector;
  /**
   * Cached result of the instanceof check, read by onScale and getScalableLayoutManager.
   */
  private boolean isScalableLayout = false;


  private FunctionalList<ScaleGestureDetector.OnScaleGestureListener> scaleListeners = new FunctionalList<>();

  public ScalableRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScaleDetector();
  }

  private void initScaleDetector() {
    scaleDetector = new ScaleGestureDetector(getContext(), new ScaleForwarder());
    // Scaling is on only while the layout manager is a ScaleAwareLayout.
    isScalableLayout = getLayoutManager() instanceof ScaleAwareLayout;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    Log.d(TAG, "[onTouchEvent]" + event.getAction());
    // The detector sees the event first; its result is ignored, so normal scrolling still receives
    // the event.
    scaleDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    super.setLayoutManager(layout);
    isScalableLayout = layout instanceof ScaleAwareLayout;
  }

  private ScalableGridLayoutManager getScalableLayoutManager() {
    // Returns null while the layout manager is not scale-aware.
    return isScalableLayout ? (ScalableGridLayoutManager) getLayoutManager() : null;
  }

  private class ScaleForwarder extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
      Log.d(ScalableRecyclerView.TAG, "[onScale]");
      if (ScalableRecyclerView.this.isScalableLayout) {
        ScalableRecyclerView.this.getScalableLayoutManager().scaleBy(detector.getScaleFactor());
      }

      // The view is redrawn whether or not the scale changed, and listeners are then told.
      ScalableRecyclerView.this.invalidate();
      ScalableRecyclerView.this.scaleListeners.forEach((listener) -> {
        listener.onScale(detector);
        return null;
      });
      // Returning true tells the detector the step was used, so the next factor is measured from
      // this span.
      return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
      // Keeps the base listener's answer, which lets the gesture go on; the listeners' own return
      // values are ignored.
      boolean returnValue = super.onScaleBegin(detector);
      ScalableRecyclerView.this.scaleListeners.forEach((listener) -> {
        listener.onScaleBegin(detector);
        return null;
      });
      return returnValue;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
      super.onScaleEnd(detector);

      ScalableRecyclerView.this.scaleListeners.forEach((listener) -> {
        listener.onScaleEnd(detector);
        return null;
      });
    }
  }

  public void addScaleListener(ScaleGestureDetector.OnScaleGestureListener listener) {
    scaleListeners.add(listener);
  }

  public void removeScaleListener(ScaleGestureDetector.OnScaleGestureListener listener) {
    scaleListeners.remove(listener);
  }
}
