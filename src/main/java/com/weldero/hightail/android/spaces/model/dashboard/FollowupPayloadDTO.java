/*
 * Extends the comment payload with follow-up details: status, the users involved, a due date and a
 * reminder, with equality and hashing that build on CommentPayloadDTO's. FollowupPayloadModel
 * exposes these through IFollowUpModel.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

public class FollowupPayloadDTO extends CommentPayloadDTO {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "FollowupPayloadDTO";

	@Expose
	public FollowUpStatus followUpStatus;
	
	/**
	 * The three user fields are kept as DTOs and converted to UserSummaryModel by
	 * FollowupPayloadModel.
	 */
	@Expose
	public UserSummaryDTO requestedFrom;
	
	@Expose
	public UserSummaryDTO assignedTo;
	
	@Expose
	public UserSummaryDTO resolvedBy;
	
	/**
	 * Kept as a string; FollowupPayloadModel only tests it for null.
	 */
	@Expose
	public String dueDate;
	
	/**
	 * A primitive, so it reads 0 when never set, and Objects.equal compares it boxed.
	 */
	@Expose
	public int reminder;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		// Runs the comment and base comparisons before the follow-up fields.
		if (!super.equals(obj))
			return false;

		FollowupPayloadDTO that = (FollowupPayloadDTO) obj;

		if (!Objects.equal(followUpStatus, that.followUpStatus))
			return false;
		if (!Objects.equal(requestedFrom, that.requestedFrom))
			return false;
		if (!Objects.equal(assignedTo, that.assignedTo))
			return false;
		if (!Objects.equal(resolvedBy, that.resolvedBy))
			return false;
		if (!Objects.equal(dueDate, that.dueDate))
			return false;
		if (!Objects.equal(reminder, that.reminder))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(super.hashCode(), followUpStatus, requestedFrom, assignedTo, resolvedBy, dueDate, reminder);
	}

    
}
