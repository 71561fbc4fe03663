/*
 * Plays an onboarding item's video in a zooming ScalableVideoView and swaps to a still placeholder
 * image once the player reports an error. Services arrive through SpacesApplication.inject in
 * onCreate. The view fields must be assigned and initVideoView called before bind, which then
 * either starts the video from the item's URI or shows the placeholder. The error listener and
 * bind share the videoAvailable flag, so after one failure every later bind shows the placeholder.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.github.anry200.ScalableVideoView;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.OnboardingItemModel;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SeekableVideoFragment extends Fragment
		implements IBindable<OnboardingItemModel> {

	private static final String TAG = "SeekableVideoFragment";

	@Inject public LogService logService;
	@Inject public EventBus eventBus;
	@Inject public AssetLoader assetLoader;

	public ScalableVideoView vVideoView;

	public
	ImageView vVideoViewPlaceholder;

	private OnboardingItemModel onboardingItem;

	/**
	 * Starts true and is only ever set to false, by the error listener; nothing in these classes
	 * sets it back.
	 */
	private boolean videoAvailable = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpacesApplication.inject(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initVideoView() {
		vVideoView.setDisplayMode(ScalableVideoView.DisplayMode.ZOOM);
		vVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(final MediaPlayer mp, final int what, final int extra) {
				logService.e(TAG, "MediaPlayer ERROR");
				// Marking the video unavailable first makes later bind calls skip playback;
				// returning true reports the error as handled by this listener.
				videoAvailable = false;
				vVideoView.stopPlayback();
				showPlaceholder();
				return true;
			}
		});
	}

	@Override
	public void bind(final OnboardingItemModel item) {
		onboardingItem = item;

		if (videoAvailable) {
			vVideoView.setVideoURI(Uri.parse(onboardingItem.getVideoUri()));
			vVideoView.start();
		} else {
			showPlaceholder();
		}
	}

	public void showPlaceholder() {
		final Uri uri = onboardingItem.getPlaceholderUri();
		assetLoader.loadImage(uri, vVideoViewPlaceholder, ImageView.ScaleType.CENTER_CROP)
			.subscribe(new SimpleSubscriber<Boolean>() {
				@Override
				public void onError(final Throwable e) {
					logService.e(TAG, "Error loading video still", e);
				}
			});

		vVideoView.setVisibility(View.GONE);
		vVideoViewPlaceholder.setVisibility(View.VISIBLE);
	}
}
