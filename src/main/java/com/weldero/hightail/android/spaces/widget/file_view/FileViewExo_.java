/*
 * Subclass that builds FileViewExo from R.layout.file_view_exo. The static build method constructs
 * the view and calls onFinishInflate, which inflates the layout once and fires this instance's
 * notifier. That notifier's onViewChanged callback assigns the seven child views and then calls
 * afterViews. The constructor also loads backgroundColor and errorColor from colour resources.
 * updateViews and updatePlayerFile are rerouted through UiThreadExecutor so their view work runs
 * on the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileViewExo_ extends FileViewExo implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public FileViewExo_(Context context) {
		super(context);
		init_();
	}

	/**
	 * A view built in code never gets onFinishInflate from an XML inflater, so build calls it to
	 * create the children.
	 */
	public static FileViewExo build(Context context) {
		FileViewExo_ instance = new FileViewExo_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag guards against a second inflation if onFinishInflate is called again.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.file_view_exo, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Registration happens while this instance's notifier is installed as the static current
		// one, and the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Reading the colours in the constructor sets them before any later updateViews or
		// showErrorOverlay call can use them.
		backgroundColor = ContextCompat.getColor(getContext(), R.color.primary_dark_color);
		errorColor = ContextCompat.getColor(getContext(), R.color.tomato_red);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		videoFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.vVideoFrame));
		previewOverlay = ((ViewGroup) hasViews.internalFindViewById(R.id.vPreviewOverlay));
		errorOverlay = ((ViewGroup) hasViews.internalFindViewById(R.id.vErrorOverlay));
		playerContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vPlayerContainer));
		previewPlaceholderContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vPreviewPlaceholderContainer));
		filePreview = ((FilePreviewPlaceholder) hasViews.internalFindViewById(R.id.vFilePreview));
		playbackNotSupportedText = ((TextView) hasViews.internalFindViewById(R.id.vPlaybackNotSupportedTextView));
		// afterViews runs only after every child view is assigned, since it attaches the listener
		// to filePreview.
		afterViews();
	}

	@Override
	public void updateViews() {
		// The parent's visibility and background changes are handed to the UI thread with no
		// delay.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FileViewExo_.super.updateViews();
			}
		}, 0L);
	}

	@Override
	public void updatePlayerFile() {
		// The fragment's setFile is handed to the UI thread, including when startPlayerFragment
		// calls this.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				FileViewExo_.super.updatePlayerFile();
			}
		}, 0L);
	}

}
