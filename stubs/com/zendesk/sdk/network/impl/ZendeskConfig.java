// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.network.impl.ZendeskConfig (not served by any registry):
// keeps the help centre's address; no help centre server can be had here.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;

public enum ZendeskConfig {
    INSTANCE;

    private String zendeskUrl;

    /**
     * Unlike the SDK's init, this ignores everything but the address.
     */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.zendeskUrl = zendeskUrl;
    }

    public String getZendeskUrl() {
        return zendeskUrl;
    }

    /** The help centre, which would know the user by it, can't be had: nothing keeps the identity. */
    public void setIdentity(Identity identity) {
    }
}
