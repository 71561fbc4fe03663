/*
 * Holds one record of 32 boolean feature flags plus an int _id key. EntitlementsDTO$Adapter stores
 * it with one table column per field, and the flags are marked with @Expose for Gson. Equality and
 * hashing look only at the flags, so two records with different _id values but the same flags are
 * equal and share a hash code.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

/**
 * The fields are public and mutable, with no constructor or initializers, so a new instance has
 * _id 0 and every flag false until the adapter or a parser sets them.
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
     * Compares only the 32 flags, not _id: an instance with _id 1 and one with _id 2 are equal if
     * their flags match. Using getClass() rather than instanceof means an instance of a subclass
     * never equals a plain EntitlementsDTO.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) 
            return true;
        if (o == null || getClass() != o.getClass()) 
            return false;

        EntitlementsDTO that = (EntitlementsDTO) o;

        // Objects.equal autoboxes each boolean pair, which gives the same result as ==. The chain
        // stops at the first flag that differs.
        if (!Objects.equal(versionsEnabled, that.versionsEnabled) ||
                !Objects.equal(sharingEnabled, that.sharingEnabled) ||
                !Objects.equal(downloadEnabled, that.downloadEnabled) ||
                !Objects.equal(accessCodeEnabled, that.accessCodeEnabled) ||
                !Objects.equal(createSpaceEnabled, that.createSpaceEnabled) ||
                !Objects.equal(uploadFileEnabled, that.uploadFileEnabled) ||
                !Objects.equal(sendVerifyRecipients, that.sendVerifyRecipients) ||
                !Objects.equal(sendAccessCodes, that.sendAccessCodes) ||
                !Objects.equal(sendExpiration, that.sendExpiration) ||
                !Objects.equal(sendEnabled, that.sendEnabled) ||
                !Objects.equal(modifySpaceAccessEnabled, that.modifySpaceAccessEnabled) ||
                !Objects.equal(uplinkEnabled, that.uplinkEnabled) ||
                !Objects.equal(foldersEnabled, that.foldersEnabled) ||
                !Objects.equal(reportsEnabled, that.reportsEnabled) ||
                !Objects.equal(samlEnabled, that.samlEnabled) ||
                !Objects.equal(outlookEnabled, that.outlookEnabled) ||
                !Objects.equal(activityTrackingEnabled, that.activityTrackingEnabled) ||
                !Objects.equal(sendPoliciesEnabled, that.sendPoliciesEnabled) ||
                !Objects.equal(spacePoliciesEnabled, that.spacePoliciesEnabled) ||
                !Objects.equal(providerControlsEnabled, that.providerControlsEnabled) ||
                !Objects.equal(privateSpacesDefault, that.privateSpacesDefault) ||
                !Objects.equal(discussionsEnabled, that.discussionsEnabled) ||
                !Objects.equal(hideEmailPreviews, that.hideEmailPreviews) ||
                !Objects.equal(reviewerRoleEnabled, that.reviewerRoleEnabled) ||
                !Objects.equal(approvalRequestsEnabled, that.approvalRequestsEnabled) ||
                !Objects.equal(spaceBackgroundEnabled, that.spaceBackgroundEnabled) ||
                !Objects.equal(assignedFollowUpsEnabled, that.assignedFollowUpsEnabled) ||
                !Objects.equal(copySpaceEnabled, that.copySpaceEnabled) ||
                !Objects.equal(spaceEditsEnabled, that.spaceEditsEnabled) ||
                !Objects.equal(spaceMembersEnabled, that.spaceMembersEnabled) ||
                !Objects.equal(dashboardEnabled, that.dashboardEnabled) ||
                !Objects.equal(approvalChainsEnabled, that.approvalChainsEnabled)) 
                return false;

        return true;
    }

    /**
     * Hashes the same 32 flags, in the same order that equals compares them, so equal objects
     * always get equal hash codes; _id is left out for the same reason. The values go into an
     * array, so their position counts: swapping which of two flags is true can change the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(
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
