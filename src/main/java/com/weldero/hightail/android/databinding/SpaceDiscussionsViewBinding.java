/*
 * Holds the views of a discussions screen (a scrollable recycler list, an included
 * loading-background binding, a placeholder view and a content layout) together with the bindable
 * Scope and ViewController variables. The class is abstract, so a subclass supplies the setters
 * and the binding logic.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent;
import com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView;

public abstract class SpaceDiscussionsViewBinding extends ViewDataBinding {
  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final SpaceDetailLoadingBackgroundBinding loadingBackground;

  @NonNull
  public final View placeholderView;

  @NonNull
  public final RelativeLayout contentLayout;

  @Bindable
  protected SpaceDiscussionsViewComponent.Scope scope;

  @Bindable
  protected SpaceDiscussionsViewComponent.ViewController viewController;

  protected SpaceDiscussionsViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ObservableRecyclerView recyclerView, SpaceDetailLoadingBackgroundBinding loadingBackground,
      View placeholderView, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingBackground = loadingBackground;
    // Linking the included loading-background binding to this one routes its rebind requests
    // through this binding.
    setContainedBinding(this.loadingBackground);
    this.placeholderView = placeholderView;
    this.contentLayout = contentLayout;
  }
}
