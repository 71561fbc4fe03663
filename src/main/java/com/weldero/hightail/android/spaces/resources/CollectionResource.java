/*
 * Supplies space collections to the app from two places: a local DBFlow table of CollectionDTO
 * rows, and a REST API reached through Retrofit. The remote path appends a fixed set of system
 * collections to the server's list, and both paths turn DTOs into CollectionModel through
 * RxTransformers. The public list methods put the local query first and the remote call second
 * into ObservableUtil.concat. Add, update and remove go only to the remote client. The static
 * helpers sort an id string into owner, sent or custom groups by comparing it with the
 * SystemCollection ids.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.collection.CollectionDTO;
import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.functions.Func0;
import rx.Observable;

public class CollectionResource {
    private static final String TAG = CollectionResource.class.getSimpleName();

    /**
     * Fixed ids of collections the app treats as built in; toString returns the raw id, and
     * buildSystemCollectionDto relies on that to set DTO ids.
     */
    public enum SystemCollection {
        ALL_SPACES("cl-00000000-0000-0000-0000-000000000001"),
        SENT_FILES("cl-00000000-0000-0000-0000-000000000002"),
        RECEIVED_FILES("cl-00000000-0000-0000-0000-000000000003"),
        COLLECTION_ALL_SPACES_WITH_RECEIVED("cl-00000000-0000-0000-0000-000000000004"),
        CREATED("cl-00000000-0000-0000-0000-000000000005"),
        ORGANIZATION("cl-00000000-0000-0000-0000-000000000006"),
        SHARED("cl-00000000-0000-0000-0000-000000000007"),
        ARCHIVED("cl-00000000-0000-0000-0000-000000000008");

        private final String id;

        private SystemCollection(String id) {
            this.id = id;
        }

        /**
         * Exact, case-sensitive comparison; a null value gives false, since equals is called on
         * the non-null id.
         */
        public boolean matchesId(String value) {
            return id.equals(value);
        }

        @Override
        public String toString() {
            // Returns the bare id, not the constant name, so string concatenation or toString()
            // gives values such as the ALL_SPACES id.
            return id;
        }

        public String getId () {
            return id;
        }
    }

    /** Convenient collection of the ID's of the collections that represent owner spaces.. */
    public final static String[] ownerCollectionIds = {
            SystemCollection.ALL_SPACES.getId(),
            SystemCollection.CREATED.getId(),
            SystemCollection.SHARED.getId(),
            SystemCollection.ARCHIVED.getId(),
    };

    /** Convenient collection of the ID's of the collections that represent send files..*/
    public final static String[] sentCollectionIds = {
            SystemCollection.SENT_FILES.getId(),
            SystemCollection.RECEIVED_FILES.getId(),
    };

    public static boolean isOwnerCollectionId(String id) {
        // Checks for an empty id first, so an empty or null id is never an owner id even if
        // matchesAny would accept it.
        return StringUtil.isNotEmpty(id) && StringUtil.matchesAny(id, ownerCollectionIds);
    }

    public static boolean isSentCollectionId(String id) {
        // Only SENT_FILES and RECEIVED_FILES count; the other system ids are rejected here.
        return StringUtil.isNotEmpty(id) && StringUtil.matchesAny(id, sentCollectionIds);
    }

    /**
     * Custom or user collections are anything that is not owner or sent collections.
     */
    public static boolean isCustomCollectionId(String id) {
        // For example, an empty id gives false, the ALL_SPACES id gives false because it is an
        // owner id, and ORGANIZATION or COLLECTION_ALL_SPACES_WITH_RECEIVED give true because
        // neither array lists them.
        return  StringUtil.isNotEmpty(id) && !isOwnerCollectionId(id) && !isSentCollectionId(id);
    }

    /**
     * Marker interface
     */
    public interface ICollectionResource {}

    public interface CollectionResourceRestClient {
        @GET("api/v1/collections")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<List<CollectionDTO>> getCollections();

        /**
         * POST adds the listed space ids to the collection and returns the updated collection.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/collections/{collectionId}/spaces")
        Observable<CollectionDTO> addSpacesToCollection(@Path("collectionId") String collectionId, @Body List<String> spaceIds);

        /**
         * PUT sends the space id list for the collection in place of an add.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @PUT("api/v1/collections/{collectionId}/spaces")
        Observable<CollectionDTO> updateSpacesInCollection(@Path("collectionId") String collectionId, @Body List<String> spaceIds);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @HTTP(method = "DELETE", path = "api/v1/collections/{collectionId}/spaces", hasBody = true)
        Observable<CollectionDTO> removeSpacesFromCollection(@Path("collectionId") String collectionId, @Body List<String> spaceIds);
    }

    /**
     * Local data source backed by local source of truth.
     */
    private class LocalCollectionSource implements ICollectionResource {
        /**
         * Returns non-deleted rows whose collectionType is not SEND; getAllCollections uses this
         * as its local part.
         */
        public Observable<List<CollectionModel>> getLocalSentCollections() {
            // defer delays the database query until subscription, so each subscriber reads the
            // table as it is at that moment, not as it was when this method was called.
            return Observable.defer(new Func0<Observable<List<CollectionModel>>>() {
                @Override
                public Observable<List<CollectionModel>> call() {
                    return querySentCollections();
                }

                private Observable<List<CollectionModel>> querySentCollections() {
                    // Runs synchronously on the subscribing thread; the Select runs in full before
                    // just emits the list.
                    return Observable.just(new Select().all().from(CollectionDTO.class)
                            .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("isDeleted").isNot(true)})
                            .and(Condition.column("collectionType").isNot(CollectionModel.CollectionType.SEND))
                            .queryList()
                    ).compose(RxTransformers.convertDtoList(CollectionModel.class));
                }
            });
        }

        /**
         * Returns non-deleted rows whose collectionType is SEND; getSentCollections uses this as
         * its local part.
         */
        public Observable<List<CollectionModel>> getLocalNonSentCollections() {
            return Observable.defer(new Func0<Observable<List<CollectionModel>>>() {
                @Override
                public Observable<List<CollectionModel>> call() {
                    return queryNonSentCollections();
                }

                private Observable<List<CollectionModel>> queryNonSentCollections() {
                    // This is the same query as the one above, except that it keeps SEND rows
                    // where the other excludes them.
                    return Observable.just(new Select().all().from(CollectionDTO.class)
                            .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("isDeleted").isNot(true)})
                            .and(Condition.column("collectionType").is(CollectionModel.CollectionType.SEND))
                            .queryList()
                    ).compose(RxTransformers.convertDtoList(CollectionModel.class));
                }
            });
        }
    }

    /**
     * Remote data source backed by anything except the local source of truth.
     */
    private class RemoteCollectionSource implements ICollectionResource{
        /**
         * Reads the restClient field of the enclosing resource at call time, so the constructor
         * must have created it before any remote call.
         */
        public Observable<List<CollectionModel>> getRemoteCollections() {

            Observable<List<CollectionModel>> remoteCollections = restClient.getCollections()
                    .compose(RxTransformers.deepSaveAndConvertDtoList(CollectionModel.class));

            Observable<List<CollectionModel>> systemCollections = getSystemCollections();

            // zip pairs the first list from each source, so one emission comes out per server
            // response, with the server's collections first and the three system collections after
            // them.
            return Observable.zip(remoteCollections, systemCollections, new rx.functions.Func2<List<CollectionModel>, List<CollectionModel>, List<CollectionModel>>() {
                @Override
                public List<CollectionModel> call(List<CollectionModel> remoteCollectionList, List<CollectionModel> systemCollectionList) {
                    ArrayList<CollectionModel> collectionList = new ArrayList<>();
                    collectionList.addAll(remoteCollectionList);
                    collectionList.addAll(systemCollectionList);

                    return collectionList;
                }
            });
        }

        public Observable<List<CollectionModel>> getRemoteSentCollections() {
            // Needs no network call: it returns the two locally built sent-file system
            // collections.
            return getSentFileCollections();
        }

        public Observable<CollectionModel> addSpacesRemote(String collectionId, List<String> spaceIds) {
            // The server's returned collection is passed through deepSaveAndConvertDto, so
            // subscribers receive a CollectionModel, not the DTO.
            return restClient.addSpacesToCollection(collectionId, spaceIds)
                    .compose(RxTransformers.deepSaveAndConvertDto(CollectionModel.class));
        }

        public Observable<CollectionModel> updateSpacesRemote(String collectionId, List<String> spaceIds) {
            return restClient.updateSpacesInCollection(collectionId, spaceIds)
                    .compose(RxTransformers.deepSaveAndConvertDto(CollectionModel.class));
        }

        public Observable<CollectionModel> removeSpacesRemote(String collectionId, List<String> spaceIds) {
            return restClient.removeSpacesFromCollection(collectionId, spaceIds)
                    .compose(RxTransformers.deepSaveAndConvertDto(CollectionModel.class));
        }
    }

    // Injectable services
    @Inject
    public Retrofit retrofit;
    @Inject
    public LogService logService;

    private CollectionResourceRestClient restClient;

    // Collection defined system collection sources
    private RemoteCollectionSource remoteSource;
    private LocalCollectionSource localSource;

    public CollectionResource() {
        // Injection must come first because retrofit is null until then; the two sources are
        // created last because they reach restClient through the enclosing instance.
        SpacesApplication.inject(this);
        this.restClient = retrofit.create(CollectionResourceRestClient.class);
        this.remoteSource = new RemoteCollectionSource();
        this.localSource = new LocalCollectionSource();
    }

    /**
     * Local results come first in the list handed to concat and the remote combined list second,
     * so callers can show stored data before the server answers.
     */
    public Observable<List<CollectionModel>> getAllCollections() {
        List<Observable<List<CollectionModel>>> observables = new ArrayList<>();
        observables.add(localSource.getLocalSentCollections());
        observables.add(remoteSource.getRemoteCollections());

        return ObservableUtil.concat(observables);
    }

    /**
     * Pairs local SEND rows with the two built-in sent-file collections.
     */
    public Observable<List<CollectionModel>> getSentCollections() {
        List<Observable<List<CollectionModel>>> observables = new ArrayList<>();
        observables.add(localSource.getLocalNonSentCollections());
        observables.add(remoteSource.getRemoteSentCollections());

        return ObservableUtil.concat(observables);
    }

    public Observable<CollectionModel> addSpacesToCollection(String collectionId, List<String> spaceIds) {
        // Goes straight to the server; the local table is not queried here.
        return remoteSource.addSpacesRemote(collectionId, spaceIds);
    }
    public Observable<CollectionModel> updateSpacesInCollection(String collectionId, List<String> spaceIds) {
        return remoteSource.updateSpacesRemote(collectionId, spaceIds);
    }
    /**
     * Takes the given spaces out of the collection and leaves its other spaces in it.
     */
    public Observable<CollectionModel> removeSpaces(String collectionId, List<String> spaceIds) {
        return remoteSource.removeSpacesRemote(collectionId, spaceIds);
    }

    /**
     * Builds only ALL_SPACES, CREATED and SHARED; ARCHIVED is counted as an owner id but is not
     * built here, and neither are ORGANIZATION or COLLECTION_ALL_SPACES_WITH_RECEIVED.
     */
    public Observable<List<CollectionModel>> getSystemCollections() {
        CollectionDTO allSpacesCollection = buildSystemCollectionDto(SystemCollection.ALL_SPACES, R.string.all_spaces, CollectionModel.CollectionType.RESERVED);
        CollectionDTO createdSpacesCollection = buildSystemCollectionDto(SystemCollection.CREATED, R.string.created_by_me, CollectionModel.CollectionType.RESERVED);
        CollectionDTO sharedSpacesCollection = buildSystemCollectionDto(SystemCollection.SHARED, R.string.shared_with_me, CollectionModel.CollectionType.RESERVED);
        // Names come from string resources at call time, so they follow the current locale each
        // time this runs.
        return Observable.just(Arrays.asList(
                allSpacesCollection,
                createdSpacesCollection,
                sharedSpacesCollection))
                .compose(RxTransformers.deepSaveAndConvertDtoList(CollectionModel.class));
    }

    private Observable<List<CollectionModel>> getSentFileCollections() {
        // Both entries have type SEND, which is the type the local query in
        // getLocalNonSentCollections selects.
        Observable<List<CollectionModel>> collectionsObservable = Observable.just(Arrays.asList(
                buildSystemCollectionDto(SystemCollection.SENT_FILES, R.string.sent_files, CollectionModel.CollectionType.SEND),
                buildSystemCollectionDto(SystemCollection.RECEIVED_FILES, R.string.received_files, CollectionModel.CollectionType.SEND)))
                .compose(RxTransformers.deepSaveAndConvertDtoList(CollectionModel.class));

        return collectionsObservable;
    }

    /**
     * Sets only id, name and collectionType; every other DTO field keeps its default value.
     */
    private CollectionDTO buildCollectionDto(String id, String name, CollectionModel.CollectionType collectionType) {
        CollectionDTO allSpacesCollection = new CollectionDTO();
        allSpacesCollection.id = id;
        allSpacesCollection.name = name;
        allSpacesCollection.collectionType = collectionType;
        return allSpacesCollection;
    }

    private CollectionDTO buildSystemCollectionDto(SystemCollection id, int nameResourcecId, CollectionModel.CollectionType collectionType) {
        // Uses the enum's toString, which is its raw id, as the DTO id; the name is looked up from
        // the resource id through SpacesApplication.getString2.
        return buildCollectionDto(id.toString(), SpacesApplication.getString2(nameResourcecId), collectionType);
    }
}
