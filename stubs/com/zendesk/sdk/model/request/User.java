// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.User (not served by any registry).
package com.zendesk.sdk.model.request;

import java.util.List;
import java.util.Map;

public class User {

    private List<String> tags;
    private Map<String, String> userFields;

    public List<String> getTags() {
        return tags;
    }

    public Map<String, String> getUserFields() {
        return userFields;
    }
}
