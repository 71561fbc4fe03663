package com.weldero.hightail.android.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.weldero.hightail.android.spaces.util.DrawableUtil;
import com.weldero.hightail.android.util.RectUtil;

import java.lang.ref.WeakReference;

/**
 * Class for a ReplacementSpan that draws a Drawable.
 */
public class DrawableSpan extends android.text.style.ReplacementSpan {
    private static final String TAG = "a";
    private WeakReference<Drawable> drawableRef;
    // Strong reference so the drawable lives as long as this span.
    private Drawable drawable;
    private RectF imageBounds;
    private RectF drawBounds;
    private RectF padding;
    private Point size;

    /* Constructor for a ReplacementSpan containing an image.
     *
     * @param drawable The drawable to use with this ReplacementSpan.
     * @param size The size in pixels of this ReplacementSpan. This is also the width of the measured element.
     * @param paddingInPx The padding in pixels around the drawable.
     */
    public DrawableSpan(Drawable drawable, Point size, Point paddingInPx) {
        // Copied so later changes to the caller's Point do not resize the span.
        this.size = new Point(size);
        padding = RectUtil.createRectFromPoint(paddingInPx);

        if (drawable != null) {
            imageBounds = RectUtil.createRectFromPoint(DrawableUtil.getSize(drawable));
            // The drawable's own size is shrunk by the padding; the span size does not enter this
            // calculation.
            drawBounds = RectUtil.fitInside(imageBounds, padding);

            // mutate() keeps these bounds from altering other users of the same drawable state.
            drawable.mutate().setBounds(
                    (int)drawBounds.left,
                    (int)drawBounds.top,
                    (int)drawBounds.right,
                    (int)drawBounds.bottom);

            // Also held strongly above, so the drawable is not collected while this span exists.
            this.drawableRef = new WeakReference<>(drawable);
            this.drawable = drawable;
        }
    }

    @Override
    public int getSize(Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       Paint.FontMetricsInt fm) {
        // Width only; fm is left unchanged, so line height is not affected by the drawable.
        return Math.round(size.x);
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
        if (hasDrawable()) {
            // Draws at the bounds set in the constructor, offset to the x and top of the span.
            canvas.save();
            canvas.translate(x, top);
            getDrawable().draw(canvas);
            canvas.restore();
        }
    }

    private Drawable getDrawable() {
        return this.drawableRef != null ? this.drawableRef.get() : null;
    }

    private boolean hasDrawable() {
        return this.drawableRef != null && this.drawableRef.get() != null;
    }
}
