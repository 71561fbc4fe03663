/*
 * Subclass of VideoControls that inflates the video_controls layout into itself, then finds the
 * child views and binds the controls. The constructor registers this view with its own
 * OnViewChangedNotifier. onFinishInflate inflates once and notifies it, which calls onViewChanged
 * to assign the five view fields and run bindControls. updateDisplay and updateProgress are routed
 * through UiThreadExecutor so the views are touched on the main thread.
 */
package com.weldero.hightail.android.spaces.widget.video_controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoControls_
        extends VideoControls
            implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    private boolean
                                                    initialized = false;
    private final OnViewChangedNotifier annotationHolder    = new OnViewChangedNotifier();

    public VideoControls_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        if(! initialized) {
            initialized = true;
            inflate(getContext(), R.layout.video_controls, this);
            // Triggers onViewChanged, so bindControls runs only after the layout's views exist.
            annotationHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void initNotifier() {
        // Swaps in this view's notifier just long enough to register the listener, then restores
        // whichever notifier was active before.
        OnViewChangedNotifier holder = OnViewChangedNotifier.replaceNotifier(annotationHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(holder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        currentTimeText = (TextView) hasViews.internalFindViewById(R.id.vCurrentTimeText);
        durationText = (TextView) hasViews.internalFindViewById(R.id.vDurationText);
        seekBar = (SeekBar) hasViews.internalFindViewById(R.id.vVideoSeekBar);
        playPauseImage = (ImageView) hasViews.internalFindViewById(R.id.playPauseImageView);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar1);
        // Runs after all five fields are assigned, which bindControls needs.
        bindControls();
    }

    @Override
    public void updateDisplay() {
        // Hands the update to UiThreadExecutor with no delay, so callers on a timer or background
        // thread still update views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoControls_.super.updateDisplay();
            }
        }, 0L);
    }

    @Override
    public void updateProgress(final int curr, final int max) {
        // curr and max are final so the Runnable can capture them for the main-thread call.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoControls_.super.updateProgress(curr, max);
            }
        }, 0L);
    }

}
