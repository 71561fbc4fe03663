/*
 * Declares a callback type that receives a MotionEvent and returns a boolean result.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.view.MotionEvent;

public class TouchBindings {
    public interface TouchCallback {
        boolean onTouch(MotionEvent ev);
    }
}
