/*
 * A subclass that inflates the card_action_overlay layout into FileCardActionOverlay and moves
 * setFileAndSpace onto the UI thread, using the AndroidAnnotations view-change notifier. The
 * constructor registers the instance as its own view-change listener. build() then forces
 * onFinishInflate, whose one-time inflation notifies that listener, which calls refresh().
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.content.Context;
import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileCardActionOverlay_
  extends FileCardActionOverlay
  implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FileCardActionOverlay_(Context context) {
    super(context);
    init_();
  }

  /**
   * An instance created in code is not inflated from XML, so build calls onFinishInflate itself to
   * trigger inflation before returning.
   */
  public static FileCardActionOverlay build(Context context) {
    FileCardActionOverlay_ instance = new FileCardActionOverlay_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag keeps the layout from being inflated twice when onFinishInflate is called more than
    // once. The parent's onFinishInflate still runs on every call.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.card_action_overlay, this);
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // registerOnViewChangedListener adds the listener to the current static notifier. So this
    // instance's notifier is swapped in for the registration, and the previous notifier is then
    // restored.
    OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
  }

  @Override
  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    refresh();
  }

  @Override
  public void setFileAndSpace(final FileModel file, final SpaceModel space) {
    // The parent method is handed to UiThreadExecutor with no delay, so its view work runs on the
    // UI thread whichever thread calls this method.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        FileCardActionOverlay_.super.setFileAndSpace(file, space);
      }
    }
    , 0L);
  }

}
