/*
 * Holds typed references to the views of the discussion thread screen and its view controller and
 * scope variables, for a concrete subclass to fill. Besides plain views it keeps the binding of an
 * included loading background layout. That binding is linked to this one through
 * setContainedBinding, so the nested binding has this one as its container.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.spaces.activities.DiscussionThreadActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.ObservableEditText;
import com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView;

public abstract class ActivityDiscussionThreadBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final HtNavigationView_ navigationView;

  @Bindable
  protected DiscussionThreadActivity.ViewController mViewController;

  @Bindable
  protected DiscussionThreadActivity.Scope mScope;

  /**
   * A binding object rather than a view; reach the loading background's views through its own
   * fields.
   */
  @NonNull
  public final DiscussionLoadingBackgroundBinding loadingBackground;

  @NonNull
  public final ObservableEditText replyText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored in order into a final field. loadingBackground is linked as a
   * contained binding right after it is assigned, and the remaining assignments are independent of
   * each other.
   */
  protected ActivityDiscussionThreadBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator,
      ObservableRecyclerView recyclerView, FrameLayout contentContainer,
      HtNavigationView_ navigationView, DiscussionLoadingBackgroundBinding loadingBackground,
      ObservableEditText replyText, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.navigationView = navigationView;
    this.loadingBackground = loadingBackground;
    setContainedBinding(this.loadingBackground);
    this.replyText = replyText;
    this.toolbar = toolbar;
  }
}
