/*
 * Reads and reports space and file insights on the backend through a Retrofit proxy and turns
 * response DTOs into models. The constructor injects Retrofit, creates the proxy, and then builds
 * two inner helpers that share it. ApiResource sends the requests and filters the results.
 * DatabaseResource reads download insights that earlier fetches saved locally.
 * loadDownloadInsights puts the local read ahead of the network fetch. That fetch stores each
 * result with its file id, so later local reads find those rows.
 */
package com.weldero.hightail.android.spaces.resources;

import com.google.android.gms.common.util.CollectionUtils;
import com.weldero.hightail.android.rxjava.ObservableUtil;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.insight.DownloadInsightDTO;
import com.weldero.hightail.android.spaces.model.insight.DownloadInsightModel;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryDTO;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseDTO;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class InsightResource {

    /**
     * Each method returns a cold Observable, so no request is made until something subscribes;
     * path placeholders are filled from the matching arguments.
     */
    public interface RestClient {

        @POST("api/v1/insights/space/{spaceId}/view")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<SuccessResponseDTO> markSpaceViewed(@Path("spaceId") String spaceId);

        @POST("api/v1/insights/space/{spaceId}/files/{fileId}/view")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<SuccessResponseDTO> markFileViewed(@Path("spaceId") String spaceId, @Path("fileId") String fileId);

        @GET("api/v1/insights/space/{spaceId}/share/summary")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<SpaceShareInsightSummaryDTO> getSpaceShareSummary(@Path("spaceId") String spaceId);

        /**
         * shareTypes appears twice, so Retrofit sends two parameters of that name, for example
         * shareTypes=A&shareTypes=B; a null value is left out of the query.
         */
        @GET("api/v1/insights/share/summary/sent")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<List<SpaceShareInsightSummaryDTO>> getSentShares(
                @Query("limit") int limit,
                @Query("offset") int offset,
                @Query("shareTypes") String shareTypes,
                @Query("shareTypes") String additionalShareTypes
        );

        @GET("api/v1/insights/share/summary/received")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        public Observable<List<SpaceShareInsightSummaryDTO>> getReceivedShares(
                @Query("limit") int limit,
                @Query("offset") int offset,
                @Query("shareTypes") String shareTypes
        );

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/insights/space/{spaceId}/files/{fileId}/download")
        Observable<List<DownloadInsightDTO>> getFileDownloads(
                @Path("spaceId") String spaceId,
                @Path("fileId") String fileId
        );
    }

    public interface IInsightResource {

    }

    @Inject
    public Retrofit retrofit;

    /**
     * Created once in the constructor and used by the inner ApiResource, which reaches it through
     * the enclosing instance.
     */
    private RestClient restClient;

    private ApiResource apiResource;

    private DatabaseResource databaseResource;

    /**
     * Injection has to come first, because retrofit is null until it runs and create would fail.
     */
    public InsightResource() {
        SpacesApplication.inject(this);

        this.restClient = retrofit.create(RestClient.class);

        this.apiResource = new ApiResource();
        this.databaseResource = new DatabaseResource();
    }

    public ApiResource getApiResource() {
        return this.apiResource;
    }

    /**
     * Passes the local query first and the network fetch second to ObservableUtil.concat. The
     * fetch saves each DTO it receives, so later calls read those rows from the database.
     */
    public Observable<List<DownloadInsightModel>> loadDownloadInsights(final String spaceId, final String fileId) {
        return ObservableUtil.concat(Arrays.asList(
            databaseResource.queryDownloadInsights(spaceId, fileId),
            apiResource.fetchDownloadInsights(spaceId, fileId)
        ));
    }

    /**
     * Inner class, so every instance is tied to the InsightResource that made it and uses that
     * object's restClient.
     */
    public class ApiResource implements IInsightResource {

        public ApiResource() {
        }

        /**
         * Reduces the server reply to its success flag; the request is sent only when the result
         * is subscribed to.
         */
        public Observable<Boolean> markSpaceViewed(final String spaceId) {
            final Observable<SuccessResponseDTO> dto = restClient.markSpaceViewed(spaceId);
            
            return dto.map(new Func1<SuccessResponseDTO, Boolean>() {
                @Override
                public Boolean call(SuccessResponseDTO dto) {
                    return dto.success;
                }
            });
        }

        public Observable<Boolean> markFileViewed(final String spaceId, final String fileId) {
            final Observable<SuccessResponseDTO> dto = restClient.markFileViewed(spaceId, fileId);

            return dto
                    .doOnNext(new Action1<SuccessResponseDTO>() {
                        @Override
                        public void call(SuccessResponseDTO dto) {
                        }
                    })
                    .map(new Func1<SuccessResponseDTO, Boolean>() {
                        @Override
                        public Boolean call(SuccessResponseDTO dto) {
                            return dto.success;
                        }
                    });
        }

        /**
         * RxTransformers.convertDto turns the single DTO into a SpaceShareInsightSummaryModel.
         */
        public Observable<SpaceShareInsightSummaryModel> getSpaceShareSummary(final String spaceId) {
            final Observable<SpaceShareInsightSummaryDTO> dto = restClient.getSpaceShareSummary(spaceId);

            return dto.compose(RxTransformers.<SpaceShareInsightSummaryDTO, SpaceShareInsightSummaryModel>convertDto(SpaceShareInsightSummaryModel.class));
        }

        /**
         * Filtering runs before conversion, so dropped entries are never turned into models.
         */
        public Observable<List<SpaceShareInsightSummaryModel>> getSentShareSummaries(final int limit, final int offset, final String shareTypes, final String additionalShareTypes) {
            final Observable<List<SpaceShareInsightSummaryDTO>> dtos = restClient.getSentShares(limit, offset, shareTypes, additionalShareTypes);

            //noinspection Convert2MethodRef
            return dtos.map(list -> filterSentSummaries(list)).compose(RxTransformers.<SpaceShareInsightSummaryDTO, SpaceShareInsightSummaryModel>convertDtoList(SpaceShareInsightSummaryModel.class));
        }

        /**
         * Keeps an entry only when its space status is not exactly DELETED and its files
         * collection is neither null nor empty. Example: for entries A (DELETED), B (active, no
         * files) and C (active, two files), only C is returned. The raw List parameter comes from
         * the map lambda, hence the unchecked cast.
         */
        private List<SpaceShareInsightSummaryDTO> filterSentSummaries(final List list) {
            final List<SpaceShareInsightSummaryDTO> unfilteredList = (List<SpaceShareInsightSummaryDTO>) list;
            final List<SpaceShareInsightSummaryDTO> filteredList = new ArrayList<>();
            for (SpaceShareInsightSummaryDTO sharedSpace : unfilteredList) {
               if (!sharedSpace.space.status.equals("DELETED") && !CollectionUtils.isEmpty(sharedSpace.files)) {
                   filteredList.add(sharedSpace);
               } 
            }
            
            return filteredList;
        }

        public Observable<List<SpaceShareInsightSummaryModel>> getReceivedShareSummaries(final int limit, final int offset, final String shareTypes) {
            final Observable<List<SpaceShareInsightSummaryDTO>> dtos = restClient.getReceivedShares(limit, offset, shareTypes);

            //noinspection Convert2MethodRef
            return dtos.map(list -> filterReceivedSummaries(list)).compose(RxTransformers.<SpaceShareInsightSummaryDTO, SpaceShareInsightSummaryModel>convertDtoList(SpaceShareInsightSummaryModel.class));
        }

        /**
         * Uses the same rule as filterSentSummaries: entries whose space is DELETED or whose files
         * are null or empty are dropped.
         */
        private List<SpaceShareInsightSummaryDTO> filterReceivedSummaries(final List list) {
            final List<SpaceShareInsightSummaryDTO> unfilteredList = (List<SpaceShareInsightSummaryDTO>) list;
            final List<SpaceShareInsightSummaryDTO> filteredList = new ArrayList<>();
            for (SpaceShareInsightSummaryDTO sharedSpace : unfilteredList) {
                if (!sharedSpace.space.status.equals("DELETED") && !CollectionUtils.isEmpty(sharedSpace.files)) {
                    filteredList.add(sharedSpace);
                }
            }
            
            return filteredList;
        }

        /**
         * Before conversion, each DTO gets the requested fileId and is saved. DatabaseResource
         * matches rows by that column alone, so spaceId does not narrow later local reads.
         */
        public Observable<List<DownloadInsightModel>> fetchDownloadInsights(final String spaceId, final String fileId) {
            final Observable<List<DownloadInsightDTO>> dtoList = restClient.getFileDownloads(spaceId, fileId);

            return dtoList
                    .doOnNext(new Action1<List<DownloadInsightDTO>>() {
                        @Override
                        public void call(List<DownloadInsightDTO> dtos) {
                            for (DownloadInsightDTO dto : dtos) {
                                dto.fileId = fileId;
                                dto.save();
                            }
                        }
                    })
                    .compose(RxTransformers.<DownloadInsightDTO, DownloadInsightModel>convertDtoList(DownloadInsightModel.class));
        }
    }

    public class DatabaseResource implements IInsightResource {

        public DatabaseResource() {
        }

        public Observable<List<DownloadInsightModel>> queryDownloadInsights(final String spaceId, final String fileId) {
            // defer postpones the query until subscription, so each subscriber reads the table as
            // it is then, including rows saved by an earlier fetch; the query runs on the
            // subscribing thread.
            return Observable.defer(new Func0<Observable<List<DownloadInsightModel>>>() {
                @Override
                public Observable<List<DownloadInsightModel>> call() {
                    return queryDownloads();
                }

                public Observable<List<DownloadInsightModel>> queryDownloads() {
                    // Selects every saved download insight whose fileId column equals the
                    // argument; spaceId is not part of the condition.
                    final List<DownloadInsightDTO> downloads = new Select()
                            .from(DownloadInsightDTO.class)
                            .where(new com.raizlabs.android.dbflow.sql.builder.SQLCondition[]{Condition.column("fileId").is((Object) fileId)})
                            .queryList();

                    // An empty table or no match still emits one empty list rather than completing
                    // without a value.
                    return Observable.just(downloads)
                            .compose(RxTransformers.<DownloadInsightDTO, DownloadInsightModel>convertDtoList(DownloadInsightModel.class));
                }
            });
        }
    }
}
