/*
 * Declares the base binding for the pinned-items view. It holds the loading and no-pinned-items
 * placeholder bindings, the recycler view and the root layout, plus bindable Scope and
 * ViewController variables.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent;
import com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView;

public abstract class SpacePinnedViewBinding extends ViewDataBinding {
  @NonNull
  public final SpaceDetailLoadingBackgroundBinding loadingBackground;

  @NonNull
  public final NoPinnedItemsBackgroundBinding noPinnedItemsBackground;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rootLayout;

  @Bindable
  protected SpacePinnedViewComponent.Scope mScope;

  @Bindable
  protected SpacePinnedViewComponent.ViewController mViewController;

  protected SpacePinnedViewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SpaceDetailLoadingBackgroundBinding loadingBackground,
      NoPinnedItemsBackgroundBinding noPinnedItemsBackground,
      ObservableRecyclerView recyclerView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBackground = loadingBackground;
    // Registers each included binding as contained in this one; the recycler view and root layout
    // are plain views and are only stored.
    setContainedBinding(this.loadingBackground);;
    this.noPinnedItemsBackground = noPinnedItemsBackground;
    setContainedBinding(this.noPinnedItemsBackground);;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
