package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

/**
 * Row of feature flags stored in the EntitlementsDTO table through EntitlementsDTO$Adapter. Every
 * field here has a matching column, bind position and cursor read there. Adding or renaming a
 * field means changing all of those, plus equals and hashCode.
 */
public class EntitlementsDTO extends HtBaseModel {

    public int _id;

    @Expose
    public boolean versionsEnabled;

    @Expose
    public boolean sharingEnabled;

    @Expose
    public boolean downloadEnabled;

    @Expose
    public boolean accessCodeEnabled;

    @Expose
    public boolean createSpaceEnabled;

    @Expose
    public boolean uploadFileEnabled;

    @Expose
    public boolean sendVerifyRecipients;

    @Expose
    public boolean sendAccessCodes;

    @Expose
    public boolean sendExpiration;

    @Expose
    public boolean sendEnabled;

    @Expose
    public boolean modifySpaceAccessEnabled;

    @Expose
    public boolean uplinkEnabled;

    @Expose
    public boolean foldersEnabled;

    @Expose
    public boolean reportsEnabled;

    @Expose
    public boolean samlEnabled;

    @Expose
    public boolean outlookEnabled;

    @Expose
    public boolean activityTrackingEnabled;

    @Expose
    public boolean sendPoliciesEnabled;

    @Expose
    public boolean spacePoliciesEnabled;

    @Expose
    public boolean providerControlsEnabled;

    @Expose
    public boolean privateSpacesDefault;

    @Expose
    public boolean discussionsEnabled;

    @Expose
    public boolean hideEmailPreviews;

    @Expose
    public boolean reviewerRoleEnabled;

    @Expose
    public boolean approvalRequestsEnabled;

    @Expose
    public boolean spaceBackgroundEnabled;

    @Expose
    public boolean assignedFollowUpsEnabled;

    @Expose
    public boolean copySpaceEnabled;

    @Expose
    public boolean spaceEditsEnabled;

    @Expose
    public boolean spaceMembersEnabled;

    @Expose
    public boolean dashboardEnabled;

    @Expose
    public boolean approvalChainsEnabled;


    /**
     * Equality covers the 32 flags only, and _id is left out. Two rows with different keys but the
     * same flags therefore compare equal. The getClass test means an instance of a subclass never
     * equals an EntitlementsDTO.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) 
            return true;
        if (o == null || getClass() != o.getClass()) 
            return false;

        EntitlementsDTO that = (EntitlementsDTO) o;

        // Each flag must appear both here and in hashCode. A flag listed in only one of them
        // breaks the rule that equal objects have equal hashes, which hash-based collections
        // depend on.
        if (!Objects.a(versionsEnabled, that.versionsEnabled) ||
                !Objects.a(sharingEnabled, that.sharingEnabled) ||
                !Objects.a(downloadEnabled, that.downloadEnabled) ||
                !Objects.a(accessCodeEnabled, that.accessCodeEnabled) ||
                !Objects.a(createSpaceEnabled, that.createSpaceEnabled) ||
                !Objects.a(uploadFileEnabled, that.uploadFileEnabled) ||
                !Objects.a(sendVerifyRecipients, that.sendVerifyRecipients) ||
                !Objects.a(sendAccessCodes, that.sendAccessCodes) ||
                !Objects.a(sendExpiration, that.sendExpiration) ||
                !Objects.a(sendEnabled, that.sendEnabled) ||
                !Objects.a(modifySpaceAccessEnabled, that.modifySpaceAccessEnabled) ||
                !Objects.a(uplinkEnabled, that.uplinkEnabled) ||
                !Objects.a(foldersEnabled, that.foldersEnabled) ||
                !Objects.a(reportsEnabled, that.reportsEnabled) ||
                !Objects.a(samlEnabled, that.samlEnabled) ||
                !Objects.a(outlookEnabled, that.outlookEnabled) ||
                !Objects.a(activityTrackingEnabled, that.activityTrackingEnabled) ||
                !Objects.a(sendPoliciesEnabled, that.sendPoliciesEnabled) ||
                !Objects.a(spacePoliciesEnabled, that.spacePoliciesEnabled) ||
                !Objects.a(providerControlsEnabled, that.providerControlsEnabled) ||
                !Objects.a(privateSpacesDefault, that.privateSpacesDefault) ||
                !Objects.a(discussionsEnabled, that.discussionsEnabled) ||
                !Objects.a(hideEmailPreviews, that.hideEmailPreviews) ||
                !Objects.a(reviewerRoleEnabled, that.reviewerRoleEnabled) ||
                !Objects.a(approvalRequestsEnabled, that.approvalRequestsEnabled) ||
                !Objects.a(spaceBackgroundEnabled, that.spaceBackgroundEnabled) ||
                !Objects.a(assignedFollowUpsEnabled, that.assignedFollowUpsEnabled) ||
                !Objects.a(copySpaceEnabled, that.copySpaceEnabled) ||
                !Objects.a(spaceEditsEnabled, that.spaceEditsEnabled) ||
                !Objects.a(spaceMembersEnabled, that.spaceMembersEnabled) ||
                !Objects.a(dashboardEnabled, that.dashboardEnabled) ||
                !Objects.a(approvalChainsEnabled, that.approvalChainsEnabled)) 
                return false;

        return true;
    }

    /**
     * Built from the same 32 flags as equals, and also without _id, so the two stay consistent.
     */
    @Override
    public int hashCode() {
        return Objects.a(
                versionsEnabled,
                sharingEnabled,
                downloadEnabled,
                accessCodeEnabled,
                createSpaceEnabled,
                uploadFileEnabled,
                sendVerifyRecipients,
                sendAccessCodes,
                sendExpiration,
                sendEnabled,
                modifySpaceAccessEnabled,
                uplinkEnabled,
                foldersEnabled,
                reportsEnabled,
                samlEnabled,
                outlookEnabled,
                activityTrackingEnabled,
                sendPoliciesEnabled,
                spacePoliciesEnabled,
                providerControlsEnabled,
                privateSpacesDefault,
                discussionsEnabled,
                hideEmailPreviews,
                reviewerRoleEnabled,
                approvalRequestsEnabled,
                spaceBackgroundEnabled,
                assignedFollowUpsEnabled,
                copySpaceEnabled,
                spaceEditsEnabled,
                spaceMembersEnabled,
                dashboardEnabled,
                approvalChainsEnabled);
    }
}
