/*
 * Subclass that connects AccessCodeActivity to its layout and launch extras. onCreate first swaps
 * in its own notifier and registers itself while reading the extras. It then runs the parent
 * onCreate (injection and view model), restores the previous notifier, and sets the layout. Each
 * setContentView overload triggers onViewChanged, which looks up the views, attaches the close,
 * show/hide and text-change listeners, and finally calls setUpViews. IntentBuilder_ builds and
 * starts intents targeting this class.
 */
package com.weldero.hightail.android.spaces.accesscode.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.home.PasswordRequirement_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccessCodeActivity_
    extends AccessCodeActivity
    implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier componentState = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in restoreState land on this instance's notifier. The
    // previous one is put back right after super.onCreate.
    OnViewChangedNotifier previousState = OnViewChangedNotifier.replaceNotifier(componentState);
    restoreState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousState);
    // The layout is set after super.onCreate so the view model already exists when onViewChanged
    // reaches setUpViews.
    setContentView(R.layout.activity_input_access_code);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so asking for the wrong view type fails with ClassCastException only
    // where the result is used.
    return ((T) findViewById(id));
  }

  private void restoreState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every overload notifies, so each call repeats the whole binding, listener setup and
    // setUpViews.
    componentState.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    componentState.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    componentState.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    iconClose = hasViews.internalFindViewById(R.id.vIconClose);
    sendFileCountText = ((TextView) hasViews.internalFindViewById(R.id.vSendFileCountText));;
    accessCodeRequirement = ((PasswordRequirement_) hasViews.internalFindViewById(R.id.vAccessCodeRequirement));;
    accessCodeField = ((RelativeLayout) hasViews.internalFindViewById(R.id.vAccessCodeField));;
    accessCode = ((AllDoneEditText) hasViews.internalFindViewById(R.id.vAccessCode));;
    createLinkButton = ((HtProgressButton_) hasViews.internalFindViewById(R.id.vCreateLinkButton));;
    protectWithAccessCodeField = ((RelativeLayout) hasViews.internalFindViewById(R.id.protect_with_access_code_field));;
    accessCodeShowHide = ((TextView) hasViews.internalFindViewById(R.id.vAccessCodeShowHide));;
    // Null checks let a layout without these views skip their listeners instead of crashing.
    if (iconClose!= null) {
      iconClose.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccessCodeActivity_.this.onCloseClicked();
        }

      }
      );
    }
    if (accessCodeShowHide!= null) {
      accessCodeShowHide.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AccessCodeActivity_.this.toggleAccessCodeVisibility();
        }

      }
      );
    }
    {
      // Only afterTextChanged forwards the edit, so the parent sees the full text after every
      // change.
      View view = hasViews.internalFindViewById(R.id.vAccessCode);
      if (view!= null) {
        ((TextView) view).addTextChangedListener(new TextWatcher() {


          @Override
          public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
          }

          @Override
          public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
          }

          @Override
          public void afterTextChanged(Editable editable) {
            AccessCodeActivity_.this.onAccessCodeChanged(editable);
          }

        }
        );
      }
    }
    // Runs last so that every view field is assigned before setUpViews uses it.
    setUpViews();
  }

  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras!= null) {
      // Each key is checked before reading, so a missing key keeps the field's current value
      // rather than resetting it.
      if (extras.containsKey("com.weldero.hightail.android.ARG_FILE_COUNT")) {
        fileCount = extras.getInt("com.weldero.hightail.android.ARG_FILE_COUNT");
      }
      if (extras.containsKey("com.weldero.hightail.android.ARG_ACCESS_CODE_COMPLEXITY_REQUIRED")) {
        complexityRequired = extras.getBoolean("com.weldero.hightail.android.ARG_ACCESS_CODE_COMPLEXITY_REQUIRED");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent updates fileCount and complexityRequired, but the views are not set up again
    // here.
    readIntentExtras();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

      public IntentBuilder_(android.content.Context context) {
          super(context, AccessCodeActivity_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          // Only an Activity context can receive the result. Any other context starts the screen
          // plainly, so requestCode is ignored and no result comes back.
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
