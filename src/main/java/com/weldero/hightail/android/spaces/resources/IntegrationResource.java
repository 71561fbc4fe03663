/*
 * Lists the files in a folder held by an external integration provider. It calls the backend
 * through a Retrofit proxy and converts each returned DTO into a model. The constructor injects
 * first, because the injected Retrofit instance must be set before the proxy is created.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoDTO;
import com.weldero.hightail.android.spaces.model.integration.IntegrationFileInfoModel;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

import rx.Observable;

public class IntegrationResource {
    public interface RestClient {

        @GET("api/v1/integration/folder/{provider}/{externalUserId}/{folderId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<List<IntegrationFileInfoDTO>> getFolderFiles(@Path("provider") String provider, @Path("externalUserId") String externalUserId, @Path("folderId") String folderId);
    }

    @Inject
    public Retrofit retrofit;

    private RestClient restClient;

    public IntegrationResource() {
        SpacesApplication.inject(this);

        this.restClient = retrofit.create(RestClient.class);
    }

    /**
     * The three arguments fill the path segments in order. Retrofit's Observable is cold, so the
     * request runs only on subscription, and each DTO in the list becomes an
     * IntegrationFileInfoModel.
     */
    public Observable<List<IntegrationFileInfoModel>> getFolderFiles(String provider, String externalUserId, String folderId) {
        return restClient.getFolderFiles(provider, externalUserId, folderId)
                .compose(RxTransformers.<IntegrationFileInfoDTO, IntegrationFileInfoModel>convertDtoList(IntegrationFileInfoModel.class));
    }
}
