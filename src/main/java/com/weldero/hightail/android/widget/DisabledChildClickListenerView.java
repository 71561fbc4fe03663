/*
 * FrameLayout that turns a short tap on its disabled first child into a click delivered to its own
 * listeners. It times each gesture from ACTION_DOWN to ACTION_UP inside onInterceptTouchEvent and
 * compares the gap with the platform long-press timeout. A quick release over a disabled child is
 * intercepted and reported, while enabled children and long presses pass through to normal
 * dispatch.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.IDisposable;

import java.util.Calendar;

public class DisabledChildClickListenerView extends FrameLayout implements IDisposable {
    private static final String TAG = "DisabledChildClickListenerView";
    
    private FunctionalList<OnClickListener> listeners;
    private long touchDownTime;
    private long lastTouchTime;
    private long longPressTimeout;
    
    public DisabledChildClickListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new FunctionalList<>();
        touchDownTime = lastTouchTime = 0;
        longPressTimeout = ViewConfiguration.getLongPressTimeout();
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long delta = Calendar.getInstance().getTimeInMillis() - touchDownTime;
                // For example, with a 500 ms timeout, a press at 1000 ms released at 1300 ms gives
                // a delta of 300 and counts as a tap; a release at 1600 ms does not.
                if (delta < longPressTimeout) {
                    // The view expects at least one child; only the first is checked and handed to
                    // the listeners.
                    final View child = getChildAt(0);
                    if (child.isEnabled()) {
                        break;
                    } else {
                        listeners.forEach(new Function<OnClickListener, Void>() {
                            @Override
                            public Void apply(OnClickListener listener) {
                                listener.onClick(child);
                                return null;
                            }
                        });
                    }
                    return true; // intercept only if the child is disabled
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    public void addOnClickListener(OnClickListener listener) {
        listeners.add(listener);
    }
}
