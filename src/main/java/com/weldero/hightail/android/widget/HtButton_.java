/*
 * Adds layout inflation and view binding to HtButton. On first inflate it fills itself from the
 * ht_button layout; its own notifier then calls onViewChanged, which assigns button and runs
 * bindView. updateText is deferred to the UI thread.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtButton_ extends HtButton implements HasViews, OnViewChangedListener {
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HtButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.ht_button, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // Makes this view's notifier the static current one so the registration lands on it, then
        // restores the previous notifier for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        button = (Button) hasViews.internalFindViewById(R.id.vHtButton);
        bindView();
    }

    @Override
    public void updateText() {
        // Posted with zero delay, so a call from any thread updates the button on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HtButton_.super.updateText();
            }
        }, 0L);
    }
}
