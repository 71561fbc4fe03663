/*
 * Subclass of SendFormActivityNew that fills in its input method manager, intent extras and views,
 * then hands over to populateForm. onCreate makes this activity's notifier the current one, runs
 * init_ before the parent's onCreate, then restores the previous notifier. init_ registers the
 * activity as a listener and reads the extras. Each setContentView overload fires
 * notifyViewChanged, which reaches onViewChanged: it looks up every view by id, attaches click and
 * text listeners, and then calls populateForm. IntentBuilder_ builds the intent that opens this
 * activity, starting it for a result when the context is an Activity.
 */
package com.weldero.hightail.android.spaces.sendform.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestDTO;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView;
import com.weldero.hightail.android.spaces.widget.home.PasswordRequirement_;
import com.weldero.hightail.android.spaces.widget.send.SendPermissionOption;
import com.weldero.hightail.android.text.SimpleTextWatcher;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendFormActivityNew_ extends SendFormActivityNew
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be put back at the end of
    // onCreate. While this one is current, the registration in init_ lands on
    // onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Running init_ first means the extras and the input method manager are already set when the
    // parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps later registrations by other components from landing
    // on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The form is filled once the views are bound, after injection and the view model exist.
    setContentView(R.layout.activity_send_form);
  }

  private void init_(Bundle savedInstanceState) {
    // This registers with whichever notifier is current, which here is onViewChangedNotifier_.
    // Without it, setContentView would never reach onViewChanged, and the views would stay
    // unbound.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
    injectExtras_();
  }

  /**
   * Reads the send form's extras; an empty access code means none.
   */
  private void injectExtras_() {
    // getExtras returns null when the intent carries no extras. In that case every field keeps the
    // value it already had.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      spaceId = extras_.getString("com.weldero.hightail.android.ARG_SPACE_ID");
      sendDuration = extras_.getInt("com.weldero.hightail.android.ARG_FILE_COUNT");
      sendType = (HtIntent.SendType) extras_.getSerializable("com.weldero.hightail.android.ARG_SEND_TYPE");
      linkUrl = extras_.getString("com.weldero.hightail.android.ARG_SPACE_LINK");
      initialAccessCode = extras_.getString("com.weldero.hightail.android.ARG_ACCESS_CODE");
    }
    // The send type falls back to FORM_SEND both when the extra is missing and when there are no
    // extras at all.
    if (sendType == null) {
      sendType = HtIntent.SendType.FORM_SEND;
    }
    // A new request is created only if none exists yet, so an existing one is kept.
    if (sendRequest == null) {
      sendRequest = new SpaceSendRequestDTO();
    }
  }

  /**
   * onViewChanged looks views up through this method. It returns null for an id that is not in the
   * current layout.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The notification comes after super, so the new layout's views exist when onViewChanged looks
    // them up.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // As with the layout-id overload, onViewChanged runs after the view is attached.
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    // As with the other overloads, the views are in place before onViewChanged binds them.
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The layout must contain every id that gets a listener below. A missing id leaves its field
    // null, and setting the listener on it then throws.
    rootView = hasViews.internalFindViewById(R.id.vSendFormRoot);
    containerLayout = hasViews.internalFindViewById(R.id.vSendFormContainer);
    titleText = hasViews.internalFindViewById(R.id.vSendFormTitle);
    recipientsView = hasViews.internalFindViewById(R.id.vSendFormRecipients);
    nameText = hasViews.internalFindViewById(R.id.vSendFormName);
    messageText = hasViews.internalFindViewById(R.id.vSendFormMessage);
    optionsLayout = hasViews.internalFindViewById(R.id.vSendFormOptions);
    commentingOption = hasViews.internalFindViewById(R.id.vSendFormCommentingOption);
    preventDownloadOption = hasViews.internalFindViewById(R.id.vSendFormPreventDownloadOption);
    downloadReceiptOption = hasViews.internalFindViewById(R.id.vSendFormDownloadReceiptOption);
    verifyRecipientOption = hasViews.internalFindViewById(R.id.vSendFormVerifyRecipientOption);
    expireLayout = hasViews.internalFindViewById(R.id.vSendFormExpireLayout);
    expireIcon = hasViews.internalFindViewById(R.id.vSendFormExpireIcon);
    expireText = hasViews.internalFindViewById(R.id.vSendFormExpireText);
    checkLayout = hasViews.internalFindViewById(R.id.vSendFormCheckLayout);
    checkImage = hasViews.internalFindViewById(R.id.vSendFormCheckImage);
    passwordLabel = hasViews.internalFindViewById(R.id.vSendFormPasswordLabel);
    passwordLayout = hasViews.internalFindViewById(R.id.vSendFormPasswordLayout);
    accessCodeEditText = hasViews.internalFindViewById(R.id.vSendFormAccessCode);
    showHideButton = hasViews.internalFindViewById(R.id.vSendFormShowHide);
    passwordRequirement = hasViews.internalFindViewById(R.id.vSendFormPasswordRequirement);
    linkSection = hasViews.internalFindViewById(R.id.vSendFormLinkSection);
    linkText = hasViews.internalFindViewById(R.id.vSendFormLinkText);
    copyLinkButton = hasViews.internalFindViewById(R.id.vSendFormCopyLinkButton);
    sendButton = hasViews.internalFindViewById(R.id.vSendFormSendButton);

    // @Click handlers
    checkLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onPasswordProtectToggled();
      }
    });
    expireLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onExpireClicked();
      }
    });
    showHideButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        togglePasswordVisibility();
      }
    });
    verifyRecipientOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onVerifyRecipientToggled();
      }
    });
    commentingOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onCommentingToggled();
      }
    });
    preventDownloadOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onPreventDownloadToggled();
      }
    });
    downloadReceiptOption.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onDownloadReceiptToggled();
      }
    });
    // @AfterTextChange
    accessCodeEditText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        // This fires after every change to the field's text, including text set from code.
        onAccessCodeChanged(s);
      }
    });
    // populateForm runs last, once all fields and listeners are in place. Any text it puts into
    // accessCodeEditText therefore already reaches onAccessCodeChanged.
    populateForm();
  }

  /**
   * Builds the intent aimed at SendFormActivityNew_.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

      public IntentBuilder_(android.content.Context context) {
          super(context, SendFormActivityNew_.class);
      }

      @Override
      public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
          // When started from an Activity, the result comes back to that Activity with
          // requestCode. From any other context the activity is started plainly: requestCode is
          // ignored and no result is returned. lastOptions is passed in both cases.
          if (context instanceof android.app.Activity) {
              androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
          } else {
              context.startActivity(intent, lastOptions);
          }
          return new org.androidannotations.api.builder.PostActivityStarter(context);
      }
  }
}
