/*
 * Observable model over one DiscussionCommentDTO. It builds the dto for a new comment and exposes
 * its fields. It converts nested DTOs to models, sorts comment lists and builds a web link to the
 * comment. Setters write straight into the shared dto, so getters see their changes at once.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import android.text.Spanned;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.util.TextUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiscussionCommentModel extends ObservableDtoModel<DiscussionCommentDTO> {

    /**
     * Orders comments oldest first by createdAt. Both comments need a non-null createdAt, because
     * compareTo is called on the Long.
     */
    public static Comparator<DiscussionCommentModel> comparatorCreatedAt = new Comparator<DiscussionCommentModel>() {
        @Override
        public int compare(DiscussionCommentModel lhs, DiscussionCommentModel rhs) {
            return lhs.getCreatedAt().compareTo(rhs.getCreatedAt());
        }
    };

    /**
     * Orders comments by commentId as plain string comparison, so "c10" sorts before "c9".
     */
    public static Comparator<DiscussionCommentModel> comparatorCommentId = new Comparator<DiscussionCommentModel>() {
        @Override
        public int compare(DiscussionCommentModel lhs, DiscussionCommentModel rhs) {
            return lhs.getCommentId().compareTo(rhs.getCommentId());
        }
    };

    public DiscussionCommentModel() {
        // default constructor
    }

    /**
     * Starts from an empty dto and fills in only the creator, thread and text. The commentId and
     * timestamps stay null.
     */
    public DiscussionCommentModel(UserModel creator, String threadId, String comment) {
        this(new DiscussionCommentDTO());

        setCreator(creator);
        setThreadId(threadId);
        setComment(comment);
    }

    public DiscussionCommentModel(DiscussionCommentDTO dto) {
        super(dto);
    }

    public String getCommentId() {
        return dto.commentId;
    }

    public String getComment() {
        return dto.comment;
    }

    /**
     * Builds a new Spanned from the raw comment text on each call. Nothing is cached.
     */
    public Spanned getSpannedComment() {
        return TextUtil.toSpanned(dto.comment);
    }

    /**
     * Returns null for a missing creator before any conversion is attempted.
     */
    public UserSummaryModel getCreator() {
        if (dto.creator == null) {
            return null;
        }

        return convertSafe(dto.creator, UserSummaryModel.class);
    }

    public Long getCreatedAt() {
        return dto.createdAt;
    }

    public Boolean getDeleted() {
        return dto.isDeleted;
    }

    public Long getUpdatedAt() {
        return dto.updatedAt;
    }

    public List<String> getMentions() {
        return dto.mentions;
    }

    public String getThreadId() {
        return dto.threadId;
    }

    public Boolean getIsInitialComment() {
        return dto.isInitialComment;
    }

    public Boolean getPinned() {
        return dto.isPinned;
    }

    public List<String> getFileVersionIds() {
        return dto.fileVersionIds;
    }

    /**
     * Returns null, not an empty list, when the dto has no file sampling. Callers must handle both
     * cases.
     */
    public List<DiscussFileSamplingModel> getFileSampling() {
        if (dto.fileSampling == null) {
            return null;
        }

        return convertListSafe(dto.fileSampling, DiscussFileSamplingModel.class);
    }

    public Integer getTotalFileCount() {
        return dto.totalFileCount;
    }

    /**
     * Sorts the given list in place, oldest first, and returns that same list. The caller's list
     * is therefore reordered as well.
     */
    public static List<DiscussionCommentModel> sort(List<DiscussionCommentModel> itemsToSort) {
        Collections.sort(itemsToSort, comparatorCreatedAt);

        return itemsToSort;
    }

    /**
     * Copies only the id, name and email into a new summary. The creator argument must be
     * non-null.
     */
    public void setCreator(UserModel creator) {
        UserSummaryDTO summary = new UserSummaryDTO();

        summary.id = creator.getId();
        summary.name = creator.getName();
        summary.email = creator.getEmail();

        dto.creator = summary;
    }

    public void setThreadId(String threadId) {
        this.dto.threadId = threadId;
    }

    public void setComment(String comment) {
        this.dto.comment = comment;
    }

    public void setIsPinned(boolean isPinned) {
        this.dto.isPinned = isPinned;
    }

    /**
     * For base URL B, space s1, thread t1 and comment c1, this yields
     * "B/space/s1/discussions?threadId=t1&commentId=c1". A null id becomes the text "null". No
     * value is URL-encoded.
     */
    public String getWebLink(String spaceId) {
        return String.format("%s/space/%s/discussions?threadId=%s&commentId=%s", SpacesApplication.getEnvironment().getBaseWebUrl(), spaceId, getThreadId(), getCommentId());
    }
}
