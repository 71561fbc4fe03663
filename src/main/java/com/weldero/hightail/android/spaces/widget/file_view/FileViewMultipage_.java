/*
 * Subclass that inflates the multipage layout, looks up the recycler, attaches a click handler
 * that reports an asset error, and then sets up the recycler.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.layout.OverlayScalableRecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FileViewMultipage_ extends FileViewMultipage
    implements HasViews, OnViewChangedListener {
  private boolean alreadyInflated_ = false;

  private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  {
    // Registration goes to this instance's notifier while it is current; the earlier notifier is
    // put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onFinishInflate() {
    // Guards against inflating and binding the layout twice.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.file_view_multipage, this);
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
    vMultipageRecycler = ((OverlayScalableRecyclerView) hasViews.internalFindViewById(R.id.vMultipageRecycler));
    if (vMultipageRecycler!= null) {
      vMultipageRecycler.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          FileViewMultipage_.this.notifyAssetError();
        }
      });
    }
    // Called after the recycler field is assigned, because setupRecycler configures it and sets
    // displaySize for later binding.
    setupRecycler();
  }
}
