// Stand-in for the Zendesk SDK 1.x upload service that com.zendesk.sdk.network.impl.UploadProviderImpl calls
// (not served by any registry); the help centre server it talks to can't be had here.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

interface UploadService2 {

    void uploadAttachment(String authorization, String fileName, File file, String contentType,
                          ZendeskCallback<UploadResponseWrapper> callback);

    void deleteAttachment(String authorization, String attachmentToken, ZendeskCallback<Void> callback);
}
