// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UserFieldRequest (not served by any registry).
package com.zendesk.sdk.model.request;

import java.util.Map;

public class UserFieldRequest {

    private final Map<String, String> userFields;

    public UserFieldRequest(Map<String, String> userFields) {
        this.userFields = userFields;
    }
}
