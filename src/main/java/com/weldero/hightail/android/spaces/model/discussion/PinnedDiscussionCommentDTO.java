/*
 * Gson-mapped record of a pinned comment. It holds the comment, who pinned it, when it was pinned
 * and the thread it belongs to.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;

public class PinnedDiscussionCommentDTO extends HtBaseModel implements Serializable {
    @Expose
    public DiscussionCommentDTO discussionComment;

    @Expose
    public UserSummaryDTO pinnedBy;

    /**
     * Boxed, so it may be null when the time was never set.
     */
    @Expose
    public Long pinnedAt;

    @Expose
    public DiscussionThreadDTO thread;

    /**
     * Compares all four fields. Comparing thread pulls in that thread's full equals, including its
     * comments list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PinnedDiscussionCommentDTO that = (PinnedDiscussionCommentDTO) o;
        return
                Objects.equal(discussionComment, that.discussionComment) &&
                        Objects.equal(pinnedBy, that.pinnedBy) &&
                        Objects.equal(pinnedAt, that.pinnedAt) &&
                        Objects.equal(thread, that.thread);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields, so the nested thread and comment hashes are computed on
        // each call.
        return Objects.hashCode(discussionComment, pinnedBy, pinnedAt, thread);
    }

}
