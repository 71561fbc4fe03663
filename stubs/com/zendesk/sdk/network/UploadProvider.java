// Stand-in for the Zendesk SDK 1.x interface com.zendesk.sdk.network.UploadProvider (not served by any registry).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {

    void uploadAttachment(String fileName, File file, String contentType, ZendeskCallback<UploadResponse> callback);

    void deleteAttachment(String attachmentToken, ZendeskCallback<Void> callback);
}
