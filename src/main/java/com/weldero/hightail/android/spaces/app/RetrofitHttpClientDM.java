/*
 * Builds the HTTP stack as singletons for the Dagger 1 graph: a request interceptor, an on-disk
 * response cache, a logging interceptor whose level comes from user preferences, and a Retrofit
 * instance that combines them. provideRetrofit takes the other three plus a Gson bound elsewhere
 * and puts them into one OkHttpClient. It points Retrofit at the current environment's API base
 * URL, with RxJava call adapters and Gson conversion.
 */
package com.weldero.hightail.android.spaces.app;

import android.content.Context;

import com.google.gson.Gson;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module(
        complete = false,
        library = true)
public class RetrofitHttpClientDM {
    private static final String logTag = RetrofitHttpClientDM.class.getSimpleName();

    /**
     * Appended to the API base URL, so Retrofit receives a base URL that ends in a slash.
     */
    public static String urlSeparator = "/";

    @Provides @Singleton
    SpacesRequestInterceptor provideSpacesRequestInterceptor() {
        return new SpacesRequestInterceptor();
    }

    @Provides @Singleton
    Cache provideCache(Context context, LogService logService) {
        Cache cache = null;
        try {
            // The cache holds 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) in the app cache
            // directory. If construction throws, the error is logged and null is returned.
            cache = new Cache(context.getCacheDir(), 10 * 1024 * 1024);
        } catch (Exception e) {
            logService.e(logTag, "Error creating HTTP resposne cache", e);
        }
        return cache;
    }

    @Provides @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor(UserPreferenceResource preferences,
                                                         final LogService logService) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Routes each OkHttp log line through LogService at debug level.
                logService.d(logTag, message);
            }
        });
        interceptor.setLevel(preferences.getHttpLogLevel());
        return interceptor;
    }

    @Provides @Singleton
    Retrofit provideRetrofit(SpacesRequestInterceptor requestInterceptor,
                             HttpLoggingInterceptor loggingInterceptor,
                             Cache cache,
                             Gson gson) {
        OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();

        //Add request interceptors
        okClientBuilder.addInterceptor(requestInterceptor);
        okClientBuilder.addInterceptor(loggingInterceptor);
        // A pool allowing zero idle connections does not keep a connection for later requests once
        // it goes idle.
        okClientBuilder.connectionPool(new ConnectionPool(0, 300000L, TimeUnit.SECONDS));

        // The cache is null when provideCache failed, and the client then runs without a response
        // cache.
        if(cache != null) {
            okClientBuilder.cache(cache);
        }


        OkHttpClient okClient = okClientBuilder.build();

        // The base URL is read from SpacesApplication when this runs, so the built Retrofit keeps
        // the environment that was current at that moment.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(SpacesApplication.getEnvironment().getApiBaseUrl() + urlSeparator)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient);

        return retrofitBuilder.build();
    }
}
