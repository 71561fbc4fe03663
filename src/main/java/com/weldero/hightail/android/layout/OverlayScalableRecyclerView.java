package com.weldero.hightail.android.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.RectUtil;

/**
 * Provides focus and rounded corner highlight capabilities.
 * Draws a translucent overlay over the view, with an optional hole around the highlight rectangle
 * and a label at the highlight's top-left corner. Drawing happens in dispatchDraw.
 */
public class OverlayScalableRecyclerView extends ScalableRecyclerView {
    private static final String TAG = "OverlayScalableRecyclerView";

    private int overlayBackgroundColor, labelBackgroundColor, labelTextColor;

    private RectN highlightRect = RectN.unit();
    private Path overlayPath;

    private boolean hasHighlight = false;
    private String label;

    public int labelRadius = 20;
    public int highlightCornerRadius = 5; // radius of the rectangle-rounded corners of highlight

    private Paint overlayPaint, labelBackgroundPaint, labelPaint;
    private int overlayBaseAlpha = 255;
    private int labelTextSize = 14;
    private boolean showLabel = true;
    private boolean overlayVisible = false;
    private boolean highlightAreaVisible = true;

    public OverlayScalableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        label = "";
        highlightRect = RectN.unit();
        overlayPath = new Path();
        // EVEN_ODD makes a region covered twice (outer rect plus inner rounded rect) count as
        // outside, which is what cuts the hole over the highlight.
        overlayPath.setFillType(Path.FillType.EVEN_ODD);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStrokeWidth(10);
        overlayPaint.setStyle(Paint.Style.FILL);

        labelBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBackgroundPaint.setStrokeWidth(0);
        labelBackgroundPaint.setStyle(Paint.Style.FILL);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        setDefaults();
    }

    /**
     * Setting a color also resets that paint's alpha, so calling this after setOverlayAlpha
     * replaces the faded alpha with the colors' own alpha.
     */
    private void applyPaintColors() {
        labelBackgroundPaint.setColor(labelBackgroundColor);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        overlayPaint.setColor(overlayBackgroundColor);
    }

    private void setDefaults() {
        labelBackgroundColor = 0xffb0d1ff;
        labelTextColor = 0xffFFFFFF;
        setOverlayBackgroundColor(Color.argb(200, 0, 0, 0));

        applyPaintColors();
    }

    public void setOverlayBackgroundColor(int color) {
        overlayBackgroundColor = color;
        // The base alpha is kept so setOverlayAlpha can fade relative to this color's alpha.
        overlayBaseAlpha = Color.alpha(color);
        overlayPaint.setColor(color);
        invalidate();
    }

    public void setOverlayAlpha(float alpha) {
        alpha = MathUtil.clampFloat(alpha, 0, 1);
        // The alpha scales the overlay color's own alpha, not 255. For example, a base of 200 at
        // alpha 0.5 gives 100, while the label paints would get 128.
        overlayPaint.setAlpha(Math.round(overlayBaseAlpha * alpha));
        labelBackgroundPaint.setAlpha(Math.round(255.0f * alpha));
        labelPaint.setAlpha(Math.round(255.0f * alpha));
    }

    public void setPipLabelText(String text) {
        setLabel(text);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelBackgroundColor(int color) {
        labelBackgroundColor = color;
        labelBackgroundPaint.setColor(color);
        invalidate();
    }

    /**
     * Set multiple label paint colors
     *
     * @param backgroundColor Label background color
     * @param radius          Label background radius
     * @param textColor       Label text color
     * @param textSize        Label text size
     */
    public void setLabelStyle(int backgroundColor, int radius, int textColor, int textSize) {
        labelBackgroundColor = backgroundColor;
        labelTextColor = textColor;
        labelTextSize = textSize;
        labelRadius = radius;

        applyPaintColors();
        invalidate();
    }

    /**
     * @return Highlight rectangle in adapter space
     */
    public RectN getHighlightRect() {
        // This returns a copy, so callers cannot change the stored highlight without going through
        // setHighlightRect.
        return new RectN(highlightRect);
    }

    /**
     * @return Highlight rectangle in view coordinate space
     */
    public Rect getHighlightViewRect() {
        return toViewRect(highlightRect);
    }

    /**
     * Converts a rectangle in element/adapter space to coordinates in "view space"
     * using the grid layout manager.
     *
     * @param rectN highlight in adapter space coordinates
     * @return Rect representing the rectangle in local view space
     */
    public Rect toViewRect(RectN rectN) {
        // The layout manager must be a ScalableGridLayoutManager, or this cast throws
        // ClassCastException.
        return ((ScalableGridLayoutManager) getLayoutManager()).getRectForRegion(rectN);
    }

    /**
     * Set highlight from a rectangle in element/adapter-space
     */
    public void setHighlightRect(RectN rect) {
        // The rect is copied so later changes to the caller's object do not move the highlight.
        this.highlightRect = RectN.copyOf(rect);
        hasHighlight = true;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * Set overlay visibility.
     * If highlight rect is currently set, draws overlay around it
     */
    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        invalidate();
    }

    /**
     * If set to false, shows overlay without hole around highlighted area
     */
    public void setHighlightAreaVisible(boolean visible) {
        highlightAreaVisible = visible;
        invalidate();
    }

    private RectF getViewRect() {
        return RectUtil.createRectF(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the overlay and label are painted on top of them.
        super.dispatchDraw(canvas);
        if (overlayVisible) {

            RectF parentRect = getViewRect();

            Rect highlightRect = null;
            boolean highlightRectFillsView = false;

            if (hasHighlight) {
                highlightRect = getHighlightViewRect();

                // Test to see if highlightRect intersects the view (parentRect)
                if (new RectF(highlightRect).intersect(parentRect)) {
                    // Determine if highlight rectangle intersects or fills the view
                    if (new RectF(highlightRect).contains(parentRect)) {
                        highlightRectFillsView = true;
                    }
                } else {
                    // A highlight fully outside the view is treated as having no highlight. The
                    // overlay then covers everything and no label is drawn.
                    highlightRect = null;
                }
            }

            if (highlightAreaVisible) {
                if (highlightRectFillsView) {
                    // When the highlight covers the whole view, the path stays empty, so nothing
                    // is drawn and the label is skipped.
                    overlayPath.reset();
                } else {
                    buildHighlightPath(parentRect, highlightRect);
                }
            } else {
                buildOverlayPath(parentRect);
            }

            // Fill in the path.
            canvas.drawPath(overlayPath, overlayPaint);

            // Draw pip number if highlight area is visible
            if (highlightRect != null && showLabel && !highlightRectFillsView) {
                drawLabel(canvas, new RectF(highlightRect));
            }
        }
    }

    private void buildOverlayPath(RectF parentRect) {
        buildHighlightPath(parentRect, null);
    }

    // Draw a rect the same size of the parent layout,
    // and then punch a hole in that path for the highlight area.
    // This holed-rect has rounded corners.
    // On API > 18 the path is also intersected with the parent rect.
    private void buildHighlightPath(RectF parentRect, Rect highlightRect) {
        overlayPath.reset();
        if (highlightRect != null) {
            RectF r = new RectF(highlightRect);
            overlayPath.addRect(parentRect, Path.Direction.CW);
            overlayPath.addRoundRect(r, highlightCornerRadius, highlightCornerRadius, Path.Direction.CCW);
            // Path.op is only available from API 19, so older devices skip the clip and draw the
            // overlay path without intersecting it.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Path hole = new Path();
                hole.addRect(parentRect, Path.Direction.CW);
                overlayPath.op(hole, Path.Op.INTERSECT);
            }
        } else {
            // With no highlight, the whole view is covered and no hole is cut.
            overlayPath.addRect(parentRect, Path.Direction.CCW);
        }
    }

    /**
     * Draws the {@link #label} in the top-left corner of the highlight area (PIP).
     * Label background circle has radius {@link #labelRadius}
     */
    private void drawLabel(Canvas canvas, RectF parentRect) {
        float pipX = parentRect.left;
        float pipY = parentRect.top;
        // The circle is centered on the highlight's top-left corner, so part of it lies outside
        // the highlight.
        canvas.drawCircle(pipX, pipY, labelRadius, labelBackgroundPaint);
        Rect textBounds = new Rect();
        // The label must not be null here. init sets it to an empty string, but setLabel accepts
        // whatever is passed.
        labelPaint.getTextBounds(label, 0, label.length(), textBounds);
        int halfHeight = textBounds.height() / 2;
        // The text is centered horizontally by the CENTER alignment. Moving the baseline down by
        // half the text height centers it vertically, so a text 20 px high is drawn with its
        // baseline at pipY + 10.
        canvas.drawText(label, pipX, pipY + halfHeight, labelPaint);
    }
}
