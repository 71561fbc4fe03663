/*
 * Uploads and deletes attachments in two asynchronous steps. First, baseProvider.configureSdk
 * supplies an SdkConfiguration. Then its bearer header is sent with the request through
 * UploadService2. Each step hands the caller's callback to a ForwardingCallback and overrides only
 * onSuccess. The caller's callback may be null, in which case a successful result is simply
 * dropped.
 */
package com.zendesk.sdk.network.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

class UploadProviderImpl implements UploadProvider {

    private final BaseProvider baseProvider;
    private final UploadService2 uploadService;

    UploadProviderImpl(BaseProvider baseProvider, UploadService2 uploadService2) {
        this.baseProvider = baseProvider;
        this.uploadService = uploadService2;
    }

    @Override
    public void uploadAttachment(@NonNull final String fileName,
                                 @NonNull final File file,
                                 @NonNull final String contentType,
                                 @Nullable final ZendeskCallback<UploadResponse> callback) {
        // Nothing is sent until the configuration callback succeeds, so every upload waits on
        // configureSdk.
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                uploadWithConfig(response);
            }

            private void uploadWithConfig(final SdkConfiguration config) {
                // The header is read fresh from each configuration rather than stored, so each
                // request uses the header of the configuration it just received.
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                uploadService.uploadAttachment(
                        bearerAuthorizationHeader,
                        fileName,
                        file,
                        contentType,
                        new ForwardingCallback<UploadResponseWrapper>(callback) {
                            @Override
                            public void onSuccess(final UploadResponseWrapper response) {
                                handleUploadResponse(response);
                            }

                            private void handleUploadResponse(final UploadResponseWrapper uploadResponse) {
                                if (callback != null) {
                                    // The caller receives the UploadResponse taken out of the
                                    // wrapper, not the wrapper itself.
                                    callback.onSuccess(uploadResponse.getUpload());
                                }
                            }
                        }
                );
            }
        });
    }

    @Override
    public void deleteAttachment(@NonNull final String attachmentToken,
                                 @Nullable final ZendeskCallback<Void> callback) {
        // Deletion follows the same configure-then-request order as upload.
        baseProvider.configureSdk(new ForwardingCallback<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(final SdkConfiguration response) {
                deleteWithConfig(response);
            }

            private void deleteWithConfig(final SdkConfiguration config) {
                final String bearerAuthorizationHeader = config.getBearerAuthorizationHeader();

                uploadService.deleteAttachment(bearerAuthorizationHeader,
                                              attachmentToken,
                                              new ForwardingCallback<Void>(callback) {
                                                  @Override
                                                  public void onSuccess(final Void response) {
                                                      handleDeleteResponse(response);
                                                  }

                                                  private void handleDeleteResponse(final Void deleteResponse) {
                                                      if (callback != null) {
                                                          // A Void value can only be null, so success is
                                                          // reported as onSuccess(null).
                                                          callback.onSuccess(deleteResponse);
                                                      }
                                                  }
                                              });
            }
        });
    }
}
