/*
 * Binds EditCommentControl's view fields once its layout is inflated, and sends three updates
 * through the UI thread. init registers this object as listener of its own notifier.
 * onFinishInflate then inflates edit_comment_control into this view and fires the notifier, which
 * calls onViewChanged to look up the views and run setUpListeners.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;

public final class EditCommentControl_ extends EditCommentControl
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public EditCommentControl_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second call from inflating the layout again and repeating listener
        // setup.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.edit_comment_control, this);
            notifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The static current notifier is swapped for this instance's own only during registration
        // and then restored, so the listener lands on notifier alone.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        commentViewer = hasViews.internalFindViewById(R.id.vCommentViewer);
        commentEditText = hasViews.internalFindViewById(R.id.vNewCommentEditText);
        mentionsRecyclerView = hasViews.internalFindViewById(R.id.vMentionsRecyclerView);
        mentionsPromptText = hasViews.internalFindViewById(R.id.vMentionsPromptText);
        submitButton = hasViews.internalFindViewById(R.id.vSubmitCommentChangesButton);
        setUpListeners();
    }

    @Override
    public void updateAnnotationView() {
        // The parent's work is handed to UiThreadExecutor with an empty id and zero delay, so it
        // runs on the UI thread whatever thread calls it; updateHintAndButton and resetInput
        // follow the same pattern.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditCommentControl_.super.updateAnnotationView();
            }
        }, 0);

    }

    @Override
    public void updateHintAndButton() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditCommentControl_.super.updateHintAndButton();
            }
        }, 0);

    }

    @Override
    public void resetInput() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditCommentControl_.super.resetInput();
            }
        }, 0);

    }

}
