/*
 * A RelativeLayout that intercepts every touch event, so its children never receive touches and
 * the gestures go to this layout's own onTouchEvent instead.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class NoTouchRelativeLayout extends RelativeLayout {

    public NoTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true; // Eats all child events
    }
}
