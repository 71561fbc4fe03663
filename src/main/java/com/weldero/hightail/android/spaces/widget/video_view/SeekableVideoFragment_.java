/*
 * Extends SeekableVideoFragment to inflate R.layout.videoview_layout and hand its two views to the
 * base class. onCreate registers this fragment with its own OnViewChangedNotifier, and
 * onViewCreated fires it. onViewChanged then sets vVideoView and vVideoViewPlaceholder and calls
 * initVideoView, so bind works only after the view exists. onDestroyView clears those references,
 * and showPlaceholder is handed to the UI thread through UiThreadExecutor.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SeekableVideoFragment_
    extends SeekableVideoFragment
    implements HasViews, OnViewChangedListener {

  private View rootView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped only around restoreState and super.onCreate, so the
    // registration lands on this fragment's notifier and the previous notifier is put back
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    restoreState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, when there is no root view to
    // search.
    if (rootView_ == null) {
      return null;
    }
    return ((T) rootView_.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A layout from the superclass wins; the fragment's own layout is inflated only when super
    // returns null, and it is not attached to the container.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.videoview_layout, container, false);
    }
    return rootView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView_ = null;
    this.vVideoView = null;
    this.vVideoViewPlaceholder = null;
  }

  private void restoreState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vVideoView = ((com.github.anry200.ScalableVideoView) hasViews.internalFindViewById(R.id.vVideoView));
    vVideoViewPlaceholder = ((android.widget.ImageView) hasViews.internalFindViewById(R.id.vVideoViewPlaceholder));
    initVideoView();
  }

  @Override
  public void showPlaceholder() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SeekableVideoFragment_.super.showPlaceholder();
      }
    }, 0L);
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, SeekableVideoFragment>
  {


    @Override
    public SeekableVideoFragment_ build() {
      // Arguments gathered in the builder's args bundle are attached to a fresh instance before it
      // is returned.
      SeekableVideoFragment_ fragment_ = new SeekableVideoFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
