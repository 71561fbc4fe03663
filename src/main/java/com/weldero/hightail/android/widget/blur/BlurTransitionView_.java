/*
 * A subclass that queues setBlurPercentage and reset onto the UI thread through UiThreadExecutor,
 * with an empty task id and no delay, so either method may be called from any thread. Because the
 * work is queued, getBlurPercentage may still return the old value until the task runs.
 */
package com.weldero.hightail.android.widget.blur;

import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of {@link BlurTransitionView} which runs {@link #setBlurPercentage(float)}
 * and {@link #reset()} on the UI thread.
 */
public final class BlurTransitionView_ extends BlurTransitionView
    implements HasViews {

    private boolean injected;
    private OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        // The flag makes the view-changed listeners fire only once, even if onFinishInflate runs
        // again, and always before the superclass handles inflation.
        if (!injected) {
            injected = true;
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setBlurPercentage(final float percentage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BlurTransitionView_.super.setBlurPercentage(percentage);
            }
        }, 0);
    }

    @Override
    public void reset() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BlurTransitionView_.super.reset();
            }
        }, 0);
    }
}
