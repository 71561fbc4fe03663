/*
 * Payload for a new discussion comment: the comment plus exposed display fields such as space
 * name, URLs, headline and timestamp text.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentDTO;

import java.util.Set;

public class DiscussionCommentCreatedEvent {

    @Expose
    public DiscussionCommentDTO discussionComment;

    @Expose
    public String               spaceUrl;

    @Expose
    public String               spaceName;

    @Expose
    public String               commentUrl;

    /**
     * A Set, so a repeated address collapses into one entry.
     */
    @Expose
    public Set<String>          mentionEmails;

    @Expose
    public String               discussionHeadLine;

    @Expose
    public String               formattedTimestamp;

}
