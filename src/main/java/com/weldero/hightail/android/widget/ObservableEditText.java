/*
 * A MentionsEditText that republishes focus changes, editor actions and key events as RxJava
 * streams. Each source has its own PublishSubject, created in the constructor before initialize
 * installs the listeners that feed them. observeFocus and observeImeActions expose the focus
 * stream and the Done-action stream. Every listener returns false and onKeyPreIme returns the
 * superclass result, so observing leaves the field's normal behaviour unchanged.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import rx.Observable;

public class ObservableEditText extends MentionsEditText {

    private static final String TAG = "ObservableEditText";

    @Inject
    public LogService logService;

    /**
     * PublishSubjects deliver only values emitted after a subscriber joins; nothing is replayed.
     */
    private final rx.subjects.PublishSubject<Boolean> focusSubject;
    private final rx.subjects.PublishSubject<EditorActionInfo> editorActionSubject;
    private final rx.subjects.PublishSubject<EditorActionInfo> keyEventSubject;
    private final rx.subjects.PublishSubject<EditorActionInfo> enterKeySubject;
    private final rx.subjects.PublishSubject<EditorActionInfo> imeActionSubject;
    private final rx.subjects.PublishSubject<Boolean> backPressedSubject;

    public ObservableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.focusSubject = rx.subjects.PublishSubject.create();
        this.editorActionSubject = rx.subjects.PublishSubject.create();
        this.keyEventSubject = rx.subjects.PublishSubject.create();
        this.enterKeySubject = rx.subjects.PublishSubject.create();
        this.imeActionSubject = rx.subjects.PublishSubject.create();
        this.backPressedSubject = rx.subjects.PublishSubject.create();
        initialize(attrs);
    }

    public Observable<Boolean> observeFocus() {
        return focusSubject;
    }

    public Observable<EditorActionInfo> observeImeActions() {
        return imeActionSubject;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The superclass runs first so the emitted flag says whether it consumed the key; this
        // emits for each back-key event passed here, key-down and key-up alike.
        boolean consumed = super.onKeyPreIme(keyCode, event);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressedSubject.onNext(consumed);
        }
        return consumed;
    }

    public void initialize(AttributeSet attrs) {
        // Injection comes first so logService is set before any listener can fire.
        SpacesApplication.inject(this);

        // Observe the focus state
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "[onFocusChange] " + hasFocus);
                // A View holds one focus listener, so a later setOnFocusChangeListener call from
                // outside replaces this one and the focus stream stops.
                focusSubject.onNext(hasFocus);
            }
        });

        // Observe the keyboard action events
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The KeyEvent is null when the action comes from the IME rather than an Enter key
                // press.
                EditorActionInfo info = new EditorActionInfo(v, actionId, event);
                editorActionSubject.onNext(info);
                // Only Done reaches imeActionSubject; other actions such as Next or Search go only
                // to editorActionSubject.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    imeActionSubject.onNext(info);
                }
                // Returning false lets TextView run its default handling of the action, such as
                // hiding the keyboard on Done.
                return false;
            }
        });

        // Observe direct key events
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Here the key code fills the actionId slot, so EditorActionInfo.actionId holds a
                // key code on this path but an IME action id on the editor path.
                EditorActionInfo info = new EditorActionInfo(v, keyCode, event);
                keyEventSubject.onNext(info);
                // onKey fires for both key-down and key-up, so one Enter press emits twice.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    enterKeySubject.onNext(info);
                }
                // Returning false lets the field still process the key, so Enter keeps its normal
                // effect on the text.
                return false;
            }
        });
    }

    /**
     * Groups the source view, an id whose meaning depends on the emitting listener, and a KeyEvent
     * that may be null.
     */
    public static class EditorActionInfo {
        public EditorActionInfo(View view, int actionId, KeyEvent keyEvent) {
            this.view = view;
            this.actionId = actionId;
            this.keyEvent = keyEvent;
        }
        private View view;
        private int actionId;
        private KeyEvent keyEvent;
    }
}
