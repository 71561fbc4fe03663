/*
 * Holds the approval-specific fields of a dashboard payload on top of the base fields, with value
 * equality over both; ApprovalPayloadModel wraps it for read access.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.approval.ApprovalDTO;

import java.util.List;

public class ApprovalPayloadDTO extends BasePayloadDTO {

	@Expose
	public String fileId;
	@Expose
	public String versionId;
	@Expose
	public String fileName;
	@Expose
	public String filePreviewUrl;
	/**
	 * ApprovalPayloadModel.getApprovals converts these entries to ApprovalModel.
	 */
	@Expose
	public List<ApprovalDTO> approvals;

	// --- Overrides ------------------------------------------------------------------------------

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means an ApprovalPayloadDTO never equals an instance of a
		// subclass, even with matching fields.
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Compares the inherited base fields first; the fields below are checked only when those
		// match.
		if (!super.equals(obj))
			return false;

		ApprovalPayloadDTO that = (ApprovalPayloadDTO) obj;

		if (!Objects.equal(fileId, that.fileId))
			return false;
		if (!Objects.equal(versionId, that.versionId))
			return false;
		if (!Objects.equal(fileName, that.fileName))
			return false;
		if (!Objects.equal(filePreviewUrl, that.filePreviewUrl))
			return false;
		if (!Objects.equal(approvals, that.approvals))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the base hash in as the first element so that equal objects, which agree on both
		// base and approval fields, hash alike.
		return Objects.hashCode(super.hashCode(), fileId, versionId, fileName, filePreviewUrl, approvals);
	}

}
