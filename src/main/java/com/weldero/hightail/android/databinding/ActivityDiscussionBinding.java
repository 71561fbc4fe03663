/*
 * Holds typed references to the views of the discussion screen, plus two bindable variables: a
 * view controller and a scope. A concrete subclass finds each view in the inflated layout and
 * passes it to the constructor. The constructor stores each view once in a final field. The two
 * variables are written later through setters in the subclass.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.spaces.activities.DiscussionActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.KeyboardDetector;

public abstract class ActivityDiscussionBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final EditText headlineText;

  @NonNull
  public final HtNavigationView_ navigationView;

  @NonNull
  public final KeyboardDetector keyboardDetector;

  @NonNull
  public final EditText messageText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected, so only subclasses write it. The setter in the subclass stores it, marks it dirty
   * and requests a rebind.
   */
  @Bindable
  protected DiscussionActivity.ViewController mViewController;

  @Bindable
  protected DiscussionActivity.Scope mScope;

  /**
   * localFieldCount goes straight to the base class, where it sizes the table of observed fields.
   * The view arguments are stored in the order given, with no null checks despite the NonNull
   * marks.
   */
  protected ActivityDiscussionBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AppBarLayout appBar, CoordinatorLayout coordinator, FrameLayout contentContainer,
      EditText headlineText, HtNavigationView_ navigationView, KeyboardDetector keyboardDetector,
      EditText messageText, TextView shareText, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.contentContainer = contentContainer;
    this.headlineText = headlineText;
    this.navigationView = navigationView;
    this.keyboardDetector = keyboardDetector;
    this.messageText = messageText;
    this.shareText = shareText;
    this.toolbar = toolbar;
  }
}
