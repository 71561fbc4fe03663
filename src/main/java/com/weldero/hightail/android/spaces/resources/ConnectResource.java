/*
 * Links and unlinks external OAuth providers through a Retrofit REST client. The connect methods
 * send the provider name, device, auth code, redirect URI and inlet type to the connect endpoint.
 * The returned credentials DTO is passed through RxTransformers to become a model.
 * getOAuthCredentials sends the DELETE request for one provider and external id and converts the
 * returned list in the same way.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsDTO;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.DELETE;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public class ConnectResource {

    public interface RestClient {
        /**
         * provider fills the URL path; the other four values are sent as query parameters, not in
         * a body.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/connect/{provider}")
        Observable<OAuthCredentialsDTO> connectProvider(
                @Path("provider") String provider,
                @Query("device") String device,
                @Query("authCode") String authCode,
                @Query("redirectUrl") String redirectUrl,
                @Query("inletType") String inletType);

        /**
         * Deletes the connection with the given external id for one provider; the server responds
         * with a list of credentials.
         */
        @DELETE("api/v1/connect/{provider}/{external_id}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<OAuthCredentialsDTO>> deleteConnection(
                @Path("provider") String provider, @Path("external_id") String externalId);
    }

    // Injectable services
    @Inject
    public Retrofit retrofit;

    private RestClient restClient;

    public ConnectResource() {
        // Must come before retrofit.create, since the retrofit field is null until injection.
        SpacesApplication.inject(this);

        restClient = retrofit.create(RestClient.class);
    }

    public Observable<OAuthCredentialsModel> connectOAuthProvider(OAuthProviderModel provider, String authCode, String inletType) {
        // The provider name enum is turned into a path string with toString; the device and
        // redirect URI come from the provider model.
        return restClient.connectProvider(
                provider.getName().toString(), provider.getDevice(), authCode, provider.getRedirectUri(), inletType)
                .compose(RxTransformers.deepSaveAndConvertDto(OAuthCredentialsModel.class));
    }

    public Observable<OAuthCredentialsModel> connectOAuthProviderDefault(OAuthProviderModel provider, String authCode) {
        // Passes an empty string for inletType, so the request still carries an inletType query
        // parameter, with an empty value.
        return connectOAuthProvider(provider, authCode, "");
    }

    public Observable<List<OAuthCredentialsModel>> getOAuthCredentials(OAuthProviderModel.Name name, String name2) {
        // Issues the DELETE request, with name as the provider and name2 as the external id, and
        // converts the returned DTO list to models.
        return restClient.deleteConnection(name.toString(), name2)
                .compose(RxTransformers.deepSaveAndConvertDtoList(OAuthCredentialsModel.class));
    }
}
