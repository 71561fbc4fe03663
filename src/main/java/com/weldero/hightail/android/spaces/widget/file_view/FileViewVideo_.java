/*
 * Subclass that inflates the video layout and binds the player, preview image and placeholder
 * views. Unlike the image and multipage variants, its only click handler is on the preview image
 * and calls setupListeners, and loadFile is rerouted through the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.view.View;
import android.widget.ImageView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.spaces.widget.video_view.VideoPlayer;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileViewVideo_ extends FileViewVideo
    implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  {
    // Swaps in this instance's notifier just long enough to register on it, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // Inflation and binding happen at most once per instance.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.file_view_video, this);
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) (findViewById(id)));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vVideoPlayer = ((VideoPlayer) hasViews.internalFindViewById(R.id.vVideoPlayer));
    vPreviewImage = ((ImageView) hasViews.internalFindViewById(R.id.vPreviewImage));
    vFilePreviewPlaceholder = ((FilePreviewPlaceholder) hasViews.internalFindViewById(R.id.vFilePreviewPlaceholder));
    // The preview image may be absent from the layout, and then the click hookup is skipped.
    if (vPreviewImage!= null) {
      vPreviewImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FileViewVideo_.this.setupListeners();
        }
      });
    }
  }

  // Runs the load on the UI thread.
  @Override
  public void loadFile() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // Calling the parent's loadFile rather than this override keeps the posted task from
        // posting itself again.
        FileViewVideo_.super.loadFile();
      }
    }
    , 0L);
  }
}
