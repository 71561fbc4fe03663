/*
 * Rewrites every outgoing OkHttp request before it is sent. It asks the current environment for a
 * base URL that matches the request's path. If there is one, it moves the path and query onto that
 * base. It then adds correlation, user-agent and optional session-cookie headers. The session id
 * is shared state that login and logout code sets or clears between requests.
 */
package com.weldero.hightail.android.spaces.http;

import com.weldero.hightail.android.spaces.app.RetrofitHttpClientDM;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.SpacesApiResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PackageUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.io.IOException;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Applies the X-Correlation-Id header to all outgoing requests
 */
public class SpacesRequestInterceptor implements Interceptor {

    @Inject
    public LogService logService;
    @Inject
    public PackageUtil packageUtil;
    @Inject
    public SpacesApiResource spacesApiResource;

    /**
     * While this is null, no Cookie header is sent.
     */
    private String sessionId;

    public SpacesRequestInterceptor() {
        // Injection runs in the constructor, so the three fields are set before any request passes
        // through.
        SpacesApplication.inject(this);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void clearSessionId() {
        sessionId = null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        String fullPath = url.toString();
        // Keeps the path and query, so they carry over onto a replacement base URL.
        String query = url.encodedQuery();
        String resourcePath = url.encodedPath() + (query != null ? "?" + query : "");
        Request.Builder requestBuilder = chain.request().newBuilder();
        // A null result leaves the request pointed at its original URL.
        String baseUrl = SpacesApplication.getEnvironment().getBaseUrl(resourcePath);
        // Use dynamic request URL if one exists for this request
        if (baseUrl != null) {
            try {
                URL replacementUrl = new URL(baseUrl + resourcePath);
                requestBuilder.url(replacementUrl);
            } catch (Exception e) {
                logService.e("SpacesRequestInterceptor", "Error constructing dynamic request URL");
            }
        }
        // addHeader appends rather than replaces, so any header with the same name already on the
        // request is kept as well.
        requestBuilder.addHeader("X-Correlation-Id", spacesApiResource.getCompositeId());
        requestBuilder.addHeader("User-Agent", packageUtil.getUserAgent());
        if (sessionId != null) {
            requestBuilder.addHeader("Cookie", "sessionId=" + sessionId);
        }
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }

}
