package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.approval.ApprovalDTO;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoDTO;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Resource for managing Approval and Approval info. Provides access to remote rest API and
 * local copy database resources.
 */
public class ApprovalResource {
    private static final String TAG = ApprovalResource.class.getSimpleName();

    @Inject
    public Retrofit retrofit;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    private ApprovalResourceRestClient restClient;

    private ApiResource apiResource;
    private DatabaseResource databaseResource;

    public ApprovalResource() {
        SpacesApplication.inject(this);
        // Runs after SpacesApplication.inject, because retrofit is a field injection target and is
        // only set once inject has run.
        restClient = retrofit.create(ApprovalResourceRestClient.class);
        // The inner resources are non-static inner classes, so they share this instance's
        // restClient, logService and userPreferenceResource.
        apiResource = new ApiResource();
        databaseResource = new DatabaseResource();
    }

    public ApiResource getApiResource() {
        return apiResource;
    }

    public DatabaseResource getDatabaseResource() {
        return databaseResource;
    }


    /**
     * Provides fetch of Approval Info from both local database and rest endpoint
     *
     * @param model FileModel to be used for fetching approval
     * @return Observable with model inside
     */
    public Observable<ApprovalInfoModel> fetchApprovalInfo(final FileModel model) {
        // Emits the database copy first and then the api result, so a caller can show cached data
        // before the remote call returns; the api step also refreshes the database copy.
        return ObservableUtil.concat(Arrays.asList(
                databaseResource.loadApprovalInfo(model),
                apiResource.fetchApprovalInfo(model)
        ));
    }

    /**
     * Provides approval request on the logged in user, from both local database and api
     *
     * @param model FileModel to be used for fetching approval
     * @return Observable with model inside
     */
    public Observable<ApprovalModel> fetchApproval(final FileModel model) {
        // Same cache-then-network order as fetchApprovalInfo; the database half is limited to the
        // current user's approval, while the api half is keyed only by space, file and version.
        return ObservableUtil.concat(Arrays.asList(
                databaseResource.loadApproval(model),
                apiResource.fetchApproval(model)
        ));
    }

    /**
     * Provides access to api resources for storing and retrieving approval related information.
     * Keeps a deep copy in the database and returns a model version.
     */
    public class ApiResource implements IApprovalResource {

        /**
         * Fetches approval info from the api using the FileModel, deep saves it and returns an
         * Observable sequence of the ApprovalInfoModel.
         *
         * @param model FileModel
         * @return Observable with model inside
         */
        public Observable<ApprovalInfoModel> fetchApprovalInfo(final FileModel model) {
            return fetchApprovalInfoByIds(model.getSpaceId(), model.getFileId(), model.getVersionId());
        }

        /**
         * Fetches approval info from the api using the id fields, deep saves it and returns an
         * Observable sequence of the ApprovalInfoModel.
         *
         * @param spaceId   the space id
         * @param fileId    the file id
         * @param versionId the version id
         * @return the updates observable with new approval info
         */
        public Observable<ApprovalInfoModel> fetchApprovalInfoByIds(final String spaceId, final String fileId,
                                                                    final String versionId) {
            // The deep save happens inside the transformer, so every subscription both hits the
            // network and overwrites the local copy.
            return restClient.getApprovalInfo(spaceId, fileId, versionId).compose(RxTransformers.deepSaveAndConvertDto(ApprovalInfoModel.class));
        }

        /**
         * Fetches approval information from approval api by using approvalRequestId
         *
         * @param approvalRequestId the unique id for approval and approval info
         * @return the list of approval info related to this approval request id
         */
        public Observable<List<ApprovalInfoModel>> fetchApprovalInfoList(final String approvalRequestId) {
            // The whole list is deep saved before it is emitted as models.
            return restClient.getApprovalInfoList(approvalRequestId).compose(RxTransformers.deepSaveAndConvertDtoList(ApprovalInfoModel.class));
        }

        /**
         * Gets approval status information from api using the FileModel.
         * Deep saves into database and returns ApprovalModel generated from approvalDTO.
         *
         * @param model FileModel
         * @return Observable with model inside.
         */
        public Observable<ApprovalModel> fetchApproval(final FileModel model) {
            return restClient.getApprovalStatus(model.getSpaceId(), model.getFileId(), model.getVersionId())
                    .compose(RxTransformers.deepSaveAndConvertDto(ApprovalModel.class));
        }

        /**
         * Updates approval api status. APproval question/request which can be approve, reject
         * not relevant.
         *
         * @param model          fle model
         * @param approvalModel  approval model oob
         * @param approvalStatus approval status
         * @return observable to return true if the upload succeeded
         */
        public Observable<Boolean> updateApprovalStatus(final FileModel model, final ApprovalModel approvalModel, ApprovalInfoModel.ApprovalStatus approvalStatus) {
            // When no approval or no dto is supplied, a fresh ApprovalDTO carries only the new
            // status; otherwise the caller's dto is changed in place, so the passed model sees the
            // new status too.
            final ApprovalDTO approvalDTO;
            if (null == approvalModel || null == approvalModel.getDto()) {
                approvalDTO = new ApprovalDTO();
            } else {
                approvalDTO = approvalModel.getDto();
            }
            approvalDTO.status = approvalStatus;
            // we'll make sure new approval is in the database (if needed)
            approvalDTO.deepSave();

            // if the user has pending approval info related to this, we'll just remove them
            final ApprovalInfoDTO toDeleteInfoDTO = new Select()
                    .from(ApprovalInfoDTO.class)
                    .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("spaceId").is((Object) model.getSpaceId())})
                    .and(Condition.column("fileId").is((Object) model.getFileId()))
                    .and(Condition.column("versionId").is((Object) model.getVersionId())).querySingle();

            // this is a one to many deletion, if the approval info has a own child model tree
            if (null != toDeleteInfoDTO) {
                toDeleteInfoDTO.deepDelete();
            }

            // here we setup a api process task
            return restClient.updateApprovalStatus(model.getSpaceId(), model.getFileId(), model.getVersionId(), approvalDTO)
                    .map(new Func1<ResponseBody, Boolean>() {
                        @Override
                        public Boolean call(ResponseBody response) {
                            // Any response body counts as success; failures reach the subscriber
                            // only as onError.
                            return Boolean.TRUE;
                        }
                    });
        }
    }


    /**
     * Database resource
     */
    public class DatabaseResource implements IApprovalResource {

        /**
         * Fetches approval info from local database and converts it to an
         * Observable sequence of the ApprovalInfoModel.
         *
         * @param model the file model containing file
         * @return Observable with model inside
         */
        public Observable<ApprovalInfoModel> loadApprovalInfo(final FileModel model) {
            // Deferred so the database query runs on each subscription, on the scheduler it is
            // subscribed on, not when the observable is built.
            return Observable.defer(new Func0<Observable<ApprovalInfoModel>>() {
                @Override
                public Observable<ApprovalInfoModel> call() {
                    final ApprovalInfoDTO approvalInfoDTO = new Select()
                            .distinct()
                            .from(ApprovalInfoDTO.class)
                            .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("spaceId").is((Object) model.getSpaceId())})
                            .and(Condition.column("fileId").is((Object) model.getFileId()))
                            .and(Condition.column("versionId").is((Object) model.getVersionId())).querySingle();
                    // approvalInfoDTO may be null when nothing is cached; the convertDto
                    // transformer decides what is emitted in that case.
                    return Observable.just(approvalInfoDTO)
                            .compose(RxTransformers.convertDto(ApprovalInfoModel.class));
                }
            });
        }

        /**
         * Load approval status from local database cache
         *
         * @param model the file model containing file
         * @return Observable with model inside
         */
        public Observable<ApprovalModel> loadApproval(final FileModel model) {
            return Observable.defer(new Func0<Observable<ApprovalModel>>() {
                @Override
                public Observable<ApprovalModel> call() {
                    // Unlike loadApprovalInfo, also filters on approverId, so only the logged-in
                    // user's approval is returned.
                    final ApprovalDTO approvalDTO = new Select()
                            .distinct()
                            .from(ApprovalDTO.class)
                            .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("spaceId").is((Object) model.getSpaceId())})
                            .and(Condition.column("fileId").is((Object) model.getFileId()))
                            .and(Condition.column("versionId").is((Object) model.getVersionId()))
                            .and(Condition.column("approverId").is((Object) userPreferenceResource.getSpacesUserId())).querySingle();
                    return Observable.just(approvalDTO)
                            .compose(RxTransformers.convertDto(ApprovalModel.class));
                }
            });
        }

        /**
         * Delete and cleanup all approval info and approval associated with a space
         *
         * @param spaceId the space id
         * @return observable with boolean success inside
         */
        public Observable<Boolean> deleteApprovals(final String spaceId) {
            // Deferred so the deletes run on subscription; errors are turned into a false value
            // rather than onError.
            return Observable.defer(new Func0<Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call() {
                    boolean success = true;
                    try {
                        // Approvals are deleted before approval info; if the first delete throws,
                        // the second is skipped.
                        new Delete()
                                .from(ApprovalDTO.class)
                                .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("spaceId").is((Object) spaceId)}).query();
                        // delete approval info as well
                        new Delete()
                                .from(ApprovalInfoDTO.class)
                                .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("spaceId").is((Object) spaceId)}).query();
                    } catch (Exception e) {
                        success = false;
                        logService.e(TAG, "Unable to delete approval from database");
                    }
                    // Always emits exactly one value and completes.
                    return Observable.just(success);
                }
            });
        }
    }


    /**
     * Rest api endpoints
     */
    public interface ApprovalResourceRestClient {
        /**
         * The path holds the three ids in order; an id containing a slash would be path-encoded by
         * Retrofit.
         */
        @GET("api/v2/approvals/{spaceId}/{fileId}/{versionId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<ApprovalInfoDTO> getApprovalInfo(@Path("spaceId") String spaceId,
                                                    @Path("fileId") String fileId,
                                                    @Path("versionId") String versionId);

        @GET("api/v2/approvals/request/{approvalRequestId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<ApprovalInfoDTO>> getApprovalInfoList(@Path("approvalRequestId") String approvalRequestId);

        @GET("api/v2/approvals/status/{spaceId}/{fileId}/{versionId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<ApprovalDTO> getApprovalStatus(@Path("spaceId") String spaceId,
                                                  @Path("fileId") String fileId,
                                                  @Path("versionId") String versionId);

        /**
         * Shares its path with getApprovalStatus; POST writes the status, GET reads it.
         */
        @POST("api/v2/approvals/status/{spaceId}/{fileId}/{versionId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<ResponseBody> updateApprovalStatus(@Path("spaceId") String spaceId,
                                                      @Path("fileId") String fileId,
                                                      @Path("versionId") String versionId,
                                                      @Body ApprovalDTO approvalDTO);
    }


    /**
     * Common type of the api and database approval resources.
     */
    public interface IApprovalResource {

    }

}
