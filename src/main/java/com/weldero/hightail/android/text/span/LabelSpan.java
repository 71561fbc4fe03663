/*
 * Draws a run of text as a label: text at its own fixed size and color over a rounded rectangle,
 * with horizontal padding. getSize and draw both call measureWidth with a copy of the paint set to
 * that size, so the space reserved matches the box drawn.
 */
package com.weldero.hightail.android.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.weldero.hightail.android.spaces.util.DisplayUtil;

public class LabelSpan extends ReplacementSpan {

    /**
     * Converted from dp once, when the class loads.
     */
    private static final float horizontalPadding = DisplayUtil.dpToPx(12.0F);
    private static final float topPadding = DisplayUtil.dpToPx(2.0F);
    private static final float bottomPadding = DisplayUtil.dpToPx(2.0F);
    private int backgroundColor;
    private int textColor;
    private float textSize;

    public LabelSpan(int backgroundColor, int textColor, float textSize) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     Paint paint) {
        // A copy, so the color and size changes do not leak into the paint used for the
        // surrounding text.
        Paint newPaint = new Paint(paint);
        newPaint.setTextSize(textSize);

        // draw the background and render the text on top of it
        newPaint.setColor(backgroundColor);

        float rectTop = top;
        // Height is textSize plus topPadding twice; bottomPadding is not counted. For example,
        // textSize 30 and padding 4 give a bottom at top + 38.
        float rectBottom = rectTop + topPadding + textSize + topPadding;

        RectF bounds = new RectF();
        bounds.set(x, rectTop, x + measureWidth(text, start, end, newPaint), rectBottom);
        // 12 is used as pixels directly, not converted from dp.
        int radius = 12;
        canvas.drawRoundRect(bounds, radius, radius, newPaint);

        newPaint.setColor(textColor);
        // Baseline sits at rectBottom minus both paddings; with the numbers above that is top + 38
        // - 8 = top + 30.
        canvas.drawText(text, start, end, x + horizontalPadding, rectBottom - topPadding - bottomPadding, newPaint);
    }

    /**
     * Width is the text width plus horizontalPadding on each side, rounded. For example, text 50.4
     * px with 24 px padding gives round(98.4) = 98.
     */
    private int measureWidth(CharSequence text, int start, int end, Paint paint) {
        CharSequence subSequence = text.subSequence(start, end);
        String stringToDraw = subSequence.toString();

        float fullWidth = horizontalPadding + paint.measureText(stringToDraw) + horizontalPadding;
        return Math.round(fullWidth);
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height comes from the surrounding text, not from the
        // label size.
        Paint newPaint = new Paint(paint);
        newPaint.setTextSize(textSize);
        return measureWidth(text, start, end, newPaint);
    }
}
