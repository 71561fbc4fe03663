/*
 * A title-less dialog anchored to the bottom of the screen with three buttons. Each click is
 * turned into an Option value published on a PublishSubject, which options() exposes. A
 * PublishSubject delivers only items emitted after subscription, so a caller must subscribe before
 * the user can click. Nothing here dismisses the dialog when an option is chosen.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CommentOptionsMenuDialog extends Dialog {
    
    protected ViewGroup replyButton;
    protected ViewGroup resolveFollowUpButton;
    protected ViewGroup cancelButton;
    /**
     * The subject is the single output channel of the dialog, and all three click handlers push
     * into it.
     */
    private final PublishSubject<Option> optionSubject;

    public static enum Option {
        REPLY,
        RESOLVE_FOLLOW_UP,
        CANCEL;
    }
    
    public CommentOptionsMenuDialog(Context context) {
        super(context);
        // The subject is created before init because init's click subscriptions reference it.
        optionSubject = PublishSubject.create();
        init();
    }

    public Observable<Option> options() {
        // The subject itself is returned, typed as Observable, so callers can subscribe but cannot
        // emit.
        return optionSubject;
    }
    
    private void init() {
        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comment_options_menu);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The dialog spans the full width and is only as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        replyButton = (ViewGroup) findViewById(R.id.vReplyButton);
        resolveFollowUpButton = (ViewGroup) findViewById(R.id.vResolveFollowUpButton);
        cancelButton = (ViewGroup) findViewById(R.id.vCancelButton);

        // RxView.clicks installs a click listener on the button, and each click is mapped to
        // exactly one Option.
        RxView.clicks(replyButton).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void v) {
                onReplyClicked(v);
            }

            public void onReplyClicked(Void __) {
                optionSubject.onNext(Option.REPLY);
            } });
        RxView.clicks(resolveFollowUpButton).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void v) {
                onResolveFollowUpClicked(v);
            }

            public void onResolveFollowUpClicked(Void __) {
                optionSubject.onNext(Option.RESOLVE_FOLLOW_UP);
            } });
        RxView.clicks(cancelButton).subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void v) {
                onCancelClicked(v);
            }

            public void onCancelClicked(Void __) {
                optionSubject.onNext(Option.CANCEL);
            } });

    }

}
