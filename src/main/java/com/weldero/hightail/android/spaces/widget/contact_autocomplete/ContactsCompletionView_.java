/*
 * Subclass that supplies the InputMethodManager used by showSoftKeyboard and moves addContacts
 * onto the UI thread. The constructor runs init_ right after the parent's constructor, and
 * onFinishInflate sends the view-changed notification once, guarded by injected_.
 */
package com.weldero.hightail.android.spaces.widget.contact_autocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.weldero.hightail.android.spaces.model.contact.ContactModel;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of {@link ContactsCompletionView} that sets up its system services and runs
 * {@link #addContacts(List)} on the UI thread.
 */
public final class ContactsCompletionView_ extends ContactsCompletionView
    implements HasViews {

  /**
   * Guards onFinishInflate so the notification is sent only on the first call.
   */
  private boolean injected_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public ContactsCompletionView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  @Override
  public void onFinishInflate() {
    if (!injected_) {
      injected_ = true;
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The notifier is swapped in only for the duration of setup, and the previous one is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Set here, after super() has returned, so it is not available while the parent constructor
    // runs.
    inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void addContacts(final List<ContactModel> contacts) {
    // The task is handed to the UI thread with no delay, so callers on background threads can add
    // contacts.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // The qualified super call reaches the parent's addContacts; a plain call would re-enter
        // this override.
        ContactsCompletionView_.super.addContacts(contacts);
      }
    }, 0L);
  }

}
