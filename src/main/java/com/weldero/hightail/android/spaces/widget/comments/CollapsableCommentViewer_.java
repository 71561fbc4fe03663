/*
 * A subclass that inflates collapsable_comment_viewer into itself on the first onFinishInflate and
 * then looks up the five child views. It wires a click on the count container to open and a click
 * on the close control to close, and then binds the state machine. init registers this object as a
 * listener on its own notifier by briefly swapping the static current notifier. That way, the
 * notifyViewChanged call in onFinishInflate reaches onViewChanged. updateViews is overridden so
 * the parent's refresh runs on the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CollapsableCommentViewer_ extends CollapsableCommentViewer implements HasViews, OnViewChangedListener {
    /**
     * This guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CollapsableCommentViewer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is the subclass's own private init; the parent's private init has already run
        // inside the super constructor.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.collapsable_comment_viewer, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // replaceNotifier installs this object's notifier as the static current one and returns
        // the previous one. Registration therefore attaches to this object's notifier, and the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        commentCountContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vCommentCountContainer);
        commentCountText = (TextView) hasViews.internalFindViewById(R.id.vCommentCountText_ccv);
        commentListContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vCommentListContainer);
        closeCommentListControl = hasViews.internalFindViewById(R.id.vCloseCommentListControl);
        commentList = (CommentListView) hasViews.internalFindViewById(R.id.vCommentList);
        // A layout without this id simply gets no click listener instead of failing.
        if (commentCountContainer != null) {
            commentCountContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollapsableCommentViewer_.this.open();
                }
            });
        }
        if (closeCommentListControl != null) {
            closeCommentListControl.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollapsableCommentViewer_.this.close();
                }
            });
        }
        // This must come after every field above is assigned, because the transition handler
        // touches both containers.
        bindStateMachine();
    }

    @Override
    public void updateViews() {
        // The parent's updateViews is handed to the UI thread with no delay, so setAnnotation can
        // be called off that thread without touching views there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CollapsableCommentViewer_.super.updateViews();
            }
        }, 0L);
    }
}
