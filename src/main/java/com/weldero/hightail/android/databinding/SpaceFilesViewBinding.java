/*
 * Declares the fields and bindable variables for a files screen: four included sub-bindings
 * (add-files, expired-space, loading and no-files backgrounds), a recycler view, a scroll view and
 * a root layout. Subclasses pass the mapped views to the constructor, and mScope and
 * mViewController hold the bound variables.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

// add_files_background
// no_files_background
// expired_space_background
// space_detail_loading_background
public abstract class SpaceFilesViewBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each of the four included bindings is registered as a contained child in the constructor; the
   * plain views are not.
   */
  @NonNull
  public final com.weldero.hightail.android.databinding.AddFilesBackgroundBinding addFilesBackground;
  @NonNull
  public final com.weldero.hightail.android.databinding.ExpiredSpaceBackgroundBinding expiredSpaceBackground;
  @NonNull
  public final com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView recyclerView;
  @NonNull
  public final com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding loadingBackground;
  @NonNull
  public final com.weldero.hightail.android.databinding.NoFilesBackgroundBinding noFilesBackground;
  @NonNull
  public final com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView scrollView;
  @NonNull
  public final android.widget.RelativeLayout rootLayout;
  // variables
  @Bindable
  protected com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent.Scope mScope;
  /**
   * Holds the controller given to the binding; the paired mScope holds the screen's scope.
   */
  @Bindable
  protected com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent.ViewController mViewController;

  protected SpaceFilesViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.weldero.hightail.android.databinding.AddFilesBackgroundBinding addFilesBackground
    , com.weldero.hightail.android.databinding.ExpiredSpaceBackgroundBinding expiredSpaceBackground
    , com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView recyclerView
    , com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding loadingBackground
    , com.weldero.hightail.android.databinding.NoFilesBackgroundBinding noFilesBackground
    , com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView scrollView
    , android.widget.RelativeLayout rootLayout
  ) {
    // The base class must be set up before setContainedBinding can attach any children.
    super(bindingComponent, root, localFieldCount);
    this.addFilesBackground = addFilesBackground;
    // Marks the included binding as a child of this binding so that parent-level operations such
    // as lifecycle and rebinding can reach it.
    setContainedBinding(this.addFilesBackground);
    this.expiredSpaceBackground = expiredSpaceBackground;
    setContainedBinding(this.expiredSpaceBackground);
    this.recyclerView = recyclerView;
    this.loadingBackground = loadingBackground;
    setContainedBinding(this.loadingBackground);
    this.noFilesBackground = noFilesBackground;
    setContainedBinding(this.noFilesBackground);
    // The scroll view, recycler view and root layout are ordinary views, so they are stored
    // without being registered as children.
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
  }
}
