/*
 * Shows a blurred copy of part of a target view in overlayImage. attachView snapshots the target
 * at a screen-relative scale, crops the snapshot from its top-left to this view's scaled size, and
 * allocates an output bitmap of that size. It then either blurs once, or hooks the target's draw
 * pass to capture again and blur again at most once per 10 ms. The RenderScript blur is created on
 * first use and reused. On detach the draw hook is removed and reset recycles the bitmaps.
 */
package com.weldero.hightail.android.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;

import javax.inject.Inject;

/**
 * A view which shows a blurred copy of another view's content, as an overlay
 * on top of it. The blur can be refreshed each time the target view draws.
 */
public class BlurredOverlayView extends RelativeLayout {

    private static final String TAG = BlurredOverlayView.class
            .getSimpleName();

    @Inject
    public Context context;

    @Inject
    public LogService logService;

    @Inject
    public NotificationService notificationService;

    @Inject
    public BitmapUtil bitmapUtil;
    
    public ImageView overlayImage;

    // Pre-allocated buffers.
    private Bitmap sourceBitmap;
    /**
     * After a blur this is the same bitmap as outputBitmap, so reset recycles the output too.
     */
    private Bitmap blurredBitmap;
    private Bitmap outputBitmap;

    // Renderscript pre-allocations.
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;

    private Point screenSize;

    private int blurRadius;

    private long lastDrawTime;

    /**
     * Kept so that the draw listener can be removed from the same view's observer on detach.
     */
    private View blurTarget;

    private ViewTreeObserver.OnDrawListener drawListener;

    @Override
    protected void onDetachedFromWindow() {
        if (drawListener != null) {
            blurTarget.getViewTreeObserver().removeOnDrawListener(drawListener);
            drawListener = null;
            blurTarget = null;
        }
        reset();
        super.onDetachedFromWindow();
    }

    private void captureSource(View targetView) {
        // screenSize must be set first; attachView assigns it before any capture.
        PointF scale = new PointF(1f / screenSize.x, 1f / screenSize.y);
        Bitmap tmpSourceBitmap = BitmapUtil.createViewBitmap(targetView, scale);

        int[] viewLocation = {0, 0};
        this.getLocationOnScreen(viewLocation);

        // crop overlapping background image
        int x = 0;
        int y = 0;
        // This view's size is scaled by the snapshot's factors, so the crop rectangle is in
        // snapshot coordinates.
        int w = Math.round(getWidth() * scale.x);
        int h = Math.round(getHeight() * scale.y);
        Rect source = new Rect(x, y, w, h);
        sourceBitmap = BitmapUtil.cropBitmap(tmpSourceBitmap, source);
        tmpSourceBitmap.recycle();
    }

    private void updateBlur() {
        long start, totalTime;

        start = System.currentTimeMillis();
        blurredBitmap = blur(sourceBitmap, blurRadius);
        overlayImage.setImageBitmap(blurredBitmap);
        totalTime = System.currentTimeMillis() - start;
    }

    public void setView(View targetView) {
        attachView(targetView, true);
    }

    public void attachView(final View targetView, boolean continuousBlur) {
        logService.d(TAG, "Set view" + targetView);
        screenSize = new Point(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        captureSource(targetView);
        // Sized from the first capture. The blur pairs an allocation of the source with one of
        // this bitmap, so later captures must keep that size.
        outputBitmap = Bitmap.createBitmap(
                sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                Bitmap.Config.ARGB_8888);


        if (continuousBlur) {
            // Re-blur whenever the target draws, at most once every 10 ms
            drawListener = new ViewTreeObserver.OnDrawListener() {
                @Override
                public void onDraw() {
                    long curTime = System.currentTimeMillis();
                    // lastDrawTime starts at 0, so the first draw always blurs. Draws at 0, 5 and
                    // 12 ms after that blur only at 0 and 12.
                    if (curTime - lastDrawTime > 10) {
                        lastDrawTime = curTime;
                        captureSource(targetView);
                        updateBlur();
                    }
                }
            };
            targetView.getViewTreeObserver().addOnDrawListener(drawListener);
            blurTarget = targetView;
        } else {
            captureSource(targetView);
            updateBlur();
        }
    }

    public void reset() {
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (overlayImage != null) {
            overlayImage.setImageBitmap(null);
        }

        if (blurredBitmap != null) {
            blurredBitmap.recycle();
        }
    }

    public Bitmap blur(Bitmap sourceBitmap, float blurRadius) {
        if (renderScript == null) {
            // Created lazily and kept for later calls. U8_4 means four 8-bit channels per pixel,
            // which matches ARGB_8888 bitmaps.
            renderScript = RenderScript.create(context);
            blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        }
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, sourceBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // ScriptIntrinsicBlur accepts only radii above 0 and up to 25.
        blurScript.setRadius(blurRadius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);

        // The result is written back into outputBitmap, and that bitmap is returned instead of a
        // new one.
        tmpOut.copyTo(outputBitmap);
        return outputBitmap;
    }

    protected BlurredOverlayView() {
        super(null);
    }

    public BlurredOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fills the injected fields at construction, so context and logService are ready before
        // attachView.
        SpacesApplication.inject(this);
    }

}
