// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UserResponse (not served by any registry).
package com.zendesk.sdk.model.request;

public class UserResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
