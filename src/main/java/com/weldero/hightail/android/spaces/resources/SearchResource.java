/*
 * Runs searches for spaces, files, comments, feed items, assigned to-dos and contacts, and keeps a
 * saved list of recent search terms. Public methods pass the work to an inner ApiResource, whose
 * calls go through a Retrofit client built from the injected Retrofit, or to an inner
 * DatabaseResource that queries stored ContactDTO rows. Both inner classes are non-static and use
 * the outer instance's restClient, logService and toLikePattern. The history lives in memory and
 * is written to preferences through the injected Context on every change. Each save also pushes
 * the list to historySubject for observers.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.contact.ContactDTO;
import com.weldero.hightail.android.spaces.model.contact.ContactModel;
import com.weldero.hightail.android.spaces.model.contact.MentionableContactModel;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadDTO;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.DashboardResultDTO;
import com.weldero.hightail.android.spaces.model.dashboard.DashboardResultModel;
import com.weldero.hightail.android.spaces.model.search.CommentDocumentDTO;
import com.weldero.hightail.android.spaces.model.search.CommentDocumentModel;
import com.weldero.hightail.android.spaces.model.search.FileDocumentDTO;
import com.weldero.hightail.android.spaces.model.search.FileDocumentModel;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.model.search.SpaceDocumentDTO;
import com.weldero.hightail.android.spaces.model.search.SpaceDocumentModel;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.PrefsUtil;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

public class SearchResource {

    /**
     * SpacesApplication.inject fills these fields in the constructor. The constructor then reads
     * retrofit at once, and reads context through loadHistory, so both must be bound.
     */
    @Inject public Retrofit retrofit;
    @Inject public LogService logService;
    @Inject public Context context;

    private static final String TAG = SearchResource.class.getSimpleName();

    public static String searchHistoryKey = "PREF_SEARCH_HISTORY";

    // Here lies the Android portion of this class. Does all the querying against the db.
    public class DatabaseResource {
        /**
         * The query is deferred, so the database is read on each subscription and not when this
         * method is called. A row matches when email, firstName or lastName contains term
         * anywhere; for term ann the pattern is %ann%. A limit of zero or less becomes 20, so
         * searchContactsInDb(ann, 0) returns at most 20 rows. Rows are ordered by fullName and
         * converted to ContactModel.
         */
        public Observable<List<ContactModel>> searchContactsInDb(final String term, final int limit) {
            return Observable.defer(new Func0<Observable<List<ContactDTO>>>() {
                @Override
                public Observable<List<ContactDTO>> call() {
                    logService.d(TAG, "Term: " + term);
                    List<ContactDTO> contacts = new Select().all()
                            .from(ContactDTO.class)
                            .where(new SQLCondition[]{Condition.column("email").like(toLikePattern(term))})
                            .or(Condition.column("firstName").like(toLikePattern(term)))
                            .or(Condition.column("lastName").like(toLikePattern(term)))
                            .orderBy(false, "fullName")
                            .limit(limit > 0 ? limit : 20)
                            .queryList();
                    return Observable.just(contacts);
                }
            }).compose(RxTransformers.<ContactDTO, ContactModel>convertDtoList(ContactModel.class));
        }

        /**
         * Passes -1 so that getContactsWithLimit adds no limit clause and returns every stored
         * contact. searchContactsInDb treats the same -1 as 20.
         */
        public Observable<List<ContactModel>> getAllContacts() {
            return getContactsWithLimit(-1);
        }

        /**
         * Deferred like searchContactsInDb, but a limit of zero or less means no limit at all
         * rather than 20. A limit of 10 reads at most 10 rows, ordered by fullName.
         */
        public Observable<List<ContactModel>> getContactsWithLimit(final int limit) {
            return Observable.defer(new Func0<Observable<List<ContactDTO>>>() {
                @Override
                public Observable<List<ContactDTO>> call() {
                    Where where = new Select().all()
                            .from(ContactDTO.class)
                            .orderBy(false, "fullName");

                    if (limit > 0) {
                        where = where.limit(limit > 0 ? limit : 20);
                    }
                    List<ContactDTO> contacts = where.queryList();
                    return Observable.just(contacts);
                }
            }).compose(RxTransformers.<ContactDTO, ContactModel>convertDtoList(ContactModel.class));
        }

    }

    /**
     * Each fetch wraps one restClient endpoint and converts its DTO result into the matching model
     * type.
     */
    public class ApiResource implements ISearchResource {

        public Observable<List<SpaceDocumentModel>> fetchSpaces(String term, int limit) {
            return restClient.searchSpaces(term, limit)
                             .compose(RxTransformers.<SpaceDocumentDTO, SpaceDocumentModel>convertDtoList(SpaceDocumentModel.class));
        }

        public Observable<List<FileDocumentModel>> fetchFiles(String term, int limit) {
            return restClient.searchFiles(term, limit)
                             .compose(RxTransformers.<FileDocumentDTO, FileDocumentModel>convertDtoList(FileDocumentModel.class));
        }

        public Observable<List<CommentDocumentModel>> fetchComments(String term, int limit) {
            return restClient.searchComments(term, limit)
                             .compose(RxTransformers.<CommentDocumentDTO, CommentDocumentModel>convertDtoList(CommentDocumentModel.class));
        }

        /**
         * The endpoint returns a single DashboardResultDTO rather than a list, so convertDto is
         * used. cursor and sort pass straight through to the query.
         */
        public Observable<DashboardResultModel> fetchFeed(String type, int limit, String cursor, String sort) {
            return restClient.searchFeed(type, limit, cursor, sort)
                             .compose(RxTransformers.<DashboardResultDTO, DashboardResultModel>convertDto(DashboardResultModel.class));
        }

        public Observable<List<BasePayloadModel>> fetchAssignedTo(List<String> types, int limit, int from, String sort) {
            return restClient.searchAssignedTo(types, limit, from, sort)
                             .map(new Func1<List<BasePayloadDTO>, List<BasePayloadModel>>() {
                                 @Override
                                 public List<BasePayloadModel> call(List<BasePayloadDTO> basePayloadDTOs) {
                                     return BasePayloadModel.convertTypedListSafe(basePayloadDTOs);
                                 }
                             });
        }

        public Observable<List<BasePayloadModel>> fetchAssignedBy(List<String> types, int limit, int from, String sort) {
            return restClient.searchAssignedBy(types, limit, from, sort)
                    .map(new Func1<List<BasePayloadDTO>, List<BasePayloadModel>>() {
                        @Override
                        public List<BasePayloadModel> call(List<BasePayloadDTO> basePayloadDTOs) {
                            return BasePayloadModel.convertTypedListSafe(basePayloadDTOs);
                        }
                    });
        }

        /**
         * Unlike the search fetches above, contact results go through deepSaveAndConvertDtoList,
         * the same transformer that fetchMentionableContacts uses.
         */
        public Observable<List<ContactModel>> fetchContacts(String term, int limit) {
            return restClient.searchContacts(term, limit)
                    .compose(RxTransformers.<ContactDTO, ContactModel>deepSaveAndConvertDtoList(ContactModel.class));
        }

        public Observable<List<MentionableContactModel>> fetchMentionableContacts(String term, int limit) {
            return restClient.searchMentionableContacts(term,limit)
                    .compose(RxTransformers.<ContactDTO, MentionableContactModel>deepSaveAndConvertDtoList(MentionableContactModel.class));
        }
    }

    /**
     * Declares no methods; ApiResource implements it only as a type.
     */
    public interface ISearchResource {
    }

    /**
     * Selects the branch in search(); each constant maps to the space, file or comment endpoint.
     */
    public enum SearchType {
        SPACES,
        FILES,
        COMMENTS
    }

    /**
     * Retrofit builds the implementation of this interface in the constructor. Each method is a
     * GET relative to the Retrofit base URL, sends its annotated arguments as query parameters and
     * carries JSON Accept and Content-Type headers.
     */
    public interface SearchResourceRestClient {

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/space")
        Observable<List<SpaceDocumentDTO>> searchSpaces( @Query("term")  String term, @Query("limit") int limit);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/file")
        Observable<List<FileDocumentDTO>> searchFiles( @Query("term")  String term, @Query("limit") int limit);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/comment")
        Observable<List<CommentDocumentDTO>> searchComments( @Query("term")  String term, @Query("limit") int limit);


        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/feed")
        Observable<DashboardResultDTO> searchFeed(@Query("type") String type,
                                                              @Query("limit") int limit,
                                                              @Query("cursor") String cursor,
                                                              @Query("sort") String sort);


        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/todos/assignedto")
        Observable<List<BasePayloadDTO>> searchAssignedTo( @Query("type") List<String> types, @Query("limit") int limit, @Query("from") int from, @Query("sort") String sort);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/todos/assignedby")
        Observable<List<BasePayloadDTO>> searchAssignedBy( @Query("type") List<String> types, @Query("limit") int limit, @Query("from") int from, @Query("sort") String sort);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/suggest/contact")
        Observable<List<ContactDTO>> searchContacts(@Query("term") String term, @Query("limit") int limit);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/search/suggest/mentionable")
        Observable<List<ContactDTO>> searchMentionableContacts(@Query("term") String term, @Query("limit") int limit);

    }

    /**
     * Created once from retrofit in the constructor and used by every ApiResource call.
     */
    private SearchResourceRestClient restClient;

    /** ----- member variables ----- **/

    // Subject holding the current search history. It emits the whole list
    // whenever any change happens.
    private final BehaviorSubject<List<String>> historySubject = BehaviorSubject.create();

    private DatabaseResource databaseResource;
    private ApiResource apiResource;
    /**
     * Holds the newest term first. getHistory hands out copies, while addToHistory,
     * removeFromHistory and clearHistory change this list and then call saveHistory.
     */
    private ArrayList<String> history;

    /**
     * Injection must run first, because the next line uses retrofit and loadHistory uses context,
     * and both stay null until SpacesApplication.inject fills them. The loaded list is copied into
     * a new ArrayList so it can be changed in place. historySubject receives nothing here, so
     * subscribers see a value only after the first save.
     */
    public SearchResource() {
        SpacesApplication.inject(this);
        restClient = retrofit.create(SearchResourceRestClient.class);
        apiResource = new ApiResource();
        history = new ArrayList<>(loadHistory());
        databaseResource = new DatabaseResource();
    }


    /**
     * Returned as an Observable so callers can only subscribe. As a BehaviorSubject it replays the
     * last saved list to each new subscriber.
     */
    public Observable<List<String>> getHistoryObservable() {
        return historySubject;
    }

    public DatabaseResource getDatabaseResource() {
        return databaseResource;
    }

    /** ----- public api ----- **/

    public Observable<List<ISearchableDocumentModel>> search(SearchType searchType, String term, int limit) {
        // Picks the typed search that matches searchType and widens its list to
        // ISearchableDocumentModel with convertToSearchableList, so callers get one result type
        // for all three kinds.
        Observable<List<ISearchableDocumentModel>> observable = null;
        switch (searchType) {
            case SPACES:
                observable = searchSpaces(term, limit).compose(convertToSearchableList(SpaceDocumentModel.class));
                break;
            case FILES:
                observable = searchFiles(term, limit).compose(convertToSearchableList(FileDocumentModel.class));
                break;
            case COMMENTS:
                observable = searchComments(term, limit).compose(convertToSearchableList(CommentDocumentModel.class));
                break;
        }

        return observable;
    }

    public Observable<List<SpaceDocumentModel>> searchSpaces(String term, int limit) {
        return apiResource.fetchSpaces(term, limit);
    }

    public Observable<List<FileDocumentModel>> searchFiles(String term, int limit) {
        return apiResource.fetchFiles(term, limit);
    }

    public Observable<List<CommentDocumentModel>> searchComments(String term, int limit) {
        return apiResource.fetchComments(term, limit);
    }

    /**
     * The argument after is passed to fetchFeed and sent as the type query parameter.
     */
    public Observable<DashboardResultModel> searchFeed(String after, int limit, String cursor, String sort) {
        return apiResource.fetchFeed(after, limit, cursor, sort);
    }

    public Observable<List<BasePayloadModel>> searchAssignedTo(List<String> types, int limit, int from, String sort) {
        return apiResource.fetchAssignedTo(types, limit, from, sort);
    }

    public Observable<List<BasePayloadModel>> searchAssignedBy(List<String> types, int limit, int from, String sort) {
        return apiResource.fetchAssignedBy(types, limit, from, sort);
    }

    /**
     * Combines the local and remote contact searches with ObservableUtil.concat, with the database
     * query listed ahead of the API fetch. Both receive the same term and limit, and the deferred
     * database query runs only when subscribed.
     */
    public Observable<List<ContactModel>> searchContacts(String term, int limit) {
        return ObservableUtil.concat(
                Arrays.asList(
                        databaseResource.searchContactsInDb(term, limit),
                        apiResource.fetchContacts(term, limit)
                )
        );
    }

    public Observable<List<MentionableContactModel>> searchMentionableContacts(String term, int limit) {
        return apiResource.fetchMentionableContacts(term, limit);
    }

    /**
     * Returns a copy of the search history terms.
     *
     * @return A list of search terms.
     */
    public ArrayList<String> getHistory() {
        // Return a copy to prevent any client mutability.
        return new ArrayList<>(history);
    }

    /**
     * Removing the term first moves a repeated term to the front instead of adding it twice; with
     * history [b, a], adding a gives [a, b]. When the term was already present, removeFromHistory
     * saves once and this method saves again, so storage is written twice and the subject emits
     * twice.
     */
    public void addToHistory(final String term) {
        logService.d(TAG, "[addToHistory] " + term);
        removeFromHistory(term); // to ensure affecting order
        history.add(0, term);
        saveHistory();
    }

    /**
     * indexOf uses equals, so matching is exact and case-sensitive. Only the first match is
     * removed, and nothing is saved or emitted when the term is absent.
     */
    public void removeFromHistory(String term) {
        int index = history.indexOf(term);
        if(index >= 0) {
            history.remove(index);
            saveHistory();
        }
    }

    /**
     * Replaces the list instead of clearing it, so a list already handed to subscribers keeps its
     * contents. The new empty list is then saved and emitted.
     */
    public void clearHistory() {
        history = new ArrayList<>();
        saveHistory();
    }

    /**
     * Reads the stored list through PrefsUtil, passing an empty list as the fallback; the
     * constructor copies the result.
     */
    public List<String> loadHistory() {
        return PrefsUtil.getStringList(context, searchHistoryKey, new ArrayList<String>());
    }

    /**
     * Writes the whole current list under searchHistoryKey, then emits that same list object on
     * historySubject.
     */
    public void saveHistory() {
        PrefsUtil.setStringList(context, searchHistoryKey, history);
        // Notify history subject on any change
        historySubject.onNext(history);
    }

    /**
     * In Java generics a List<T1> is not a List<ISearchableDocumentModel>, so each emitted list is
     * copied into a new list of the supertype. A null list maps to null. target only fixes T1 at
     * the call site.
     */
    public static <T1 extends ISearchableDocumentModel> Observable.Transformer<List<T1>, List<ISearchableDocumentModel>> convertToSearchableList(final Class<T1> target) {
        return new Observable.Transformer<List<T1>, List<ISearchableDocumentModel>>() {
            @Override
            public Observable<List<ISearchableDocumentModel>> call(Observable<List<T1>> listObservable) {
                Observable<List<ISearchableDocumentModel>> mapped =  listObservable.map(new Func1<List<T1>, List<ISearchableDocumentModel>>() {
                    @Override
                    public List<ISearchableDocumentModel> call(List<T1> typedList) {
                        List<ISearchableDocumentModel> readyList = null;
                        if(typedList != null) {
                            readyList = new ArrayList<ISearchableDocumentModel>();
                            readyList.addAll(typedList);
                        }
                        return readyList;
                    }
                });
                return mapped;
            }
        };
    }

    /**
     * Wraps term in % on both sides so that LIKE matches it anywhere in the column.
     */
    private String toLikePattern(String term) {
        return "%" + term + "%";
    }
}
