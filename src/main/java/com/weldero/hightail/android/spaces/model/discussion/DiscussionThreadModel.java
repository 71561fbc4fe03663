/*
 * Observable model over one DiscussionThreadDTO. It can create the dto for a new thread with its
 * initial comment, exposes and sets its fields, and converts nested comments and the creator to
 * models. Comparators give a newest-first order by creation time and an order by thread id.
 * Setters write into the wrapped dto, which the getters then read.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DiscussionThreadModel extends ObservableDtoModel<DiscussionThreadDTO> {
    /**
     * Orders threads newest first, because rhs is compared to lhs. A thread created at 200 sorts
     * before one created at 100. Both createdAt values must be non-null.
     */
    public static Comparator<DiscussionThreadModel> comparatorCreatedAt = new Comparator<DiscussionThreadModel>() {
        @Override
        public int compare(DiscussionThreadModel lhs, DiscussionThreadModel rhs) {
            return rhs.getCreatedAt().compareTo(lhs.getCreatedAt());
        }
    };

    /**
     * Orders threads by threadId as plain string comparison. Both ids must be non-null.
     */
    public static Comparator<DiscussionThreadModel> comparatorThreadId = new Comparator<DiscussionThreadModel>() {
        @Override
        public int compare(DiscussionThreadModel lhs, DiscussionThreadModel rhs) {
            return lhs.getThreadId().compareTo(rhs.getThreadId());
        }
    };

    public DiscussionThreadModel() {
        // default constructor
    }

    public DiscussionThreadModel(DiscussionThreadDTO dto) {
        super(dto);
    }

    /**
     * Builds a thread locally. The space, headline and initial comment are set, and createdAt is
     * stamped from the device clock in milliseconds. The threadId and the counters stay null.
     */
    public DiscussionThreadModel(UserModel creator, String spaceId, String headline, String comment) {
        this(new DiscussionThreadDTO());

        setSpaceId(spaceId);
        setHeadline(headline);
        setInitialComment(buildInitialComment(creator, comment));
        setCreatedAt(System.currentTimeMillis());
    }

    public String getHeadline() {
        return dto.headline;
    }

    public void setHeadline(String headline) {
        dto.headline = headline;
    }

    public String getThreadId() {
        return dto.threadId;
    }

    /**
     * Unlike getCreator, this does not check for a null initial comment before conversion.
     */
    public DiscussionCommentModel getInitialComment() {
        return convertSafe(dto.initialComment, DiscussionCommentModel.class);
    }

    /**
     * Builds a comment dto from the user's id, name, email and the text, without attaching it to
     * this thread. Its threadId is left null. The user must be non-null.
     */
    public DiscussionCommentDTO buildInitialComment(UserModel user, String comment) {
        DiscussionCommentDTO initialComment = new DiscussionCommentDTO();

        UserSummaryDTO creator = new UserSummaryDTO();

        creator.id = user.getId();
        creator.name = user.getName();
        creator.email = user.getEmail();

        initialComment.creator = creator;
        initialComment.comment = comment;

        return initialComment;
    }

    public List<DiscussionCommentModel> getComments() {
        return convertListSafe(dto.comments, DiscussionCommentModel.class);
    }

    /**
     * Puts the initial comment at index 0, followed by the replies in dto order. The result is not
     * sorted.
     */
    public List<DiscussionCommentModel> getAllComments() {
        List<DiscussionCommentModel> allComments = new ArrayList<>();

        allComments.add(getInitialComment());
        allComments.addAll(getComments());

        return allComments;
    }

    public String getSpaceId() {
        return dto.spaceId;
    }

    public Long getCreatedAt() {
        return dto.createdAt;
    }

    public Long getUpdatedAt() {
        return dto.updatedAt;
    }

    public Long getNumberOfComments() {
        return dto.numberOfComments;
    }

    public Long getNumberOfCommenters() {
        return dto.numberOfCommenters;
    }

    public Long getNumberOfFiles() {
        return dto.numberOfFiles;
    }

    public UserSummaryModel getCreator() {
        if (dto.creator == null) {
            return null;
        }

        return convertSafe(dto.creator, UserSummaryModel.class);
    }

    /**
     * Returns the raw DTO list, not wrapped models, and may return null.
     */
    public List<DiscussFileSamplingDTO> getFileSampling() {
        return dto.fileSampling;
    }

    public void setThreadId(String threadId) {
        dto.threadId = threadId;
    }

    /**
     * Stores the given dto by reference, so later changes to it show through this thread.
     */
    public void setInitialComment(DiscussionCommentDTO initialComment) {
        dto.initialComment = initialComment;
    }

    public void setComments(List<DiscussionCommentDTO> comments) {
        this.dto.comments = comments;
    }

    public void setSpaceId(String spaceId) {
        this.dto.spaceId = spaceId;
    }

    /**
     * Expects epoch milliseconds, matching the value the creating constructor passes.
     */
    public void setCreatedAt(Long timeInMills) {
        this.dto.createdAt = timeInMills;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.dto.updatedAt = updatedAt;
    }

    public void setNumberOfComments(Long numberOfComments) {
        this.dto.numberOfComments = numberOfComments;
    }

    public void setNumberOfCommenters(Long numberOfCommenters) {
        this.dto.numberOfCommenters = numberOfCommenters;
    }

    public void setNumberOfFiles(Long numberOfFiles) {
        this.dto.numberOfFiles = numberOfFiles;
    }

    public void setCreator(UserSummaryDTO creator) {
        this.dto.creator = creator;
    }

    public void setFileSampling(List<DiscussFileSamplingDTO> fileSampling) {
        this.dto.fileSampling = fileSampling;
    }

}
