/*
 * Gson-mapped discussion thread. It holds the thread's headline, initial comment, reply comments,
 * space, timestamps, counters, creator and file sampling. DiscussionThreadModel wraps and mutates
 * it. PinnedDiscussionCommentDTO nests it. Equality covers most fields, and it compares nested
 * comments through DiscussionCommentDTO's own equals.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;
import java.util.List;

public class DiscussionThreadDTO extends HtBaseModel implements Serializable {
    @Expose
    public String threadId;

    @Expose
    public String headline;

    /**
     * Kept apart from comments. DiscussionThreadModel.getAllComments joins the two, with this
     * comment first.
     */
    @Expose
    public DiscussionCommentDTO initialComment;

    /**
     * Has no default, so it stays null until it is set or filled by Gson.
     */
    @Expose
    public List<DiscussionCommentDTO> comments;

    @Expose
    public String spaceId;

    @Expose
    public Long createdAt;

    @Expose
    public Long updatedAt;

    /**
     * These counters are boxed Longs and may be null.
     */
    @Expose
    public Long numberOfComments;

    @Expose
    public Long numberOfCommenters;

    @Expose
    public Long numberOfFiles;

    @Expose
    public UserSummaryDTO creator;

    /**
     * Has no default and is not included in equals or hashCode.
     */
    @Expose
    public List<DiscussFileSamplingDTO> fileSampling;

    /**
     * Leaves out fileSampling. The comments lists are compared element by element, in order, using
     * DiscussionCommentDTO.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionThreadDTO that = (DiscussionThreadDTO) o;
        return
                Objects.equal(headline, that.headline) &&
                        Objects.equal(threadId, that.threadId) &&
                        Objects.equal(initialComment, that.initialComment) &&
                        Objects.equal(comments, that.comments) &&
                        Objects.equal(spaceId, that.spaceId) &&
                        Objects.equal(createdAt, that.createdAt) &&
                        Objects.equal(updatedAt, that.updatedAt) &&
                        Objects.equal(numberOfComments, that.numberOfComments) &&
                        Objects.equal(numberOfCommenters, that.numberOfCommenters) &&
                        Objects.equal(numberOfFiles, that.numberOfFiles) &&
                        Objects.equal(creator, that.creator);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so the two stay consistent.
        return Objects.hashCode(headline, threadId, initialComment, comments, spaceId, createdAt,
                updatedAt, numberOfComments, numberOfCommenters, numberOfFiles, creator);
    }
}
