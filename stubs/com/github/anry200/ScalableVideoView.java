// Stand-in for com.github.anry200's ScalableVideoView (a fork of android-scalablevideoview; not served by any
// registry): a VideoView that can fill its bounds, cropping the video (ZOOM).
package com.github.anry200;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ScalableVideoView extends VideoView {

    public enum DisplayMode {
        ORIGINAL,
        ZOOM
    }

    private DisplayMode displayMode = DisplayMode.ORIGINAL;

    public ScalableVideoView(Context context) {
        super(context);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (displayMode == DisplayMode.ZOOM) {
            // Takes all the room it is given instead of keeping the video's aspect ratio.
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
