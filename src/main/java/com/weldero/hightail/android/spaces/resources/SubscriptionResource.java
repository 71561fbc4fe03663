/*
 * Reads the user's subscription plan, the available plans, entitlements and quotas from the API,
 * and reads entitlements back from the local database. Public methods pass the work to the inner
 * ApiResource, which calls a Retrofit RestClient built from the injected Retrofit, or to
 * DatabaseResource, which reads stored EntitlementsDTO rows. Every path through
 * fetchSubscriptionPlan calls deepSave on the received entitlements before building the model.
 * getEntitlements combines the stored value with a fresh API result.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsDTO;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.model.subscription.PlanDTO;
import com.weldero.hightail.android.spaces.model.subscription.PlanModel;
import com.weldero.hightail.android.spaces.model.subscription.QuotasModel;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanDTO;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class SubscriptionResource {

    @Inject public Retrofit retrofit;
    @Inject public LogService logService;

    private static final String TAG = SubscriptionResource.class.getSimpleName();

    private SubscriptionResource.RestClient restClient;
    private SubscriptionResource.ApiResource apiResource;
    private DatabaseResource databaseResource;

    /**
     * SpacesApplication.inject must come first, because retrofit stays null until it fills the
     * field and the next line needs it.
     */
    public SubscriptionResource() {
        SpacesApplication.inject(this);
        restClient = retrofit.create(SubscriptionResource.RestClient.class);
        apiResource = new ApiResource();
        databaseResource = new DatabaseResource();
    }

    /**
     * @return The api resource
     */
    public ApiResource getApiResource() {
        // Exposes ApiResource directly; this is the only way to reach fetchPlans, since the outer
        // class has no wrapper for it.
        return apiResource;
    }

    public Observable<SubscriptionPlanModel> getSubscriptionPlan() {
        return apiResource.fetchSubscriptionPlan();
    }

    public Observable<EntitlementsModel> getEntitlements() {
        // Lists the database load ahead of the API fetch for ObservableUtil.concat. Either source
        // may produce null: the database when it does not hold exactly one row, and the API when
        // the plan is null.
        return ObservableUtil.concat(
                Arrays.asList(
                        databaseResource.loadEntitlements(), // get entitlements from cache first, then API
                        apiResource.fetchEntitlements()
                )
        );
    }

    /**
     * Each call fetches the whole subscription plan again, so quotas always come from the API and
     * never from the database. The fetch also saves entitlements.
     */
    public Observable<QuotasModel> getQuotas() {
        return apiResource.fetchSubscriptionPlan()
                .map(new Func1<SubscriptionPlanModel, QuotasModel>() {
                    @Override
                    public QuotasModel call(SubscriptionPlanModel subscriptionPlanModel) {
                        return subscriptionPlanModel.getQuotas();
                    }
                });
    }

    /**
     * Declares no methods; both inner resources implement it only as a type.
     */
    public interface ISubscriptionResource {
    }

    public class ApiResource implements ISubscriptionResource {

        public Observable<List<PlanModel>> fetchPlans() {
            Observable<List<PlanDTO>> http_data = restClient.fetchPlans();
            Observable<List<PlanModel>> asPlanModel = http_data.compose(RxTransformers.<PlanDTO, PlanModel>convertDtoList(PlanModel.class));
            return asPlanModel;
        }

        /**
         * Fetches a subscription definition (subscription + entitlements + other stuff)
         * from the api.  Will save the entitlements deeply
         * to the database for future reference.
         * @return Observable containing a subscription plan model
         */
        public Observable<SubscriptionPlanModel> fetchSubscriptionPlan() {
            Observable<SubscriptionPlanDTO> http_data = restClient.fetchSubscription();
            return http_data.map(new Func1<SubscriptionPlanDTO, SubscriptionPlanModel>() {
                @Override
                public SubscriptionPlanModel call(SubscriptionPlanDTO subscriptionPlanDTO) {
                    // A null DTO maps to a null model. Otherwise the entitlements are saved before
                    // the model is built, on every emission, whichever public method started the
                    // fetch.
                    SubscriptionPlanModel dto = null;
                    if( subscriptionPlanDTO != null ) {
                        subscriptionPlanDTO.entitlements.deepSave();
                        dto = new SubscriptionPlanModel(subscriptionPlanDTO);
                    }
                    return dto;
                }
            });
        }

        public Observable<EntitlementsModel> fetchEntitlements() {
            // Reuses fetchSubscriptionPlan, so it also saves entitlements, and keeps only the
            // plan's entitlements. A null plan yields null.
            return fetchSubscriptionPlan().map(new Func1<SubscriptionPlanModel, EntitlementsModel>() {
                @Override
                public EntitlementsModel call(SubscriptionPlanModel subscriptionPlan) {
                    EntitlementsModel model = null;
                    if(subscriptionPlan != null) {
                        model = subscriptionPlan.getEntitlements();
                    }

                    return model;
                }
            });
        }
    }//ApiResource

    // Here lies the Android portion of this class. Does all the querying against the db.
    public class DatabaseResource implements ISubscriptionResource {
        public Observable<EntitlementsModel> loadEntitlements() {
            // Deferred so that the table is read at subscription time; each subscriber gets a
            // fresh query.
            return Observable.defer(new Func0<Observable<EntitlementsModel>>() {
                @Override
                public Observable<EntitlementsModel> call() {
                    List<EntitlementsDTO> rows = new Select().all()
                            .from(EntitlementsDTO.class)
                            .queryList();
                    Observable<EntitlementsModel> toEntitlements = Observable.just(rows)
                            .map(new Func1<List<EntitlementsDTO>, EntitlementsModel>() {
                                @Override
                                public EntitlementsModel call(List<EntitlementsDTO> entitlements) {

                                    EntitlementsModel entitlementsModel = null;
                                    if( entitlements != null ) {
                                        int numRows = entitlements.size();
                                        // The table is expected to hold exactly one row, and one
                                        // row becomes the model. Zero rows logs that none were
                                        // found, and two or more logs the count, so 3 rows gives a
                                        // message naming 3. In both of those cases null is
                                        // emitted.
                                        if( numRows == 1 ) {
                                            EntitlementsDTO dto = entitlements.get(0);
                                            entitlementsModel = new EntitlementsModel(dto);
                                        } else {
                                            String message = "No entitlements found in database";
                                            if( numRows > 1 ) {
                                                message = String.format(
                                                        "There are %d multiple rows of entitlements. There should only be one - Highlander",
                                                        numRows);
                                            }
                                            logService.e(TAG, message);
                                        }
                                    }
                                    return entitlementsModel;
                                }
                            });
                    return toEntitlements;
                }
            });
        }//loadEntitlements
    }//DatabaseResource


    /**
     * Retrofit builds this interface in the constructor. Both endpoints are GETs relative to the
     * Retrofit base URL, with JSON Accept and Content-Type headers and no parameters.
     */
    public interface RestClient {

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/subscription")
        Observable<SubscriptionPlanDTO>fetchSubscription();

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/subscription/plans")
        Observable<List<PlanDTO>> fetchPlans();


    }//RestClient

}//SubscriptionResource
