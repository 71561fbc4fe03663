/*
 * Keeps an opened flag alongside visibility: open shows the panel and close hides it, each first
 * cancelling any running animation and resetting the vertical offset, and each calling its
 * listener only when the flag actually changes. animateClose slides an opened panel down by its
 * own height and then calls close, which hides it and puts the offset back to zero for the next
 * open. prepare sets the same closed state without any callback.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel over its parent that is either opened (shown) or closed (gone); it slides down out of
 * sight when closed with an animation.
 */
public class SlidingDrawer extends FrameLayout {
    /**
     * In milliseconds, as ViewPropertyAnimator.setDuration takes it.
     */
    private static final long ANIMATION_DURATION = 250;

    public interface OnDrawerOpenListener {
        void onDrawerOpened();
    }

    public interface OnDrawerCloseListener {
        void onDrawerClosed();
    }

    private boolean opened;
    private OnDrawerOpenListener onDrawerOpenListener;
    private OnDrawerCloseListener onDrawerCloseListener;

    public SlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts the drawer in its closed state without telling the listeners.
     */
    public void prepare() {
        opened = false;
        animate().cancel();
        setTranslationY(0);
        setVisibility(View.GONE);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        // Cancelling first keeps a pending animateClose from running its end action and hiding the
        // panel that was just opened.
        animate().cancel();
        setTranslationY(0);
        setVisibility(View.VISIBLE);
        if (!opened) {
            opened = true;
            if (onDrawerOpenListener != null) {
                onDrawerOpenListener.onDrawerOpened();
            }
        }
    }

    public void close() {
        animate().cancel();
        setTranslationY(0);
        setVisibility(View.GONE);
        if (opened) {
            opened = false;
            if (onDrawerCloseListener != null) {
                onDrawerCloseListener.onDrawerClosed();
            }
        }
    }

    public void animateClose() {
        // A closed drawer is not animated, so its slide and close callback do not run again.
        if (!opened) {
            return;
        }
        animate().translationY(getHeight()).setDuration(ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        close();
                    }
                });
    }

    public void setOnDrawerOpenListener(OnDrawerOpenListener listener) {
        this.onDrawerOpenListener = listener;
    }

    public void setOnDrawerCloseListener(OnDrawerCloseListener listener) {
        this.onDrawerCloseListener = listener;
    }
}
