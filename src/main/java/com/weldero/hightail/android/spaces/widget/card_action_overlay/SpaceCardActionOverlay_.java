/*
 * Generated subclass that inflates the card_action_overlay layout into itself on the first
 * onFinishInflate. It registers itself on its own view-change notifier and then fires that
 * notifier, whose onViewChanged callback calls refresh to bind views. setSpace is routed through
 * the UI thread executor before it reaches the parent implementation.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SpaceCardActionOverlay_ extends SpaceCardActionOverlay implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_ = false;

    private OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and listener registration happen only once, while
        // super.onFinishInflate still runs on every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Swaps in this view's notifier so the static registration below lands on it, then
            // restores the previous notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
            inflate(getContext(), R.layout.card_action_overlay, this);
            // Fires onViewChanged, and so refresh, only after the layout children exist.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterExplicitlyExtendsObject"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails at the caller's assignment with a
        // ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) { 
        refresh();
    }

    @Override
    public void setSpace(final SpaceSummaryV2Model space) {
        // Hands super.setSpace to the UI thread executor with an empty task id and zero delay, so
        // the space update and setUpActions run on the UI thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SpaceCardActionOverlay_.super.setSpace(space);
            }
        }, 0);
    }

}
