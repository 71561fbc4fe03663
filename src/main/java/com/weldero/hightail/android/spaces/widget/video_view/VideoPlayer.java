/*
 * Shows one file as a streamed video with a preview bitmap as its background, a VideoControls bar
 * and a not-supported message. bindControls, called once the child views are set, ties the video
 * view's error, prepared, completion and touch events and the controls' play, pause and seek
 * requests to play, pause and resume. setFile stores the file, loads the preview and points the
 * video view at the file's stream URL. playbackState, shared by these callbacks, decides whether a
 * touch pauses or resumes.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.SpacesConfigDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.util.MediaUtil;
import com.weldero.hightail.android.spaces.widget.video_controls.PlaybackInformation.PlaybackState;
import com.weldero.hightail.android.spaces.widget.video_controls.VideoControls;

import javax.inject.Inject;

public class VideoPlayer
		extends RelativeLayout {

	private static final String TAG = "VideoPlayer";

	public VideoView vVideoView;
	public VideoControls vVideoControls;
	public RelativeLayout vVideoContainer;
	public TextView vPlaybackNotSupportedTextView;

	public String videoErrorMediaLoadTimeout;
	public String videoErrorUnknownError;
	public String videoErrorServerUnaccessible;

	@Inject public LogService logService;
	@Inject public NotificationService notificationService;
	@Inject public AssetLoader assetLoader;

	private FileModel file;
	private int duration;
	/**
	 * Null until the first play, pause, error or completion; togglePlayback treats null like any
	 * non-playing state and resumes.
	 */
	private PlaybackState playbackState;
	private PlaybackState resumeState;

	public interface MediaPlayerInterface {
	}

	/**
	 * Injection runs before readAttributes and init, so both hooks can already use the injected
	 * services; the child views are not set here.
	 */
	public VideoPlayer(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		SpacesApplication.inject(this);
		readAttributes(context, attributeSet);
		init();
	}

	public void init() {
	}

	/**
	 * Set Attributes
	 **/
	public void readAttributes(final Context context, final AttributeSet attrs) {
	}

	private void setupListeners() {
		vVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(final MediaPlayer mediaPlayer, final int severity, int code) {
				Log.e(TAG, "OnErrorListener.onError(): VideoView encountered an error, what: "
						+ severity + ", extra: " + code);
				// An extra of -110 is checked first and picks the timeout message even when what
				// is 100; otherwise a what of 100 picks the server message and anything else the
				// generic one.
				if (code == -110) {
					notificationService.showErrorDialog(getContext(), videoErrorMediaLoadTimeout);
				} else if (severity == 100) {
					notificationService.showErrorDialog(getContext(), videoErrorServerUnaccessible);
				} else {
					notificationService.showErrorDialog(getContext(), videoErrorUnknownError);
				}
				vVideoView.stopPlayback();
				playbackState = PlaybackState.IDLE;
				return false;
			}
		});

		vVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(final MediaPlayer mp) {
				// The duration from the prepared player is stored and handed to the controls; the
				// seek-complete listener added here only logs the landing position.
				duration = mp.getDuration();
				vVideoControls.setDuration(duration);

				mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
					@Override
					public void onSeekComplete(final MediaPlayer mp) {
						logService.e(TAG, "Seek complete: "+ vVideoView.getCurrentPosition());
					}
				});
			}
		});

		vVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(final MediaPlayer mediaPlayer) {
				// Completion returns the state to IDLE and stops the controls, so the next touch
				// goes to resume.
				playbackState = PlaybackState.IDLE;
				vVideoControls.stop();
			}
		});

		vVideoView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(final View view, final MotionEvent motionEvent) {
				togglePlayback();
				return false;
			}
		});

		vVideoControls.addListener(new VideoControls.VideoControlListener() {
			@Override
			public void onPlayRequested() {
				logService.e(TAG, "[vVideoControls.onPlay]");
				// Resource id 0 removes the preview bitmap that setVideoPreview put on the video
				// view's background before playback resumes.
				vVideoView.setBackgroundResource(0);
				resume();
			}

			@Override
			public void onPauseRequested() {
				pause();
			}


			@Override
			public void onSeekStarted() {
				/**
				 * keep the state, as we need to know if we have to resume the player after seek
				 * because we need to pause the player if we seek/scrub during playback
				 */
				resumeState = playbackState;
				if (playbackState == PlaybackState.PLAYING) {
					pause();
				}
			}

			@Override
			public void onSeekCompleted(final int position) {

				logService.e(TAG, "onSeekEnd:"+ position);
				//restore play state and re-trigger seek
				if (resumeState == PlaybackState.PLAYING) {
					// play seeks for positions of 0 or more, so a seek back to 0 during playback
					// restarts from the beginning.
					play(position);
				} else {
					// When playback was not running, the player only moves to the new position and
					// stays paused or idle.
					vVideoView.seekTo(position);
				}
			}
		});
	}


	/**
	 * Must run after vVideoView and vVideoControls are set, since the controls hookup and
	 * setupListeners both use them.
	 */
	public void bindControls() {
		vVideoControls.setVideoView(vVideoView);
		setupListeners();
	}

	/**
	 * Stores the file first because loadPreview and prepareVideo both read the field rather than
	 * taking a parameter.
	 */
	public void setFile(final FileModel file) {
		this.file = file;
		loadPreview();
		prepareVideo();
	}

	public void loadPreview() {
		assetLoader.loadBitmap(getContext(),
				file,
				SpacesApplication.getPreviewSize2(SpacesConfigDTO.Preview.Size.Type.LARGE),
				new Target() {
					@Override
					public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
						setVideoPreview(bitmap);
					}

					@Override
					public void onBitmapFailed(final Drawable errorDrawable) {
						//do nothing here
					}

					@Override
					public void onPrepareLoad(final Drawable placeHolderDrawable) {
						//do nothing here
					}
				}
		);
	}

	public void prepareVideo() {
		// Only files whose extension MediaUtil accepts get a stream URI and visible controls; any
		// other file shows the not-supported text and leaves the video view without a source.
		if (MediaUtil.isMediaExtension(file.getExtension())) {
			vVideoControls.setVisibility(VISIBLE);

			vVideoView.setVideoURI(Uri.parse(FilePreviewResource.getStreamUrl(file)));

		} else {
			vPlaybackNotSupportedTextView.setVisibility(VISIBLE);
		}
	}

	private void setVideoPreview(final Bitmap bitmap) {
		logService.d(TAG, "[setVideoPreview]"+bitmap);
		if (bitmap != null) {
			final Drawable d = new BitmapDrawable(getResources(), bitmap);
			// Before JELLY_BEAN, View offers only setBackgroundDrawable; a null bitmap keeps the
			// old background.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				vVideoView.setBackgroundDrawable(d);
			} else {
				vVideoView.setBackground(d);
			}
		}
	}

	public VideoControls getControls() {
		return vVideoControls;
	}

	public FileModel getFile() {
		return file;
	}

	public void resume() {
		int pos=vVideoView.getCurrentPosition();
		logService.e(TAG, "play(): " +pos);
		// Passing -1 makes play skip its seek, so playback continues from the video view's current
		// position; the position read above is only logged.
		play(-1);
	}


	public void play(int pos) {
		logService.e(TAG, "play("+pos+")");
		playbackState = PlaybackState.PLAYING;
		vVideoControls.play();
		if(pos>=0) vVideoView.seekTo(pos);
		vVideoView.start();
	}


	public void pause() {
		playbackState = PlaybackState.PAUSED;
		vVideoControls.pause();
		vVideoView.pause();
	}

	public void togglePlayback() {
		if (playbackState == PlaybackState.PLAYING) {
			pause();
		} else {
			resume();
		}
	}

	public int getProgress() {
		return vVideoView.getCurrentPosition();
	}
}
