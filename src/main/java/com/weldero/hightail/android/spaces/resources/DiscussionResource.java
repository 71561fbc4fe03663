/*
 * Client for discussion threads, comments and pins within a space, backed by a Retrofit
 * implementation of DiscussionResourceSearchClient. The constructor runs injection first and then
 * calls retrofit.create, so retrofit must already be set when SpacesApplication.inject returns.
 * ApiResource is an inner class that shares the outer client; it forwards each call and converts
 * most DTO responses into models through RxTransformers. listAllComments walks the comment list in
 * pages of 20. AllCommentsLoader holds the olderThan cursor and the gathered comments, and
 * AllCommentsSubscribe sends the first request on subscription. Each CommentPageSubscriber then
 * advances the cursor and either asks for the next page or emits the sorted whole list and
 * completes.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadDTO;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentDTO;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;
import com.weldero.hightail.android.spaces.services.LogService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

public class DiscussionResource {

    private static final String TAG = "DiscussionResource";

    @Inject
    public Retrofit retrofit;
    @Inject
    public LogService logService;
    @Inject
    public Context context;

    /**
     * Implementation of the annotated interface built by Retrofit.create; every ApiResource method
     * goes through it.
     */
    private DiscussionResourceSearchClient searchClient;
    private ApiResource apiResource;

    public DiscussionResource() {
        SpacesApplication.inject(this);
        this.searchClient = retrofit.create(DiscussionResourceSearchClient.class);
        // One ApiResource per DiscussionResource, handed out by getApiResource.
        this.apiResource = new ApiResource();
    }

    public ApiResource getApiResource() {
        return apiResource;
    }

    /**
     * Provide a light wrapper around the SearchClient
     */
    public class ApiResource {

        /**
         * The model's DTO is sent as the JSON body, and the returned DTO is converted back into a
         * DiscussionThreadModel.
         */
        public Observable<DiscussionThreadModel> createThread(String spaceId, DiscussionThreadModel threadDto) {
            return searchClient.createThread(spaceId, threadDto.getDto())
                    .compose(RxTransformers.convertDto(DiscussionThreadModel.class));
        }

        /**
         * olderThan, limit and fileLimit pass straight through as query parameters; Retrofit
         * leaves any null one out of the URL.
         */
        public Observable<List<DiscussionThreadModel>> listThreads(String spaceId, Long olderThan, Integer limit, Integer fileLimit) {
            return searchClient.listThreads(spaceId, olderThan, limit, fileLimit)
                    .compose(RxTransformers.convertDtoList(DiscussionThreadModel.class));
        }


        /**
         * Returns the raw BasicResponseDTO with no model conversion, unlike createThread.
         */
        public Observable<BasicResponseDTO> createComment(String spaceId, String threadId, DiscussionCommentModel comment) {
            return searchClient.createComment(spaceId, threadId, comment.getDto());
        }

        /**
         * fileOffset and fileLimit go to the query string unchanged, and the comment DTO is
         * converted to a model.
         */
        public Observable<DiscussionCommentModel> getComment(String spaceId, String threadId, String commentId, Integer fileOffset, Integer fileLimit) {
            return searchClient.getComment(spaceId, threadId, commentId, fileOffset, fileLimit)
                    .compose(RxTransformers.convertDto(DiscussionCommentModel.class));
        }

        /**
         * Fetches a single page; listAllComments builds on this with limit 20 and fileLimit 0.
         */
        public Observable<List<DiscussionCommentModel>> listComments(String spaceId, String threadId, Long olderThan, Integer limit, Integer fileLimit) {
            return searchClient.listComments(spaceId, threadId, olderThan, limit, fileLimit)
                    .compose(RxTransformers.convertDtoList(DiscussionCommentModel.class));
        }


        /** Will portion out requests as necessary to get all the-comments for the client **/
        public Observable<List<DiscussionCommentModel>> listAllComments(final String spaceId, final String threadId) {
            // Nothing is requested until subscription, and each subscription starts again with a
            // request that has no olderThan.
            return Observable.defer(new AllCommentsLoader(this, spaceId, threadId));
        }

        public Observable<PinnedDiscussionCommentModel> pinComment(String spaceId, String threadId, String commentId) {
            return searchClient.pinComment(spaceId, threadId, commentId)
                    .compose(RxTransformers.convertDto(PinnedDiscussionCommentModel.class));
        }

        /**
         * Like createComment, returns the server's basic response unconverted.
         */
        public Observable<BasicResponseDTO> unpinComment(String spaceId, String threadId, String commentId) {
            return searchClient.unpinComment(spaceId, threadId, commentId);

        }


        public Observable<List<PinnedDiscussionCommentModel>> listPinnedComments(String spaceId, Long olderThan, Integer limit) {
            return searchClient.listPinnedComments(spaceId, olderThan, limit)
                    .compose(RxTransformers.convertDtoList(PinnedDiscussionCommentModel.class));
        }
    }

    /**
     * Holds cursor and accumulated comments for one subscription to listAllComments; the instance
     * that the defer calls makes a new one per subscription.
     */
    static class AllCommentsLoader implements Func0 {

        final DiscussionResource.ApiResource owner;

        final String spaceId;

        final String threadId;

        /**
         * Running count of comments received over all pages; it matches comments.size() when the
         * walk ends.
         */
        int fetchedCount = 0;

        /**
         * Null on the first request, so olderThan is left out of its query; afterwards it holds
         * the createdAt of the last comment received.
         */
        Long olderThanCursor = null;

        /**
         * Every comment from every page in arrival order; sorting happens only when the list is
         * emitted.
         */
        List<DiscussionCommentModel> comments = new ArrayList<>();

        AllCommentsLoader(final DiscussionResource.ApiResource owner, final String spaceId, final String threadId) {
            this.owner = owner;
            this.spaceId = spaceId;
            this.threadId = threadId;
            fetchedCount = 0;
            olderThanCursor = null;
            comments = new ArrayList<>();
        }

        @Override
        public Object call() {
            // Each subscription gets a loader of its own, with a fresh cursor and list.
            return new AllCommentsLoader(owner, spaceId, threadId).loadAllComments();
        }

        public Observable<List<DiscussionCommentModel>> loadAllComments() {
            return Observable.create(new AllCommentsSubscribe(this));
        }
    }

    static class AllCommentsSubscribe implements Observable.OnSubscribe {

        final AllCommentsLoader loader;

        AllCommentsSubscribe(final AllCommentsLoader loader) {
            this.loader = loader;
        }

        @Override
        public void call(Object o) {
            subscribeToComments((Subscriber<? super List<DiscussionCommentModel>>) o);
        }

        public void subscribeToComments(final Subscriber<? super List<DiscussionCommentModel>> subscriber) {

            SimpleSubscriber<List<DiscussionCommentModel>> commentsSubscriber = new CommentPageSubscriber(this, subscriber);

            // First page uses the null cursor, limit 20 and fileLimit 0, the same limit and
            // fileLimit every later page uses.
            loader.owner.listComments(loader.spaceId, loader.threadId, loader.olderThanCursor, 20, 0)
                    .subscribe(commentsSubscriber);
        }
    }

    /**
     * Per-page callback for listAllComments that requests the next page with a new one until a short
     * page arrives.
     */
    static class CommentPageSubscriber extends SimpleSubscriber {

        final AllCommentsSubscribe step;

        final Subscriber subscriber;

        CommentPageSubscriber(final AllCommentsSubscribe step, final Subscriber subscriber) {
            this.step = step;
            this.subscriber = subscriber;
        }

        @Override
        public void onNext(Object comments) {
            onCommentsLoaded((List<DiscussionCommentModel>) comments);
        }

        public void onCommentsLoaded(List<DiscussionCommentModel> comments) {
            step.loader.fetchedCount += comments.size();
            step.loader.comments.addAll(comments);
            // The guard keeps get(size - 1) off an empty page, so the cursor then stays as it was.
            if (comments.size() > 0) {
                // Taken from the last element of the page as the server returned it, and passed as
                // olderThan on the next request.
                step.loader.olderThanCursor = comments.get(comments.size() - 1).getCreatedAt();
            }
            // A full page of 20 may have more behind it, and anything shorter, including an empty
            // page, ends the walk. A thread of 45 comments takes pages of 20, 20 and 5. One of
            // exactly 40 takes 20, 20 and an empty third page.
            if (comments.size() == 20) {
                step.loader.owner.listComments(step.loader.spaceId, step.loader.threadId, step.loader.olderThanCursor, 20, 0)
                        .subscribe(new CommentPageSubscriber(step, subscriber));
            } else {
                // Emits the sorted list once and then completes.
                subscriber.onNext(DiscussionCommentModel.sort(step.loader.comments));
                subscriber.onCompleted();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The error goes downstream, so a failed page ends listAllComments with no partial
            // list.
            super.onError(throwable);
            subscriber.onError(throwable);
        }
    }

    /**
     * Retrofit maps each method to an HTTP call from its annotations; every call sends JSON Accept
     * and Content-Type headers and returns an Observable of the decoded body.
     */
    public interface DiscussionResourceSearchClient {

        /**
         * Thread creation posts to the space path, and listThreads reads the same path with GET.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/discussions/{spaceId}")
        Observable<DiscussionThreadDTO> createThread(@Path("spaceId") String spaceId, @Body DiscussionThreadDTO threadDto);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/v1/discussions/{spaceId}")
        Observable<List<DiscussionThreadDTO>> listThreads(@Path("spaceId") String spaceId, @Query("olderThan") Long olderThan, @Query("limit") Integer limit, @Query("fileLimit") Integer fileLimit);


        /**
         * Comment creation posts to the thread path and gets back only a basic response.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/discussions/{spaceId}/thread/{threadId}")
        Observable<BasicResponseDTO> createComment(@Path("spaceId") String spaceId, @Path("threadId") String threadId, @Body DiscussionCommentDTO comment);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/v1/discussions/{spaceId}/thread/{threadId}/{commentId}")
        Observable<DiscussionCommentDTO> getComment(@Path("spaceId") String spaceId, @Path("threadId") String threadId, @Path("commentId") String commentId, @Query("fileOffset") Integer fileOffset, @Query("fileLimit") Integer fileLimit);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/v1/discussions/{spaceId}/thread/{threadId}/comments")
        Observable<List<DiscussionCommentDTO>> listComments(@Path("spaceId") String spaceId, @Path("threadId") String threadId, @Query("olderThan") Long olderThan, @Query("limit") Integer limit, @Query("fileLimit") Integer fileLimit);


        /**
         * Pin and unpin share one path and differ only in using POST or DELETE.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/discussions/{spaceId}/pin/{threadId}/{commentId}")
        Observable<PinnedDiscussionCommentDTO> pinComment(@Path("spaceId") String spaceId, @Path("threadId") String threadId, @Path("commentId") String commentId);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @DELETE("/api/v1/discussions/{spaceId}/pin/{threadId}/{commentId}")
        Observable<BasicResponseDTO> unpinComment(@Path("spaceId") String spaceId, @Path("threadId") String threadId, @Path("commentId") String commentId);


        /**
         * Pinned comments are listed per space, not per thread, with olderThan and limit but no
         * fileLimit.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/v1/discussions/{spaceId}/pin")
        Observable<List<PinnedDiscussionCommentDTO>> listPinnedComments(@Path("spaceId") String spaceId, @Query("olderThan") Long olderThan, @Query("limit") Integer limit);


    }


}
