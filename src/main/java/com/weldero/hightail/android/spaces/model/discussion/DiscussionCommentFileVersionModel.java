/*
 * Read-only observable model over DiscussionCommentFileVersionDTO. Each getter returns the wrapped
 * dto's field unchanged.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;

public class DiscussionCommentFileVersionModel extends ObservableDtoModel<DiscussionCommentFileVersionDTO> {
    public DiscussionCommentFileVersionModel() {
        // default
    }

    public DiscussionCommentFileVersionModel(DiscussionCommentFileVersionDTO dto) {
        super(dto);
    }

    public String getCommentId() {
        return dto.commentId;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    /**
     * Returns null when the state was never set.
     */
    public CommentFileState getState() {
        return dto.state;
    }

    public boolean isDeletedFromSpace() {
        return dto.deletedFromSpace;
    }

    /**
     * These timestamps are boxed Longs and may be null, so unboxing them without a check can
     * throw.
     */
    public Long getCreatedAt() {
        return dto.createdAt;
    }

    public Long getUpdatedAt() {
        return dto.updatedAt;
    }

}
