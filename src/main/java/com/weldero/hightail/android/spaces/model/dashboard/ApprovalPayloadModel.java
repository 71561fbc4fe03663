/*
 * Read-only view over an ApprovalPayloadDTO exposing its file, version and approval fields;
 * convertTypedListSafe builds it for any ApprovalPayloadDTO element.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;

import java.util.List;

public class ApprovalPayloadModel extends BasePayloadModel {

	public ApprovalPayloadModel(ApprovalPayloadDTO dto) {
		super(dto);
	}
	
	/**
	 * The cast holds because the only constructor takes an ApprovalPayloadDTO.
	 */
	private ApprovalPayloadDTO getApprovalPayloadDTO() {
		return (ApprovalPayloadDTO)dto;
	}

	public String getFileId() {
		return getApprovalPayloadDTO().fileId;
	}
	
	public String getVersionId() {
		return getApprovalPayloadDTO().versionId;
	}
	
	public String getFileName() {
		return getApprovalPayloadDTO().fileName;
	}
	
	/**
	 * Builds the list through convertListSafe on each call, converting every ApprovalDTO to
	 * ApprovalModel.
	 */
	public List<ApprovalModel> getApprovals() {
		return convertListSafe(getApprovalPayloadDTO().approvals, ApprovalModel.class);
	}
	
	public String getFilePreviewUrl() {
		return getApprovalPayloadDTO().filePreviewUrl;
	}
}
