// Stand-in for the Zendesk SDK 1.x class com.zendesk.sdk.model.request.UploadResponseWrapper (not served by any registry).
package com.zendesk.sdk.model.request;

public class UploadResponseWrapper {

    private UploadResponse upload;

    public UploadResponse getUpload() {
        return upload;
    }
}
