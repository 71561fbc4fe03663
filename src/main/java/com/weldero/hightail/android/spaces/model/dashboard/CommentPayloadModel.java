/*
 * Read-only view over a CommentPayloadDTO giving its comment, annotation, file and version fields;
 * MentionPayloadModel and FollowupPayloadModel extend it and so inherit these getters.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

public class CommentPayloadModel extends BasePayloadModel {

	public CommentPayloadModel(CommentPayloadDTO dto) {
		super(dto);
	}
	
	/**
	 * The cast holds because the constructor only accepts a CommentPayloadDTO, and the subclasses
	 * pass subclass DTOs.
	 */
	private CommentPayloadDTO getCommentPayloadDTO() {
		return (CommentPayloadDTO)dto;
	}

	public String getAnnotationId() {
		return getCommentPayloadDTO().annotationId;
	}
	
	public String getVersionId() {
		return getCommentPayloadDTO().versionId;
	}
	
	public String getFileId() {
		return getCommentPayloadDTO().fileId;
	}
	
	public String getFileName() {
		return getCommentPayloadDTO().fileName;
	}
	
	public String getFilePreviewUrl() {
		return getCommentPayloadDTO().filePreviewUrl;
	}
	
	public String getCommentId() {
		return getCommentPayloadDTO().commentId;
	}
	
	public String getComment() {
		return getCommentPayloadDTO().comment;
	}
}
