// Stand-in for the Zendesk SDK 1.x interface com.zendesk.service.ErrorResponse (not served by any registry).
package com.zendesk.service;

public interface ErrorResponse {

    String getReason();
}
