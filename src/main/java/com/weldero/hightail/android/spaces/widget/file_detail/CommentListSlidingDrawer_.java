/*
 * Adds layout inflation and view binding to CommentListSlidingDrawer. The first onFinishInflate
 * inflates comment_list_sliding_drawer into this view, then the instance's notifier calls
 * onViewChanged, which fills the view fields and calls setupViews. refreshIndicatorVisibility and
 * setDrawerOpen are routed through UiThreadExecutor so the base logic runs on the main thread.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.HtButton;
import com.weldero.hightail.android.widget.SlidingDrawer;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentListSlidingDrawer_ extends CommentListSlidingDrawer implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CommentListSlidingDrawer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.comment_list_sliding_drawer, this);
            // Must come after the inflate, so the ids looked up in onViewChanged already exist.
            this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this instance's notifier as the static current one just long enough to register
        // this view, then restores the previous one. This keeps the registration from landing on
        // another view's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.slidingDrawer = (SlidingDrawer) hasViews.internalFindViewById(R.id.vCommentListDrawer);
        this.needsFollowUpContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vNeedsFollowUpContainer);
        this.commentListContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vCommentListViewPager);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.vViewPager);
        this.replyButton = (HtButton) hasViews.internalFindViewById(R.id.vReplyButton);
        this.pageIndicatorContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vPageIndicatorContainer);
        this.pageIndicator = (CirclePageIndicator) hasViews.internalFindViewById(R.id.vPageIndicator);
        // setupViews uses every field assigned above, so it runs last.
        setupViews();
    }

    @Override
    public void refreshIndicatorVisibility() {
        // Queues the base method on the UI thread through UiThreadExecutor with zero delay, so
        // callers on other threads can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CommentListSlidingDrawer_.super.refreshIndicatorVisibility();
            }
        }, 0L);
    }

    @Override
    public void setDrawerOpen(final boolean open) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // open is final so the queued task can read it.
                CommentListSlidingDrawer_.super.setDrawerOpen(open);
            }
        }, 0L);
    }
}
