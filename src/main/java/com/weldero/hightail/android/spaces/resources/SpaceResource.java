package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.model.common.ErrorCodeResponseDTO;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryDTO;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.space.AccessCodeDTO;
import com.weldero.hightail.android.spaces.model.space.AccessCodeRequestDTO;
import com.weldero.hightail.android.spaces.model.space.AccessUpdateRequestDTO;
import com.weldero.hightail.android.spaces.model.space.CreateSpaceRequestDTO;
import com.weldero.hightail.android.spaces.model.space.ForwardSendRequestDTO;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.NameDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberDTO;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.model.subscriber.SubscriberRequestDTO;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceUnfollowedEvent;
import com.weldero.hightail.android.spaces.rxjava.JsonResponseOnErrorResumeNext;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class SpaceResource {

    private static final String TAG = SpaceResource.class.getSimpleName();

    @Inject public Retrofit retrofit;
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public UserResource userResource;
    @Inject public UserPreferenceResource userPreferenceResource;

    private SpaceResourceRestClient restClient;
    private ApiResource apiResource;
    private DatabaseResource databaseResource;

    private Comparator<SpaceSummaryV2Model> creationTimeComparator = new SpaceSummaryV2Model.CreationTimeComparator();
    private Comparator<SubscriberModel> identifierComparator = new SubscriberModel.IdentifierComparator();

    /**
     * Field injection must run before the body reads retrofit, so inject(this) has to come first;
     * reordering would make retrofit.create fail on a null field.
     */
    public SpaceResource() {
        SpacesApplication.inject(this);
        restClient = retrofit.create(SpaceResourceRestClient.class);
        // The inner resources are non-static and reach the injected fields and restClient through
        // this instance, so they are built after both are ready.
        apiResource = new ApiResource();
        databaseResource = new DatabaseResource();
    }

    // Methods to expose just the API resource
    public ApiResource getApiResource() {
        return apiResource;
    }

    // Methods to expose just the DB resource
    public DatabaseResource getDatabaseResource() {
        return databaseResource;
    }

    // Blended methods to try the DB resource first and then the API resource

    public Observable<SpaceModel> loadSpace(String spaceId) {
        // The local copy is emitted before the network copy, so a subscriber may see two values
        // for the same space. If the database has no row, the first value comes from the query
        // result that convertDto receives.
        return ObservableUtil.concat(Arrays.asList(
                databaseResource.findSpace(spaceId),
                apiResource.getSpaceById(spaceId)
        ));
    }

    /**
     * Creates a new space.
     * - space type is populated based on the spaceType parameter that was passed.
     */
    public Observable<SpaceModel> createSpace(final SpaceModel.SpaceType spaceType) {
        return apiResource.createSpace(spaceType);
    }

    /** Renames a space with the specified name. */
    public Observable<ISpaceModel> renameSpace(final ISpaceModel space, final String name) {
        return apiResource.renameSpace(space, name);
    }

    // Deletes a space
    public Observable<Void> deleteSpace(final ISpaceModel space) {
        return apiResource.removeSpace(space);
    }

    // calls the API to make a duplicate space for the one specified spaceId
    public Observable<SpaceModel> duplicateSpace(final String spaceId) {
        return apiResource.duplicateSpace(spaceId);
    }

    /**
     * Database traffic cop
     */
    public class DatabaseResource implements ISpaceResource {

        public Observable<SpaceModel> findSpace(String spaceId) {
            // Deferred so the database query runs on each subscription, on whatever scheduler
            // subscribes, and not when the Observable is built.
            return Observable.defer(() -> queryDatabase(spaceId));
        }

        private Observable<SpaceModel> queryDatabase(String spaceId) {
            return Observable
                    .just(new Select().from(SpaceDTO.class).where(Condition.column("id").is((Object) spaceId)).querySingle())
                    .compose(RxTransformers.convertDto(SpaceModel.class));
        }

        public void deleteSpaceRecords(String spaceId) {
            // Collects every local record tied to this space and deletes them together. Spaces
            // with no stored rows give an empty list.
            HtBaseModel.deepDeleteList(collectSpaceRecords(spaceId));
        }

        /**
         * Each table is looked up independently, and a missing row is skipped. Any subset of the
         * three records may therefore be present, and the list can be empty.
         */
        private List<HtBaseModel> collectSpaceRecords(String spaceId) {
            List<HtBaseModel> dbRecords = new ArrayList<>();
            // insight summary
            SpaceShareInsightSummaryDTO spaceShareInsightSummary = new Select().from(SpaceShareInsightSummaryDTO.class).where(Condition.column("spaceId").is((Object) spaceId)).querySingle();
            if (spaceShareInsightSummary != null)
                dbRecords.add(spaceShareInsightSummary);

            // space details
            SpaceDTO space = new Select().from(SpaceDTO.class).where(Condition.column("id").is((Object) spaceId)).querySingle();
            if (space != null)
                dbRecords.add(space);

            SpaceSummaryV2DTO spaceSummary = new Select().from(SpaceSummaryV2DTO.class).where(Condition.column("spaceId").is((Object) spaceId)).querySingle();
            if (spaceSummary != null)
                dbRecords.add(spaceSummary);

            return dbRecords;
        }
    }

    /**
     * API traffic cop
     */
    public class ApiResource implements ISpaceResource {

        /**
         * Holds its state per ApiResource instance; none of the methods here read or write it.
         */
        private JSONObject jsonCache = new JSONObject();

        /**
         * @see {@link SpaceResource#createSpace}
         */
        public Observable<SpaceModel> createSpace(final SpaceModel.SpaceType spaceType) {
            CreateSpaceRequestDTO createSpaceRequest = new CreateSpaceRequestDTO(spaceType);
            // Zips the create response with the current user, so the combiner runs only after both
            // emit. If either source fails, the space is neither saved nor tracked.
            return Observable
                    .zip(restClient.createSpace(createSpaceRequest),
                            userResource.getDatabaseResource().getCurrentUser(),
                            new Func2<SpaceDTO, UserModel, SpaceModel>() {
                                @Override
                                public SpaceModel call(SpaceDTO r, UserModel currentUser) {
                                    // Convert the response DTO to space model
                                    SpaceModel spaceModel = new SpaceModel(r);
                                    // The space is written locally before it is returned, so the
                                    // following loadSpace finds it in the database.
                                    spaceModel.getDto().save();
                                    new AnalyticsEventBuilder("create_space_complete")
                                            .setSpace(spaceModel)
                                            .track();
                                    return spaceModel;
                                }
                            }
                    );
        }

        /**
         * @see SpaceResourceRestClient#getSpaceByUrl(String, String)
         */
        public Observable<SpaceModel> getSpaceByUrl(String spaceUrl) {
            // Both lookups ask the server for the space in its SEND status.
            String status = SpaceModel.SpaceStatus.SEND.toString();
            return restClient.getSpaceByUrl(spaceUrl, status)
                    .compose(RxTransformers.deepSaveAndConvertDto(SpaceModel.class));
        }

        /**
         * @see SpaceResourceRestClient#duplicateSpace(String, ForwardSendRequestDTO)
         */
        public Observable<SpaceModel> duplicateSpace(String spaceId) {
            // Only the space id and a flag set to true are sent. The duplicate is converted but
            // not saved locally, unlike the get methods.
            ForwardSendRequestDTO forwardSendRequestDTO = new ForwardSendRequestDTO(true);
            return restClient.duplicateSpace(spaceId, forwardSendRequestDTO)
                    .compose(RxTransformers.convertDto(SpaceModel.class));
        }

        /**
         * @see SpaceResourceRestClient#getSpace(String, String)
         */
        public Observable<SpaceModel> getSpaceById(String spaceId) {
            String status = SpaceModel.SpaceStatus.SEND.toString();
            return restClient.getSpace(spaceId, status)
                    .compose(RxTransformers.deepSaveAndConvertDto(SpaceModel.class));
        }

        /**
         * Fetch a Space either by id or by url
         */
        public Observable<SpaceModel> fetchSpace(String spaceUrl, String spaceId) {
            // Check for the url first; if the url isn't present _then_ we go by id.
            if (StringUtil.isNotEmpty(spaceUrl)) {
                return getSpaceByUrl(spaceUrl);
            } else {
                return getSpaceById(spaceId);
            }
        }

        /**
         * @see SpaceResourceRestClient#updateSpace(String, SpaceDTO)
         */
        public Observable<Void> updateSpace(String spaceId, SpaceModel spaceModel) {
            // Sends the model's whole DTO with no local save, so the database copy stays unchanged
            // until it is fetched again.
            return restClient.updateSpace(spaceId, spaceModel.getDto());
        }

        public Observable<ISpaceModel> renameSpace(final ISpaceModel space, final String name) {
            NameDTO dto = new NameDTO();
            dto.name = name;

            // The response body is ignored, and local changes are made only after the server call
            // succeeds.
            return restClient.renameSpace(space.getId(), dto).map(
                    new Func1<ResponseBody, ISpaceModel>() {
                        @Override
                        public ISpaceModel call(ResponseBody body) {
                            ISpaceModel renamedSpace;

                            // Any ISpaceModel that is not a SpaceModel is cast to
                            // SpaceSummaryV2Model, so any other implementation throws
                            // ClassCastException here.
                            if (space instanceof SpaceModel) {
                                SpaceDTO dto = ((SpaceModel)space).getDto();
                                dto.name = name;
                                dto.save();
                                renamedSpace = new SpaceModel(dto);
                            } else {
                                SpaceSummaryV2DTO dto = ((SpaceSummaryV2Model)space).getDto();
                                dto.spaceName = name;
                                dto.save();
                                renamedSpace = new SpaceSummaryV2Model(dto);
                            }

                            new AnalyticsEventBuilder("rename_space")
                                    .setSpace(renamedSpace)
                                    .track();
                            // Post event to notify other interested components that a space was renamed
                            SpaceModifiedEvent spaceNameChangedEvent = SpaceModifiedEvent.createSpaceNameChangedEvent(renamedSpace);
                            // Posted after the local save, so listeners that reload from the
                            // database see the new name.
                            eventBus.post(spaceNameChangedEvent);
                            return renamedSpace;
                        }
                    }
            );
        }

        /**
         * @see SpaceResourceRestClient#deleteSpace(String)
         */
        public Observable<Void> deleteSpace(final String spaceId) {
            // Local cleanup runs only after the server delete emits; a failed delete leaves the
            // database untouched.
            return restClient.deleteSpace(spaceId)
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void response) {
                            // Delete space record(s) from the DB
                            databaseResource.deleteSpaceRecords(spaceId);

                            // The deleted event waits for the current user on a background
                            // subscription that is not chained to the returned Observable. Callers
                            // may finish before the event is posted, and a user lookup failure is
                            // only logged.
                            userResource.getDatabaseResource().getCurrentUser()
                                    .compose(RxTransformers.scheduleBg())
                                    .subscribe(new SimpleSubscriber() {

                                        @Override
                                        public void onNext(Object htspUser) {
                                            // Post an event so that any fragments/adapters can update their content as appropriate
                                            SpaceDeletedEvent spaceDeletedEvent = new SpaceDeletedEvent(spaceId, ((UserModel) htspUser).getDto());
                                            eventBus.post(spaceDeletedEvent);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            logService.e(TAG, e.getMessage(), e);
                                        }
                                    });
                        }
                    });
        }

        // Deletes a space and tracks the deletion
        public Observable<Void> removeSpace(final ISpaceModel space) {
            // Analytics is tracked after deleteSpace's cleanup has already run for the same
            // emission.
            return deleteSpace(space.getId())
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            new AnalyticsEventBuilder("delete_space")
                                    .setSpace(space)
                                    .track();
                        }
                    });
        }

        /**
         * @see SpaceResourceRestClient#getSpaceSummary(String)
         */
        public Observable<SpaceSummaryV2Model> getSpaceSummary(String spaceId) {
            // A null query type leaves the server's queryType as it is.
            return getSpaceSummary(spaceId, (SpaceSummaryV2Model.SpaceQueryType) null);
        }

        public Observable<SpaceSummaryV2Model> getSpaceSummary(String spaceId, final SpaceSummaryV2Model.SpaceQueryType queryType) {
            // Load the summary
            Observable<SpaceSummaryV2Model> summary = restClient.getSpaceSummary(spaceId)

                // Any time we get back a space summary - make sure to set the querytype/collection that was used to get the summary
                .doOnNext(new Action1<SpaceSummaryV2DTO>() {
                    @Override
                    public void call(SpaceSummaryV2DTO summaryDto) {
                        // A queryType sent by the server is never overwritten; the caller's value
                        // only fills in a missing one.
                        if (summaryDto != null
                                && summaryDto.queryType == null
                                && queryType != null) {
                            summaryDto.queryType = queryType.toString();
                        }
                    }
                })

                // Convert the dto to model and save
                .compose(RxTransformers.deepSaveAndConvertDto(SpaceSummaryV2Model.class));

            return summary;
        }

        /**
         * @see SpaceResourceRestClient#listSpaces(String, Integer, Integer, String, String, String)
         */
        public Observable<List<SpaceSummaryV2Model>> listSpaces(final String collectionId) {
            return listSpaces(collectionId, null, null);
        }

        public Observable<List<SpaceSummaryV2Model>> listSpaces(final String collectionId, Integer limit, Integer offset) {
            // The default sort is creation time, with no direction and no search filter.
            return listSpaces(collectionId, limit, offset, "created_at");
        }

        public Observable<List<SpaceSummaryV2Model>> listSpaces(final String collectionId, Integer limit, Integer offset, String sort) {
            return restClient
                    .listSpaces(collectionId, limit, offset, sort, null, null)

                    // Now that we have the list of dto's - tag their model querytype so we can display this space in the Sent files list immediately (without having to refresh from server)
                    .doOnNext(new Action1<List<SpaceSummaryV2DTO>>() {
                        @Override
                        public void call(List<SpaceSummaryV2DTO> spaceSummariesDto) {
                            // Identify the actual query type to match our local enum
                            final SpaceSummaryV2Model.SpaceQueryType queryType;
                            // Only the sent and received system collections map to a query type.
                            // For other collections the server's queryType is kept, because
                            // nothing is written.
                            if (CollectionResource.SystemCollection.SENT_FILES.matchesId(collectionId)) {
                                queryType = SpaceSummaryV2Model.SpaceQueryType.SENT;
                            } else if (CollectionResource.SystemCollection.RECEIVED_FILES.matchesId(collectionId)) {
                                queryType = SpaceSummaryV2Model.SpaceQueryType.RECEIVED;
                            } else {
                                queryType = null;
                            }

                            // Applies the same querytype to all models in the list
                            if (queryType != null && spaceSummariesDto != null) {
                                // Tagged before the deep save so the stored rows already carry the
                                // collection's query type.
                                for (SpaceSummaryV2DTO summaryDto : spaceSummariesDto) {
                                    summaryDto.queryType = queryType.toString();
                                }
                            }
                        }
                    })

                    // Convert dto's to models and save all to the db
                    .compose(RxTransformers.deepSaveAndConvertDtoList(SpaceSummaryV2Model.class));
        }

        /**
         * @see SpaceResourceRestClient#listSubscribers(String)
         */
        public Observable<List<SubscriberModel>> listSubscribers(String spaceId) {
            return restClient
                    .listSubscribers(spaceId)
                    .compose(RxTransformers.convertDtoList(SubscriberModel.class))
                    .map(new Func1<List<SubscriberModel>, List<SubscriberModel>>() {
                        @Override
                        public List<SubscriberModel> call(List<SubscriberModel> subscribers) {
                            // Sort the list of subscribers by identifier
                            if (subscribers != null) {
                                // Sorted in place before saving, so the stored order and the
                                // emitted order match.
                                Collections.sort(subscribers, identifierComparator);
                            }
                            return subscribers;
                        }
                    })
                    .compose(RxTransformers.deepSaveList(SubscriberDTO.class, SubscriberModel.class));
        }

        /**
         * @see SpaceResourceRestClient#updateSubscribers(String, SubscriberRequestDTO)
         */
        public Observable<List<SubscriberModel>> addSubscriber(String spaceId, IUserModel user, Role spaceRole) {
            SubscriberDTO subscriber = new SubscriberDTO();
            subscriber.spaceId = spaceId;
            subscriber.userId = user.getUserId();
            subscriber.userName = user.getName();
            subscriber.userEmail = user.getEmail();
            subscriber.spaceRole = spaceRole;

            SubscriberRequestDTO body = new SubscriberRequestDTO();
            body.subscribers = new ArrayList<>();
            body.subscribers.add(subscriber);
            // The request always carries these fixed message and subject texts. Only one
            // subscriber is sent per call.
            body.message = "Message";
            body.subject = "Subject";

            return restClient
                    .updateSubscribers(spaceId, body)
                    .compose(RxTransformers.convertDtoList(SubscriberModel.class));
        }

        /**
         * @see SpaceResourceRestClient#removeSubscriber(String, String)
         */
        public Observable<Boolean> removeSubscriber(String spaceId, String id) {
            return restClient.removeSubscriber(spaceId, id).map(
                    new Func1<BasicResponseDTO, Boolean>() {
                        @Override
                        public Boolean call(BasicResponseDTO response) {
                            // Any successful response maps to true, so failure arrives only
                            // through onError, never as false.
                            return true;
                        }
                    }
            );
        }

        /**
         * Unfollows the space for the current logged in user
         */
        public Observable<Void> unfollowSpace(final ISpaceModel space) {
            // Uses the current user's id; the two-argument overload can unfollow on behalf of
            // another user.
            String userId = userResource.getCurrentUserId();
            return unfollowSpace(space, userId);
        }

        public Observable<Void> unfollowSpace(final ISpaceModel space, final String userId) {
            return restClient
                    .removeSubscriberByUserId(space.getId(), userId)
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // Delete all associated space records from the database
                            getDatabaseResource().deleteSpaceRecords(space.getId());
                            new AnalyticsEventBuilder("unfollow_space")
                                    .setSpace(space)
                                    .track();
                            // Post an event to notify the UI that the space was unfollowed
                            eventBus.post(new SpaceUnfollowedEvent(space.getId(), userId));
                        }
                    });
        }

        /**
         * @see SpaceResourceRestClient#sendSpace(String, SpaceSendRequestDTO)
         */
        public Observable<Void> sendSpace(String spaceId, final SpaceSendRequestModel model) {
            return restClient.sendSpace(spaceId, model.getDto())
                    .doOnNext(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                                // Unlike the other analytics calls, this builds the event and
                                // posts it on the bus instead of calling track().
                                eventBus.post(new AnalyticsEventBuilder("send_complete")
                                .setSendRequest(model)
                                .build());
                        }
                    });
        }

        public Observable<SpaceModel> getSpaceByAccessCode(String spaceUrl, String accessCode) {
            return restClient
                    .getSpaceByAccessCode(spaceUrl, new AccessCodeDTO(accessCode))
                    .compose(RxTransformers.deepSaveAndConvertDto(SpaceModel.class));
        }

        /**
         * @see SpaceResourceRestClient#verifyAccessCode(String, AccessCodeDTO)
         */
        public Observable<Boolean> verifyAccessCode(String spaceId, String accessCode) {
            return restClient.verifyAccessCode(spaceId, new AccessCodeDTO(accessCode)).map(
                    new Func1<BasicResponseDTO, Boolean>() {
                        @Override
                        public Boolean call(BasicResponseDTO response) {
                            // Any successful response maps to true; a wrong code can only surface
                            // as an error.
                            return true;
                        }
                    }
            );
        }

        /**
         * @see SpaceResourceRestClient#requestAccessCode(String, AccessCodeRequestDTO)
         */
        public Observable<Void> requestAccessCode(String spaceUrl, String email) {
            return restClient.requestAccessCode(spaceUrl, new AccessCodeRequestDTO(email));
        }

        public Observable<Void> requestAccessCodeById(String spaceId, String email) {
            return restClient.requestAccessCodeById(spaceId, new AccessCodeRequestDTO(email));
        }

        /**
         * @see SpaceResourceRestClient#updateAccess(String, AccessUpdateRequestDTO)
         */
        public Observable<BasicResponseDTO> updateAccess(String spaceId, Role role){
            return restClient.updateAccess(spaceId, new AccessUpdateRequestDTO(role));
        }

        /**
         * @see SpaceResourceRestClient#sendSpaceOptions(String, SpaceSendRequestDTO)
         */
        public Observable<Void> sendSpaceOptions(String spaceId, final SpaceSendRequestDTO requestDTO){
            return restClient.sendSpaceOptions(spaceId, requestDTO);
        }
    }

    /**
     * REST API definition
     */
    public interface SpaceResourceRestClient {

        /** Creates a new space. */
        @POST("api/v1/spaces")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceDTO> createSpace(@Body CreateSpaceRequestDTO createSpaceRequest);

        /**
         * Fetch the space by its url name
         * @param spaceUrl The spaces url
         * @param status The status of the space to fetch
         */
        @GET("api/v1/spaces/url/{spaceUrl}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceDTO> getSpaceByUrl(@Path("spaceUrl") String spaceUrl, @Query("status") String status);

        /**
         * Tell the server to duplicate a space.
         */
        @POST("api/v1/spaces/{spaceId}/duplicate")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceDTO> duplicateSpace(@Path("spaceId") String spaceId, @Body ForwardSendRequestDTO forwardSendRequest);

        /**
         * Fetch the space
         * @param spaceId The spaces id
         * @param status The status of the space to fetch
         */
        @GET("api/v1/spaces/{spaceId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceDTO> getSpace(@Path("spaceId") String spaceId, @Query("status") String status);

        /**
         * Updates a space.
         */
        @PUT("api/v1/spaces/{spaceId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<Void> updateSpace(@Path("spaceId") String spaceId,
                                     @Body SpaceDTO spaceDTO);

        /**
         * Renames a space.
         */
        @PUT("api/v1/spaces/{spaceId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<ResponseBody> renameSpace(@Path("spaceId") String spaceId,
                                           @Body NameDTO nameDTO);

        /**
         * Fetches list of subscribers for space
         */
        @GET("api/v1/spaces/{spaceId}/subscribers")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<SubscriberDTO>> listSubscribers(@Path("spaceId") String spaceId);

        /**
         * Updates the list of subscribers.
         * - The app sends a single subscriber at a time.
         */
        @PUT("api/v1/spaces/{spaceId}/subscribers")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<SubscriberDTO>> updateSubscribers(@Path("spaceId") String spaceId,
                                       @Body SubscriberRequestDTO subscriberRequest);

        /**
         * Removes a subscriber from the space
         */
        @DELETE("api/v1/spaces/{spaceId}/subscribers/{id}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<BasicResponseDTO> removeSubscriber(@Path("spaceId") String spaceId, @Path("id") String id);

        /**
         * Removes a subscriber from the space by their userId.
         * - To unfollow, call 'removeSubscriberByUserId(spaceId,userId)'
         */
        @DELETE("api/v1/spaces/{spaceId}/subscribers/{userId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<Void> removeSubscriberByUserId(@Path("spaceId") String spaceId, @Path("userId") String userId);

        /**
         * Removes a space.
         * - To delete, call 'deleteSpace(spaceId)'
         */
        @DELETE("api/v1/spaces/{spaceId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<Void> deleteSpace(@Path(value = "spaceId") String spaceId);

        /**
         * Get the 'space summary' for this space
         */
        @GET("api/v3/users/spaces/{spaceId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceSummaryV2DTO> getSpaceSummary(@Path(value = "spaceId") String spaceId);

        /**
         * List the spaces of the authenticated user
         * @param collection The collection to list
         * @param limit The number of items to return in the result
         * @param offset The starting index of the result list - use to page through a set of results
         * @param sort The property to sort by (e.g. "created_at")
         * @param sortDirection The sort direction
         * @param search The search text
         */
        @GET("api/v3/users/spaces")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<SpaceSummaryV2DTO>> listSpaces(@Query("collection") String collection,
                                                       @Query("limit") Integer limit,
                                                       @Query("offset") Integer offset,
                                                       @Query("sort") String sort,
                                                       @Query("dir") String sortDirection,
                                                       @Query("search") String search);

        /**
         * Verify an access code for a space
         */
        @POST("api/v1/spaces/{spaceId}/accessCode")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<BasicResponseDTO> verifyAccessCode(@Path(value = "spaceId") String spaceId, @Body AccessCodeDTO accessCode);

        /**
         * Tell the server to resend the access code for a space.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/spaces/url/{spaceUrl}/accessCode/request")
        Observable<Void> requestAccessCode(@Path("spaceUrl") String spaceUrl, @Body AccessCodeRequestDTO accessCode);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/spaces/{spaceId}/accessCode/request")
        Observable<Void> requestAccessCodeById(@Path("spaceId") String spaceId, @Body AccessCodeRequestDTO accessCode);

        /**
         * Get space by access code
         */
        @POST("api/v1/spaces/url/{spaceUrl}/accessCode")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<SpaceDTO> getSpaceByAccessCode(@Path(value = "spaceUrl") String spaceUrl, @Body AccessCodeDTO accessCode);

        /**
         * Update the space's public access role
         */
        @PUT("api/v1/spaces/{spaceId}/access/public")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<BasicResponseDTO> updateAccess(@Path(value = "spaceId") String spaceId, @Body AccessUpdateRequestDTO requestDTO);

        /**
         * Send a space
         */
        @POST("api/v1/spaces/{spaceId}/send")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<Void> sendSpace(@Path("spaceId") String spaceId, @Body SpaceSendRequestDTO requestDTO);

        /**
         * Updates the spaces send options.
         */
        @PUT("api/v1/spaces/{spaceId}/sendOptions")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<Void> sendSpaceOptions(@Path("spaceId") String spaceId, @Body SpaceSendRequestDTO requestDTO);
    }

    /**
     * Marker interface shared by {@link ApiResource} and {@link DatabaseResource}
     */
    public static interface ISpaceResource { }

    /**
     * An 'OnErrorResumeNext' function that intercepts 404 errors and converts the error response into
     * a JSON object.  Based on the JSON in the response, it will determine if the error was a 'space expired'
     * error, and if so will call the abstract method 'onSpaceExpired'.
     */
    public static abstract class GetSpaceOnErrorResumeNextFunc extends JsonResponseOnErrorResumeNext<SpaceModel> {

        public GetSpaceOnErrorResumeNextFunc() {
            // Only errors with HTTP status 404 reach onErrorResponse.
            super(404);
        }

        @Override
        public Observable<SpaceModel> onErrorResponse(ErrorCodeResponseDTO response, Throwable error) {
            // Compared by exact string. Any other errorCode, including a null one, rethrows the
            // original error.
            if ("SPACE_EXPIRED".equals(response.errorCode)) {
                // 404 was attributed to a space that was expired
                getLogService().d(TAG, "Space is expired");
                return onSpaceExpired();
            } else if ("The item was not found".equals(response.errorCode)) {
                getLogService().d(TAG, "Space was not found");
                return onSpaceNotFound();
            } else {
                // 404 was not attributed directly to a specific error we are looking for, so just throw the error
                return Observable.error(error);
            }
        }

        public abstract Observable<SpaceModel> onSpaceExpired();

        public abstract Observable<SpaceModel> onSpaceNotFound();
    }
}
