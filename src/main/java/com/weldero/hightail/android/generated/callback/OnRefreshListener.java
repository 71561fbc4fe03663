/*
 * Forwards a swipe-to-refresh gesture to a shared handler as a call carrying the view id fixed at
 * construction, letting one handler serve several refresh layouts.
 */
package com.weldero.hightail.android.generated.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler handler;

    public interface RefreshHandler {
        void onRefresh2(int viewId);
    }

    final int viewId;

    public OnRefreshListener(RefreshHandler handler, int viewId) {
        this.handler = handler;
        this.viewId = viewId;
    }

    @Override
    public void onRefresh() {
        handler.onRefresh2(viewId);
    }
}
