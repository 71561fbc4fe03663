/*
 * Concrete subclass that inflates the send-option layout into itself and binds its children. The
 * constructor registers this view with its own notifier. The first onFinishInflate inflates
 * send_control_base_options and fires that notifier, which leads to onViewChanged looking up the
 * five child views and calling attachListeners. updateViews is routed through UiThreadExecutor, so
 * a redraw triggered by a state change runs on the main thread.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.HtTextView;
import com.weldero.hightail.android.widget.DisabledChildClickListenerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendControlBaseOptions_
        extends SendControlBaseOptions
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public SendControlBaseOptions_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate from inflating the layout again and adding
        // duplicate children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.send_control_base_options, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only while registering, then restores the previous one so
        // an outer inflation keeps its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (HtTextView) hasViews.internalFindViewById(R.id.vSendOptionTitle);
        descriptionView = (HtTextView) hasViews.internalFindViewById(R.id.vSendOptionDescription);
        sendSwitch = (Switch) hasViews.internalFindViewById(R.id.vSendOptionSwitch);
        disabledChildListener = (DisabledChildClickListenerView) hasViews.internalFindViewById(R.id.vDisabledChildListener);
        upgradeIcon = (TextView) hasViews.internalFindViewById(R.id.vUpgradeAccountIcon);
        // Listeners are attached only now, because attachListeners needs the children found just
        // above.
        attachListeners();
    }

    @Override
    public void updateViews() {
        // Posts the base redraw to the UI thread with no delay, so it can be requested from any
        // thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SendControlBaseOptions_.super.updateViews();
            }
        }, 0L);
    }

}
