/*
 * Subclass that binds OnboardingActivity's view fields once its layout is set, then calls
 * initViews. Around super.onCreate, onCreate installs its own OnViewChangedNotifier as the current
 * one, which registers this activity as its listener. It then restores the previous notifier and
 * sets activity_onboarding. Every setContentView overload fires the notifier, which leads to
 * onViewChanged. IntentBuilder_ builds intents that target this subclass.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.weldero.hightail.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnboardingActivity_ extends OnboardingActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The registration in initFromBundle lands in bindingHelper only because it is the current
    // notifier at this moment; restoring afterwards leaves the static notifier as it was.
    OnViewChangedNotifier previousBindingValues = OnViewChangedNotifier.replaceNotifier(bindingHelper);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBindingValues);
    // Set after super.onCreate, so the onboarding items are already loaded when initViews runs.
    setContentView(R.layout.activity_onboarding);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // findViewById returns null for an id missing from the layout, and the cast in onViewChanged
    // then leaves that field null.
    return findViewById(id);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    vOnboardingTitleText = ((TextView) hasViews.internalFindViewById(R.id.vOnboardingTitleText));
    vOnboardingMessageText = ((TextView) hasViews.internalFindViewById(R.id.vOnboardingMessageText));
    vNextButton = ((Button) hasViews.internalFindViewById(R.id.vNextButton));
    vSkipButton = ((Button) hasViews.internalFindViewById(R.id.vSkipButton));
    // initViews runs only after all four fields are set, since it adds listeners to both buttons.
    initViews();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, OnboardingActivity_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          // Only an Activity can receive a result; any other context starts the activity plainly
          // and requestCode goes unused.
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
