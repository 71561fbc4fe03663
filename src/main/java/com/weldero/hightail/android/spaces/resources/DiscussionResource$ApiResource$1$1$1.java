package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;

import java.util.List;

import rx.Subscriber;

/**
 * Per-page callback for listAllComments that requests the next page with itself until a short page
 * arrives.
 */
class DiscussionResource$ApiResource$1$1$1 extends SimpleSubscriber {

    final DiscussionResource$ApiResource$1$1 step;

    final Subscriber subscriber;

    DiscussionResource$ApiResource$1$1$1(final DiscussionResource$ApiResource$1$1 step, final Subscriber subscriber) {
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
        // An empty page leaves the cursor unchanged, which matters only when the very first page
        // is empty.
        if (comments.size() > 0) {
            // Assumes pages arrive newest first, so the last element is the oldest and becomes the
            // next olderThan cursor.
            step.loader.olderThanCursor = comments.get(comments.size() - 1).getCreatedAt();
        }
        // A full page of 20 triggers another fetch. An exact multiple of 20 comments costs one
        // final empty request.
        if (comments.size() == 20) {
            step.loader.owner.listComments(step.loader.spaceId, step.loader.threadId, step.loader.olderThanCursor, 20, 0)
                    .subscribe(new DiscussionResource$ApiResource$1$1$1(step, subscriber));
        } else {
            // Emits the sorted list once and then completes.
            subscriber.onNext(DiscussionCommentModel.sort(step.loader.comments));
            subscriber.onCompleted();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Any page error abandons the comments already collected.
        subscriber.onError(throwable);
    }
}
