/*
 * Exposes the feature flags of an EntitlementsDTO as read-only boolean getters, each returning one
 * stored value unchanged. Callers such as SubscriptionPlanModel.getEntitlements wrap the DTO and
 * query individual flags.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class EntitlementsModel extends BaseDtoModel<EntitlementsDTO> {

	public EntitlementsModel(EntitlementsDTO dto) {
		super(dto);
	}

	/**
	 * Builds a model without a DTO; every getter reads dto, so one must be present before any
	 * getter is called or a NullPointerException follows.
	 */
	public EntitlementsModel() {
		super();
	}

	/**
	 * Each getter maps one DTO flag to a method of matching name with no defaults or combining, so
	 * a new flag needs a field in EntitlementsDTO and a getter here.
	 */
	public boolean isVersionsEnabled() { return dto.versionsEnabled; }
	public boolean isSendEnabled() { return dto.sendEnabled; }
	public boolean isSendExpiration() { return dto.sendExpiration; }
	public boolean isSendAccessCodes() { return dto.sendAccessCodes; }
	public boolean isSendVerifyRecipients() { return dto.sendVerifyRecipients; }
	public boolean isUploadFileEnabled() { return dto.uploadFileEnabled; }
	public boolean isCreateSpaceEnabled() { return dto.createSpaceEnabled; }
	public boolean isAccessCodeEnabled() { return dto.accessCodeEnabled; }
	public boolean isDownloadEnabled() { return dto.downloadEnabled; }
	public boolean isSharingEnabled() { return dto.sharingEnabled; }
	public boolean isFoldersEnabled() { return dto.foldersEnabled; }
	public boolean isPrivateSpacesDefault() { return dto.privateSpacesDefault; }
	public boolean isDiscussionsEnabled() { return dto.discussionsEnabled; }
	public boolean isHideEmailPreviews() { return dto.hideEmailPreviews; }
	public boolean isReviewerRoleEnabled() { return dto.reviewerRoleEnabled ; }
	public boolean isApprovalRequestsEnabled() { return dto.approvalRequestsEnabled; }
	public boolean isSpaceBackgroundEnabled() { return dto.spaceBackgroundEnabled; }
	public boolean isAssignedFollowUpsEnabled() { return dto.assignedFollowUpsEnabled; }
	public boolean isCopySpaceEnabled() { return dto.copySpaceEnabled; }
	public boolean isSpaceEditsEnabled() { return dto.spaceEditsEnabled; }
	public boolean isSpaceMembersEnabled() { return dto.spaceMembersEnabled; }
	public boolean isDashboardEnabled() { return dto.dashboardEnabled; }
	public boolean isApprovalChainsEnabled() { return dto.approvalChainsEnabled; }
	public boolean isModifySpaceAccessEnabled() { return dto.modifySpaceAccessEnabled; }

}
