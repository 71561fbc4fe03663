// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UserTagRequest (not served by any registry).
package com.zendesk.sdk.model.request;

import java.util.List;

public class UserTagRequest {

    private List<String> tags;

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
