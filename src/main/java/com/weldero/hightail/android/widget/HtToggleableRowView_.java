/*
 * Adds layout inflation and view binding to HtToggleableRowView through the AndroidAnnotations
 * notifier. The constructor registers this view on its own notifier. The first onFinishInflate
 * inflates the toggleable row layout into this view and fires the notifier. That makes
 * onViewChanged look up the label, switch and touch proxy and then call bindContent.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtToggleableRowView_
    extends HtToggleableRowView
    implements org.androidannotations.api.view.HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HtToggleableRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ht_toggleable_row, this);
            // Fired after inflate so the child lookups in onViewChanged succeed.
            onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration lands on this view's own notifier; the previous notifier is put back so
        // other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked generic cast; a mismatched view type fails at the caller's cast.
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        touchProxy = ((TouchProxyView) hasViews.internalFindViewById(R.id.vTouchProxy));
        labelText = ((TextView) hasViews.internalFindViewById(R.id.vLabelText));
        toggleSwitch = ((ColorToggleSwitch) hasViews.internalFindViewById(R.id.vToggleSwitch));
        // Called last because bindContent uses labelText and toggleSwitch.
        bindContent();
    }

}
