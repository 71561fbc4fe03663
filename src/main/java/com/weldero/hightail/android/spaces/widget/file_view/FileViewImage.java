/*
 * Displays a single-image file through a preview placeholder view and records where the user
 * touched, as a fraction of the image size. FileViewImage_ inflates the layout, assigns
 * vFilePreviewPlaceholder and only then calls setupListeners, so that field must be set before the
 * listeners are added. Changes in the placeholder's state feed the base view's placeholder flag
 * and its ready notification, and refreshAsset hands the current file to the placeholder.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;

import javax.inject.Inject;

public class FileViewImage extends BaseFileView {
    private static final String logTag = "FileViewImage";

    @Inject public LogService logService;

    public FilePreviewPlaceholder vFilePreviewPlaceholder;

    /**
     * Normalized position of the last qualifying ACTION_DOWN, or null until the first such touch.
     */
    private PointF touchPoint;

    protected FileViewImage() {
        super(null);
    }


    /**
     * Called after the FileView has finished its inflation
     */
    public void setupListeners() {
        vFilePreviewPlaceholder.addListener(new FilePreviewPlaceholder.SimpleListener() {
            @Override
            public void onPreviewStateChanged(boolean displaying) {
                // The placeholder flag is updated before readiness is announced, so listeners see
                // whether the placeholder or the real image is showing.
                setIsAssetPlaceholder(displaying);
                notifyAssetReady();
            }
        });

        vFilePreviewPlaceholder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                logService.d(logTag, "[onTouch]");

                if (getFilePreviewInfo().isPreviewable() &&
                        !getFilePreviewInfo().isMultipage() &&
                        !isAssetPlaceholder()) {

                    int action = event.getAction();
                    // The mask strips the pointer index bits so the comparison uses only the
                    // action code.
                    int code = action & MotionEvent.ACTION_MASK;

                    if (code == MotionEvent.ACTION_DOWN) {
                        PointF imageDims = getAssetDimensions();
                        logService.d(logTag, "imageDims:" + imageDims);

                        PointF imageOffset = new PointF();
                        // Assumes the image is drawn centered at its intrinsic size. Example: a
                        // 1000x800 view with a 600x400 image gives an offset of (200, 200), and a
                        // touch at (500, 400) becomes ((500-200)/600, (400-200)/400) = (0.5, 0.5).
                        imageOffset.x = (v.getWidth() - imageDims.x) / 2;
                        imageOffset.y = (v.getHeight() - imageDims.y) / 2;

                        touchPoint = new PointF();
                        touchPoint.x = (event.getX() - imageOffset.x) / imageDims.x;
                        touchPoint.y = (event.getY() - imageOffset.y) / imageDims.y;
                        logService.d(logTag, "mTouchPoint:" + touchPoint);
                        logService.d(logTag, String.format("W:%d  H:%d", v.getWidth(), v.getHeight()));
                    }
                }

                // Returning false leaves the event unconsumed, so the placeholder's click listener
                // still receives it.
                return false;
            }
        });
    }


    public void setAttrs(AttributeSet attrs) {
    }



    @Override
    public void notifyAssetError() {
        super.notifyAssetError();
    }



    @Override
    public View getAssetView() {
        return vFilePreviewPlaceholder.getPreviewImageView();
    }

    @Override
    protected void refreshAsset()
    {
        FileModel file = getFile();
        vFilePreviewPlaceholder.setFile(file);
    }


    @Override
    public PointF getAssetTouchPoint() {
        return touchPoint;
    }

    @Override
    public PointF getAssetDimensions() {
        PointF dimsOut = new PointF();
        dimsOut.x = vFilePreviewPlaceholder.getPreviewImageView().getDrawable().getIntrinsicWidth();
        dimsOut.y = vFilePreviewPlaceholder.getPreviewImageView().getDrawable().getIntrinsicHeight();
        return dimsOut;
    }
}
