/*
 * Only touch interception differs from DrawerLayout; every constructor passes straight to the
 * parent.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that swallows errors thrown by the super class while
 * intercepting touch events.
 */
public class HtDrawerLayout extends DrawerLayout {

    protected HtDrawerLayout() {
        super(null);
    }

    public HtDrawerLayout(Context context) {
        super(context);
    }

    public HtDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            // Returning false lets the event go on to the child views as if the drawer had not
            // intercepted it.
            return false;
        }
    }
}
