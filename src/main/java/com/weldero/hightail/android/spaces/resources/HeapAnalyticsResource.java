/*
 * Sets up a Retrofit client aimed at the Heap Analytics API, with its own OkHttp client that logs
 * traffic through the injected interceptor. The constructor injects the fields first and only then
 * builds the clients, because the build reads the logging interceptor. identify and track accept
 * events but send nothing, and the RestClient interface declares no calls.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.heap.events.IdentifyEvent;
import com.weldero.hightail.android.spaces.heap.events.TrackEvent;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Data layer for Heap Analytics related activities.
 */
public class HeapAnalyticsResource {

    private static final String TAG = "HeapAnalyticsResource";

    @Inject
    public HttpLoggingInterceptor loggingInterceptor;

    @Inject
    public Gson gson;

    @Inject
    public LogService logService;

    /**
     * Read only through getAppId; no request in this class sends it.
     */
    private String appId;

    private Retrofit retrofit;

    private RestClient restClient;

    public HeapAnalyticsResource(Context ctx, String appId) {
        this.appId = appId;

        // Must come before the OkHttp builder below; until it runs, loggingInterceptor is still
        // null.
        SpacesApplication.inject(this);

        final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build();

        // Retrofit requires the base URL to end with a slash, and relative endpoint paths are
        // resolved against it.
        this.retrofit = new Retrofit.Builder()
            .baseUrl("https://heapanalytics.com/api/")
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build();

        this.restClient = this.retrofit.create(RestClient.class);
    }

    public String getAppId() {
        return appId;
    }

    public void identify(IdentifyEvent event) {
        // No-op: the event is not sent.
    }

    public void track(TrackEvent event) {
        // No-op: the event is not sent.
    }

    public interface RestClient {
    }
}
