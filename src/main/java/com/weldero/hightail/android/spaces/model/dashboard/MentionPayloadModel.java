/*
 * Read-only view over a MentionPayloadDTO that adds the mentioned user to the inherited comment
 * getters.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

public class MentionPayloadModel extends CommentPayloadModel {

	public MentionPayloadModel(MentionPayloadDTO dto) {
		super(dto);
	}
	
	private MentionPayloadDTO getMentionPayloadDTO() {
		return (MentionPayloadDTO)dto;
	}

	public UserSummaryModel getMentionedUser() {
		// Converts the mentioned user to UserSummaryModel through convertSafe on each call.
		return convertSafe(getMentionPayloadDTO().mentionedUser, UserSummaryModel.class);
	}
}
