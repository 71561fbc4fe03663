/*
 * Fades a blur in over a captured view using a stack of pre-blurred frames. setView snapshots the
 * target, adds frameCount hidden full-size ImageViews to container, blurs the snapshot at rising
 * radii and gives frame i to view i. setBlurPercentage maps a value from 0 to 1 onto those frames,
 * showing one frame opaque and the next partly faded, and hides the container at 0. reset recycles
 * the bitmaps and runs on detach. container, imageViews with room for frameCount views, and the
 * injected fields must all be set before setView.
 */
package com.weldero.hightail.android.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.BitmapUtil;
import com.weldero.hightail.android.spaces.util.HtMath;
import com.weldero.hightail.android.util.MathUtil;

import javax.inject.Inject;

/**
 *  This class produces several blurred ImageViews and fades them in based on a percentage.
 */
public class BlurTransitionView extends RelativeLayout{

    private static final String TAG = BlurTransitionView.class
            .getSimpleName();

    @Inject
    public Context context;

    @Inject
    public LogService logService;

    @Inject
    public BitmapUtil bitmapUtil;

    public ImageView[] imageViews;
    public RelativeLayout container;

    private Bitmap sourceBitmap;
    private Bitmap[] blurredFrames;
    private int maxRadius;
    private int baseRadius;

    private int frameCount;
    private Point screenSize;
    private float blurPercentage;
    /**
     * Set only by setView. While it is false, setBlurPercentage stores the value but changes no
     * views.
     */
    private boolean prepared;

    @Override
    protected void onDetachedFromWindow() {
        reset();
        super.onDetachedFromWindow();
    }

    private void captureSource(View targetView) throws OutOfMemoryError {
        if (screenSize == null) {
            // The screen size is read once and reused on later captures.
            screenSize = new Point(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        PointF scale = new PointF(1f / screenSize.x, 1f / screenSize.y);
        sourceBitmap = BitmapUtil.createViewBitmap(targetView, scale);
    }

    private void buildBlurFrames() {
        long start, totalTime;

        start = System.currentTimeMillis();
        float[] radii = new float[frameCount];
        for (int i = 0; i < frameCount; i++) {
            // Radii rise evenly from baseRadius: frameCount 4, maxRadius 20 and baseRadius 5 give
            // 5, 10, 15 and 20. The last frame therefore reaches maxRadius*(n-1)/n above the base.
            radii[i] = (float) Math.floor(maxRadius * (i / (float)frameCount)) + baseRadius;
        }
        blurredFrames = bitmapUtil.blurBitmaps(sourceBitmap, radii);

        for (int i = 0; i < frameCount; i++) {
            imageViews[i].setImageBitmap(blurredFrames[i]);
        }

        totalTime = System.currentTimeMillis() - start;
    }

    public void setView(View targetView) {
        // On OutOfMemoryError, prepared is cleared again so that setBlurPercentage leaves the
        // views alone; any views already added stay in container.
        prepared = true;

        try {
            captureSource(targetView);

            // build views which will be used later
            RelativeLayout.LayoutParams fillView = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            for (int i = 0; i < frameCount; i++) {
                ImageView view = new ImageView(getContext());
                view.setVisibility(View.GONE);
                // All frames share one match-parent LayoutParams instance.
                container.addView(view, fillView);
                imageViews[i] = view;
            }

            buildBlurFrames();
        } catch (OutOfMemoryError exc) {
            prepared = false;
            logService.e(TAG, "Error creating BlurTranstionView. Insuffient memory.", exc);
        }
    }

    public float getBlurPercentage() {
        return blurPercentage;
    }

    public void setBlurPercentage(float percentage) {
        percentage = MathUtil.clampFloat(percentage, 0, 1);
        blurPercentage = percentage;
        if (prepared) {
            if (percentage > 0) {
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(VISIBLE);
                }

                // With frameCount 4 and percentage 0.6, exactFrame is 2.4: floorIndex 1 shows
                // opaque, ceilIndex 2 shows at alpha 0.4, and the rest are gone. At 1.0 both
                // indices are 3, and the floor branch shows that frame opaque. At 0.1, floorIndex
                // is -1 and matches no view, so only frame 0 shows, at alpha 0.4.
                float exactFrame = percentage * frameCount;
                int ceilFrame = (int)Math.ceil(exactFrame);
                int floorFrame = (int)Math.floor(exactFrame);
                int floorIndex = HtMath.clamp(floorFrame, 0, frameCount) - 1;
                int ceilIndex =  HtMath.clamp(ceilFrame, 0, frameCount) - 1;

                for (int i = 0; i < frameCount; i++) {
                    ImageView view = imageViews[i];
                    if (i == floorIndex) {
                        if (view.getVisibility() != VISIBLE) {
                            view.setVisibility(VISIBLE);
                        }
                        view.setAlpha(1f);
                    } else if (i == ceilIndex) {
                        if (view.getVisibility() != VISIBLE) {
                            view.setVisibility(VISIBLE);
                        }
                        // When exactFrame is not a whole number, ceilIndex equals its floor, so
                        // this alpha is the fractional part.
                        view.setAlpha(exactFrame - ceilIndex);
                    } else {
                        view.setVisibility(GONE);
                    }
                }

            } else {
                // A percentage of 0 hides every frame at once.
                if (container.getVisibility() != GONE) {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }

    /** Clear frames and image views */
    public void reset() {
        container.setVisibility(View.GONE);

        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        for (int i = 0; i < frameCount; i++) {
            ImageView view = imageViews[i];
            if (view != null) {
                view.setImageBitmap(null);
            }
            if (blurredFrames[i] != null) {
                blurredFrames[i].recycle();
            }
        }
        // A fresh array of nulls, so a second reset finds nothing left to recycle.
        blurredFrames = new Bitmap[frameCount];
    }

    protected BlurTransitionView() {
        super(null);
    }
}
