/*
 * Extends FileInfoDTO with the creator, comment metadata, commenters, reaction summary and
 * approval info that Gson fills from @Expose fields. Equality is inherited and still looks only at
 * the five base fields.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.annotation.CommentMetadataDTO;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoDTO;
import com.weldero.hightail.android.spaces.model.reaction.ReactionSummaryDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;

public class FileInfoWithCommentMetadataDTO extends FileInfoDTO {

    @Expose
    public UserDTO creator;
    @Expose
    public CommentMetadataDTO commentMetadata;
    @Expose
    public List<UserDTO> commenters;
    @Expose
    public ReactionSummaryDTO reactionSummary;
    @Expose
    public ApprovalInfoDTO approvalInfo;

}
