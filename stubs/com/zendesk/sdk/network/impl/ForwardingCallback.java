// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.network.impl.ForwardingCallback (not served by any
// registry): a callback whose errors go on to another callback, if there is one.
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

abstract class ForwardingCallback<T> extends ZendeskCallback<T> {

    private final ZendeskCallback<?> callback;

    ForwardingCallback(ZendeskCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
