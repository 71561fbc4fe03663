/*
 * Adds the mentioned user to the comment payload, with equality that extends CommentPayloadDTO's;
 * MentionPayloadModel converts that user to a model.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

public class MentionPayloadDTO extends CommentPayloadDTO {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "MentionPayloadDTO";

	@Expose
	public UserSummaryDTO mentionedUser;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means it never equals a FollowupPayloadDTO, even though both
		// extend CommentPayloadDTO.
		if (obj == null || getClass() != obj.getClass())
			return false;
		if (!super.equals(obj))
			return false;

		MentionPayloadDTO that = (MentionPayloadDTO) obj;

		if (!Objects.equal(mentionedUser, that.mentionedUser))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the comment-level hash with mentionedUser, matching equals.
		return Objects.hashCode(super.hashCode(), mentionedUser);
	}
}
