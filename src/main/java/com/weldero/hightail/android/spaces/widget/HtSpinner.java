/*
 * Spinner that tells registered listeners when its dropdown opens and closes. performClick marks a
 * click as pending and fires onOpened. When the window later regains focus with a click still
 * pending, dismissPopup clears the flag and fires onClosed.
 */
package com.weldero.hightail.android.spaces.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import com.google.common.base.Function;
import com.weldero.hightail.android.flowbind.ListenerManager;

public class HtSpinner extends Spinner {

    private static final String TAG = HtSpinner.class.getSimpleName();

    //
    // MEMBERS

    private ListenerManager<Listener> listeners = new ListenerManager<>();

    public interface Listener {
        public void onOpened();
        public void onClosed();
    }

    /**
     * True from performClick until dismissPopup. It gates onClosed, so a focus change without an
     * earlier open fires nothing.
     */
    private boolean clickPending;

    protected HtSpinner() {
        super(null);
    }

    public HtSpinner(Context context) {
        super(context);
    }

    public HtSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //
    // INSTALL

    @Override
    public boolean performClick() {
        clickPending = true;
        // Listeners hear onOpened before the superclass opens the popup.
        listeners.applyToAll(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener listener) {
                listener.onOpened();
                return (Void)null;
            }
        });
        return super.performClick();
    }

    //
    // INTERNAL

    public void dismissPopup() {
        clickPending = false;
        listeners.applyToAll(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener listener) {
                listener.onClosed();
                return (Void)null;
            }
        });
    }

    //
    // ACCESS

    public boolean isClickPending() {
        return clickPending;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The window regaining focus is taken as the popup closing. A focus gain with no pending
        // click, or any focus loss, is ignored.
        if (isClickPending() && hasWindowFocus) {
            dismissPopup();
        }
    }
}
