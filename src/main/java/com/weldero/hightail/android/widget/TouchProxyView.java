/*
 * A FrameLayout that hands its decision to intercept touches from its children to a settable
 * TouchInterceptor. When no interceptor is set, it falls back to FrameLayout's behaviour. Both
 * data-binding adapters write the same handler field, so whichever binding runs last wins.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.databinding.BindingAdapter;

import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.spaces.app.IDisposable;

public class TouchProxyView extends FrameLayout implements IDisposable {
    private static final String TAG = TouchProxyView.class.getSimpleName();

    public TouchProxyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TouchInterceptor interceptHandler;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptHandler != null) {
            // Returning true takes over the gesture: later events go to this view's onTouchEvent
            // instead of to the children.
            return interceptHandler.handleTouch(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    public void setOnInterceptTouchEventHandler(
            TouchInterceptor interceptHandler) {
        this.interceptHandler = interceptHandler;
    }
    
	@BindingAdapter("onInterceptTouchEventHandler")
	public static void bindInterceptHandler(TouchProxyView v, TouchInterceptor handler) {
		v.setOnInterceptTouchEventHandler(handler);
	}

    @BindingAdapter("interceptTouch")
    public static void bindInterceptTouch(TouchProxyView v, final boolean intercept) {

        // Installs a fixed answer: true intercepts every gesture, and false never intercepts.
        v.setOnInterceptTouchEventHandler(new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                return intercept;
            }
        });
    }


}
