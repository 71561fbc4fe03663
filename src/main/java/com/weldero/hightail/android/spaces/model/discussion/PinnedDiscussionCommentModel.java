/*
 * Wraps a pinned discussion comment record and exposes its parts as models. The nested comment,
 * the user who pinned it and the thread are converted on each call, and each getter returns null
 * when its part is absent. Two shared comparators order lists of these models, one by comment id
 * and one by pin time.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

import java.util.Comparator;

public class PinnedDiscussionCommentModel extends ObservableDtoModel<PinnedDiscussionCommentDTO> {

    public PinnedDiscussionCommentModel() {
    }

    public PinnedDiscussionCommentModel(PinnedDiscussionCommentDTO dto) {
        super(dto);
    }

    public DiscussionCommentModel getDiscussionComment() {
        return dto.discussionComment == null ? null : convertSafe(dto.discussionComment, DiscussionCommentModel.class);
    }

    public UserSummaryModel getPinnedBy() {
        return dto.pinnedBy == null ? null : convertSafe(dto.pinnedBy, UserSummaryModel.class);
    }

    public Long getPinnedAt() {
        return dto.pinnedAt;
    }

    public DiscussionThreadModel getThread() {
        return dto.thread == null ? null : convertSafe(dto.thread, DiscussionThreadModel.class);
    }

    public String getCommentId() {
        // Reads the id straight from the nested record instead of converting it, so it returns
        // null rather than failing when no comment is attached.
        return dto.discussionComment != null ? dto.discussionComment.commentId : null;
    }

    public static Comparator<PinnedDiscussionCommentModel> comparatorCommentId = new Comparator<PinnedDiscussionCommentModel>() {
        @Override
        public int compare(PinnedDiscussionCommentModel model1, PinnedDiscussionCommentModel model2) {
            // Both models must carry a non-null comment with a non-null id, or the chained calls
            // throw a NullPointerException.
            return model1.getDiscussionComment().getCommentId().compareTo(model2.getDiscussionComment().getCommentId());
        }
    };

    // Latest first
    public static Comparator<PinnedDiscussionCommentModel> comparatorPinnedAt = new Comparator<PinnedDiscussionCommentModel>() {
        @Override
        public int compare(PinnedDiscussionCommentModel model1, PinnedDiscussionCommentModel model2) {
            // The arguments are swapped to reverse natural order. With pinnedAt 100 for model1 and
            // 200 for model2, the result is positive, so the one pinned at 200 sorts first. A null
            // pinnedAt on either side throws.
            return model2.getPinnedAt().compareTo(model1.getPinnedAt());
        }
    };
}
