/*
 * Adapts an editor-done callback into a call on a shared handler, tagged with the view id fixed at
 * construction so one handler can serve several views.
 */
package com.weldero.hightail.android.generated.callback;

import com.weldero.hightail.android.databinding.adapters.EditTextBindings;

public final class ActionCallback implements EditTextBindings.EditorActionCallback {
    final ActionHandler handler;

    public interface ActionHandler {
        void onAction(int viewId);
    }

    final int viewId;

    public ActionCallback(ActionHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onDone() {
        handler.onAction(viewId);
    }
}
