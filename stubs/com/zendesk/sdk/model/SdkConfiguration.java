// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.SdkConfiguration (not served by any registry).
package com.zendesk.sdk.model;

public class SdkConfiguration {

    private String bearerAuthorizationHeader;

    public String getBearerAuthorizationHeader() {
        return bearerAuthorizationHeader;
    }
}
