/*
 * Payload for a comment pinned in a discussion, carrying the pinned comment and its space id.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;

public class DiscussionPinnedCommentAddedEvent {

    @Expose
    public String spaceId;

    @Expose
    public PinnedDiscussionCommentModel pinnedComment;

    /**
     * The comment comes before spaceId here, the reverse of the field order.
     */
    public DiscussionPinnedCommentAddedEvent(PinnedDiscussionCommentModel pinnedComment,
                                             String spaceId) {
        this.pinnedComment = pinnedComment;
        this.spaceId = spaceId;
    }

}
