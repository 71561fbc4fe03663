package com.weldero.hightail.android.layout;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.PointUtil;
import com.weldero.hightail.android.util.RectUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Handles advanced grid layout and scroll behavior for the Spaces android application.
 */
public class AdvancedGridLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = AdvancedGridLayoutManager.class.getSimpleName();
    ;
    private static final Point DEFAULT_ITEM_SIZE = new Point(200, 200);

    public static enum Axis {
        X,
        Y
    }

    /**
     * Chooses how the scroll range of the normalized focus location is computed.
     */
    public static enum ScrollMode {

        // Default behavior derives the scroll range from the grid and cell dimensions
        DEFAULT,

        // Strict behavior scrolls only over the bounded region defined by setBoundedRegion
        BOUNDED
    }

    ;

    // The size of each layout item
    private Point itemSize;
    // The offset of the child relative to its parent
    private Point itemOffset;
    // The bounds of the visible region
    private RectN visibleRegion;
    // The current scroll focus location
    private PointN focusLocation;
    /**
     * Maps adapter positions, cells, normalized locations and pixels to one another; starts as a
     * one-by-one grid.
     */
    private GridLayoutHelper gridHelper;
    private Rect viewportRect;
    private ScrollMode scrollMode;

    /**
     * Defines a region that when used with ScrollMode.BOUNDED, defines the hard
     * extents of the scrollable region.
     */
    private RectN boundedRegion;

    /**
     * Largest viewport height seen by getViewportHeight, kept so callers can read it after the
     * view shrinks.
     */
    private int maxViewportHeight = 0;

    /**
     * When set, the first layout with no children measures adapter item 0 to learn the item size.
     */
    private boolean needsMeasure;

    /**
     * Constructor initializes the grid to one column.
     * Applications should set the column count before use.
     */
    public AdvancedGridLayoutManager() {
        // The focus starts at the normalized center, where both axes run from zero to one over the
        // whole grid.
        focusLocation = PointN.center();
        needsMeasure = true;
        initialize();
    }

    /**
     * Checks whether the provided location maps to a grid cell.
     *
     * @param location location to test
     * @return true if this location maps to a grid cell, false otherwise.
     */
    public boolean containsLocation(PointN location) {
        return gridHelper.isInside(location);
    }

    private void initialize() {
        itemSize = new Point(DEFAULT_ITEM_SIZE);
        itemOffset = new Point();
        visibleRegion = RectN.unit();
        gridHelper = new GridLayoutHelper(1, 1);
        scrollMode = ScrollMode.DEFAULT;
        boundedRegion = new RectN();
    }

    public void setColumnCount(int numColumns) {
        gridHelper.setColumnCount(numColumns);
        requestLayout();
    }

    public void setNeedsMeasure(boolean needsMeasure) {
        this.needsMeasure = needsMeasure;
    }

    public PointN getPointForPosition(int position, RectN region) {
        return gridHelper.getRectForIndex(position, region);
    }

    /**
     * Returns the visible region
     *
     * @return Provides current visible region calculated based on the center of the layout
     * and current dimensions
     */
    public RectN getVisibleRegion() {
        // Visible pixels divided by total grid pixels give the visible fraction. For example, 500
        // visible of 2000 total is 0.25, centered on the focus location.
        PointN normalizedSize = new PointN((float) getVisibleWidthPx() / (float) getTotalWidth(),
                (float) getVisibleHeightPx() / (float) getTotalHeight());
        return RectN.fromBounds(focusLocation.x - (normalizedSize.x / 2),
                focusLocation.y - (normalizedSize.y / 2),
                normalizedSize.x, normalizedSize.y);
    }

    /**
     * Given a point representing a pixel coordinate within the content view,
     * gets the location associated with that point.
     *
     * @param p screen position in pixel coordinates, relative to the content rect
     * @return position corresponding to the view
     */
    public PointN getLocationFromViewPoint(Point p) {
        Log.d(TAG, "[getLocationFromViewPoint] viewport" + RectUtil.describe(getBounds()));
        RectN region = getVisibleRegion();
        return gridHelper.getLocationFromViewPoint(p, region);
    }

    public PointN getFocusLocation() {
        return new PointN(focusLocation);
    }

    /**
     * Scaling by the column and row counts turns the normalized distance from the cell origin into
     * a fraction of one cell. With 4 columns, a focus 0.05 past the cell's left edge gives 0.2.
     */
    public PointN getFocusCellOffset() {
        int position = getFocusPosition();
        PointN cellLoc = gridHelper.getTopLeftNormalized(position);
        return new PointN((focusLocation.x - cellLoc.x) * gridHelper.getColumnCount(),
                (focusLocation.y - cellLoc.y) * gridHelper.getRowCount());
    }

    public int getFocusPosition() {
        return gridHelper.getIndexAtNormalized(focusLocation);
    }

    public int getPositionForLocation(PointN location) {
        return gridHelper.getIndexAtNormalized(location);
    }

    public Point getCellSize() {
        return gridHelper.getCellSize();
    }

    public PointF getCellSizeRatio() {
        Point dims = getCellSize();
        Rect viewportRect = getViewportRect();
        return new PointF((float) dims.x / (float) viewportRect.width(),
                (float) dims.y / (float) viewportRect.height());
    }

    /**
     * Returns whether the item size is defined
     *
     * @return true if item size is defined, false to indicate item size is not yet set.
     */
    public boolean hasItemSize() {
        // A 0,0 size counts as not yet set.
        return itemSize != null && !itemSize.equals(0, 0);
    }

    /**
     * Gets the child item size in pixels.
     *
     * @return the current child item size in pixels.
     */
    public Point getItemSize() {
        return new Point(itemSize);
    }

    /**
     * Sets the child item size in pixels.
     *
     * @param size the item size in pixels
     */
    public void setItemSize(Point size) {
        setItemSize(size.x, size.y);
    }

    /**
     * Sets the child item size in pixels.
     *
     * @param width  the item width in pixels
     * @param height the item height in pixels
     */
    public void setItemSize(int width, int height) {
        itemSize.set(width, height);
        // An explicit item size clears the centering offset that updateItemSize computes from a
        // measured child.
        itemOffset.x = 0;
        itemOffset.y = 0;
        gridHelper.setCellSizeFromPoint(itemSize);
        requestLayout();
    }

    /**
     * Sets the cell size in pixels.
     * The cell size describes the dimensions of the underlying grid layout.
     *
     * @param cellSize the cell size specified as a point containing width and height in pixels
     */
    public void setCellSize(Point cellSize) {
        setCellSize(cellSize.x, cellSize.y);
    }

    /**
     * Sets the cell size in pixels.
     * The cell size describes the dimensions of the underlying grid layout.
     *
     * @param width  the cell width, in pixels
     * @param height the cell height, in pixels
     */
    public void setCellSize(int width, int height) {
        gridHelper.setCellSize(width, height);
        requestLayout();
    }

    /**
     * The decorated size minus the measured size, split in half, centers the child inside its
     * decorated bounds.
     */
    private void updateItemSize(View child) {
        itemSize.x = getDecoratedMeasuredWidth(child);
        itemSize.y = getDecoratedMeasuredHeight(child);
        itemOffset.x = MathUtil.divideAsInt(itemSize.x - child.getMeasuredWidth(), 2);
        itemOffset.y = MathUtil.divideAsInt(itemSize.y - child.getMeasuredHeight(), 2);
        gridHelper.setCellSizeFromPoint(itemSize);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        if (getItemCount() == 0) {
            // Clear out all attached views
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // Grab an initial view on layout to determine the item dimensions
        if (getChildCount() == 0 && needsMeasure) {
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);
            updateItemSize(scrap);
            detachAndScrapView(scrap, recycler);
        }

        viewportRect = getViewportRect();

        int itemCount = getItemCount();
        int numCells = gridHelper.getItemCount();

        if (itemCount > 0) {
            // Determine whether we need to shift the currently positioned contents because
            // the number of elements changed since initial layout.
            if (numCells != itemCount) {
                gridHelper.setItemCount(itemCount);
                detachAndScrapAttachedViews(recycler);

                // Current view positions will be invalidated. The current offset will
                // be reset as a result, so we need to reset the scroller to the top of the
                // stack.
                scrollToPosition(0);
            } else {
                // Views that are still attached here are detached and scrapped, so layoutItems
                // rebinds them from the recycler instead of reusing them by cell.
                detachAndScrapAttachedViews(recycler);
            }
        } else {
            detachAndScrapAttachedViews(recycler);
        }

        layoutItems(recycler, state, viewportRect, visibleRegion, focusLocation, gridHelper, null);

    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
    }

    /**
     * Sets the behavior for scroll actions. Scroll mode controls allowable boundaries for
     * scrolling behaviors.
     *
     * @param mode the scroll mode
     */
    public void setScrollMode(ScrollMode mode) {
        this.scrollMode = mode;
    }

    /**
     * Returns the size of the typical paintable children region.
     *
     * @return The point relating to the paintable space for the child view.
     */
    public Point getChildSize() {
        Point gridSize = gridHelper.getCellSize();
        return new Point(gridSize.x - (itemOffset.x * 2), gridSize.y - (itemOffset.y * 2));
    }

    /**
     * True when the grid is narrower than the viewport; this only controls whether a clamped
     * scroll reports zero movement.
     */
    private boolean isHorizontallyScrollable() {
        return getTotalWidth() < getViewportWidth();
    }

    private boolean isVerticallyScrollable() {
        return getTotalHeight() < getViewportHeight();
    }

    private int getTotalWidth() {
        Point totalDims = gridHelper.getContentSize();
        return totalDims.x;
    }

    private int getTotalHeight() {
        Point totalDims = gridHelper.getContentSize();
        return totalDims.y;
    }

    public RectN getBounds() {
        return new RectN(visibleRegion);
    }

    public Point getCenterPixel() {
        PointN centerNorm = new PointN(RectUtil.center(visibleRegion));
        return toPixels(centerNorm);
    }

    public Point getPixelForRegion(RectN region) {
        PointN centerNorm = new PointN(RectUtil.center(region));
        return toPixels(centerNorm);
    }

    public void setBounds(RectN bounds) {
        this.visibleRegion.set(bounds);
        requestLayout();
    }

    /**
     * Converts a normalized point to pixels using the viewport width and height.
     */
    private Point toPixels(PointN p) {
        return PointUtil.scaleToPoint(p, getViewportWidth(), getViewportHeight());
    }

    public Rect getRectForRegion(RectN region) {
        Point resolution = getCenterPixel();
        return gridHelper.getViewRect(region, focusLocation, resolution);
    }

    private void layoutItemsAt(RecyclerView.Recycler recycler, RecyclerView.State state, PointN focalPoint) {
        layoutItems(recycler, state, viewportRect, visibleRegion, focusLocation, gridHelper, focalPoint);
    }

    /**
     * Keys are "column:row", so each cell maps to at most one reused view.
     */
    private String getCellKey(Point cell) {
        return formatCellKey(cell.x, cell.y);
    }

    private String formatCellKey(int x, int y) {
        return String.format("%d:%d", x, y);
    }

    /**
     * Lays out the child views for the cells within the region of interest, reusing the
     * views already bound to a cell and recycling the rest.
     */
    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state, Rect viewportRect,
                             RectN region, PointN focus, GridLayoutHelper gridHelper, PointN reference) {

        Point cellSize = gridHelper.getCellSize();
        // Children are keyed by the cell stored in their layout params. Views that remain after
        // layout were not reused and get recycled.
        HashMap<String, View> viewMap = new HashMap<String, View>();

        if (getChildCount() != 0) {
            // Determine cells currently bound by child views
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                String key = formatCellKey(lp.column, lp.row);
                viewMap.put(key, child);
            }

            // detach existing views
            Iterator<String> iter = viewMap.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                detachView(viewMap.get(key));
            }
        }

        // Now, iterate over model elements that are currently visible
        RectN roi = gridHelper.computeRectNFromView(focus, viewportRect, region);
        List<Point> cellPoints = gridHelper.getCellsInRect(roi, true);

        if (cellPoints != null && cellPoints.size() > 0) {
            Point firstPoint = cellPoints.get(0);
            // Each cell is placed at the region's pixel offset plus its distance in cells from the
            // first cell in the list, so that first cell anchors the layout.
            Point roiOffset = gridHelper.getOffsetForRect(roi);
            for (int i = 0; i < cellPoints.size(); i++) {

                // Compute the current layout dims for each view and position
                Point activeCell = cellPoints.get(i);

                // create layout cell dimensions, offset by relative shift from the first cell
                Point layout = new Point(roiOffset);
                layout.offset((activeCell.x - firstPoint.x) * cellSize.x,
                        (activeCell.y - firstPoint.y) * cellSize.y);

                // See if there is an existing cell layout already
                String key = getCellKey(activeCell);
                View child = viewMap.get(key);
                if (child == null) {
                    // Determine position
                    int newPosition = gridHelper.getIndexAtPoint(activeCell);
                    // The last row can hold fewer items than there are columns; cells past the
                    // item count get no view.
                    if (newPosition >= getItemCount()) {
                        continue;
                    }

                    // Add the view
                    child = recycler.getViewForPosition(newPosition);
                    addView(child);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();

                    // Re-assign cell position to the new position associated cell
                    lp.row = activeCell.y;
                    lp.column = activeCell.x;

                    Point childSize = getChildSize();
                    lp.width = childSize.x;
                    lp.height = childSize.y;

                    // Measure the child and position
                    measureChildWithMargins(child, 0, 0);

                    // Layout the child element
                    layoutDecorated(child, layout.x,
                            layout.y,
                            layout.x + cellSize.x,
                            layout.y + cellSize.y);

                } else {
                    // Existing view, just update the layout parameters
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                    Point childSize = getChildSize();
                    lp.width = childSize.x;
                    lp.height = childSize.y;

                    // A view that was only detached is attached again and laid out in place,
                    // avoiding a rebind.
                    attachView(child);
                    measureChildWithMargins(child, 0, 0);

                    // No need to update model position, just update layout
                    layoutDecorated(child, layout.x,
                            layout.y,
                            layout.x + cellSize.x,
                            layout.y + cellSize.y);

                    // Remove the view from the dispose bin
                    viewMap.remove(key);
                }

            }

        }

        // Free up any remaining views
        Iterator<String> iter = viewMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            recycler.recycleView(viewMap.get(key));
            iter.remove();
        }

        viewMap.clear();

    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void scrollToPosition(int adapterPosition) {
        scrollToPositionInRegion(adapterPosition, RectN.unit());
    }

    /**
     * Scrolls to a specific position based on the provided containing regionOfInterest.
     *
     * @param adapterPosition  the adapter position to scroll to
     * @param regionOfInterest the region within the cell to focus on
     */
    public void scrollToPositionInRegion(int adapterPosition, RectN regionOfInterest) {
        // Negative positions are not rejected here.
        if (adapterPosition >= getItemCount()) {
            Log.e(TAG, "Cannot scroll to " + adapterPosition + ", item count is " + getItemCount());
            return;
        }
        PointF pos = gridHelper.getRectForIndex(adapterPosition, regionOfInterest);
        setFocusLocation(pos);
    }

    public void setFocusLocation(PointF position) {
        setFocusLocation(new PointN(position));
    }

    public void setFocusLocation(PointN position) {
        focusLocation.set(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (position >= getItemCount()) {
            Log.e(TAG, "Cannot scroll to " + position + ", item count is " + getItemCount());
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {

                // Compute the current location by computing the currently "focused position" using
                // position and the middle of the cell, and find the target vector to the current
                // focal position
                PointN position = gridHelper.getPointForIndex(targetPosition, PointN.center());
                // The scroller moves along the normalized vector from the target cell's center to
                // the current focus.
                return gridHelper.getDeltaPixels(position, focusLocation);
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                super.onTargetFound(targetView, state, action);
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "[scrollHorizontallyBy] dx:" + dx);

        // Do not scroll if there are no children
        if (getChildCount() == 0) {
            return 0;
        }

        MathUtil.FloatRange scrollBounds = getHorizontalBounds();

        // The pixel delta becomes a normalized shift using the total grid width. A 100 px scroll
        // over a 2000 px grid moves the focus 0.05.
        float shift = (float) dx / (float) gridHelper.getContentSize().x;
        focusLocation.offset(shift, 0);

        Log.d(TAG, "mFocusLocation(x): " + focusLocation.x);
        Log.d(TAG, "scrollBounds (x): " + scrollBounds);

        // A focus outside the bounds is clamped. The full dx is still reported as consumed, unless
        // the grid is narrower than the viewport, in which case it reports 0.
        if (!scrollBounds.contains(focusLocation.x)) {
            focusLocation.x = scrollBounds.clamp(focusLocation.x);

            if (!isHorizontallyScrollable()) {
                dx = 0;
            }
        }

        // Now that we have shifted the indicator, we can update the layout
        layoutItemsAt(recycler, state, null);

        return dx;

    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "[scrollVerticallyBy] dy: " + dy);

        // Do not scroll if there are no children
        if (getChildCount() == 0) {
            return 0;
        }

        Point totalSize = gridHelper.getContentSize();
        MathUtil.FloatRange scrollBounds = getVerticalBounds();

        float shift = (float) dy / (float) totalSize.y;
        focusLocation.offset(0, shift);

        Log.d(TAG, "mFocusLocation(y): " + focusLocation.y);
        Log.d(TAG, "scrollBounds (y): " + scrollBounds);

        if (!scrollBounds.contains(focusLocation.y)) {
            focusLocation.y = scrollBounds.clamp(focusLocation.y);

            if (!isVerticallyScrollable()) {
                dy = 0;
            }
        }

        // Now that we have shifted the indicator, we can update the layout
        layoutItemsAt(recycler, state, null);

        return dy;
    }

    /**
     * In BOUNDED mode the bounded region's edges are the range; any other mode derives the range
     * from sizes.
     */
    private MathUtil.FloatRange computeScrollBounds(int axisSize, int axisCount, int centerPixels, int viewportHeight, Axis axis) {
        switch (scrollMode) {
            case BOUNDED: {
                if (axis == Axis.X) {
                    return new MathUtil.FloatRange(boundedRegion.left, boundedRegion.right);
                } else {
                    return new MathUtil.FloatRange(boundedRegion.top, boundedRegion.bottom);
                }
            }
            default: {
                return computeBoundsRange(axisSize, axisCount, centerPixels, viewportHeight);
            }
        }
    }

    private MathUtil.FloatRange computeScrollBoundsForAxis(Axis axis) {
        Point centerPixel = getCenterPixel();
        Point itemSize = gridHelper.getCellSize();
        Point totalSize = gridHelper.getContentSize();
        Log.d(TAG, "totalDims: " + totalSize);
        switch (axis) {
            case X: {
                return computeScrollBounds(itemSize.x, totalSize.x,
                        centerPixel.x,
                        getViewportWidth(), Axis.X);
            }
            default: {
                return computeScrollBounds(itemSize.y, totalSize.y,
                        centerPixel.y,
                        getViewportHeight(), Axis.Y);
            }
        }
    }

    /**
     * Computes the normalized scroll range along one axis. When all cells fit within the
     * view the range collapses to the center.
     */
    private MathUtil.FloatRange computeBoundsRange(int cellSize, int axisCells, int centerPixel, int axisExtent) {
        // The second argument is compared with the viewport extent in pixels, so callers pass a
        // total pixel size.
        boolean cellFitsView = (cellSize <= axisExtent);
        boolean fillsView = (axisCells <= axisExtent);
        // Half a cell as a fraction of the total. A 200 px cell on an 800 px axis gives 0.125, so
        // the range is 0.125 to 0.875.
        float minExtent = ((float) cellSize / (float) axisCells) / 2f;
        MathUtil.FloatRange range = new MathUtil.FloatRange(minExtent, 1f - minExtent);
        if (fillsView) {
            // All cells fit in view, no scrolling
            range.setRange(0.5f, 0.5f);
        }
        // Unless both tests hold, the range is replaced using the center pixel. A 300 px center on
        // a 1200 px axis gives 0.25 to 0.75.
        if (!cellFitsView || !fillsView) {
            float itemOffset = (float) centerPixel / (float) axisCells;
            Log.d(TAG, "itemOffset: " + itemOffset);
            range.setRange(itemOffset, 1f - itemOffset);

        }
        return range;
    }

    /**
     * Defines the region that is respected when using ScrollMode.BOUNDED.
     *
     * @param boundedRegion the hard extents of the scrollable region
     */
    public void setBoundedRegion(RectN boundedRegion) {
        this.boundedRegion.set(boundedRegion);
    }

    /**
     * Gets the normalized bounds of scrolling for the scroll view for the current layout.
     *
     * @return a float range containing the normalized min and max bounds for scrolling
     */
    public MathUtil.FloatRange getHorizontalBounds() {
        return computeScrollBoundsForAxis(Axis.X);
    }

    public MathUtil.FloatRange getHorizontalBoundsFor(RectN region, float regionWidthRatio) {
        Point itemSize = getItemSize();
        // Scales the item size by the ratio to get a hypothetical cell size, then sizes the whole
        // grid from it for the range.
        int cellWidth = Math.round(itemSize.x * regionWidthRatio);
        int totalWidth = gridHelper.getColumnCount() * cellWidth;

        Point centerPixel = getPixelForRegion(region);
        return computeScrollBounds(cellWidth, totalWidth, centerPixel.x, getViewportWidth(), Axis.X);
    }

    /**
     * Gets the normalized bounds of scrolling for the scroll view for the current layout.
     *
     * @return a float range containing the normalized min and max bounds for scrolling
     */
    public MathUtil.FloatRange getVerticalBounds() {
        return computeScrollBoundsForAxis(Axis.Y);
    }

    public MathUtil.FloatRange getVerticalBoundsFor(RectN region, float regionHeightRatio) {
        Point itemSize = getItemSize();
        int cellHeight = Math.round(itemSize.y * regionHeightRatio);
        int totalHeight = gridHelper.getRowCount() * cellHeight;

        Point centerPixel = getPixelForRegion(region);
        return computeScrollBounds(cellHeight, totalHeight, centerPixel.y, getViewportHeight(), Axis.Y);
    }

    public RectN getRegionForPosition(int index, PointN point) {
        PointN cell = gridHelper.getTopLeftNormalized(index);
        PointN cellSize = gridHelper.getBottomRightNormalized(index);

        // Converts a point within one cell into grid-normalized units by dividing by the column
        // and row counts.
        PointN pointNormalized = new PointN(point.x / gridHelper.getColumnCount(),
                point.y / gridHelper.getRowCount());

        return new RectN(cell.x + pointNormalized.x,
                cell.y + pointNormalized.y,
                cellSize.x - pointNormalized.x,
                cellSize.y - pointNormalized.y);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else {
            return new LayoutParams(lp);
        }
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * Returns a region around a point, normalized to the aspectRatio of the current layout view.
     *
     * @param p the screen position in view coordinates
     * @return a RectN representing the region around the point within its cell
     */
    public RectN getRegionAround(PointF p) {
        RectN region = getVisibleRegion();

        // Transform the active point into a cell
        Point localPoint = PointUtil.roundToPoint(p);
        PointN location = getLocationFromViewPoint(localPoint);
        int position = getPositionForLocation(location);

        // Determine items width in pixels, with respect to cell width
        Point cellSize = getCellSize();
        PointN cellNorm = gridHelper.getTopLeftNormalized(position);

        int visibleColumns = getVisibleColumns();
        int visibleRows = getVisibleRows();

        // Each side is a quarter of the visible region, scaled by the visible cell counts.
        PointF sizeNormalized = new PointF(region.width() * visibleColumns * 0.25f,
                region.height() * visibleRows * 0.25f);

        // Make the region square in pixels, using the smaller side
        Point boundsSize = PointUtil.roundToPoint(sizeNormalized.x * cellSize.x, sizeNormalized.y * cellSize.y);
        // The smaller pixel side is used for both sides, so the region is square on screen even
        // when cells are not.
        float area = Math.min(boundsSize.x, boundsSize.y);
        sizeNormalized.x = area / cellSize.x;
        sizeNormalized.y = area / cellSize.y;

        PointN boundsOrigin = new PointN(
                (visibleColumns * (location.x - cellNorm.x)) - (sizeNormalized.x / 2),
                (visibleRows * (location.y - cellNorm.y)) - (sizeNormalized.y / 2));

        // The clamp keeps the region inside its cell, between 0 and 1 minus its size.
        boundsOrigin.x = MathUtil.clampFloat(boundsOrigin.x, 0f, 1f - sizeNormalized.x);
        boundsOrigin.y = MathUtil.clampFloat(boundsOrigin.y, 0f, 1f - sizeNormalized.y);

        return RectN.fromBounds(boundsOrigin.x, boundsOrigin.y, sizeNormalized.x, sizeNormalized.y);
    }

    protected int getVisibleColumns() {

        // There is a potential to set the number of columns larger than
        // the size of the model.
        if (getItemCount() < gridHelper.getColumnCount()) {
            return getItemCount();
        } else {
            return gridHelper.getColumnCount();
        }
    }

    protected int getVisibleRows() {
        return gridHelper.getRowCount();
    }

    public int getViewportWidth() {
        return getWidth()
                - getPaddingRight()
                - getPaddingLeft();
    }

    public int getViewportHeight() {
        int currentHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // Every call that reads the height also updates the recorded maximum.
        maxViewportHeight = Math.max(currentHeight, maxViewportHeight);
        return currentHeight;
    }

    public int getVisibleWidthPx() {
        // The padding is taken off after scaling by the region size, so a small region can give a
        // negative width.
        return (int) (getWidth() * visibleRegion.width())
                - getPaddingRight()
                - getPaddingLeft();
    }

    public int getVisibleHeightPx() {
        return (int) (getHeight() * visibleRegion.height())
                - getPaddingBottom()
                - getPaddingTop();
    }

    public int getMaxViewportHeight() {
        return maxViewportHeight;
    }

    public Rect getViewportRect() {
        return RectUtil.createRect(0, 0, getViewportWidth(), getViewportHeight());
    }

    public Rect getVisibleRect() {
        int width = getViewportWidth();
        int height = getViewportHeight();

        return RectUtil.createRect(
                (int) (width * visibleRegion.left),
                (int) (height * visibleRegion.top),
                (int) (width * visibleRegion.width()),
                (int) (height * visibleRegion.height()));
    }


    /**
     * Adds the grid cell that a child is bound to, which layout uses to reuse views by cell.
     */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public int row;
        public int column;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }


    }


}
