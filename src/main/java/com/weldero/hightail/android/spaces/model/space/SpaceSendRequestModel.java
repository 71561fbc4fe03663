/*
 * Wraps a send request record and is the only place here that edits it. Its rules link fields:
 * turning on download prevention also turns off the download receipt. Expiry and access code count
 * as set only when positive or non-empty. A request is valid, and has no validation message, once
 * it has at least one recipient. isSendOptionActive maps each option in the UI enum to the getter
 * that reports it, and share types are stored as constant names and parsed back on read.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class SpaceSendRequestModel extends BaseDtoModel<SpaceSendRequestDTO> {

    private static final String LOG_TAG = SpaceSendRequestModel.class.getSimpleName();
    public static final int ACCESS_CODE_LENGTH_MINIMUM = 1;
    public static final int ACCESS_CODE_LENGTH_MAXIMUM = 64;

    public String getValidationMessage() {
        // An empty string means the request can be sent; the message is the only failure case
        // checked.
        return hasRecipients() ? "" : "Please enter one or more recipients to continue.";
    }

    public static SpaceSendRequestModel create() {
        return new SpaceSendRequestModel(new SpaceSendRequestDTO());
    }

    public static boolean isValidAccessCode(String accessCode) {
        // Empty or null codes fail first; the length is then checked against the bounds 1 and 64
        // through MathUtil.isFloatInRange.
        return StringUtil.isNotEmpty(accessCode) && MathUtil.isFloatInRange(accessCode.length(), ACCESS_CODE_LENGTH_MINIMUM, ACCESS_CODE_LENGTH_MAXIMUM);
    }

    public SpaceSendRequestModel() {
    }

    public SpaceSendRequestModel(SpaceSendRequestDTO dto) {
        super(dto);
    }

    public String getSubject() {
        return dto.subject;
    }

    /**
     * Attempt to set the new subject for this model.
     *
     * @param subject The input subject text.
     */
    public void setSubject(final String subject) {
        dto.subject = subject;
    }

    public String getMessage() {
        return dto.message;
    }

    /**
     * Attempt to set the new message for this model.
     *
     * @param message The input message text.
     */
    public void setMessage(final String message) {
        dto.message = message;
    }

    /**
     * Get a copy of the list of all email addresses for this model.
     */
    public List<String> getEmails() {
        // Returns a copy, so callers that change it do not change the request.
        return new ArrayList<>(dto.emails);
    }

    public void setEmails(final List<String> emails) {
        // Stores a copy, so later changes to the caller's list do not reach the request.
        dto.emails = new ArrayList<>(emails);
    }

    public int getRecipientCount() {
        return dto.emails != null ? dto.emails.size() : 0;
    }

    public boolean hasRecipients() {
        return getRecipientCount() > 0;
    }

    public long getExpiration() {
        return dto.expiresAt;
    }

    public boolean hasExpiration() {
        // Both 0 and the -1 default count as no expiration, because only positive timestamps
        // qualify.
        return dto.expiresAt > 0;
    }

    public void setExpiration(long timestamp) {
        dto.expiresAt = timestamp;
    }

    public void clearExpiration() {
        dto.expiresAt = SpaceModel.EXPIRED_TIMESTAMP;
    }

    public String getAccessCode() {
        return dto.accessCode;
    }

    public String getAccessCodeString() {
        // Gives "" instead of null or an empty code, so callers always receive a string.
        return hasAccessCode() ? getAccessCode() : "";
    }

    /**
     * Always returns true; length limits are checked only by isValidAccessCode, which callers must
     * call separately.
     */
    public boolean setAccessCode(String accessCode) {
        //Update access code without length limit checks
        dto.accessCode = accessCode;
        return true;
    }

    public boolean hasAccessCode() {
        return StringUtil.isNotEmpty(dto.accessCode);
    }

    public void clearAccessCode() {
        dto.accessCode = null;
    }

    public boolean isSendReceiptRequested() {
        return dto.sendReceiptRequested;
    }

    public void setSendReceiptRequested(boolean sendReceiptRequested) {
        dto.sendReceiptRequested = sendReceiptRequested;
    }

    public boolean isVerifyRecipientRequested() {
        return dto.verifyRecipient;
    }

    public void setVerifyRecipientRequested(boolean verifyRecipientRequested) {
        dto.verifyRecipient = verifyRecipientRequested;
    }

    public boolean isCommentingAllowed() {
        return dto.allowComment;
    }

    public void setCommentingAllowedRequested(boolean isCommentingAllowed) {
        dto.allowComment = isCommentingAllowed;
    }

    public boolean isDownloadingPrevented() {
        return dto.preventDownload;
    }

    public void setPreventFileDownloadRequested(boolean isDownloadingPrevented) {
        dto.preventDownload = isDownloadingPrevented;
        // disable return receipt if preventing file download
        if (isDownloadingPrevented) {
            setDownloadReceiptRequested(false);
        }
    }

    public boolean isDownloadReceiptRequested() {
        return dto.downloadReceiptRequested;
    }

    public void setDownloadReceiptRequested(boolean downloadReceiptRequested) {
        dto.downloadReceiptRequested = downloadReceiptRequested;
    }

    public enum SendOptionType {
        EXPIRATION_DATE,
        ACCESS_CODE,
        VERIFY_RECIPIENTS,
        RETURN_RECEIPT,
        ALLOW_COMMENT,
        PREVENT_DOWNLOAD
    }

    public boolean isSendOptionActive(final SendOptionType sendOption) {
        // Each option reads its state from the matching getter; an option without a case would
        // report false.
        boolean result = false;
        switch (sendOption) {
            case EXPIRATION_DATE:
                result = hasExpiration();
                break;
            case ACCESS_CODE:
                result = hasAccessCode();
                break;
            case VERIFY_RECIPIENTS:
                result = isVerifyRecipientRequested();
                break;
            case RETURN_RECEIPT:
                result = isDownloadReceiptRequested();
                break;
            case ALLOW_COMMENT:
                result = isCommentingAllowed();
                break;
            case PREVENT_DOWNLOAD:
                result = isDownloadingPrevented();
                break;
        }
        return result;
    }

    public enum ShareType {
        SPACE_SHARE, UPLINK, FORM_SEND, SLACK
    }

    public ShareType getShareType() {
        // valueOf throws IllegalArgumentException if the stored text is not exactly a constant
        // name.
        return ShareType.valueOf(dto.shareType);
    }

    public void setShareType(ShareType shareType) {
        dto.shareType = shareType.toString();
    }

    public boolean isValid() {
        // Validity depends only on recipients; the access code and expiry are not checked here.
        return hasRecipients();
    }

}
