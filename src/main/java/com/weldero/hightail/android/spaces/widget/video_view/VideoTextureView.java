/*
 * A TextureView that trims its measured width or height to match a set width-to-height ratio, and
 * keeps the default measurement while the ratio is zero.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class VideoTextureView
    extends TextureView {

  private float aspectRatio;

  public void setVideoWidthHeightRatio(float aspectRatio) {
    if (this.aspectRatio != aspectRatio) {
      this.aspectRatio = aspectRatio;
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = getMeasuredWidth();
    int h = getMeasuredHeight();

    if (aspectRatio != 0) {
      float viewAspectRatio = (float) w / h;
      // Only a mismatch above 1% changes the size: a 1000x1000 view with ratio 1.778 gives 0.778,
      // so the height becomes 562; with ratio 0.5 it gives -0.5, so the width becomes 500.
      float aspectDeformation = aspectRatio / viewAspectRatio - 1;
      if (aspectDeformation > .01f) {
        h = (int) (w / aspectRatio);
      } else if (aspectDeformation < -.01f) {
        w = (int) (h * aspectRatio);
      }
    }
    setMeasuredDimension(w, h);
  }

  protected VideoTextureView() {
    super(null);
  }

  public VideoTextureView(Context context) {
    super(context);
  }

  public VideoTextureView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
