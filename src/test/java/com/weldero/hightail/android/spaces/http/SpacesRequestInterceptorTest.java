/*
 * Tests that SpacesRequestInterceptor picks the host by path. The interceptor is first in an
 * OkHttpClient whose second interceptor captures the rewritten request and answers it at once, so
 * nothing reaches the network. The upload base URL gets a different port from every other host,
 * which makes the rerouting show in the captured URL. Both directions are checked, along with the
 * added correlation-id header.
 */
package com.weldero.hightail.android.spaces.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.services.EnvironmentManager;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacesRequestInterceptorTest {
    /**
     * Holds the request as the last interceptor saw it, after SpacesRequestInterceptor changed it;
     * send reads it back from here.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();

    @Test
    public void uploadPathGoesToTheUploadHostOtherPathsToTheApiHost() throws IOException {
        SpacesApplication.setEnvironment(EnvironmentManager.EnvironmentType.LOCAL);
        BaseUrlsDTO urls = new BaseUrlsDTO();
        // All hosts except upload share port 8001, so a request leaving on 8002 can only have been
        // sent to the upload host.
        urls.api = urls.web = urls.content = urls.download = urls.preview = urls.billing = urls.folders = "http://127.0.0.1:8001";
        urls.upload = "http://127.0.0.1:8002";
        SpacesApplication.setBaseUrls(urls);

        // Only host and port change, 8001 to 8002; the path and the encoded query come through
        // unchanged.
        assertEquals("http://127.0.0.1:8002/api/v1/upload/sp-1?name=a%20b", send("http://127.0.0.1:8001/api/v1/upload/sp-1?name=a%20b"));
        assertNotNull(sent.get().header("X-Correlation-Id"));
        // A non-upload path sent to the upload port is moved back to 8001, so the path decides the
        // host, not the address the caller used.
        assertEquals("http://127.0.0.1:8001/api/v1/spaces/sp-1", send("http://127.0.0.1:8002/api/v1/spaces/sp-1"));
    }

    /** Sends the request through the interceptor and returns the URL it went on to, without any network. */
    private String send(String url) throws IOException {
        new OkHttpClient.Builder()
                .addInterceptor(new SpacesRequestInterceptor())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                })
                .build().newCall(new Request.Builder().url(url).build()).execute();
        return sent.get().url().toString();
    }
}
