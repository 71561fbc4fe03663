/*
 * Generated pager subclass that sends a single view-changed notification after inflation and looks
 * up child views by id.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZiplineRecyclerViewPager_ extends ZiplineRecyclerViewPager implements HasViews {

    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ZiplineRecyclerViewPager_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // init is private in both classes, so each constructor runs its own version and neither
        // overrides the other.
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the notification to the first onFinishInflate.
        if (!injected) {
            injected = true;
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // The previous notifier is restored right away, so no listener is registered on this
        // notifier during construction.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }

}
