/*
 * Binds ResetPasswordActivity's four view fields once activity_reset_password is set, then calls
 * initViews. During onCreate its own OnViewChangedNotifier is made current, so that registering
 * itself as listener lands there. Any later setContentView call fires it and rebinds.
 * IntentBuilder_ starts this subclass, for a result when given an Activity.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.LinkTextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResetPasswordActivity_ extends ResetPasswordActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Holds this activity as listener and is the notifier each setContentView overload fires.
   */
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousBindingValues = OnViewChangedNotifier.replaceNotifier(bindingHelper);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before the layout is set; only the registration depends on
    // the swap, since the overloads call bindingHelper directly.
    OnViewChangedNotifier.replaceNotifier(previousBindingValues);
    // This call fires onViewChanged, so the view fields stay null until it returns.
    setContentView(R.layout.activity_reset_password);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload fires the notifier after super has set the layout, so the lookups in
    // onViewChanged find the new views.
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    bindingHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    vCoordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.vCoordinatorLayout));
    vEmailText = ((AllDoneEditText) hasViews.internalFindViewById(R.id.vEmailText));
    vResetButton = ((HtProgressButton) hasViews.internalFindViewById(R.id.vResetButton));
    vBackToStandardLoginText = ((LinkTextView) hasViews.internalFindViewById(R.id.vBackToStandardLoginText));
    // Called last because initViews reads vCoordinatorLayout for the snackbar helper and adds
    // listeners to the other three views.
    initViews();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, ResetPasswordActivity_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          // With a non-Activity context no result can come back, and the request code is dropped.
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
