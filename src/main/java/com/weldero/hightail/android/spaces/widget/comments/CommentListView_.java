/*
 * A subclass that inflates comment_list into itself once, then looks up the RecyclerView and
 * configures it. The create factory builds an instance in code and calls onFinishInflate directly,
 * because no layout inflater will call it for such an instance. init registers this object on its
 * own notifier by briefly swapping the static current notifier, so notifyViewChanged reaches
 * onViewChanged. setSelectedComment is rerouted so the scroll runs on the UI thread.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListView_ extends CommentListView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CommentListView_(Context context) {
        super(context);
        init();
    }

    public CommentListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static CommentListView create(Context context) {
        CommentListView_ instance = new CommentListView_(context);
        // Without this call an instance built in code would never inflate its layout or set up its
        // RecyclerView.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes a repeated onFinishInflate, for example one from create followed by
        // another, inflate only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.comment_list, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration attaches to this object's notifier, and the previously installed static
        // notifier is then put back.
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
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.vCommentRecyclerView);
        // setupRecyclerView runs only after recyclerView is found; calling it earlier would
        // dereference null.
        setupRecyclerView();
    }

    @Override
    public void setSelectedComment(final int position) {
        // The scroll is handed to the UI thread with no delay; the final parameter lets the inner
        // Runnable capture the position.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CommentListView_.super.setSelectedComment(position);
            }
        }, 0L);
    }
}
