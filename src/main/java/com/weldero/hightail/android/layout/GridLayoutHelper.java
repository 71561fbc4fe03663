/*
 * Maps between item indices, grid cells and normalized positions for a row-major grid of
 * equal-sized cells. Indices run left to right and then top to bottom, so an index splits into
 * column index % columns and row index / columns. Normalized points are fractions of the whole
 * content size, which is columns times cell width by rows times cell height. Most methods either
 * scale a normalized point up to pixels and divide by cell size to find a cell, or go the other
 * way. The row count follows the item count and the column count, so setting either one recomputes
 * it.
 */
package com.weldero.hightail.android.layout;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.PointUtil;
import com.weldero.hightail.android.util.RectUtil;

import java.util.ArrayList;
import java.util.List;

public class GridLayoutHelper {
  private static final String TAG = "GridLayoutHelper";

  /**
   * Pixel offset that toContentPoint subtracts from view points; the constructor sets it to (0,0).
   */
  private Point origin;
  private int columns;
  private int rows;
  /**
   * Cell width and height in pixels, starting at 1x1; setCellSize changes this object in place, so
   * getCellSize returns a copy.
   */
  private Point cellSize;
  /**
   * Starts at -1, and while it stays there the row count is the constructor argument.
   */
  private int itemCount;

  public GridLayoutHelper(int columns, int rows) {
    itemCount = -1;
    initialize(new Point(), columns, rows, 1, 1);
  }


  private void initialize(Point origin, int columnCount, int rowCount, int cellWidth, int cellHeight) {
    this.origin = origin;
    this.columns = columnCount;
    this.rows = rowCount;
    this.cellSize = new Point(cellWidth, cellHeight);
  }

  public int getRowCount() {
    return this.rows;
  }

  public int getItemCount() {
    return this.itemCount;
  }

  public void setItemCount(int count) {
    this.itemCount = count;
    this.updateRowCount();
  }

  /**
   * Rows needed to hold itemCount items are the row of the last index plus one; with 4 columns, 10
   * items give row 9 / 4 = 2, so 3 rows. A zero or negative count keeps one row, so the content
   * height is never zero.
   */
  private void updateRowCount() {
    if (this.itemCount > 0) {
      this.rows = this.getRowOf(this.itemCount - 1) + 1;
    } else {
      this.rows = 1;
    }

  }

  public int getColumnCount() {
    return this.columns;
  }

  /**
   * A new column count re-wraps the items, so rows are recomputed from the current item count; if
   * itemCount is still -1, this sets rows to 1.
   */
  public void setColumnCount(int count) {
    this.columns = count;
    this.updateRowCount();
  }

  /**
   * Pixel size of the whole grid, used as the divisor whenever pixels are turned into normalized
   * values.
   */
  public Point getContentSize() {
    return new Point(this.columns * this.cellSize.x, this.rows * this.cellSize.y);
  }

  public Rect getContentRect() {
    return new Rect(0, 0, this.columns * this.cellSize.x, this.rows * this.cellSize.y);
  }

  private Point toContentPoint(Point viewPoint) {
    return new Point(viewPoint.x - this.origin.x, viewPoint.y - this.origin.y);
  }

  /**
   * Treats the point, after the origin is subtracted, as a (column,row) cell and returns its
   * row-major index, or -1 for null. With 4 columns, cell (2,1) gives 1*4+2 = 6. The row product
   * is raised to at least 0, and the column is added as it stands.
   */
  public int getIndexAtPoint(Point viewPoint) {
    int index = -1;
    if (viewPoint != null) {
      Point gridPoint = this.toContentPoint(viewPoint);
      int rowIndex = Math.max(gridPoint.y * this.columns, 0);
      index = rowIndex + gridPoint.x;
    }

    return index;
  }

  /**
   * A point outside the grid gives a null cell here, and so the result is -1.
   */
  public int getIndexAtNormalized(PointN normalized) {
    return this.getIndexAtPoint(this.getCellAtStrict(normalized));
  }

  /**
   * Takes the cell's top-left pixel corner, adds offsetNorm scaled by the cell size, and divides
   * by the content size. With 2 columns, 2 rows and 100x50 cells, index 3 with offset (0.5,0.5) is
   * cell (1,1): corner (100,50) plus (50,25) gives (150,75), and dividing by (200,100) gives
   * (0.75,0.75).
   */
  public PointN getPointForIndex(int index, PointN offsetNorm) {
    Point cell = this.getCellPosition(index);
    PointF cellOrigin = new PointF((float) (cell.x * this.cellSize.x), (float) (cell.y * this.cellSize.y));
    PointF offset = PointUtil.scaleToPointF(offsetNorm, this.cellSize.x, this.cellSize.y);
    cellOrigin.offset(offset.x, offset.y);
    return new PointN(PointUtil.divideByPoint(cellOrigin, this.getContentSize()));
  }

  /**
   * The view's pixel size is the viewport's normalized width and height times the content size;
   * the point becomes a fraction of that and is then placed inside viewportRect. With content
   * 1000x800 and a viewport at (0.2,0.1) of size 0.5 by 0.5, the view is 500x400. Pixel (250,100)
   * is then (0.5,0.25), which gives (0.45,0.225).
   */
  public PointN getLocationFromViewPoint(Point viewPoint, RectN viewportRect) {
    Log.d(TAG, "[getLocationFromViewPoint]");
    Point contentSize = this.getContentSize();
    Point viewSize = PointUtil.roundToPoint(viewportRect.width() * (float) contentSize.x,
        viewportRect.height() * (float) contentSize.y);
    Log.d(TAG, "viewDims: " + viewSize);
    PointN viewPointNormalized = new PointN(
        (float) viewPoint.x / (float) viewSize.x,
        (float) viewPoint.y / (float) viewSize.y);
    return new PointN(
        viewportRect.left + viewPointNormalized.x * viewportRect.width(),
        viewportRect.top + viewPointNormalized.y * viewportRect.height());
  }

  public PointN getTopLeftNormalized(int index) {
    return this.getPointForIndex(index, new PointN(0.0F, 0.0F));
  }

  public PointN getBottomRightNormalized(int index) {
    return this.getPointForIndex(index, new PointN(1.0F, 1.0F));
  }

  /**
   * Uses the center of rectNorm as the offset within the cell at index, and returns a normalized
   * point, not a rect.
   */
  public PointN getRectForIndex(int index, RectN rectNorm) {
    return this.getPointForIndex(index, new PointN(RectUtil.center(rectNorm)));
  }

  /**
   * Floors pixel over cell size on each axis, so with 100x50 cells pixel (250,120) is cell (2,2)
   * and pixel (-10,0) is column -1. With clamp, the cell is forced into the grid. Otherwise, if
   * returnNulls is set, a cell outside 0..count-1 on either axis gives null.
   */
  public Point getCellAt(PointN pointNorm, boolean clamp, boolean returnNulls) {
    Point pointPixels = PointUtil.scaleToRect(pointNorm, getContentRect());
    Point coords = new Point(
        (int) Math.floor((float) pointPixels.x / (float) cellSize.x),
        (int) Math.floor((float) pointPixels.y / (float) cellSize.y));

    if (clamp) {
      coords.x = MathUtil.clampInt(coords.x, 0, this.getColumnCount() - 1);
      coords.y = MathUtil.clampInt(coords.y, 0, this.getRowCount() - 1);
    }

    if (returnNulls && (!MathUtil.isFloatInRange(coords.x, 0.0F, this.getColumnCount() - 1) || !MathUtil.isFloatInRange(coords.y, 0.0F, this.getRowCount() - 1))) {
      return null;
    }

    return coords;
  }

  public Point getCellAtStrict(PointN p) {
    return this.getCellAt(p, false, true);
  }

  /**
   * Clamps both corner cells into the grid, so a region partly outside still yields the edge
   * cells; an empty rect gives an empty list.
   */
  public List<Point> getCellsInRect(RectN region, boolean strict) {
    List<Point> cells = new ArrayList<Point>();
    RectN rect = region.intersect();
    if (!rect.isEmpty()) {
      PointN rectTopLeftNorm = new PointN(RectUtil.topLeft(rect));
      PointN rectBottomRightNorm = new PointN(RectUtil.bottomRight(rect));
      Point rectTopLeft = this.getCellAt(rectTopLeftNorm, true, false);
      Point rectBottomRight = this.getCellAt(rectBottomRightNorm, true, false);

      // Both bounds are inclusive, so a rect inside one cell yields exactly that cell.
      for (int y = rectTopLeft.y; y <= rectBottomRight.y; ++y) {
        for (int x = rectTopLeft.x; x <= rectBottomRight.x; ++x) {
          cells.add(new Point(x, y));
        }
      }
    }

    return cells;
  }

  /**
   * The ratio of viewport pixels to content pixels serves both as the size of the new rect and as
   * the factor on the center of list, which is subtracted from viewPoint.
   */
  public RectN computeRectNFromView(PointF viewPoint, Rect viewport, RectN list) {
    PointN indexCenter = new PointN(RectUtil.center(list));
    Point contentSize = this.getContentSize();
    PointN scale = new PointN(viewport.width() / (float) contentSize.x, viewport.height() / (float) contentSize.y);
    RectF newRectN = RectUtil.createRectF(viewPoint.x - indexCenter.x * scale.x, viewPoint.y - indexCenter.y * scale.y, scale.x, scale.y);
    return new RectN(newRectN);
  }

  /**
   * Integer modulo and division by columns; a column count of 0 throws ArithmeticException here
   * and in getRowOf.
   */
  private int getColumnOf(int index) {
    return index % this.columns;
  }

  private int getRowOf(int index) {
    return index / this.columns;
  }

  public Point getCellPosition(int index) {
    return new Point(this.getColumnOf(index), this.getRowOf(index));
  }

  public Point getCellSize() {
    return new Point(this.cellSize);
  }

  /**
   * Values are stored as given, and every later size or normalization call uses them.
   */
  public void setCellSize(int elementWidth, int elementHeight) {
    cellSize.x = elementWidth;
    cellSize.y = elementHeight;
  }

  public void setCellSizeFromPoint(Point elementSize) {
    this.setCellSize(elementSize.x, elementSize.y);
  }

  /**
   * The size is the cell size scaled by cellRect's normalized width and height. The position is
   * the origin parameter, not the field, plus cellRect's top-left minus navPoint in content
   * pixels, moved back by half the size.
   */
  public Rect getViewRect(RectN cellRect, PointN navPoint, Point origin) {
    Point cellSize = this.getCellSize();
    int cellWidth = Math.round((float) cellSize.x * cellRect.width());
    int cellHeight = Math.round((float) cellSize.y * cellRect.height());
    Point minPoint = new Point(Math.round((cellRect.left - navPoint.x) * (float) this.getContentSize().x), Math.round((cellRect.top - navPoint.y) * (float) this.getContentSize().y));
    return RectUtil.createRect(
        origin.x - MathUtil.divideAsInt(cellWidth, 2) + minPoint.x,
        origin.y - MathUtil.divideAsInt(cellHeight, 2) + minPoint.y,
        cellWidth, cellHeight);
  }

  /**
   * Pixel offset from rectNorm's top-left to the corner of the clamped cell holding it; for a
   * corner inside the grid, both parts are zero or negative.
   */
  public Point getOffsetForRect(RectN rectNorm) {
    Point offset = new Point();
    Point contentSize = this.getContentSize();
    Point targetCell = this.getCellAt(new PointN(rectNorm.left, rectNorm.top), true, false);
    if (targetCell != null) {
      int indexTopLeft = this.getIndexAtPoint(targetCell);
      PointN indexTopLeftNorm = this.getTopLeftNormalized(indexTopLeft);
      offset.offset(
          Math.round((indexTopLeftNorm.x - rectNorm.left) * (float) contentSize.x),
          Math.round((indexTopLeftNorm.y - rectNorm.top) * (float) contentSize.y));
    }

    return offset;
  }

  /**
   * Current minus next in content pixels, so a part is positive when next lies above or to the
   * left of current.
   */
  public PointF getDeltaPixels(PointN currentPointNorm, PointN nextPointNorm) {
    Point contentSize = this.getContentSize();
    return new PointF((currentPointNorm.x - nextPointNorm.x) * (float) contentSize.x, (currentPointNorm.y - nextPointNorm.y) * (float) contentSize.y);
  }


  /**
   * True only for a non-null point inside the unit rect, which spans the whole grid in normalized
   * terms.
   */
  public boolean isInside(PointN pt) {
    return pt != null && RectN.unit().containsPoint(pt);
  }
}
