/*
 * Turns a view click into a call on a shared handler, prefixed with the view id fixed at
 * construction so one handler can serve several views.
 */
package com.weldero.hightail.android.generated.callback;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    final ClickHandler handler;

    public interface ClickHandler {
        void onClick2(int viewId, View view);
    }

    final int viewId;

    public ClickCallback(ClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick2(viewId, view);
    }
}
