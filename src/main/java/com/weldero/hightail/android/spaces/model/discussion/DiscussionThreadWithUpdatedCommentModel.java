/*
 * Observable model over DiscussionThreadWithUpdatedCommentDTO. It converts the nested comment and
 * file sampling to models on each call.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;

import java.util.List;

public class DiscussionThreadWithUpdatedCommentModel extends ObservableDtoModel<DiscussionThreadWithUpdatedCommentDTO> {

    public DiscussionThreadWithUpdatedCommentModel() {
        // default constructor
    }

    public DiscussionThreadWithUpdatedCommentModel(DiscussionThreadWithUpdatedCommentDTO dto) {
        super(dto);
    }

    public String getThreadId() {
        return dto.threadId;
    }

    /**
     * Returns null for a missing comment instead of converting it.
     */
    public DiscussionCommentModel getUpdatedComment() {
        if (dto.updatedComment == null) {
            return null;
        }

        return convertSafe(dto.updatedComment, DiscussionCommentModel.class);
    }

    public Long getNumberOfFiles() {
        return dto.numberOfFiles;
    }

    /**
     * Returns null, not an empty list, when no sampling is present. Otherwise it wraps each entry
     * as a DiscussFileSamplingModel.
     */
    public List<DiscussFileSamplingModel> getFileSampling() {
        if (dto.fileSampling == null) {
            return null;
        }

        return convertListSafe(dto.fileSampling, DiscussFileSamplingModel.class);
    }

}
