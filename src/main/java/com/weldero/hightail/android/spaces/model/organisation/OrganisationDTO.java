/*
 * Holds an organisation's policy settings as read from JSON by Gson. Each field is bound to an
 * explicit key through SerializedName and is included wherever Gson honours Expose. Most settings
 * are booleans; the rest are a restricted-region string, an expiration-type enum, an attachment
 * threshold int and a two-factor type string. Every field has a plain setter and getter with no
 * checks, so any value, null included, is stored as given. equals and hashCode cover all 23
 * fields, so two instances are equal only when every setting matches.
 */
package com.weldero.hightail.android.spaces.model.organisation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.weldero.hightail.android.spaces.model.file.SendFileExpirationType;

import java.util.Objects;

/**
 * Common DTO handler data for an organisation.
 */
public class OrganisationDTO {
    /**
     * The JSON key is the SerializedName text, not the field name. Renaming the Java field is
     * harmless, but editing the annotation stops that key from being read.
     */
    @Expose
    @SerializedName("sendVerifyRecepient")
    private boolean sendVerifyRecepient;
    /**
     * When a key is absent from the JSON, Gson leaves the field at its Java default: false for the
     * booleans, 0 for the int, and null for the string and enum fields.
     */
    @Expose
    @SerializedName("privateSpacesRequired")
    private boolean privateSpacesRequired;
    /**
     * Null when the payload gives no region, and equals compares it null-safely.
     */
    @Expose
    @SerializedName("restrictedRegion")
    private String restrictedRegion;
    /**
     * An enum, so with Gson's default enum handling a JSON value that matches no
     * SendFileExpirationType constant is read as null rather than failing the parse.
     */
    @Expose
    @SerializedName("sendFileExpirationType")
    private SendFileExpirationType sendFileExpirationType;
    @Expose
    @SerializedName("guestCommentingEnabled")
    private boolean guestCommentingEnabled;
    @Expose
    @SerializedName("accessCodesRequired")
    private boolean accessCodesRequired;
    @Expose
    @SerializedName("downloadsRestricted")
    private boolean downloadsRestricted;
    @Expose
    @SerializedName("sendPasswordProtected")
    private boolean sendPasswordProtected;
    /**
     * A plain int that defaults to 0 when missing, with no range or unit check here or in its
     * setter.
     */
    @Expose
    @SerializedName("outlookAttachmentThreshold")
    private int outlookAttachmentThreshold;
    @Expose
    @SerializedName("restrictDropbox")
    private boolean restrictDropbox;
    @Expose
    @SerializedName("restrictGoogleDrive")
    private boolean restrictGoogleDrive;
    @Expose
    @SerializedName("restrictOneDrive")
    private boolean restrictOneDrive;
    @Expose
    @SerializedName("restrictCore")
    private boolean restrictCore;
    @Expose
    @SerializedName("defaultPublicSpace")
    private boolean defaultPublicSpace;
    /**
     * Kept as free text rather than an enum, so any server value is stored unchanged, and it is
     * null when absent.
     */
    @Expose
    @SerializedName("twoFactorAuthType")
    private String twoFactorAuthType;
    @Expose
    @SerializedName("approvalVersioningAllowed")
    private boolean approvalVersioningAllowed;
    @Expose
    @SerializedName("enforceOrgUplinkSettingsToAll")
    private boolean enforceOrgUplinkSettingsToAll;
    @Expose
    @SerializedName("accessCodesComplexityRequiredForSpace")
    private boolean accessCodesComplexityRequiredForSpace;
    @Expose
    @SerializedName("accessCodesComplexityRequiredForSend")
    private boolean accessCodesComplexityRequiredForSend;
    @Expose
    @SerializedName("oauthProviderServiceEnabled")
    private boolean oauthProviderServiceEnabled;
    @Expose
    @SerializedName("hideSupportInfo")
    private boolean hideSupportInfo;
    @Expose
    @SerializedName("sendOnly")
    private boolean sendOnly;
    @Expose
    @SerializedName("sendRedirectEnabled")
    private boolean sendRedirectEnabled;

    /**
     * The setters assign with no checks. equals and hashCode read the changed value at once, so an
     * instance must not be changed while it is a key in a hash-based collection.
     */
    public void setPrivateSpacesRequired(boolean privateSpacesRequired) {
        this.privateSpacesRequired = privateSpacesRequired;
    }

    public void setAccessCodesRequired(boolean accessCodesRequired) {
        this.accessCodesRequired = accessCodesRequired;
    }

    public void setDownloadsRestricted(boolean downloadsRestricted) {
        this.downloadsRestricted = downloadsRestricted;
    }

    public void setSendPasswordProtected(boolean sendPasswordProtected) {
        this.sendPasswordProtected = sendPasswordProtected;
    }

    public void setSendVerifyRecepient(boolean sendVerifyRecepient) {
        this.sendVerifyRecepient = sendVerifyRecepient;
    }

    public void setRestrictedRegion(String restrictedRegion) {
        this.restrictedRegion = restrictedRegion;
    }

    public void setSendFileExpirationType(SendFileExpirationType sendFileExpirationType) {
        this.sendFileExpirationType = sendFileExpirationType;
    }

    public void setGuestCommentingEnabled(boolean guestCommentingEnabled) {
        this.guestCommentingEnabled = guestCommentingEnabled;
    }

    public void setOutlookAttachmentThreshold(int outlookAttachmentThreshold) {
        this.outlookAttachmentThreshold = outlookAttachmentThreshold;
    }

    public void setRestrictDropbox(boolean restrictDropbox) {
        this.restrictDropbox = restrictDropbox;
    }

    public void setRestrictGoogleDrive(boolean restrictGoogleDrive) {
        this.restrictGoogleDrive = restrictGoogleDrive;
    }

    public void setRestrictOneDrive(boolean restrictOneDrive) {
        this.restrictOneDrive = restrictOneDrive;
    }

    public void setRestrictCore(boolean restrictCore) {
        this.restrictCore = restrictCore;
    }

    public void setDefaultPublicSpace(boolean defaultPublicSpace) {
        this.defaultPublicSpace = defaultPublicSpace;
    }

    public void setApprovalVersioningAllowed(boolean approvalVersioningAllowed) {
        this.approvalVersioningAllowed = approvalVersioningAllowed;
    }

    public void setEnforceOrgUplinkSettingsToAll(boolean enforceOrgUplinkSettingsToAll) {
        this.enforceOrgUplinkSettingsToAll = enforceOrgUplinkSettingsToAll;
    }

    public void setAccessCodesComplexityRequiredForSpace(boolean accessCodesComplexityRequiredForSpace) {
        this.accessCodesComplexityRequiredForSpace = accessCodesComplexityRequiredForSpace;
    }

    public void setAccessCodesComplexityRequiredForSend(boolean accessCodesComplexityRequiredForSend) {
        this.accessCodesComplexityRequiredForSend = accessCodesComplexityRequiredForSend;
    }

    public void setSendRedirectEnabled(boolean sendRedirectEnabled) {
        this.sendRedirectEnabled = sendRedirectEnabled;
    }

    public void setOauthProviderServiceEnabled(boolean oauthProviderServiceEnabled) {
        this.oauthProviderServiceEnabled = oauthProviderServiceEnabled;
    }

    public void setHideSupportInfo(boolean hideSupportInfo) {
        this.hideSupportInfo = hideSupportInfo;
    }

    public void setSendOnly(boolean sendOnly) {
        this.sendOnly = sendOnly;
    }

    public void setTwoFactorAuthType(String twoFactorAuthType) {
        this.twoFactorAuthType = twoFactorAuthType;
    }

    /**
     * The getters return stored values directly. For the booleans, a false here can also mean the
     * JSON left the key out, and the two cases cannot be told apart.
     */
    public boolean isPrivateSpacesRequired() {
        return privateSpacesRequired;
    }

    public boolean isAccessCodesRequired() {
        return accessCodesRequired;
    }

    public boolean isDownloadsRestricted() {
        return downloadsRestricted;
    }

    public boolean isSendPasswordProtected() {
        return sendPasswordProtected;
    }

    public boolean isSendVerifyRecepient() {
        return sendVerifyRecepient;
    }

    public String getRestrictedRegion() {
        return restrictedRegion;
    }

    public SendFileExpirationType getSendFileExpirationType() {
        return sendFileExpirationType;
    }

    public boolean isGuestCommentingEnabled() {
        return guestCommentingEnabled;
    }

    public int getOutlookAttachmentThreshold() {
        return outlookAttachmentThreshold;
    }

    public boolean isRestrictDropbox() {
        return restrictDropbox;
    }

    public boolean isRestrictGoogleDrive() {
        return restrictGoogleDrive;
    }

    public boolean isRestrictOneDrive() {
        return restrictOneDrive;
    }

    public boolean isRestrictCore() {
        return restrictCore;
    }

    public boolean isDefaultPublicSpace() {
        return defaultPublicSpace;
    }

    public boolean isApprovalVersioningAllowed() {
        return approvalVersioningAllowed;
    }

    public boolean isEnforceOrgUplinkSettingsToAll() {
        return enforceOrgUplinkSettingsToAll;
    }

    public boolean isAccessCodesComplexityRequiredForSpace() {
        return accessCodesComplexityRequiredForSpace;
    }

    public boolean isAccessCodesComplexityRequiredForSend() {
        return accessCodesComplexityRequiredForSend;
    }

    public boolean isSendRedirectEnabled() {
        return sendRedirectEnabled;
    }

    public boolean isOauthProviderServiceEnabled() {
        return oauthProviderServiceEnabled;
    }

    public boolean isHideSupportInfo() {
        return hideSupportInfo;
    }

    public boolean isSendOnly() {
        return sendOnly;
    }

    public String getTwoFactorAuthType() {
        return twoFactorAuthType;
    }

    /**
     * Identity is checked first. The getClass test, used in place of instanceof, means a subclass
     * instance never equals an OrganisationDTO.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OrganisationDTO that = (OrganisationDTO)obj;
        // The field-by-field comparison lives in incrementalEquals.
        return incrementalEquals(that);
    }

    private boolean incrementalEquals(OrganisationDTO that) {
        // Primitives are compared with ==, and the three object fields with
        // java.util.Objects.equals, so two nulls count as equal but null against a value does not.
        // All 23 fields take part. A field added to hashCode must also be compared here, or equal
        // instances may hash differently. A field left out of both makes instances that differ
        // only in it compare equal.
        return  this.privateSpacesRequired == that.privateSpacesRequired &&
                this.accessCodesRequired == that.accessCodesRequired &&
                this.downloadsRestricted == that.downloadsRestricted &&
                this.sendPasswordProtected == that.sendPasswordProtected &&
                this.sendVerifyRecepient == that.sendVerifyRecepient &&
                this.guestCommentingEnabled == that.guestCommentingEnabled &&
                this.outlookAttachmentThreshold == that.outlookAttachmentThreshold &&
                this.restrictDropbox == that.restrictDropbox &&
                this.restrictGoogleDrive == that.restrictGoogleDrive &&
                this.restrictOneDrive == that.restrictOneDrive &&
                this.restrictCore == that.restrictCore &&
                this.defaultPublicSpace == that.defaultPublicSpace &&
                this.approvalVersioningAllowed == that.approvalVersioningAllowed &&
                this.enforceOrgUplinkSettingsToAll == that.enforceOrgUplinkSettingsToAll &&
                this.accessCodesComplexityRequiredForSpace == that.accessCodesComplexityRequiredForSpace &&
                this.accessCodesComplexityRequiredForSend == that.accessCodesComplexityRequiredForSend &&
                this.sendRedirectEnabled == that.sendRedirectEnabled &&
                this.oauthProviderServiceEnabled == that.oauthProviderServiceEnabled &&
                this.hideSupportInfo == that.hideSupportInfo &&
                this.sendOnly == that.sendOnly &&
                Objects.equals(this.restrictedRegion, that.restrictedRegion) &&
                Objects.equals(this.sendFileExpirationType, that.sendFileExpirationType) &&
                Objects.equals(this.twoFactorAuthType, that.twoFactorAuthType);
    }

    @Override
    public int hashCode() {
        // Hashes the same 23 fields that equals compares. The order differs from equals, which
        // changes only the hash value, not its consistency with equals. The booleans and the int
        // are boxed for Objects.hash, the same class the file imports.
        return java.util.Objects.hash(
                privateSpacesRequired,
                accessCodesRequired,
                downloadsRestricted,
                sendPasswordProtected,
                sendVerifyRecepient,
                restrictedRegion,
                sendFileExpirationType,
                guestCommentingEnabled,
                outlookAttachmentThreshold,
                restrictDropbox,
                restrictGoogleDrive,
                restrictOneDrive,
                restrictCore,
                defaultPublicSpace,
                approvalVersioningAllowed,
                enforceOrgUplinkSettingsToAll,
                accessCodesComplexityRequiredForSpace,
                accessCodesComplexityRequiredForSend,
                sendRedirectEnabled,
                oauthProviderServiceEnabled,
                hideSupportInfo,
                sendOnly,
                twoFactorAuthType
        );
    }
}
