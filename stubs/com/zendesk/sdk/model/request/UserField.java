// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UserField (not served by any registry).
package com.zendesk.sdk.model.request;

public class UserField {
}
