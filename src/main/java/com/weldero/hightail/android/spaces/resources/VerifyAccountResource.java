/*
 * Asks the server to resend the account verification for the stored user. The constructor injects
 * the fields, builds the Retrofit client from the injected retrofit, and creates the single
 * ApiResource that callers reach through getApiResource.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseDTO;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Handles verifying the user account
 *
 */
public class VerifyAccountResource {

    @Inject
    public Retrofit retrofit;

    @Inject
    public UserResource userResource;

    private static final String TAG = "VerifyAccountResource";

    public VerifyAccountResource()
    {
        // Must run before retrofit.create, which reads the injected field.
        SpacesApplication.inject(this);

        restClient = retrofit.create(RestClient.class);
        apiResource = new ApiResource();
    }

    public interface IVerifyAccountResource {
    }

    public ApiResource getApiResource(){
        return apiResource;
    }

    public class ApiResource implements IVerifyAccountResource
    {
        /**
         * Reads the user id at call time, so the request uses whatever id UserPreferenceResource
         * holds when it is made; that id becomes the userId path segment.
         */
        public Observable<SuccessResponseModel> requestResend() {
            String currentUserId = userResource.getCurrentUserId();
            return restClient.resendVerification(currentUserId)
                    .compose(RxTransformers.convertDto(SuccessResponseModel.class));
        }
    }

    private RestClient restClient;
    private ApiResource apiResource;

    public interface RestClient {

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/users/{userId}/resend")
        Observable<SuccessResponseDTO> resendVerification(@Path("userId") String userId);
    }
}
