/*
 * Gson-mapped record that links one comment id to one file version id. It carries that version's
 * state, a deleted-from-space flag and its timestamps. Equality is defined over all six fields.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class DiscussionCommentFileVersionDTO extends HtBaseModel implements Serializable {
    @Expose
    public String commentId;

    @Expose
    public String versionId;

    /**
     * The version is either AVAILABLE or DELETED. It may be null if it was never set.
     */
    @Expose
    public CommentFileState state;

    @Expose
    public boolean deletedFromSpace;

    @Expose
    public Long createdAt;

    @Expose
    public Long updatedAt;

    /**
     * Compares all six fields. The primitive deletedFromSpace is autoboxed before being passed to
     * Objects.equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionCommentFileVersionDTO that = (DiscussionCommentFileVersionDTO) o;
        return
                Objects.equal(commentId, that.commentId) &&
                        Objects.equal(versionId, that.versionId) &&
                        Objects.equal(state, that.state) &&
                        Objects.equal(deletedFromSpace, that.deletedFromSpace) &&
                        Objects.equal(createdAt, that.createdAt) &&
                        Objects.equal(updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so hashCode stays consistent with
        // equals.
        return Objects.hashCode(commentId, versionId, state, deletedFromSpace, createdAt, updatedAt);
    }
}
