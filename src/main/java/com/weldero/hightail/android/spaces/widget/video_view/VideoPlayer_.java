/*
 * Extends VideoPlayer to load its three error strings from resources, inflate
 * R.layout.video_player into itself and look up the child views. The constructor runs the base
 * constructor first and then initResources, which registers this view with its own
 * OnViewChangedNotifier. onFinishInflate fires that notifier, so onViewChanged sets the fields and
 * calls bindControls. Until onFinishInflate has run, the view fields are null. prepareVideo is
 * handed to the UI thread through UiThreadExecutor.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPlayer_
    extends VideoPlayer
    implements HasViews, OnViewChangedListener
{

  /**
   * Guards against inflating the layout and binding listeners a second time if onFinishInflate is
   * called again.
   */
  private boolean alreadyInflated_ = false;


  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public VideoPlayer_(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initResources();
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.video_player, this);
      onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }
    super.onFinishInflate();
  }

  private void initResources() {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    Resources resources_ = getContext().getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    // The error strings are read here, after the base constructor returns, so they are still unset
    // while VideoPlayer's constructor runs.
    videoErrorMediaLoadTimeout = resources_.getString(R.string.video_error_media_load_timeout);
    videoErrorUnknownError = resources_.getString(R.string.video_error_unknown_error);
    videoErrorServerUnaccessible = resources_.getString(R.string.video_error_server_unaccessible);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Searches this view's own hierarchy, which holds the inflated layout once onFinishInflate has
    // run.
    return ((T) findViewById(id));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vVideoView = ((VideoView) hasViews.internalFindViewById(R.id.vVideoView));
    vVideoControls = ((com.weldero.hightail.android.spaces.widget.video_controls.VideoControls) hasViews.internalFindViewById(R.id.vVideoControls));
    vVideoContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.vVideoContainer));
    vPlaybackNotSupportedTextView = ((TextView) hasViews.internalFindViewById(R.id.vPlaybackNotSupportedTextView));
    bindControls();
  }

  @Override
  public void prepareVideo() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        VideoPlayer_.super.prepareVideo();
      }
    }, 0L);
  }

}
