/*
 * Pairs a view with a MotionEvent for it, both exposed as public mutable fields.
 */
package com.weldero.hightail.android.spaces.events;

import android.view.MotionEvent;
import android.view.View;

public class GlobalTouchDownEvent {
    public View view;
    public MotionEvent motionEvent;

    public GlobalTouchDownEvent(View view, MotionEvent motionEvent) {
        this.view = view;
        this.motionEvent = motionEvent;
    }
}
