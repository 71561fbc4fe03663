/*
 * Exposes the system-info endpoint as an Rx stream. The constructor turns the injected Retrofit
 * into a RestClient proxy, and the inner ApiResource calls it, logs the call and passes the
 * BaseUrlsDTO through RxTransformers.deepSaveAndConvertDto to get a BaseUrlsModel.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsDTO;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsModel;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public class SysInfoResource extends BaseResource {

    private static final String TAG = SysInfoResource.class.getSimpleName();

    private RestClient restClient;
    private ApiResource apiResource;
    private DatabaseResource databaseResource;

    @Inject
    public Retrofit retrofit;
    @Inject
    public LogService logService;


    public SysInfoResource() {
        super();
        inject(this);
        // retrofit is read right after inject(this), so that call must already have filled it;
        // create would otherwise throw a NullPointerException.
        this.restClient = retrofit.create(RestClient.class);
        this.apiResource = new ApiResource();
        this.databaseResource = new DatabaseResource();
    }

    public interface ISysInfoResource {
    }

    public ApiResource getApiResource() { return apiResource; }

    public class DatabaseResource implements ISysInfoResource {
    }

    public class ApiResource implements  ISysInfoResource {
        public Observable<BaseUrlsModel> getBaseUrls() {
            logService.d(TAG, "[getBaseUrls]");
            // Retrofit sends the request only when the returned Observable is subscribed, while
            // the log line is written at call time.
            return restClient.getBaseUrl().
                    compose(RxTransformers.deepSaveAndConvertDto(BaseUrlsModel.class));
        }
    }

    public interface RestClient {
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/info/baseUrl")
        Observable<BaseUrlsDTO> getBaseUrl();
    }
}
