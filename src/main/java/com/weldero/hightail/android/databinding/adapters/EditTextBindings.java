/*
 * Binding adapters hook an ObservableEditText's reactive streams of IME actions and focus changes
 * to behaviour: running a done callback, clearing focus, hiding the soft keyboard when focus is
 * lost, or forwarding focus changes to a plain listener. Each call subscribes a new
 * SimpleSubscriber, and none of the adapters keeps the result of subscribe. The subscribers cast
 * each stream item themselves, to an EditorActionInfo for IME actions and to a Boolean for focus.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.BindingAdapter;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.widget.ObservableEditText;

public class EditTextBindings {
    private static final String TAG = "d";

    public interface EditorActionCallback {
        void onDone();
    }

    @BindingAdapter("onEditorActionDone")
    public static void bindOnEditorActionDone(ObservableEditText editText, final EditorActionCallback callback) {
        if (callback != null) {
            // The info is never read, so every action the stream emits triggers onDone.
            editText.observeImeActions()
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleAction((ObservableEditText.EditorActionInfo)o);
                        }

                        public void handleAction(ObservableEditText.EditorActionInfo info) {
                            callback.onDone();
                        }
                    });
        }
    }

    @BindingAdapter("onEditorActionDoneClearFocus")
    public static void bindOnEditorActionDoneClearFocus(final ObservableEditText editText, boolean clearFocus) {
        if (clearFocus) {
            editText.observeImeActions()
                    .subscribe(new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleAction((ObservableEditText.EditorActionInfo)o);
                        }

                        public void handleAction(ObservableEditText.EditorActionInfo info) {
                            // The hasFocus check skips clearFocus on a view that has already lost
                            // focus.
                            if (editText.hasFocus()) editText.clearFocus();
                        }
                    });
        }
    }

    @BindingAdapter("onFocusLostHideKeyboard")
    public static void bindOnFocusLostHideKeyboard(final ObservableEditText editText, boolean hide) {
        SpacesApplication.getLogService();
        SimpleSubscriber subscriber = new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFocus((Boolean)o);
            }

            public void handleFocus(Boolean hasFocus) {
                if (!hasFocus) {
                    // force is true because the view has just lost focus, so hideKeyboard's focus
                    // check would otherwise skip the hide.
                    hideKeyboard(editText, true);
                }
            }
        };
        // The subscriber is always built but is only subscribed when hide is true.
        if (hide) {
            editText.observeFocus().subscribe(subscriber);
        }
    }

    @BindingAdapter("addOnFocusChangedListener")
    public static void bindOnFocusChangeListener(final ObservableEditText editText, final View.OnFocusChangeListener listener) {
        SimpleSubscriber subscriber = new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFocus((Boolean)o);
            }

            public void handleFocus(Boolean hasFocus) {
                listener.onFocusChange(editText, hasFocus);
            }
        };
        // The listener must be non-null, since it is called on every focus emission.
        editText.observeFocus().subscribe(subscriber);
    }

    /**
     * Hides the soft keyboard for the view's window with HIDE_NOT_ALWAYS and then clears focus;
     * with force false, a view without focus is left alone.
     */
    private static void hideKeyboard(View view, boolean force) {
        if (view.hasFocus() || force) {
            InputMethodManager imm = (InputMethodManager)view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            view.clearFocus();
        }
    }
}
