// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UserFieldResponse (not served by any registry).
package com.zendesk.sdk.model.request;

import java.util.List;

public class UserFieldResponse {

    private List<UserField> userFields;

    public List<UserField> getUserFields() {
        return userFields;
    }
}
