/*
 * Adds layout inflation and view binding to HtProgressButton. On first inflate it fills itself
 * from the ht_progress_button layout; its own notifier then calls onViewChanged, which finds the
 * container, button and spinner, wires button clicks to notifyClicked and runs applyAppearance.
 * View updates are posted to the UI thread.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtProgressButton_ extends HtProgressButton implements HasViews, OnViewChangedListener {
    private boolean hasInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HtProgressButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnnotations();
    }

    @Override
    public void onFinishInflate() {
        // Keeps a repeated onFinishInflate from inflating the layout a second time.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.ht_progress_button, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initAnnotations() {
        // The static current notifier is swapped for this view's own while registering, then
        // restored, so the listener is tied to this instance.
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
        container = (ViewGroup) hasViews.internalFindViewById(R.id.vButtonContainer);
        button = (Button) hasViews.internalFindViewById(R.id.vButton);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.vButtonProgressSpinner);
        // A click listener is attached only when the layout contains the button.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HtProgressButton_.this.notifyClicked();
                }
            });
        }
        // Runs last because it needs the views just found, and it builds the state machine.
        applyAppearance();
    }

    @Override
    public void updateViewState() {
        // Posted with zero delay, so a state change fired off the UI thread still changes
        // visibility on it; the state is read when the task runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HtProgressButton_.super.updateViewState();
            }
        }, 0L);
    }

    @Override
    public void updateText() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HtProgressButton_.super.updateText();
            }
        }, 0L);
    }
}
