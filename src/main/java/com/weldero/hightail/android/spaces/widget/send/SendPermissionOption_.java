/*
 * Extends the option row so that the row's view-change notifier is told of the row once, the first
 * time inflation finishes, before the superclass completes its own inflation; view lookups for the
 * notifier go through findViewById.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Notifies its view listeners once, when inflation of the row completes.
 */
public final class SendPermissionOption_ extends SendPermissionOption implements HasViews {

    /**
     * Set on the first onFinishInflate, so any later call skips the notification.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SendPermissionOption_(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong T shows up as a ClassCastException where
        // the result is used.
        return (T) findViewById(id);
    }
}
