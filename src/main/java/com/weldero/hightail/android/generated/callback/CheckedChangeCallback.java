/*
 * Forwards a CompoundButton checked-state change to a shared handler together with the view id
 * given at construction, so one handler can tell which view fired.
 */
package com.weldero.hightail.android.generated.callback;

import android.widget.CompoundButton;

public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeHandler handler;

    public interface CheckedChangeHandler {
        void onCheckedChanged2(int viewId, CompoundButton compoundButton, boolean isChecked);
    }

    final int viewId;

    public CheckedChangeCallback(CheckedChangeHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button and its new state are passed through unchanged.
        handler.onCheckedChanged2(viewId, compoundButton, isChecked);
    }
}
