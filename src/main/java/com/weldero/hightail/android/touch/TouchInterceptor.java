/*
 * Single callback that receives a MotionEvent and returns a boolean.
 */
package com.weldero.hightail.android.touch;

import android.view.MotionEvent;

public interface TouchInterceptor {

    boolean handleTouch(MotionEvent e);

}
