/*
 * Adds layout inflation and view binding to HtSelectableRowView through the AndroidAnnotations
 * notifier. The constructor registers this view as a listener on its own notifier. onFinishInflate
 * inflates the row layout into this view once, then fires that notifier. The notifier calls
 * onViewChanged, which looks up the three child views and applies the attribute values the
 * superclass read in its constructor.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtSelectableRowView_
    extends HtSelectableRowView
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HtSelectableRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ht_selectable_row, this);
            // Fired only after inflate, so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swapping in this view's notifier makes the registration below land on it; restoring the
        // previous one keeps other views' registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic cast is unchecked; a view of the wrong type only fails with
        // ClassCastException at the caller's cast in onViewChanged.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        touchProxy = ((TouchProxyView) hasViews.internalFindViewById(R.id.vTouchProxy));
        labelText = ((TextView) hasViews.internalFindViewById(R.id.vLabelText));
        toggleButton = ((ToggleButton) hasViews.internalFindViewById(R.id.vToggleButton));
        // Runs last because applyContent dereferences labelText and toggleButton.
        applyContent();
    }

}
