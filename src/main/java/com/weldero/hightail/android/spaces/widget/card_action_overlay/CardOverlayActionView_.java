/*
 * Inflates the card_overlay_action layout into a CardOverlayActionView, binds its children and
 * calls setUp. The constructor registers this view with its own notifier; onFinishInflate then
 * inflates once and fires that notifier, which calls onViewChanged to find container, icon and
 * actionText by id before setUp runs.
 */
package com.weldero.hightail.android.spaces.widget.card_action_overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardOverlayActionView_ extends CardOverlayActionView implements HasViews, OnViewChangedListener {

    /**
     * Keeps the child layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CardOverlayActionView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    @Override
    public void onFinishInflate() {
        if (!(alreadyInflated)) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.card_overlay_action, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this view's notifier the current one only long enough to register, then restores
        // the previous one, so the registration lands on notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = hasViews.internalFindViewById(R.id.vCardOverlayActionContainer);
        icon = hasViews.internalFindViewById(R.id.vActionIcon);
        actionText = hasViews.internalFindViewById(R.id.vActionText);

        setUp();
    }

}
