/*
 * Sets the upload library's process-wide settings so file uploads go through an OkHttp client that
 * carries the app's request and logging interceptors. The constructor fills the injected fields.
 * initUploadService must run after that, because buildHttpClient reads those fields.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class FileTransferResource extends BaseResource {

    private static final String TAG = "FileTransferResource";

    @Inject
    public LogService logService;

    @Inject
    SpacesRequestInterceptor requestInterceptor;

    @Inject
    HttpLoggingInterceptor loggingInterceptor;

    public FileTransferResource() {
        super();
        inject(this);
    }

    public void initUploadService() {
        final String BROADCAST_ACTION = "com.weldero.hightail.android";
        // NAMESPACE and HTTP_STACK are static, so this affects every later upload in the process,
        // and a second call replaces both values.
        UploadService.NAMESPACE = BROADCAST_ACTION;

        final OkHttpClient okHttpClient = buildHttpClient();

        UploadService.HTTP_STACK = new OkHttpStack(okHttpClient);
    }

    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs interceptors in the order they are added, so the logging interceptor sees
        // each request after the request interceptor has changed it.
        builder.addInterceptor(requestInterceptor);
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }
}
