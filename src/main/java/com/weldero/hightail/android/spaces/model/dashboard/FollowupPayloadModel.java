/*
 * Read-only view over a FollowupPayloadDTO that implements IFollowUpModel on top of the comment
 * getters it inherits from CommentPayloadModel. convertTypedListSafe builds it for
 * FollowupPayloadDTO elements, which it tests before CommentPayloadDTO.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.annotation.IFollowUpModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

public class FollowupPayloadModel extends CommentPayloadModel implements IFollowUpModel {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "FollowupPayloadModel";

	public FollowupPayloadModel(FollowupPayloadDTO dto) {
		super(dto);
	}
	
	private FollowupPayloadDTO getFollowupPayloadDTO() { 
		return (FollowupPayloadDTO)dto;
	}

	@Override
	public FollowUpStatus getFollowUpStatus() {
		// Returned as stored, with no conversion, since the DTO already holds a FollowUpStatus.
		return getFollowupPayloadDTO().followUpStatus;
	}
	
	@Override
	public UserSummaryModel getAssignedTo() {
		// Passes the DTO straight to convertSafe, with no separate presence check like the one
		// getCreator uses.
		return convertSafe(getFollowupPayloadDTO().assignedTo, UserSummaryModel.class);
	}
	
	@Override
	public UserSummaryModel getRequestedFrom() {
		return convertSafe(getFollowupPayloadDTO().requestedFrom, UserSummaryModel.class);
	}
	
	@Override
	public UserSummaryModel getResolvedBy() {
		return convertSafe(getFollowupPayloadDTO().resolvedBy, UserSummaryModel.class);
	}
	
	@Override
	public boolean hasDueDate() {
		// True for any non-null due date, including an empty string.
		return getDueDate() != null;
	}
	
	@Override
	public String getDueDate() {
		return getFollowupPayloadDTO().dueDate;
	}

	@Override
	public int getReminder() {
		// Returns 0 when the DTO field was never set.
		return getFollowupPayloadDTO().reminder;
	}
}
