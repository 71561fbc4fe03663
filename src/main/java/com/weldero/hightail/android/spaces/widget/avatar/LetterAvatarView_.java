/*
 * Adds view binding and main-thread dispatch to LetterAvatarView. The constructor registers the
 * view with its own notifier. When inflation finishes, onFinishInflate inflates letter_avatar_view
 * into this view once and fires the notifier, so onViewChanged binds container and letterText.
 * setIdentifierString is then routed to the main thread before the superclass draws the letter.
 */
package com.weldero.hightail.android.spaces.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A view which will produce a circular colored view with the first
 * letter of the name you set it with as text.
 */
public final class LetterAvatarView_
    extends LetterAvatarView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the child layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LetterAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.letter_avatar_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier makes the registration target it, and putting the
        // previous notifier back leaves outer registrations undisturbed.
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
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.vLetterAvatarContainer));
        letterText = ((TextView) hasViews.internalFindViewById(R.id.vLetterText));
    }

    @Override
    public void setIdentifierString(final String identifierString) {
        // The call may come from any thread; UiThreadExecutor runs the superclass method on the
        // main thread, so the change may take effect after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LetterAvatarView_.super.setIdentifierString(identifierString);
            }
        }, 0L);
    }

}
