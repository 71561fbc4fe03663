/*
 * Wraps the reactions REST endpoints: posting, listing, summarising and deleting reactions on a
 * resource. Each public method delegates to the Retrofit RestClient that the constructor creates
 * after injection. List and summary responses are converted from DTOs to models through
 * RxTransformers, while calls that return no model pass the raw ResponseBody through.
 */
package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.reaction.ReactionDTO;
import com.weldero.hightail.android.spaces.model.reaction.ReactionModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryDTO;
import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryModel;
import com.weldero.hightail.android.spaces.model.reaction.ReactionType;

import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public class ReactionResource {
    private RestClient restClient;

    @Inject public Retrofit retrofit;

    public ReactionResource() {
        // Injection must come first, since retrofit is null until it runs.
        SpacesApplication.inject(this);
        restClient = retrofit.create(RestClient.class);
    }

    /**
     * Add reaction for a specific ID. Reaction type is a parameter.
     */
    public Observable<ResponseBody> postReaction(String resourceId, ReactionDTO reactionDTO) {
        // The resource ID fills the path and the DTO is sent as the JSON body.
        return restClient.postReaction(resourceId, reactionDTO);
    }

    public Observable<ResponseBody> giveThumbsUp(String resourceId) {
        // A shortcut that posts a DTO whose only field set here is type THUMBSUP.
        ReactionDTO reactionDTO = new ReactionDTO();
        reactionDTO.type = ReactionType.THUMBSUP;
        return postReaction(resourceId, reactionDTO);
    }

    /**
     * Fetches reactions for a selected Id.
     */
    public Observable<List<ReactionModel>> getReactions(String resourceId) {
        // convertDtoList maps each DTO in the emitted list to a ReactionModel.
        return restClient.fetchReactions(resourceId)
                .compose(RxTransformers.<ReactionDTO, ReactionModel>convertDtoList(ReactionModel.class));
    }

    /**
     * Fetches reaction summary for a selected ID.
     */
    public Observable<ReactionSummaryModel> getReactionSummary(String resourceId) {
        return restClient.fetchReactionSummary(resourceId)
                .compose(RxTransformers.<ReactionSummaryDTO, ReactionSummaryModel>convertDto(ReactionSummaryModel.class));
    }

    /**
     * Deletes your reaction for a selected Id.
     */
    public Observable<ResponseBody> deleteReaction(String reactionId) {
        // Takes the reaction's own ID, not the resource's; the path has the same shape as the one
        // used for posting, but here it is filled with the reaction ID.
        return restClient.deleteReaction(reactionId);
    }

    /**
     * Interface used by retrofit
     */
    public interface RestClient {
        /**
         * The paths are relative and resolve against the injected Retrofit's base URL; every call
         * declares JSON for both request and response.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/reactions/{resourceId}")
        Observable<List<ReactionDTO>> fetchReactions(@Path("resourceId") String resourceId);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("api/v1/reactions/{resourceId}")
        Observable<ResponseBody> postReaction(@Path("resourceId") String resourceId, @Body ReactionDTO reactionDTO);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("api/v1/reactions/summary/{resourceId}")
        Observable<ReactionSummaryDTO> fetchReactionSummary(@Path("resourceId") String resourceId);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @DELETE("api/v1/reactions/{reactionId}")
        Observable<ResponseBody> deleteReaction(@Path("reactionId") String reactionId);
    }
}
