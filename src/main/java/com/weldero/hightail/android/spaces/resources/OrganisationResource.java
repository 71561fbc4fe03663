/*
 * Fetches the organisation's policy record from the REST API and converts it into an
 * OrganisationModel. The constructor injects Retrofit first and then builds the RestClient, which
 * the inner ApiResource reaches through its enclosing instance.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationDTO;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public class OrganisationResource {
    private static final String TAG = OrganisationResource.class.getSimpleName();
    private RestClient restClient;

    @Inject public Retrofit retrofit;

    public OrganisationResource() {
        // Must come before retrofit.create, since the retrofit field is filled only by injection.
        SpacesApplication.inject(this);
        restClient = retrofit.create(RestClient.class);

        apiResource = new ApiResource();
    }

    private ApiResource apiResource;

    public ApiResource getApiResource() {
        return apiResource;
    }

    /**
     * ApiResource
     */

    public interface IOrganisationResource {}

    /**
     * Non-static so that it can use the enclosing instance's restClient; callers get the single
     * instance through getApiResource.
     */
    public class ApiResource implements IOrganisationResource {

        public Observable<OrganisationModel> getOrganisation() {

            Observable<OrganisationDTO> organisationDTO = restClient.fetchOrganisation();

            // convertDto maps the emitted DTO to an OrganisationModel.
            return organisationDTO
                    .compose(RxTransformers.<OrganisationDTO, OrganisationModel>convertDto(OrganisationModel.class));
        }

    }

    public interface RestClient {

        /**
         * The relative path resolves against the base URL of the injected Retrofit.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/policies/organization")
        Observable<OrganisationDTO> fetchOrganisation();
    }

}
