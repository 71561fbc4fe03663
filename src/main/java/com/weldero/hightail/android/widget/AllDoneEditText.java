/*
 * Mention-capable text field that relays its focus, key and editor-action callbacks to a list of
 * registered listeners and turns either an IME Done action or a released Enter key into an onDone
 * call carrying the current text. The constructor creates the listener list before init runs,
 * because init installs the three platform listeners that iterate over it. Focus changes can also
 * show or hide the soft keyboard, controlled by two XML attributes that both default to true.
 * Back-key presses seen before the input method are published on an Rx stream with the
 * superclass's result.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.base.Function;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import rx.Observable;

/**
 * EditText View that will listen for Keyboard events
 * and represents a simple 'All Done' functionality.
 * Each view externalizes the keyboard's button events
 * to its listeners as they happen.
 */
public class AllDoneEditText extends MentionsEditText {
    
    private static final String TAG = "AllDoneEditText";
    
    /**
     * Returns true as soon as one of the given fields has focus; with no arguments, or none
     * focused, it returns false.
     */
    public static boolean hasAnyFocus(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText.hasFocus()) return true;
        }
        return false;
    }
    
    /**
     * Registers on each field a wrapper that forwards only focus changes to the shared listener,
     * so its key, editor-action and done callbacks are never called through this route.
     */
    public static void addListenerToAll(final Listener listener, AllDoneEditText... editTexts) {
        for (AllDoneEditText editText : editTexts) {
            editText.addListener(new SimpleListener() {
                @Override
                public void onFocusChanged(View v, boolean hasFocus) {
                    listener.onFocusChanged(v, hasFocus);
                }
            });
        }
    }
    
    private FunctionalList<Listener> listeners;
    private boolean showKeyboardOnFocus;
    private boolean hideKeyboardOnBlur;
    private InputMethodManager inputMethodManager;
    @Inject
    public LogService logService;
    
    /**
     * Receives one value per back-key event seen in onKeyPreIme; the value is the superclass's
     * handled flag.
     */
    private final rx.subjects.PublishSubject<Boolean> keyPreImeSubject = rx.subjects.PublishSubject.create();
    
    public AllDoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        listeners = new FunctionalList<>();
        init(attrs);
    }
    
    public Observable<Boolean> getKeyPreImeObservable() {
        return keyPreImeSubject;
    }
    
    /**
     * Injection comes first so logService is set before any callback runs, and the input method
     * manager is fetched before a focus change can call showKeyboard or hideKeyboard.
     */
    public void init(AttributeSet attrs) {
        SpacesApplication.inject(this);
        setAttrs(attrs);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                Log.d(TAG, "[onFocusChange] " + hasFocus);
                if (hasFocus) {
                    // Auto show keyboard
                    if (showKeyboardOnFocus) {
                        showKeyboard();
                    }
                } else {
                    // Auto hide keyboard
                    if (hideKeyboardOnBlur) {
                        hideKeyboard();
                    }
                }
                // Notify your listeners
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onFocusChanged(v, hasFocus);
                        return null;
                    }
                });
            }
        });
        
        setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                Log.d(TAG, "[onEditorAction]");
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onEditorAction2(v, actionId, event);
                        return null;
                    }
                });
                // Done is reported only after all listeners have received the raw editor action;
                // returning false leaves the action unconsumed so default IME handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Log.e(TAG, "done");
                    notifyDone();
                }
                return false;
            }
        });
        
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                Log.d(TAG, "[onKey]");
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onKey2(v, keyCode, event);
                        return null;
                    }
                });
                // Fires only on key up for Enter, so onDone is called once per press, alongside
                // the IME DONE path.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    notifyDone();
                }
                // Returning false lets the key event continue to the view's normal handling, so
                // typing and Enter still reach the text field.
                return false;
            }
        });
    }
    
    private void setAttrs(AttributeSet attrs) {
        // Both flags start true, which is also the value kept when the attribute set is null or an
        // attribute is absent; styleable index 1 feeds showKeyboardOnFocus and index 0 feeds
        // hideKeyboardOnBlur.
        hideKeyboardOnBlur = showKeyboardOnFocus = true;
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AllDoneEditText, 0, 0);
            showKeyboardOnFocus = ta.getBoolean(1, true);
            hideKeyboardOnBlur = ta.getBoolean(0, true);
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this line.
            ta.recycle();
        }
    }
    
    private void notifyDone() {
        listeners.forEach(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener listener) {
                // The text is read at the moment each listener is called.
                listener.onDone(getText().toString());
                return null;
            }
        });
    }
    
    /**
     * Shows the soft Keyboard
     */
    public void showKeyboard() {
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
    
    /**
     * Hides the soft keyboard (IFF this view has focus).
     * Removes focus from <code>this</code>
     */
    public void hideKeyboard() {
        // The hasFocus guard makes the call a no-op when focus is elsewhere; it also ends the
        // nested call that clearFocus sets off through the blur branch of the focus listener when
        // hideKeyboardOnBlur is true.
        if (hasFocus()) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            clearFocus();
        }
    }
    
    public void clearText() {
        setText("");
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The superclass runs first so its handled flag can be both emitted and returned
        // unchanged; keys other than Back produce no emission.
        boolean result = super.onKeyPreIme(keyCode, event);
        
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyPreImeSubject.onNext(result);
        }
        return result;
    }
    
    
    /**
     * An Interface Listener
     */
    public interface Listener {
        void onKey2(View v, int keyCode, KeyEvent event);
        void onFocusChanged(View v, boolean hasFocus);
        void onEditorAction2(TextView v, int actionId, KeyEvent event);
        void onDone(String text);
    }
    
    /**
     * No-op implementation of every callback, so a caller can override only the ones it needs.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onKey2(View v, int keyCode, KeyEvent event) {}
        @Override
        public void onFocusChanged(View v, boolean hasFocus) {}
        @Override
        public void onEditorAction2(TextView v, int actionId, KeyEvent event) {}
        @Override
        public void onDone(String text) {}
    }
}
