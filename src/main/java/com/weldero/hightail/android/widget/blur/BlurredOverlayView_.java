/*
 * A subclass whose reset is queued onto the UI thread through UiThreadExecutor with no delay, so
 * it can be called from any thread. On detach, the superclass still removes the draw listener at
 * once, while recycling happens later when the queued reset runs.
 */
package com.weldero.hightail.android.widget.blur;

import android.view.View;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of {@link BlurredOverlayView} which runs {@link #reset()} on the UI thread.
 */
public final class BlurredOverlayView_ extends BlurredOverlayView
    implements HasViews {

    private boolean injected;
    private OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        // Listeners are notified of the inflated view only once.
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
    public void reset() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BlurredOverlayView_.super.reset();
            }
        }, 0);
    }
}
