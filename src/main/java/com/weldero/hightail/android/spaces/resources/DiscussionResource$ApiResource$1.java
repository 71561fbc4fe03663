package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;
import rx.Observable;

/**
 * Holds cursor and accumulated comments for one listAllComments call; the defer creates a new
 * instance per call.
 */
class DiscussionResource$ApiResource$1 implements Func0 {

    final DiscussionResource.ApiResource owner;

    final String spaceId;

    final String threadId;

    int fetchedCount = 0;

    Long olderThanCursor = null;

    List<DiscussionCommentModel> comments = new ArrayList<>();

    DiscussionResource$ApiResource$1(final DiscussionResource.ApiResource owner, final String spaceId, final String threadId) {
        this.owner = owner;
        this.spaceId = spaceId;
        this.threadId = threadId;
        fetchedCount = 0;
        olderThanCursor = null;
        // Same values as the field initializers.
        comments = new ArrayList<>();
    }

    @Override
    public Object call() {
        return loadAllComments();
    }

    /**
     * Repeated subscriptions to this Observable reuse the same loader, so comments and the cursor
     * carry over and the list gains duplicates.
     */
    public Observable<List<DiscussionCommentModel>> loadAllComments() {
        return Observable.create(new DiscussionResource$ApiResource$1$1(this));
    }
}
