// Stand-in for the Zendesk SDK 1.x interface com.zendesk.sdk.model.access.Identity (not served by any registry).
package com.zendesk.sdk.model.access;

public interface Identity {
}
