/*
 * Gson-mapped payload for a thread after one of its comments changed. It carries the thread id,
 * the updated comment, the thread's file sampling and its file count. Equality ignores
 * fileSampling.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;
import java.util.List;

public class DiscussionThreadWithUpdatedCommentDTO extends HtBaseModel implements Serializable {
    @Expose
    public String threadId;

    @Expose
    public DiscussionCommentDTO updatedComment;

    @Expose
    public List<DiscussFileSamplingDTO> fileSampling;

    @Expose
    public Long numberOfFiles;

    /**
     * Compares the thread id, the updated comment (via DiscussionCommentDTO.equals) and
     * numberOfFiles only.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscussionThreadWithUpdatedCommentDTO that = (DiscussionThreadWithUpdatedCommentDTO) o;
        return
                Objects.equal(threadId, that.threadId) &&
                        Objects.equal(updatedComment, that.updatedComment) &&
                        Objects.equal(numberOfFiles, that.numberOfFiles);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares.
        return Objects.hashCode(threadId, updatedComment, numberOfFiles);
    }

}
