/*
 * Subclass that wires FileUploadView to its layout. Construction registers this object with its
 * own OnViewChangedNotifier. onFinishInflate inflates R.layout.file_upload once and fires that
 * notifier, and onViewChanged then looks up the three child views into the parent's public fields.
 * updateViews is rerouted through UiThreadExecutor so the parent's drawing runs on the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileUploadView_ extends FileUploadView implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FileUploadView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps a repeated onFinishInflate call from inflating the layout again and
		// adding duplicate children.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.file_upload, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static notifier is swapped to this instance's notifier only while registering and is
		// then restored, so the listener is attached to this view's notifier alone.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		fileNameText = ((TextView) hasViews.internalFindViewById(R.id.vFileNameText));
		progressView = ((CircularProgressView) hasViews.internalFindViewById(R.id.vProgressView));
		progressText = ((TextView) hasViews.internalFindViewById(R.id.vProgressText));
	}

	@Override
	public void updateViews() {
		// Callers on any thread, such as bus subscribers, have the parent's text and progress
		// updates handed to the UI thread with no delay.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FileUploadView_.super.updateViews();
			}
		}, 0L);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

}
