/*
 * Zooms a grid by a scale factor: the cell size is the measured item size times the scale, passed
 * to the parent layout through setCellSize. scaleBy and applyClampedScale keep the scale between
 * minScale and maxScale, while setScale accepts any value. When the items or the item size change,
 * the limits are recomputed from the scale that fits an item into the bounds, and the current
 * scale is clamped again. Scale listeners hear each change, with the new and the old value.
 */
package com.weldero.hightail.android.layout;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.util.RectUtil;

public class ScalableGridLayoutManager extends AdvancedGridLayoutManager implements ScaleAwareLayout {
  private static final String TAG = ScalableGridLayoutManager.class.getSimpleName();

  /**
   * Reused buffer for the scaled item size; setCellSize receives it and works scale out again from
   * its width.
   */
  private Point scaledItemSize = new Point();
  private boolean scalingEnabled = true;

  /**
   * When true, setScale also changes the column count to fit the viewport width.
   */
  private boolean snapToColumns = false;
  /**
   * While these are set, updateScaleLimits overwrites minScale and maxScale.
   */
  private boolean autoMinScale = true;
  private boolean autoMaxScale = true;
  private float scale = 1;
  private float minScale = 0.5f;
  private float maxScale = 5.0f;

  private FunctionalList<OnScaleChangedListener> scaleListeners = new FunctionalList<>();
  private boolean initialized = true;
  private ViewportListener viewportListener;


  public float getScale() {
    return scale;
  }

  /**
   * Multiplies by a gesture factor, so 1.5 times 0.8 gives 1.2 before clamping; while scaling is
   * disabled the scale stays as it is.
   */
  public float scaleBy(float delta) {
    if (!scalingEnabled) {
      return scale;
    }
    return applyClampedScale(scale * delta);
  }

  /**
   * With limits of 0.5 and 5, 7 becomes 5, 0.2 becomes 0.5, and 2 stays 2.
   */
  public float applyClampedScale(float newScale) {
    return setScale(Math.max(minScale, Math.min(newScale, maxScale)));
  }

  public float scaleTo(float newScale, boolean constrain) {
    return constrain ? applyClampedScale(newScale) : setScale(newScale);
  }

  /**
   * An equal value changes nothing and notifies no one. Listeners receive scale after setCellSize
   * has worked it out again from the rounded width, so it can differ slightly from newScale.
   */
  public float setScale(float newScale) {
    Point measuredItemSize = getItemSize();
    float oldScale = scale;

    if (newScale != scale) {
      scale = newScale;

      scaledItemSize.x = Math.round(measuredItemSize.x * scale);
      scaledItemSize.y = Math.round(measuredItemSize.y * scale);

      // Fit as many scaled items as possible into one row of the viewport
      if (snapToColumns) {
        int oldColumnCount = getVisibleColumns();
        int columnCount = 1;
        int maxWidth = getViewportWidth();

        // A viewport 1000 wide with a scaled width of 300 gives floor(3.33) = 3 columns; a width
        // at or above the viewport keeps 1 column.
        if (scaledItemSize.x < maxWidth) {
          columnCount = (int) Math.floor(maxWidth / (float) scaledItemSize.x);
        }

        if (columnCount != oldColumnCount) {
          setColumnCount(columnCount);
        }
      }

      setCellSize(scaledItemSize);

      scaleListeners.forEach(listener -> {
        listener.onScaleChanged(scale, oldScale);
        return null;
      });
    }

    return scale;
  }

  /**
   * Scales so that the given region fits the current viewport.
   */
  public float setScale(RectN region) {
    // The result is not clamped to minScale or maxScale.
    return setScale(computeScaleForRegion(region, getBounds()));
  }

  public void setScaleEnabled(boolean enabled) {
    scalingEnabled = enabled;
  }

  /**
   * The grid is always laid out from the top; only false is meaningful.
   */
  public void setReverseLayout(boolean reverseLayout) {
  }

  public void setViewportListener(ViewportListener listener) {
    viewportListener = listener;
  }

  @Override
  public void setBounds(RectN bounds) {
    // The parent stores the bounds first; after that, the listener, if one is set, gets their left
    // and top.
    super.setBounds(bounds);
    if (viewportListener != null) {
      viewportListener.onViewportChanged(bounds.left, bounds.top);
    }
  }

  public float getMinScale() {
    return minScale;
  }

  public void setMinScale(float minimum) {
    minScale = minimum;
  }

  public void setSnapToColumns(boolean snapToColumns) {
    this.snapToColumns = snapToColumns;
  }

  /**
   * Maps bounds into the viewport pixel rect and hands that rect and the item size to
   * RectUtil.fitScale.
   */
  public float computeFitScale(RectF bounds) {
    Point itemSize = getItemSize();
    RectF viewRect = new RectF(0, 0, getViewportWidth(), getViewportHeight());
    RectF remap = RectUtil.mapInto(bounds, viewRect);

    return RectUtil.fitScale(RectUtil.createRectFromPoint(itemSize), remap);
  }

  /**
   * Unlike computeFitScale, this stretches the viewport rect to its maximum height and maps the
   * selection into the item's size.
   */
  public float computeScaleForRegion(RectN selection, RectF viewSize) {
    Rect viewRect = getViewportRect();
    RectUtil.setHeight(viewRect, getMaxViewportHeight());

    return RectUtil.fitScale(RectUtil.mapInto(selection, RectUtil.createRectFromPoint(getItemSize())),
        RectUtil.mapInto(viewSize, viewRect));
  }


  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    super.onLayoutChildren(recycler, state);
  }

  @Override
  public void onItemsChanged(RecyclerView recyclerView) {
    // The limits are recomputed before the clamp, so the clamp uses the new limits; the other
    // change handlers and setItemSize do the same.
    super.onItemsChanged(recyclerView);
    updateScaleLimits();
    applyClampedScale(scale);
  }

  @Override
  public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
    super.onItemsAdded(recyclerView, positionStart, itemCount);
    updateScaleLimits();
    applyClampedScale(scale);
  }

  @Override
  public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
    super.onItemsRemoved(recyclerView, positionStart, itemCount);
    updateScaleLimits();
    applyClampedScale(scale);
  }

  @Override
  public void setItemSize(int width, int height) {
    super.setItemSize(width, height);
    updateScaleLimits();
    applyClampedScale(scale);
  }

  @Override
  public void setCellSize(int w, int h) {
    super.setCellSize(w, h);
    // Keeps scale in step with any cell size set directly: a width of 150 with an item width of
    // 100 gives 1.5. An item width of 0 gives Infinity, or NaN when w is also 0.
    scale = w / (float) getItemSize().x;
  }

  // Recomputes the minimum and maximum scale from the item count and the fitting scale
  private void updateScaleLimits() {
    // Limits change only once an item size is known. The minimum is the fit scale for one item, a
    // third of it for more, and 0.5 for none. While items exist, the maximum becomes five times
    // the fit scale but is never lowered; with no items it resets to 5.
    if (hasItemSize()) {
      getItemSize();
      int itemCount = getItemCount();

      if (autoMinScale) {
        if (itemCount == 1) {
          minScale = computeFitScale(getBounds());
        } else if (itemCount > 1) {
          minScale = computeFitScale(getBounds()) * 0.33333334f;
        } else {
          minScale = 0.5f;
        }
      }

      if (autoMaxScale) {
        if (itemCount > 0) {
          float maxFitScale = computeFitScale(getBounds()) * 5.0f;
          maxScale = Math.max(maxScale, maxFitScale);

        } else {
          maxScale = 5.0f;
        }
      }
    }
  }

  public void addOnScaleChangedListener(OnScaleChangedListener listener) {
    scaleListeners.add(listener);
  }

  /**
   * Called each time setBounds runs, with the left and top of the new bounds.
   */
  public interface ViewportListener {
    void onViewportChanged(float x, float y);
  }

  public interface OnScaleChangedListener {
    void onScaleChanged(float newScale, float oldScale);
  }
}
