/*
 * Subclass of HtDigitView that inflates ht_digit_view into itself and fills touchProxy,
 * primaryText and secondaryText from it. The constructor registers the view on its own
 * OnViewChangedNotifier after the superclass has read the attributes. onFinishInflate inflates
 * once and triggers onViewChanged, which binds the fields and calls updateViews so the digit and
 * label appear.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.TouchProxyView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HtDigitView_
    extends HtDigitView
    implements HasViews, OnViewChangedListener
{

    private boolean injected = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public HtDigitView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must follow super(), because viewHelper exists only once the superclass constructor has
        // returned.
        initInjection();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            // The flag is set before inflating, so a repeated call skips both inflation and
            // notification.
            injected = true;
            inflate(getContext(), R.layout.ht_digit_view, this);
            viewHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // Registers this view as listener on its own notifier, then restores the previous one.
    private void initInjection() {
        // Swapping the static notifier makes the registration land on viewHelper; restoring it
        // leaves other views untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        touchProxy = (TouchProxyView) hasViews.internalFindViewById(R.id.vTouchProxy_digit);
        primaryText = (TextView) hasViews.internalFindViewById(R.id.vDigitPrimaryText);
        secondaryText = (TextView) hasViews.internalFindViewById(R.id.vDigitSecondaryText);
        // Runs last because updateViews reads the two text views; digit and label were already
        // read in the constructor.
        updateViews();
    }

}
