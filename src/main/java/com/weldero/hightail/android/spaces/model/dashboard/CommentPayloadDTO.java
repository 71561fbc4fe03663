/*
 * Adds comment and file fields to the base payload and is the parent of MentionPayloadDTO and
 * FollowupPayloadDTO, which extend its equals and hashCode the same way it extends
 * BasePayloadDTO's. CommentPayloadModel reads these fields.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class CommentPayloadDTO extends BasePayloadDTO {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "CommentPayloadDTO";
	
	@Expose
	public String annotationId;
	
	@Expose
	public String versionId;
	
	@Expose
	public String fileId;

	@Expose
	public String fileName;
	
	@Expose
	public String filePreviewUrl;
	
	@Expose
	public String commentId;
	
	@Expose
	public String comment;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Because of the exact class check, a CommentPayloadDTO and a MentionPayloadDTO with
		// identical fields are unequal.
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Base fields come first; the comment fields are compared only when those match.
		if (!super.equals(obj))
			return false;

		CommentPayloadDTO that = (CommentPayloadDTO) obj;

		if (!Objects.equal(annotationId, that.annotationId))
			return false;
		if (!Objects.equal(comment, that.comment))
			return false;
		if (!Objects.equal(commentId, that.commentId))
			return false;
		if (!Objects.equal(filePreviewUrl, that.filePreviewUrl))
			return false;
		if (!Objects.equal(fileName, that.fileName))
			return false;
		if (!Objects.equal(fileId, that.fileId))
			return false;
		if (!Objects.equal(versionId, that.versionId))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same seven fields as equals, plus the base hash, so equal objects hash alike.
		return Objects.hashCode(super.hashCode(), annotationId, comment, commentId, filePreviewUrl, fileName, fileId, versionId);
	}
}
