/*
 * Draws a tinted overlay over the whole view that leaves a rounded-rectangle hole at the focus
 * rectangle. A filled circle with a centred text label sits on the hole's top-left corner. Setters
 * store the new state and call invalidate, and onDraw rebuilds the path from bounds, focusRect and
 * cornerRadius on every draw. Bounds only ever grow with each measure. setOverlayAlpha fades the
 * overlay relative to the background colour's own alpha, while the circle and the text fade over
 * the full 0 to 255 range.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.RectUtil;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import javax.inject.Inject;

public class PipOverlay extends View {

    private static final String TAG = PipOverlay.class.getSimpleName();

    private Paint overlayPaint;
    private Paint textPaint;
    private Paint circlePaint;
    private Path path;
    private RectF focusRect;
    private boolean labelVisible = true;

    private RectF bounds;
    /**
     * Starts as the alpha of the overlay background colour, and setOverlayAlpha uses it as the
     * overlay's highest alpha.
     */
    private int overlayAlpha = 255;
    private String label;

    @Inject
    public LogService logService;


    private int primaryColor;
    private int primaryTextColor;
    private int backgroundColor;

    /**
     * Both radii are in pixels and are zero until set; PipOverlay_ fills them from dimension
     * resources after this constructor runs.
     */
    public int labelRadius;
    public int cornerRadius;

    public PipOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // Injection runs first, so logService is set before any other setup.
        SpacesApplication.inject(this);
        primaryColor = getResources().getColor(R.color.primary_color);
        primaryTextColor = getResources().getColor(R.color.primary_text_color);
        backgroundColor = getResources().getColor(R.color.overlay_background);
        overlayAlpha = Color.alpha(backgroundColor);
        label = "";
        focusRect = new RectF();

        path = new Path();
        // With even-odd filling, the focus rectangle added inside the outer rectangle becomes a
        // hole rather than being painted twice.
        path.setFillType(Path.FillType.EVEN_ODD);
        bounds = new RectF();

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStrokeWidth(10);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(backgroundColor);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStrokeWidth(0);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(primaryColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(primaryTextColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_default));
        textPaint.setTextAlign(Paint.Align.CENTER);

        Typeface typeface = TypefaceUtils.load(getContext().getAssets(), SpacesApplication.getEnvironment().getPrimaryFontPath());
        textPaint.setTypeface(typeface);
    }

    /**
     * Set the overlay to the given opacity.
     * @param opacity opacity of the alpha. 0 - 1
     */
    public void setOverlayAlpha(float opacity) {
        // Clamp value in range 0 to 1
        opacity = MathUtil.clampFloat(opacity, 0f, 1f);
        // For example, a background alpha of 200 with an opacity of 0.5 gives an overlay alpha of
        // 100, and a circle and text alpha of 128 (127.5 rounded). An opacity of 1.5 is first
        // clamped to 1.
        int overlayOpacity = Math.round(overlayAlpha * opacity);
        overlayPaint.setAlpha(overlayOpacity);
        circlePaint.setAlpha(Math.round(opacity * 255));
        textPaint.setAlpha(Math.round(opacity * 255));
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
        invalidate();
    }

    public RectF getFocusRect() {
        // A new RectF is returned, so callers cannot change the stored rectangle; setFocusRect
        // likewise stores its own RectF.
        return new RectF(focusRect);
    }

    /**
     * Define the rectangle to be left uncovered by the overlay.
     */
    public void setFocusRect(RectF focus) {
        focusRect = new RectF(focus);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        // Bounds never shrink. For example, a measure of 800x600 followed by one of 400x300 leaves
        // bounds at 800x600, and bounds start at 0x0.
        int boundWidth = (int) bounds.width();
        int boundHeight = (int) bounds.height();

        int newWidth = Math.max(measuredWidth, boundWidth);
        int newHeight = Math.max(measuredHeight, boundHeight);
        bounds.set(0, 0, newWidth, newHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is cleared first, because it is rebuilt from the current bounds and focus on
        // every draw.
        path.reset();
        path.addRect(bounds, Path.Direction.CW);

        RectF mappedFocusRect = RectUtil.mapInto(focusRect, bounds);

        // Added counter-clockwise inside the clockwise outer rectangle; together with even-odd
        // filling, this area stays uncovered.
        path.addRoundRect(mappedFocusRect, cornerRadius, cornerRadius, Path.Direction.CCW);

        canvas.drawPath(path, overlayPaint);

        if (labelVisible) {
            drawLabel(canvas, mappedFocusRect);
        }
    }

    private void drawLabel(Canvas canvas, RectF mappedFocusRect) {
        float x = mappedFocusRect.left;
        float y = mappedFocusRect.top;

        // The circle is centred on the focus rectangle's top-left corner.
        canvas.drawCircle(x, y, labelRadius, circlePaint);

        // Draw text
        Rect textBounds = new Rect();
        // label must not be null here, because its length is read.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
        // The text is centred horizontally by its paint's alignment. Its baseline is moved down by
        // half the text height; for example, a height of 20 puts the baseline 10 pixels below the
        // circle's centre.
        int cy1 = textBounds.height()/2;
        canvas.drawText(label, x, y + cy1, textPaint);
    }
}
