/*
 * Forwards a long click to a shared handler with the view id set at construction, returning the
 * handler's boolean so the framework knows whether the long click was consumed.
 */
package com.weldero.hightail.android.generated.callback;

import android.view.View;

public final class LongClickCallback implements View.OnLongClickListener {
    final LongClickHandler handler;

    public interface LongClickHandler {
        boolean onLongClick2(int viewId, View view);
    }

    final int viewId;

    public LongClickCallback(LongClickHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public boolean onLongClick(View view) {
        return handler.onLongClick2(viewId, view);
    }
}
