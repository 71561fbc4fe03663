/*
 * Inflates file_preview_placeholder into FileStatusPreviewPlaceholder, binds its five view fields
 * by ID and applies the layout. Unlike FilePreviewPlaceholder_, it registers with its notifier
 * inside onFinishInflate just before firing it, so onViewChanged runs at most once per instance.
 * resetPreview, showPreviewState and updateProgress are overridden to run the base methods on the
 * UI thread.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileStatusPreviewPlaceholder_
    extends FileStatusPreviewPlaceholder
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the views bound only on the first call.
     */
    private boolean alreadyInflated = false;

    private OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.file_preview_placeholder, this);
            // The static notifier is swapped for this instance's notifier while registering and
            // then put back, so the listener lands only in viewChangedNotifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * An ID whose view has a different type fails here with ClassCastException. applyLayout needs
     * these fields, including the progress ring, so it runs last.
     */
    public void onViewChanged(HasViews hasViews) {
        vPlaceholderContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vPlaceholderContainer));
        vPreviewImage = ((ImageView) hasViews.internalFindViewById(R.id.vPreviewImage));
        vProgressSpinner = ((ProgressBar) hasViews.internalFindViewById(R.id.vProgressSpinner));
        vFileUploadProgress = ((CircularProgressView) hasViews.internalFindViewById(R.id.vFileUploadProgress));
        vFileExtentionText = ((TextView) hasViews.internalFindViewById(R.id.vFileExtentionText));
        applyLayout();
    }

    @Override
    public void resetPreview() {
        // Hands the base reset to UiThreadExecutor with an empty id and no delay; the base method
        // then reads the status keys as they are at that moment.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FileStatusPreviewPlaceholder_.super.resetPreview();
            }

        }
        , 0);
    }

    @Override
    public void showPreviewState() {
        // The state choice takes the same route, so it reads showIcon and previewLoaded only when
        // the task runs.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FileStatusPreviewPlaceholder_.super.showPreviewState();
            }

        }
        , 0);
    }

    @Override
    public void updateProgress() {
        // Progress updates also run on the UI thread and read fileStatus when the task runs.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FileStatusPreviewPlaceholder_.super.updateProgress();
            }

        }
        , 0);
    }

}
