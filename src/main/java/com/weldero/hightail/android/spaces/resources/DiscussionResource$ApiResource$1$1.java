package com.weldero.hightail.android.spaces.resources;

import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel;

import java.util.List;

import rx.Subscriber;
import rx.Observable;

/**
 * Starts the comment chain from the loader's current cursor, which is null on the first
 * subscription.
 */
class DiscussionResource$ApiResource$1$1 implements Observable.OnSubscribe {

    final DiscussionResource$ApiResource$1 loader;

    DiscussionResource$ApiResource$1$1(final DiscussionResource$ApiResource$1 loader) {
        this.loader = loader;
    }

    @Override
    public void call(Object o) {
        subscribeToComments((Subscriber<? super List<DiscussionCommentModel>>) o);
    }

    public void subscribeToComments(final Subscriber<? super List<DiscussionCommentModel>> subscriber) {

        SimpleSubscriber<List<DiscussionCommentModel>> commentsSubscriber = new DiscussionResource$ApiResource$1$1$1(this, subscriber);

        // fileLimit 0 asks for no attached files on each comment.
        loader.owner.listComments(loader.spaceId, loader.threadId, loader.olderThanCursor, 20, 0)
                .subscribe(commentsSubscriber);
    }
}
