/*
 * Gson-mapped data for one discussion comment: its ids, creator, text, mentions, timestamps, flags
 * and attached files. DiscussionCommentModel wraps it for the UI and owns its mutation.
 * DiscussionThreadDTO and PinnedDiscussionCommentDTO nest it. Value equality is defined over most
 * fields so that lists of comments can be compared.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscussionCommentDTO extends HtBaseModel implements Serializable {
    @Expose
    public String commentId;

    @Expose
    public String threadId;

    @Expose
    public UserSummaryDTO creator;

    /**
     * Starts as an empty list rather than null, so a comment built locally can be iterated without
     * a null check.
     */
    @Expose
    public List<String> mentions = new ArrayList<>();

    @Expose
    public String comment;

    @Expose
    public Long createdAt;

    @Expose
    public Long updatedAt;

    /**
     * These flags are boxed, so null means the value was never set, as distinct from false.
     */
    @Expose
    public Boolean isDeleted;

    @Expose
    public Boolean isInitialComment;

    /**
     * Defaults to false, so a comment built locally reads as unpinned rather than null.
     */
    @Expose
    public Boolean isPinned = false;

    @Expose
    public List<String> fileVersionIds = new ArrayList<>();

    @Expose
    public List<DiscussFileSamplingDTO> fileSampling = new ArrayList<DiscussFileSamplingDTO>();

    @Expose
    public Integer totalFileCount;

    /**
     * Compares every field except fileSampling, so two comments that differ only in their sampled
     * files count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionCommentDTO that = (DiscussionCommentDTO) o;
        return
                Objects.equal(commentId, that.commentId) &&
                        Objects.equal(comment, that.comment) &&
                        Objects.equal(creator, that.creator) &&
                        Objects.equal(createdAt, that.createdAt) &&
                        Objects.equal(isDeleted, that.isDeleted) &&
                        Objects.equal(updatedAt, that.updatedAt) &&
                        Objects.equal(mentions, that.mentions) &&
                        Objects.equal(threadId, that.threadId) &&
                        Objects.equal(isInitialComment, that.isInitialComment) &&
                        Objects.equal(isPinned, that.isPinned) &&
                        Objects.equal(fileVersionIds, that.fileVersionIds) &&
                        Objects.equal(totalFileCount, that.totalFileCount);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps hashCode consistent with
        // equals for use in sets and maps.
        return Objects.hashCode(commentId, comment, creator, createdAt, isDeleted, updatedAt, mentions, threadId, isInitialComment, isPinned, fileVersionIds, totalFileCount);
    }
}
