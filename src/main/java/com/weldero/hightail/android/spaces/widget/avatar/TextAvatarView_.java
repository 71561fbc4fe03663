/*
 * Adds layout binding and main-thread text updates to TextAvatarView. Instances come from
 * create(), which constructs the view and calls onFinishInflate by hand because no XML inflation
 * will do it. That call inflates text_avatar_view once and fires the notifier, so onViewChanged
 * binds textView. setText, and through it setQuantity, then run their update on the main thread.
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A circular avatar view that shows a short text, such as an overflow count.
 */
public final class TextAvatarView_
    extends TextAvatarView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TextAvatarView_(Context context) {
        super(context);
        init_();
    }

    public static TextAvatarView create(Context context) {
        TextAvatarView_ instance = new TextAvatarView_(context);
        // Without this call textView would stay unbound and setText would have no view to write
        // to.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.text_avatar_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this view's notifier only, then restores whichever notifier was current
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = ((TextView) hasViews.internalFindViewById(R.id.vAvatarText));
    }

    @Override
    public void setText(final String text) {
        // Posted through UiThreadExecutor so callers on any thread can set the text; the new text
        // may appear after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TextAvatarView_.super.setText(text);
            }
        }, 0L);
    }

}
