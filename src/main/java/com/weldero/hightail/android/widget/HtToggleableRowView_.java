package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;

import org.androidannotations.api.b.b_2;
import org.androidannotations.api.b.c;

/**
 * Subclass that inflates the toggle row layout and binds its children by id.
 */
public final class HtToggleableRowView_
    extends HtToggleableRowView
    implements org.androidannotations.api.b.a_2, b_2
{

    private boolean alreadyInflated_ = false;

    private final c onViewChangedNotifier_ = new c();

    public HtToggleableRowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout a second time on a repeated onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.ht_toggleable_row, this);
            // Binding and bindContent run only after the inflated children exist.
            onViewChangedNotifier_.a((org.androidannotations.api.b.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this view with its own notifier and then restores whatever notifier was
        // current.
        c previousNotifier = c.a(onViewChangedNotifier_);
        c.a((b_2) this);
        c.a(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(org.androidannotations.api.b.a_2 hasViews) {
        touchProxy = ((TouchProxyView) hasViews.internalFindViewById(R.id.vTouchProxy));
        labelText = ((TextView) hasViews.internalFindViewById(R.id.vLabelText));
        // The id must map to a ColorToggleSwitch in the layout or the cast fails.
        toggleSwitch = ((ColorToggleSwitch) hasViews.internalFindViewById(R.id.vToggleSwitch));
        bindContent();
    }

}
