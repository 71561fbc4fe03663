/*
 * Payload identifying an unpinned discussion comment by comment, thread and space id.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;

public class DiscussionPinnedCommentRemovedEvent {

    @Expose
    public String commentId;
    @Expose
    public String threadId;
    @Expose
    public String spaceId;

    public DiscussionPinnedCommentRemovedEvent(String commentId, String threadId, String spaceId) {
        this.commentId = commentId;
        this.threadId = threadId;
        this.spaceId = spaceId;
    }
}
