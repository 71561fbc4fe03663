/*
 * Subclass that inflates the image layout into this view, looks up the placeholder, attaches a
 * click handler that reports an asset error, and then wires the FileViewImage listeners.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileViewImage_ extends FileViewImage
    implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  {
    // Makes this instance's notifier the current one just long enough for the registration to land
    // on it, then restores the previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated and bound a second time if onFinishInflate
    // runs again.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.file_view_image, this);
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
    vFilePreviewPlaceholder = ((FilePreviewPlaceholder) hasViews.internalFindViewById(R.id.vFilePreviewPlaceholder));
    if (vFilePreviewPlaceholder!= null) {
      vFilePreviewPlaceholder.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FileViewImage_.this.notifyAssetError();
        }
      });
    }
    // Runs after the placeholder lookup, which setupListeners relies on.
    setupListeners();
  }
}
