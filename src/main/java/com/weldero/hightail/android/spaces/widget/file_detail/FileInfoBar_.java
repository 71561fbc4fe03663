/*
 * Binds FileInfoBar's views once its layout is inflated, then wires its clicks. init_ registers
 * this object as a listener on its own notifier. onFinishInflate inflates R.layout.file_info_bar
 * into this view once and notifies that notifier, which runs onViewChanged to look up each view by
 * id and finally call bindClicks.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.SvgImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileInfoBar_ extends FileInfoBar
    implements HasViews, OnViewChangedListener {
  /**
   * Stops the layout from being inflated and bound a second time if onFinishInflate runs again.
   */
  private boolean initialized = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public FileInfoBar_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!initialized) {
      initialized = true;
      inflate(getContext(), R.layout.file_info_bar, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this view's notifier so the registration lands on it, then restores the previous
    // notifier so other views' registrations are unaffected.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The unchecked cast trusts the caller's target type; a mismatch surfaces as
    // ClassCastException at the assignment.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vFileActionsBar = (ViewGroup) hasViews.internalFindViewById(R.id.vFileActionsBar);
    vAddFileLevelComment = (ViewGroup) hasViews.internalFindViewById(R.id.vAddFileLevelComment);
    vReactionLikeControl = (ViewGroup) hasViews.internalFindViewById(R.id.vReactionLikeControl);
    vLikesLayout = (ViewGroup) hasViews.internalFindViewById(R.id.vLikesLayout);
    vFileSummaryLayout = (ViewGroup) hasViews.internalFindViewById(R.id.vFileSummaryLayout);
    vFileControlsLayout = (ViewGroup) hasViews.internalFindViewById(R.id.vFileControlsLayout);
    vLikeButton = (ToggleButton) hasViews.internalFindViewById(R.id.vLikeButton);
    vLikesCountText = (TextView) hasViews.internalFindViewById(R.id.vLikesCountText);
    vCommentCountText = (TextView) hasViews.internalFindViewById(R.id.vCommentCountText);
    vUnreadCommentsIcon = (SvgImageView) hasViews.internalFindViewById(R.id.vUnreadCommentsIcon);
    // Must come after the lookups above, since bindClicks uses every bound view.
    bindClicks();
  }
}
