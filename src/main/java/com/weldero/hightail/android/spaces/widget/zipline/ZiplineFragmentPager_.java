/*
 * Generated pager subclass that sends a single view-changed notification after inflation and looks
 * up child views by id.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZiplineFragmentPager_
        extends ZiplineFragmentPager
        implements HasViews
{

    private boolean injected = false;
    private OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onFinishInflate() {
        // The injected flag limits the notification to the first onFinishInflate, and it fires
        // before the superclass handles the call.
        if (!injected) {
            injected = true;
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals" })
    public <T extends View> T internalFindViewById(final int id) {
        return (T) findViewById(id);
    }

}
