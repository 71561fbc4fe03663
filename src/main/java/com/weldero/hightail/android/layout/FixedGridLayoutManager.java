package com.weldero.hightail.android.layout;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.PointUtil;
import com.weldero.hightail.android.util.RectUtil;

/**
 * <p>A {@link RecyclerView.LayoutManager} that displays
 * items at a fixed width and height using a virtual window.  </p>
 *
 * <p>The window is a small portion of the overall dataset that is used
 * for recycling views. The size of the window is derived from the size
 * of one measured child view.</p>
 *
 *  <p>Child views are shrunk by their decoration so that the decorated
 *  size of every cell stays the same.</p>
 */
public class FixedGridLayoutManager extends RecyclerView.LayoutManager {
    private static final String logTag = FixedGridLayoutManager.class.getSimpleName();
    private static final String debugLogTag = FixedGridLayoutManager.class.getSimpleName();

    /**
     * Number of columns displayed
     */
    private int columnCount = 1;

    /**
     * Portion of child view size to be subtracted by dividing dimensions
     */
    private Point childDecoration = new Point();

    /**
     *   decoratedWidth * [0-1] = childDecoration.x
     */
    private PointF decorationRatio = new PointF();

    /**
     * Viewport in normalized coordinates
     */
    private RectF viewport = RectUtil.unitRect();

    /**
     * Width of scrap views completely decorated
     */
    private int decoratedChildWidth;

    /**
     * Height of scrap views completely decorated
     */
    private int decoratedChildHeight;

    /**
     * Position of the first visible view.
     * This position defines the starting index of the window
     */
    private int firstVisiblePosition;
    /**
     * Number of columns in each window.
     */
    private int windowColumns;
    /**
     * Number of rows in each window.
     */
    private int windowRows;

    private boolean pendingAlignment;

    private boolean pendingFocusScroll = false;

    private int pendingFocusPosition;

    private PointF focusPoint = new PointF(0.5f, 0.5f);

    private RectF focusRect = RectUtil.unitRect();

    private boolean clampToEdges = true;
    private boolean useVirtualPadding = false;

    private int accumulatedDx;
    private int accumulatedDy;

    /**
     * Maps a grid cell to its row-major adapter position; a negative row contributes 0. With 4
     * columns, (x=1, y=2) gives 9 and (x=1, y=-1) gives 1.
     */
    public int toPosition(Point p) {
        return Math.max(p.y * getColumnCount(), 0) + p.x;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public int column;

        public int row;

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

    /**
     * Determines the dimensions of decorated child views by measuring
     * one scrap view.
     *
     * @param recycler recycler used to obtain the scrap view
     */
    private void measureDecoratedChild(RecyclerView.Recycler recycler) {
        // Position 0 stands in for every cell, since all cells share one size. The scrap is
        // attached first so measureChildWithMargins includes the item decoration insets. It is
        // then detached back to scrap so the fill can reuse it.
        if(getChildCount() == 0) {
            // Scrap measure one child
            View scrap = recycler.getViewForPosition(0);
            addView(scrap);
            measureChildWithMargins(scrap, 0, 0);

            decoratedChildWidth = getDecoratedMeasuredWidth(scrap);
            decoratedChildHeight = getDecoratedMeasuredHeight(scrap);
            computeChildDecoration(scrap);

            Log.d(debugLogTag, "mDecoratedChildWidth: " + decoratedChildWidth);
            Log.d(debugLogTag, "mDecoratedChildHeight: " + decoratedChildHeight);
            Log.d(debugLogTag, "mChildDecorationDims: " + childDecoration);

            detachAndScrapView(scrap, recycler);
        }
        else {
            Log.e(debugLogTag, "Attempt to create scrap view when there are already children in the layout!");
        }
    }

    /**
     * Stores half of the decoration in each axis. A decorated width of 120 over a measured width
     * of 100 gives x = 10 and a ratio of 10 / 120, about 0.083.
     */
    private void computeChildDecoration(View child) {
        // This produces a value representing half the width and height of the decoration
        childDecoration.x = MathUtil.divideAsInt(decoratedChildWidth - child.getMeasuredWidth(), 2);
        childDecoration.y = MathUtil.divideAsInt(decoratedChildHeight - child.getMeasuredHeight(), 2);

        // Float division, so a zero decorated size yields a non-finite ratio rather than an
        // exception.
        decorationRatio.x = (float)childDecoration.x / (float) decoratedChildWidth;
        decorationRatio.y = (float)childDecoration.y / (float) decoratedChildHeight;

    }

    /**
     * Rebuilds the window around the current anchor. The decorated child size must be known before
     * updateWindowSizing divides by it.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(debugLogTag, "[onLayoutChildren]");
        if (getItemCount() == 0) {
            // If there are no items, remove any views
            detachAndScrapAttachedViews(recycler);
            return;
        }

        // fill the layout as normal
        if(!state.isPreLayout()) {
            // Accumulated offsets are reset only on real layout passes, never on pre-layout.
            accumulatedDy = 0;
            accumulatedDx = 0;
        }

        //Now that we know the adapter is established. Get the size of one
        //child view.
        if (getChildCount() == 0) { //First or empty layout
            //Scrap measure the child view
            measureDecoratedChild(recycler);
        }

        // Needs a non-zero decorated child size, because the window sizing uses integer division
        // by it.
        updateWindowSizing();

        // The scrap measurement detaches its child again, so on a first layout the child count is
        // zero here. Centering is then skipped and the anchor reset to 0.
        int childLeft;
        int childTop;
        //Center the content when it is smaller than the viewport
        if (getChildCount() > 0 && clampToEdges) {
            Log.d(debugLogTag, "horz: " + getViewportWidth());
            Log.d(debugLogTag, "vert: " + getViewportHeight());
            // Centers narrower content. A viewport of 1000 and content of 600 gives childLeft 200;
            // a wider grid makes the value negative.
            childLeft = MathUtil.divideAsInt(getViewportWidth() - getContentWidth(), 2);
            if(hasVerticalOverflow()) {
                childTop = MathUtil.divideAsInt(getViewportHeight() - getContentHeight(), 2);
            }
            else {
                childTop = 0;
            }

            Log.d(debugLogTag, "childLeft: " + childLeft);
            Log.d(debugLogTag, "childTop: " + childTop);
        }
        else {
            childLeft = 0;
            childTop = 0;
        }

        //Adjust anchor position if out of bounds
        if (getChildCount() == 0) {
            // A window that covers every item cannot scroll, so the anchor restarts at position 0.
            firstVisiblePosition = 0;
        }
        else if (!state.isPreLayout() && getVisibleChildCount() >= state.getItemCount()) {
            //Data set is too small to scroll fully, just reset position
            firstVisiblePosition = 0;
        }
        else { //Adapter data set changes
            View topChild = getChildAt(0);

            int leftToFill;
            int toptToFill;
            // Uses the centering offsets when an alignment is pending or the content is narrower
            // than the viewport. Otherwise the first child's current pixel offset is kept, so a
            // data change does not jump the grid.
            if (pendingAlignment || hasHorizontalOverflow() ) {
                pendingAlignment = false;
                //Adjust the start position based on how far we are off the edges of allowable content
                leftToFill = childLeft;
                toptToFill = childTop;
            }
            else {
                //Adjust the start position to account for an off screen anchor
                leftToFill = getDecoratedLeft(topChild);
                toptToFill = getDecoratedTop(topChild);
            }

            // When the content is shorter than the viewport, all rows fit, so the anchor collapses
            // to its column within row 0 and childTop keeps the centering value.
            if (!state.isPreLayout() && hasVerticalOverflow()) {
                firstVisiblePosition %= getColumnCount();

                //Keep the window inside the data set
                if (firstVisiblePosition + windowColumns > state.getItemCount()) {
                    // Keeps the window inside the data. With 10 items and 4 window columns, an
                    // anchor of 8 becomes 6.
                    firstVisiblePosition = Math.max(state.getItemCount() - windowColumns, 0);
                }
                else {
                    childLeft = leftToFill;
                }
            }
            else {
                childLeft = leftToFill;
                childTop = toptToFill;
            }
        }
        // All children are scrapped so fillGrid starts from an empty layout and uses childLeft and
        // childTop plus padding as its origin.
        detachAndScrapAttachedViews(recycler);

        //Fill the grid for the initial layout of views
        fillGrid(-1, childLeft, childTop, recycler, state);
    }

    /**
     * Removing all views forces the next layout to re-measure from the new adapter's position 0,
     * because measuring only happens with no children.
     */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Completely scrap the existing layout
        removeAllViews();
    }

    private void updateWindowSizing() {
        Log.d(debugLogTag, ">> [updateWindowSizing]");
        //Update our window sizing
        windowColumns = (getViewportWidth() / decoratedChildWidth) + 1;
        // One column for each whole cell, one more for a cell cut at either edge, then one for any
        // remainder. A viewport of 1000 with 300-pixel cells gives 3 + 1 + 1 = 5, capped at the
        // column count.
        windowColumns += (getViewportWidth() % decoratedChildWidth > 0) ? 1 : 0;
        if (windowColumns > getColumnCount()) {
            windowColumns = getColumnCount();
        }

        // Same rule for rows, capped at the row count.
        windowRows = (getViewportHeight() / decoratedChildHeight) + 1;
        windowRows += (getViewportHeight() % decoratedChildHeight > 0) ? 1 : 0;
        if (windowRows > getRowCount()) {
            windowRows = getRowCount();
        }
    }

    /**
     * Stretches the window from the current top-left cell to the focus cell. It adds enough cells
     * to cover the distance from the viewport center to the viewport edge. firstVisiblePosition
     * must already point at the new anchor.
     */
    private void updateWindowFromFocus(PointF focusPoint) {
        Point centerCell = getViewportCenterCell();

        //Adjust window based on our current center and the new focus distance
        Point topLeft = getCellForPosition(firstVisiblePosition);
        Point focusGridPos = getGridPosition(focusPoint);
        Point focusPad = new Point();

        int topPadding = getViewportHeight() - centerCell.y;
        // A viewport of 1000 with its center at 500 and 300-pixel cells needs ceil(500 / 300) = 2
        // extra cells.
        focusPad.y = (int) Math.ceil(topPadding / (float) decoratedChildHeight);

        int leftPadding = getViewportWidth() - centerCell.x;
        focusPad.x = (int) Math.ceil(leftPadding / (float) decoratedChildWidth);

        Point bottomRight = new Point();
        bottomRight.x = Math.min(getColumnCount(), focusGridPos.x + focusPad.x + 1);
        bottomRight.y = Math.min(getRowCount(), focusGridPos.y + focusPad.y + 1);

        windowColumns = bottomRight.x - topLeft.x;
        windowRows = bottomRight.y - topLeft.y;
    }

    /**
     * Provides child size without decoration
     * @return Point (x,y) in pixels
     */
    public Point getChildSize() {
        // Undecorated size used for each child's layout params, so measured size plus decoration
        // equals the fixed cell. 120 minus 2 × 10 gives 100.
        Point padding = new Point();
        padding.x = decoratedChildWidth - (childDecoration.x * 2);
        padding.y = decoratedChildHeight - (childDecoration.y * 2);
        return padding;
    }

    /**
     * True when the whole grid is narrower than the viewport, leaving room to center it.
     */
    private boolean hasHorizontalOverflow() {
        return getContentWidth() < getViewportWidth();
    }


    /**
     * True when the whole grid is shorter than the viewport.
     */
    private boolean hasVerticalOverflow() {
        return getContentHeight() < getViewportHeight();
    }

    private int getContentWidth() {
        return decoratedChildWidth * getColumnCount();
    }

    private int getContentHeight() {
        return decoratedChildHeight * getRowCount();
    }

    /**
     * Scales the focus rect over the undecorated child, then shifts by the half decoration. The
     * result is a pixel offset inside the decorated cell.
     */
    private Point getFocusRectOffset(RectF focusRect) {
        Point focusCell = RectUtil.scalePoint(getChildSize(), focusRect);
        focusCell.offset(childDecoration.x, childDecoration.y);
        return focusCell;
    }

    /**
     * The viewport holds normalized coordinates, so its center is scaled by the viewport size into
     * pixels.
     */
    private Point getViewportCenterCell() {
        return toGridCell(RectUtil.center(viewport));
    }

    /**
     * Viewport center as a fraction of the whole content. A center of 500 over content 1200 gives
     * about 0.417.
     */
    private PointF getCenterFraction() {
        Point centerCell = getViewportCenterCell();
        return new PointF(
                (float) centerCell.x / getContentWidth(),
                (float) centerCell.y  / getContentHeight());
    }

    /**
     * Focus point as a fraction of the whole content. Cell column 2 with width 120 and a focus
     * offset of 60 gives 300 pixels, which is 0.25 of a 1200-pixel content width.
     */
    public PointF getFocusPointForPosition(int position, RectF focusRect) {
        Point cell = getCellForPosition(position);
        Point focusCell = getFocusRectOffset(focusRect);
        focusCell = new Point(
                cell.x * decoratedChildWidth + focusCell.x,
                cell.y * decoratedChildHeight + focusCell.y);

        return PointUtil.divideToPointF(focusCell, getContentWidth(), getContentHeight());
    }

    /**
     * Pixel origin for the window's top-left cell that puts the focus on the viewport center.
     * Focus 0.25 × 1200 = 300, minus anchor column 1 × 120, gives 180; a center of 500 yields a
     * start of 320.
     */
    private Point getStartOffset(PointF focusLocation) {
        Log.d(debugLogTag, "[getStartOffset]");
        Point centerCell = getViewportCenterCell();


        Point focusDelta = new Point(
                (int) (focusLocation.x * getContentWidth()),
                (int) (focusLocation.y * getContentHeight()));

        Log.d(debugLogTag, "focusLocation(1): " + focusDelta);

        //Starts from the top left
        Point topLeft = getCellForPosition(firstVisiblePosition);

        //Adjust the startOffset based on current location
        focusDelta.offset(-topLeft.x * decoratedChildWidth, -topLeft.y * decoratedChildHeight);

        Log.d(debugLogTag, "focusLocation(2): " + focusDelta);

        //Adjust the start offset from the center
        return new Point(centerCell.x - focusDelta.x, centerCell.y - focusDelta.y);
    }

    /**
     * Scales a normalized location by the viewport size in pixels.
     */
    private Point toGridCell(PointF locationInContent) {
        return PointUtil.scaleToPoint(locationInContent, getViewportWidth(), getViewportHeight());
    }

    /**
     * Recycles views that have disappeared in the opposite direction.
     * Fills the grid since we are scrolling in a new direction.
     *
     * @param dir      represents the direction of the fill
     * @param recycler recycler used to obtain the new view
     */
    private void fillGridInDirection(int dir, RecyclerView.Recycler recycler, RecyclerView.State state) {
        fillGrid(dir, 0, 0, recycler, state);
    }

  /**
   * Scrolls the grid as needed to attempt to fulfill the anchor and
   * dimensional requirements for the grid, then recycles views
   * that no longer apply.
   *
   * @param direction Direction in which the grid should be filled around
   *            the given anchor: -1 none, 0 left, 1 right, 2 up, 3 down.
   * @param emptyLeft Pixels representing the width of the gap on the left of the screen.
   * @param emptyTop  Pixels representing the height of the gap on the top of the screen.
   */
    private void fillGrid(int direction, int emptyLeft, int emptyTop, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Direction -1 keeps the anchor and only rebuilds the window in place.
        Log.d(debugLogTag, String.format("fillGrid d: %d left: %d top: %d", direction, emptyLeft, emptyTop));

        // Callers must ensure at least one item; onLayoutChildren returns early when there are
        // none.
        firstVisiblePosition = MathUtil.clampInt(firstVisiblePosition, 0, getItemCount() - 1);

        Log.d(debugLogTag, "mFirstVisiblePosition(1): " + firstVisiblePosition);
        Log.d(debugLogTag, "mDecoratedChildWidth: " + decoratedChildWidth);
        Log.d(debugLogTag, "emptyLeft: " + emptyLeft);
        Log.d(debugLogTag, "emptyTop: " + emptyTop);

        SparseArray<View> existingCache = new SparseArray<>(getChildCount());

        // emptyLeft and emptyTop only apply to an empty layout. Existing children override them
        // below.
        int childLeft = emptyLeft + getPaddingLeft();
        int childTop = emptyTop + getPaddingTop();

        //Determine how we should shift the children
        if (getChildCount() != 0) {
            // Recycle the old viewPosition. Shift left or right.
            View topView = getChildAt(0);
            // The new origin is the old top-left child, shifted one cell against the fill
            // direction so kept views line up with the new anchor.
            childLeft = getDecoratedLeft(topView);
            childTop = getDecoratedTop(topView);

            switch (direction) {
                case 0: // left
                    childLeft -= decoratedChildWidth;
                    break;
                case 1: // right
                    childLeft += decoratedChildWidth;
                    break;
                case 2: // up
                    childTop -= decoratedChildHeight;
                    break;
                case 3: // down
                    childTop += decoratedChildHeight;
                    break;
                default:
                    break;
            }

            // Cache all views by their existing position, before updating counts
            for (int i = 0; i < getChildCount(); i++) {
                // Keys come from the old anchor and window, so this must run before the anchor
                // moves below.
                int position = getPositionForChildIndex(i);
                existingCache.put(position, getChildAt(i));
            }

            //Temporarily detach all views.
            // Views we still need will be added back at the proper index.
            for (int i = 0; i < existingCache.size(); i++) {
                // Detaching instead of removing keeps the views bound, so the fill loop can
                // reattach them without rebinding.
                detachView(existingCache.valueAt(i));
            }
        }

        //Update first visible position based on the fill direction
        switch (direction) {
            // Left and right move the anchor one item; up and down move it one full row.
            case 0: // left
                firstVisiblePosition--;
                break;
            case 1: // right
                firstVisiblePosition++;
                break;
            case 2: // up
                firstVisiblePosition -= getColumnCount();
                break;
            case 3: // down
                firstVisiblePosition += getColumnCount();
                break;
            default:
                break;
        }


        // Clamped again because a step can leave the item range.
        Log.d(debugLogTag, " >> mFirstVisiblePosition(2): " + firstVisiblePosition);
        firstVisiblePosition = MathUtil.clampInt(firstVisiblePosition, 0, getItemCount() - 1);
        Log.d(debugLogTag, " >> mFirstVisiblePosition(3): " + firstVisiblePosition);
        Log.d(debugLogTag, " >> visible children: " + getVisibleChildCount());



        // A pending focus scroll replaces the anchor, the window size and the pixel origin. It
        // applies once and is cleared at the end of the fill.
        if(pendingFocusScroll) {
            setFocus(pendingFocusPosition, focusRect);
            firstVisiblePosition = getFirstVisiblePosition(focusPoint);

            updateWindowFromFocus(focusPoint);

            //Offset the fill position appropriately
            Point startOffset = getStartOffset(focusPoint);


            childLeft = startOffset.x;
            childTop = startOffset.y;
        }


        // The cursor walks the window row by row from this origin.
        int leftOffsetStart = childLeft;
        int topOffsetStart = childTop;
        int left = leftOffsetStart;
        int top = topOffsetStart;
        //Fill space until we reach the bottom corner of the screen, or run out of unique views
        for (int i = 0; i < getVisibleChildCount(); i++) {

            //Fetch a new view if one is not cached
            int nextPosition = getPositionForChildIndex(i);

            // Only positions inside the adapter range place a view and advance the pixel cursor.
            if(nextPosition >= 0 && nextPosition < state.getItemCount()) {
                View view = existingCache.get(nextPosition);

                if (view == null) {
                    view = recycler.getViewForPosition(nextPosition);

                    addView(view);

                    // Params are only rewritten on real layout passes. The cast relies on the
                    // generate and check methods always producing this class's LayoutParams.
                    if (!state.isPreLayout()) {
                        //Force inject the layout params.
                        final ViewGroup.LayoutParams params = view.getLayoutParams();
                        LayoutParams lp = (LayoutParams) params;
                        Point p = getCellForPosition(nextPosition);
                        lp.column = p.x;
                        lp.row = p.y;

                        // Every cell gets the same undecorated size, so differing item content
                        // cannot change the grid.
                        Point size = getChildSize();

                        lp.width = size.x;
                        lp.height = size.y;
                    }

                    //Scrap measure
                    measureChildWithMargins(view, 0, 0);

                    //Layout with decorations first
                    layoutDecorated(view, left, top, left + decoratedChildWidth, top + decoratedChildHeight);


                } else {
                    // Re-attach the cached view at its new index
                    attachView(view);
                    // Reattached views keep their current pixel position, already moved by the
                    // scroll offset. Dropping the entry stops them from being recycled below.
                    existingCache.remove(nextPosition);
                }

                //Check if we should drop to the next row
                if (i % windowColumns == (windowColumns - 1)) {
                    // Row break after every windowColumns cells. With 5 columns the cursor wraps
                    // after indices 4, 9 and so on.
                    left = leftOffsetStart;
                    top += decoratedChildHeight;
                } else {
                    left += decoratedChildWidth;
                }
            }
        }

        //Recycle any leftovers from previous window or disappearing views
        for (int i = 0; i < existingCache.size(); i++) {
            // Cached views still left here fell outside the new window.
            recycler.recycleView(existingCache.valueAt(i));
        }

        // The focus override is one-shot.
        pendingFocusScroll = false;
    }

    @Override
    public void scrollToPosition(int position) {
        // Requests at or past the item count are logged and ignored without changing any state.
        if (position >= getItemCount()) {
            Log.e(logTag, "Cannot scroll to " + position + ", item count is " + getItemCount());
            return;
        }

        //Set requested position as center navigation
        scrollToPositionWithFocus(position, RectUtil.createRectF(0f,0f,1f,1f));
    }


    /**
     * Subtracts the center fraction from the focus location to get the location of the top-left
     * corner, then converts that to a position. A focus of 0.5 minus 0.417 leaves about 100 of
     * 1200 pixels, which is column 0 with 120-pixel cells.
     */
    private int getFirstVisiblePosition(PointF focusLocation) {
        Log.d(debugLogTag, "[getFirstVisiblePosition]");
        Log.d(debugLogTag, "focusLocation: " + focusLocation);

        PointF tmpLocation = new PointF();
        tmpLocation.set(focusLocation.x, focusLocation.y);

        PointF centerFraction = getCenterFraction();
        tmpLocation.offset(-centerFraction.x, -centerFraction.y);
        Log.d(debugLogTag, "tmpLocation: " + tmpLocation);

        Point firstVisibleGridPos = getGridPosition(tmpLocation);
        Log.d(debugLogTag, "firstVisibleGridPos: " + firstVisibleGridPos);

        return toPosition(firstVisibleGridPos);
    }

    private Point getGridPosition(PointF tmpLocation)
    {
        // Floors to the containing cell, then clamps to 0 through the count inclusive.
        int visibleCol = (int)Math.floor((tmpLocation.x * getContentWidth()) / decoratedChildWidth);
        int visibleRow = (int)Math.floor((tmpLocation.y  * getContentHeight()) / decoratedChildHeight);

        //Make sure we don't try to use a starting position lower than supported
        Point gridPosition = new Point(visibleCol, visibleRow);
        gridPosition.x = MathUtil.clampInt(gridPosition.x, 0, getColumnCount());
        gridPosition.y = MathUtil.clampInt(gridPosition.y, 0, getRowCount());

        return gridPosition;
    }

    public void scrollToPositionWithFocus(int position, RectF rect)
    {
        // Focus scrolling turns off edge clamping and turns on half-viewport padding. Nothing in
        // this class turns them back.
        this.clampToEdges = false;
        this.useVirtualPadding = true;
        pendingFocusScroll = true;
        // The focus point depends on the measured cell size, so the next fill computes it again
        // once the cell is measured and applies it.
        pendingFocusPosition = position;
        setFocus(position, rect);
        requestLayout();
    }

    /**
     * The rect is kept for the smooth scroller's later offset calculations.
     */
    private void setFocus(int position, RectF rect) {
        this.focusRect = rect;
        this.focusPoint = getFocusPointForPosition(position, focusRect);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        if (position >= getItemCount()) {
            Log.e(logTag, "Cannot scroll to " + position + ", item count is " + getItemCount());
            return;
        }

        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Cell distance from the current anchor to the target, in pixels. The
                        // signs give the scroll direction.
                        int rowOffset = getRow(targetPosition) - getRow(firstVisiblePosition);
                        int columnOffset = getColumn(targetPosition) - getColumn(firstVisiblePosition);

                        return new PointF(columnOffset * decoratedChildWidth, rowOffset * decoratedChildHeight);
                    }

                    /**
                     * Returns the horizontal distance from the view's focus point to the viewport center
                     */
                    @Override
                    public int calculateDxToMakeVisible(View view, int snapPreference) {
                        RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int left = layoutManager.getDecoratedLeft(view) - params.leftMargin;
                        int right = layoutManager.getDecoratedRight(view) + params.rightMargin;

                        // Ignores snapPreference. The result moves the view's focus point onto the
                        // viewport center.
                        int offset = left + getFocusRectOffset(focusRect).x;
                        return getViewportCenterCell().x - offset;
                    }

                    @Override
                    public int calculateDyToMakeVisible(View view, int snapPreference) {
                        Log.d(debugLogTag, "[calculateDyToMakeVisible]");
                        RecyclerView.LayoutManager layoutManager = getLayoutManager();
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int top = layoutManager.getDecoratedTop(view);
                        int bottom = layoutManager.getDecoratedBottom(view) + params.bottomMargin;

                        Log.d(debugLogTag, "top: " + top);
                        Log.d(debugLogTag, "topMargin: " + params.topMargin);
                        Point focusRectOffset = getFocusRectOffset(focusRect);
                        Log.d(debugLogTag, "focusRectOffset: " + focusRectOffset);
                        // Vertical counterpart: the focus offset from the cell's decorated top.
                        int center = top + focusRectOffset.y;

                        Log.d(debugLogTag, "center: " + center);

                        return getViewportCenterCell().y - center;
                    }

                    @Override
                    protected void onTargetFound(View view, RecyclerView.State state, Action action) {
                        super.onTargetFound(view, state, action);
                    }
                };

        //Determine position
        smoothScroller.setTargetPosition(position);

        this.clampToEdges = false;
        this.useVirtualPadding = true;

        //Kick off the scroller for the new view position
        startSmoothScroll(smoothScroller);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(debugLogTag, "[scrollHorizontallyBy] dx:" + dx);
        //Short-circuit any scrolling, can't do anything if no items
        if (getChildCount() == 0) {
            return 0;
        }

        final View leftChild = getChildAt(0);
        // The last cell of the window's first row.
        final View rightChild = getChildAt(windowColumns - 1);

        // Half the viewport of extra travel, so edge cells can reach the center.
        int virtualPadding = useVirtualPadding ? MathUtil.divideAsInt(getViewportWidth(),2) : 0;
        //Determine viewport boundries
        int childViewLeft = getDecoratedLeft(leftChild);
        int childViewRight = getDecoratedRight(rightChild);

        Log.d(debugLogTag, "childViewLeft: " + childViewLeft);
        Log.d(debugLogTag, "childViewRight: " + childViewRight);
        Log.d(debugLogTag, "virtualPadding: " + virtualPadding);

        // A bound is reached when the window touches the first or last column. With virtual
        // padding, an edge also needs the child to have moved past the padding.
        boolean leftBoundReached = getFirstColumn() == 0;
        boolean rightBoundReached = getLastColumn() >= getColumnCount();
        //Bounds including the virtual padding, used to limit the scroll distance
        boolean leftEdgeReached = leftBoundReached;
        boolean rightEdgeReached = rightBoundReached;
        if (useVirtualPadding) {
            leftEdgeReached = getFirstColumn() <= 0 && childViewLeft >= virtualPadding;
            rightEdgeReached = getLastColumn() >= getColumnCount() && childViewRight <= virtualPadding;
        }


        Log.d(debugLogTag, "leftBoundReached: " + leftBoundReached);
        Log.d(debugLogTag, "rightBoundReached: " + rightBoundReached);
        int delta;
        // Near an edge the travel is limited to the remaining gap. With dx = 50 and a right offset
        // of -20, delta is -20, so only 20 is reported as consumed.
        if(dx > 0) //Contents are scrolling left
        {
            if (rightEdgeReached) {
                int rightOffset = getViewportWidth() - getDecoratedRight(rightChild) +
                        getPaddingRight() - virtualPadding;
                delta = Math.max(-dx,
                        clampToEdges && hasHorizontalOverflow() ?
                                rightOffset - MathUtil.divideAsInt(getViewportWidth() - getContentWidth(), 2)
                                : rightOffset );
            } else {
                //Simple fast scroll case
                delta = -dx;
            }

        }
        else { //Contents are scrolling right

            if (leftEdgeReached) {
                int leftOffset = -getDecoratedLeft(leftChild) + getPaddingLeft() + virtualPadding;
                delta = Math.min(-dx,
                        clampToEdges && hasHorizontalOverflow()?
                                leftOffset + MathUtil.divideAsInt(getViewportWidth() - getContentWidth(), 2)
                                : leftOffset);
            } else {
                //Simple fast scroll case
                delta = -dx;
            }
        }

        // Children move before filling, because fillGrid takes its origin from child 0's new
        // position.
        offsetChildrenHorizontal(delta);

        if (dx > 0) {
            // Once the first column is fully off the left, the window slides one column right.
            // Otherwise it is rebuilt in place.
            if (getDecoratedRight(leftChild) < 0 && !rightBoundReached) {
                //Fill the next column
                fillGridInDirection(1, recycler, state);
            }
            else if (!rightBoundReached){
                fillGridInDirection(-1, recycler, state);
            }
        } else {
            if (getDecoratedLeft(leftChild) > 0 && !leftBoundReached) {
                //Fill the next column
                fillGridInDirection(0, recycler, state);
            }
            else if (!leftBoundReached) {
                fillGridInDirection(-1, recycler, state);
            }
        }
        //Return value determines if a boundary has been reached
        //(also used to trigger glow effect)
        return -delta;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(debugLogTag, "[scrollVerticallyBy] dy: " + dy);
        //Short-circuit any scrolling, can't do anything if no items
        if (getChildCount() == 0) {
            return 0;
        }

        final View topChild = getChildAt(0);
        final View bottomChild = getChildAt(getChildCount() - 1);
        // Row of the last window index, derived from the anchor rather than from the attached
        // child.
        final int bottomPosition = getRowForPosition(getChildCount() -1);

        int virtualPaddingTop = 0;
        if (useVirtualPadding) {
            // Rounded up, so an odd height pads one pixel more than floor would.
            virtualPaddingTop = (int)Math.ceil(getViewportHeight() / 2f);
        }

        Log.d(debugLogTag, "virtualPaddingTop: " + virtualPaddingTop);
        //Determine viewport boundries
        int childViewTop = getDecoratedTop(topChild);

        Log.d(debugLogTag, "childViewTop: " + childViewTop);
        int childViewBottom = getDecoratedBottom(bottomChild);

        final int rowCount = getRowCount();

        // Same bound and edge rules as the horizontal case, applied to rows.
        boolean topBoundReached = getFirstRow() == 0;
        boolean bottomBoundReached = getLastRow() >= rowCount;
        //Bounds including the virtual padding, used to limit the scroll distance
        boolean topEdgeReached = topBoundReached;
        boolean bottomEdgeReached = bottomBoundReached;
        if (useVirtualPadding) {
            topEdgeReached = getFirstRow() <= 0 &&  childViewTop >= virtualPaddingTop;
            bottomEdgeReached = getLastRow() >= rowCount &&  childViewBottom <= virtualPaddingTop;
        }

        Log.d(debugLogTag, "topBoundReached: " + topBoundReached);
        Log.d(debugLogTag, "bottomBoundReached: " + bottomBoundReached);

        int delta;
        if(dy > 0) {//Contents are scrolling up
            if(bottomEdgeReached) {

                int bottomOffset;
                //Account for child heights if we are dealing with half a row in the bottom boundary
                if (bottomPosition >= rowCount - 1) {
                    // When the window's last row is the grid's last row, the bottom child's edge
                    // is the content edge. Otherwise one more row height is counted.
                    bottomOffset = getViewportHeight() - childViewBottom +
                            getPaddingBottom() - virtualPaddingTop;
                }
                else {
                    bottomOffset = getViewportHeight() - (childViewBottom + decoratedChildHeight)+
                            getPaddingBottom() - virtualPaddingTop;
                }

                delta = Math.max(-dy,
                        clampToEdges && hasVerticalOverflow()?
                                bottomOffset - MathUtil.divideAsInt(getViewportHeight() - getContentHeight(),2)
                                : bottomOffset);
            }
            else {
                //Simple fast scroll vertically
                delta = -dy;
            }
        }
        else {//Contents are scrolling down
            if (topEdgeReached) {
                int topOffset = -getDecoratedTop(topChild) + getPaddingTop() + virtualPaddingTop;
                delta = Math.min(-dy,
                        clampToEdges && hasVerticalOverflow()?
                                topOffset + MathUtil.divideAsInt(getViewportHeight() - getContentHeight(),2)
                                : topOffset);
            } else {
                //Simple fast scroll vertically
                delta = -dy;
            }
        }

        // Moved before filling so fillGrid reads the shifted top child.
        offsetChildrenVertical(delta);

        //Slide the grid as we move off the screen
        if (dy > 0) {
            // The window slides down one row once the top row has scrolled fully above the
            // viewport.
            if(getDecoratedBottom(topChild) < 0 && !bottomBoundReached) {
                fillGridInDirection(3, recycler, state);
            }
            else if (!bottomBoundReached) {
                fillGridInDirection(-1, recycler, state);
            }
        } else {
            if (getDecoratedTop(topChild) > 0 && !topBoundReached) {
                fillGridInDirection(2, recycler, state);
            }
            else if (!topBoundReached) {
                fillGridInDirection(-1, recycler, state);
            }
        }

        //Return value determines if a boundary has been reached
        //(also used to trigger glow effect)
        return -delta;
    }

    @Override
    public View findViewByPosition(int position) {
        // Relies on child indices following the window order produced by fillGrid.
        for(int i = 0; i < getChildCount(); i++) {
            if(getPositionForChildIndex(i) == position) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * Without predictive animations, pre-layout does not need to place disappearing views.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }

        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /**
     * Uses the raw column count, so positions map onto the full grid even with fewer items than
     * columns. A zero count would throw.
     */
    private int getColumn(int position) {
        return position % columnCount;
    }

    private int getRow(int position) {
        return position / columnCount;
    }

    private Point getCellForPosition(int position) {
        return new Point(getColumn(position), getRow(position));
    }

    /**
     * Window index to adapter position. Anchor 6, 5 window columns and 8 grid columns map index 7
     * to 6 + 8 + 2 = 16.
     */
    private int getPositionForChildIndex(int index) {
        int rowIndex = index / windowColumns;
        int columnIndex = index % windowColumns;
        return firstVisiblePosition + (rowIndex * getColumnCount()) + columnIndex;
    }

    /**
     * Return the row index for the referenced child view
     * @param index child index within the window
     * @return row of the child's adapter position
     */
    private int getRowForPosition(int index) {
        return getPositionForChildIndex(index) / getColumnCount();
    }

    private int getFirstColumn() {
        return firstVisiblePosition % getColumnCount();
    }

    /**
     * Exclusive end, so a value at or past the column count means the window reaches the last
     * column.
     */
    private int getLastColumn() {
        return getFirstColumn() + windowColumns;
    }

    private int getFirstRow() {
        return firstVisiblePosition / getColumnCount();
    }

    private int getLastRow() {
        return getFirstRow() + windowRows;
    }

        
    private int getVisibleChildCount() {
        return windowColumns * windowRows;
    }

    /**
     * Capped at the item count, so 3 items under 5 columns give 3 columns.
     */
    protected int getColumnCount() {
        if(getItemCount() < columnCount) {
            return getItemCount();
        }
        return columnCount;
    }

    protected int getRowCount() {
        if (getItemCount() == 0 || columnCount == 0) {
            return 0;
        }

        // Rounds up: 10 items in 4 columns need 3 rows.
        int maxRow = getItemCount() / columnCount;

        if (getItemCount() % columnCount != 0) {
            ++maxRow;
        }

        return maxRow;
    }

    /**
     * Viewport size excludes padding on both sides.
     */
    protected int getViewportWidth(){
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    protected int getViewportHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

}
