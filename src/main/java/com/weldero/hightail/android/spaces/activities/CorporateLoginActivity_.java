/*
 * Adds view binding, system-service lookup and main-thread dispatch to CorporateLoginActivity
 * through AndroidAnnotations. onCreate makes its own notifier current, registers itself and
 * fetches the InputMethodManager, runs the parent onCreate, restores the previous notifier and
 * only then sets the content view. Each setContentView variant notifies the helper, whose
 * onViewChanged looks up every @ViewById field and calls initViews. updateViewState is rerouted
 * through UiThreadExecutor, and IntentBuilder_ starts this class from any Context.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.KeyboardDetector;
import com.weldero.hightail.android.widget.LinkTextView;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.TouchProxyView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CorporateLoginActivity_ extends CorporateLoginActivity
    implements HasViews, OnViewChangedListener {
  /**
   * One notifier per activity; it calls only the listeners registered while it was current, which
   * here is just this activity.
   */
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around initFromBundle and super.onCreate and restored before
    // setContentView, so the parent's onCreate, which queues updateViewState, runs before any view
    // is bound.
    OnViewChangedNotifier previousBindingValues = OnViewChangedNotifier.replaceNotifier(bindingHelper);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousBindingValues);
    // Setting the content here binds the views and runs initViews before onStart registers the
    // EventBus.
    setContentView(R.layout.activity_corporate_login);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // All three variants notify, so the @ViewById fields are rebound whenever the content view is
    // replaced.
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
    // Each lookup is cast to the field's declared type; an id missing from the layout leaves that
    // field null.
    vCoordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.vCoordinatorLayout));
    vHtInfoContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vHtInfoContainer));
    vHomeWordmark = ((SvgImageView) hasViews.internalFindViewById(R.id.vHomeWordmark));
    vLoginTouchProxy = ((TouchProxyView) hasViews.internalFindViewById(R.id.vLoginTouchProxy));
    vLoginOptionsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vLoginOptionsContainer));
    vLoginControlsContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.vLoginControlsContainer));
    vEmailText = ((AllDoneEditText) hasViews.internalFindViewById(R.id.vEmailText));
    vLoginButton = ((HtProgressButton) hasViews.internalFindViewById(R.id.vLoginButton));
    vBackToStandardLoginText = ((LinkTextView) hasViews.internalFindViewById(R.id.vBackToStandardLoginText));
    vKeyboardDetector = ((KeyboardDetector) hasViews.internalFindViewById(R.id.vKeyboardDetector));
    // initViews comes last so its listeners and snackBarHelper see bound views.
    initViews();
  }

  @Override
  public void updateViewState() {
    // runTask queues the call on the main thread even when it is already there, with an empty id
    // and no delay; this is why the updateViewState made in onCreate, before setContentView, finds
    // vLoginTouchProxy bound when it runs.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        CorporateLoginActivity_.super.updateViewState();
      }
    }, 0L);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, CorporateLoginActivity_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          // An Activity context starts this activity for a result with the request code; any other
          // context can only start it without a result.
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
