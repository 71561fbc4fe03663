/*
 * Renders views into bitmaps, crops bitmaps and blurs them with the RenderScript blur intrinsic.
 * createViewBitmap paints a view's background, or a solid color, and then its content onto an
 * ARGB_8888 canvas at a given scale. setBlurredBackground chains createViewBitmap and blurBitmap
 * to put a blurred quarter-scale snapshot of one view behind another. If the source has no width
 * yet, it waits for the first layout pass. The static helpers need only their arguments, while the
 * instance methods use the Context that the constructor injects.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

import javax.inject.Inject;

public class BitmapUtil {

    // Resources
    @Inject public Context context;

    // Constants
    private static final String TAG = BitmapUtil.class.getSimpleName();

    private static boolean initialized;

    /**
     * Fills the injected context, which the instance methods pass to RenderScript and to
     * BitmapDrawable.
     */
    public BitmapUtil() {
        SpacesApplication.inject(this);
    }

    /**
     * Views that have no background drawable are filled with the theme's window background color.
     */
    public static Bitmap createViewBitmap(View view, PointF scale) throws OutOfMemoryError {
        int color = ThemeUtil.getWindowBackgroundColor(view.getContext());
        return createViewBitmap(view, scale, color);
    }

    /**
     * Returns null, after logging, when either scaled dimension rounds to zero or less, so callers
     * must handle a null bitmap. For example, a 1080x1920 view at scale 0.25 gives a 270x480
     * bitmap, and the matrix shrinks all drawing so the whole view fits that canvas.
     */
    public static Bitmap createViewBitmap(View view, PointF scale, int bgColor) throws OutOfMemoryError {

        Bitmap bitmap = null;
        Point bitmapSize = new Point();
        bitmapSize.x = Math.round(view.getWidth() * scale.x);
        bitmapSize.y = Math.round(view.getHeight() * scale.y);

        if (bitmapSize.x > 0 && bitmapSize.y > 0) {
            bitmap = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // scale the view if needed
            if (scale.x != 1 || scale.y != 1) {
                Matrix matrix = new Matrix();
                matrix.setScale(scale.x, scale.y);
                canvas.setMatrix(matrix);
            }

            // The background is drawn before the view so the content paints over it. Without a
            // background drawable, bgColor fills the canvas so transparent parts of the view get a
            // solid backdrop.
            Drawable background = view.getBackground();
            if (background != null) {
                background.draw(canvas);
            } else {
                canvas.drawColor(bgColor);
            }
            view.draw(canvas);
        } else {
            Log.e(TAG, String.format("Invalid view dimensions. %d x %d", bitmapSize.x, bitmapSize.y));
        }

        return bitmap;
    }

    /**
     * bitmapRect must lie inside the bitmap, or Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, Rect bitmapRect) {
        return Bitmap.createBitmap(bitmap, bitmapRect.left, bitmapRect.top, bitmapRect.width(), bitmapRect.height());
    }

    /**
     * Blurs into a new bitmap of the same size, creating and destroying a RenderScript context on
     * each call. Element.U8_4 matches the four 8-bit channels of ARGB_8888 pixels, and
     * ScriptIntrinsicBlur accepts radii above 0 up to 25.
     */
    public static Bitmap blurBitmap(Context context, Bitmap inputBitmap, float radius) {
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        // The result is copied out of the allocation before the RenderScript context is destroyed.
        tmpOut.copyTo(outputBitmap);
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Makes one blurred copy per radius, so result index i matches radii[i]. A single RenderScript
     * context and input allocation are shared, so the input bitmap is uploaded once. An empty
     * radii array gives an empty result.
     */
    public Bitmap[] blurBitmaps(Bitmap inputBitmap, float[] radii) {
        Bitmap[] bitmaps = new Bitmap[radii.length];

        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation inAlloc = Allocation.createFromBitmap(rs, inputBitmap);
        theIntrinsic.setInput(inAlloc);

        for (int i = 0; i < radii.length; ++i) {
            float radius = radii[i];
            Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            final Allocation outAlloc = Allocation.createFromBitmap(rs, outputBitmap);

            // Only the radius changes between passes, and the input bound above stays in use for
            // every pass.
            theIntrinsic.setRadius(radius);
            theIntrinsic.forEach(outAlloc);

            outAlloc.copyTo(outputBitmap);
            bitmaps[i] = outputBitmap;
        }

        rs.destroy();
        return bitmaps;
    }

    /**
     * Snapshots source at a quarter of its size in each dimension, blurs the snapshot with radius
     * 7.5 and sets it as target's background. The small bitmap is stretched back over the target,
     * which widens the blur. If source has no width yet, the work waits for the next global
     * layout.
     */
    public void setBlurredBackground(final View target, final View source) {
        // Capture a bitmap of the source (fullscreen) at a partial sclae
        Point partialSize = new Point(4, 4);
        // partialSize 4 gives a scale of 0.25, so a 1080-pixel-wide source becomes a
        // 270-pixel-wide bitmap.
        final PointF partialScale = new PointF(1f / partialSize.x, 1f / partialSize.y);

        if (source.getWidth() > 0) {
            Bitmap bitmap = createViewBitmap(source, partialScale);

            // run blur on our partial size bitmap
            final Bitmap blurredBitmap = blurBitmap(context, bitmap, 7.5f);

            // we have a valid bitmap. lets draw it
            target.setBackground(new BitmapDrawable(context.getResources(), blurredBitmap));
        } else {
            // add a global listener so we know when we can sample from the root
            source.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first so the snapshot runs once rather than on every
                    // later layout.
                    source.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    Bitmap bitmap = createViewBitmap(source, partialScale);

                    // run blur on our partial size bitmap
                    final Bitmap blurredBitmap = blurBitmap(context, bitmap, 7.5f);

                    // we have a valid bitmap. lets draw it
                    target.setBackground(new BitmapDrawable(context.getResources(), blurredBitmap));
                }
            });
        }
    }
}
