package com.weldero.hightail.android.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class BadgeSpan extends ReplacementSpan {
    private int backgroundColor;
    private int textColor;
    private int radius;

    // Total horizontal padding, split between both sides
    private int padding;
    /**
     * Reused on every draw to avoid allocating per frame.
     */
    private RectF bounds = new RectF();

    /**
     * Constructor for a ReplacementSpan that looks like a badge, that renders text on a colored
     * background, with a rounded rectangle.
     *
     * @param backgroundColor The background color, as a hex value.
     * @param textColor The text color, as a hex value.
     * @param radius The radius of the rounded corners of the background.
     * @param padding The horizontal padding in pixels. This is expected to be applied on the left
     *                and on the right side of the text.
     */
    public BadgeSpan(int backgroundColor, int textColor, int radius, int padding) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
        this.padding = padding;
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

        /* x is the left side where this span starts.
           top is the top of the line.
           bottom is the bottom of the line. */
        bounds.set(x, top,
                x + paint.measureText(text, start, end) + padding,
                bottom);

        // Draw the background and render the text on top of it
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);

        paint.setColor(textColor);
        canvas.drawText(text, start, end,
                // Here we use padding / 2 since we assume equal padding on each side
                Math.round(x + padding / 2),
                // Align the text to the vertical center of the line
                top + (int)(bounds.height() / 2 - ((paint.descent() + paint.ascent()) / 2)),
                paint);
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        // Return the width of this span in pixels as a whole (text plus padding)
        return Math.round(paint.measureText(text, start, end) + padding);
    }
}
