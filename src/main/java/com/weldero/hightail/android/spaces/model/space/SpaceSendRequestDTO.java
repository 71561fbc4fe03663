/*
 * Holds the options sent when a space is sent to recipients. Defaults mean no expiry (-1), no
 * access code, a send receipt requested and the FORM_SEND share type. Gson serialises the fields
 * marked @Expose.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body for sending a space
 */
public class SpaceSendRequestDTO implements Serializable {
    @Expose
    public boolean allowComment;
    @Expose
    public boolean preventDownload;
    @Expose
    public List<String> emails = new ArrayList<>();
    @Expose
    public long expiresAt = SpaceModel.EXPIRED_TIMESTAMP;
    @Expose
    public String subject = null;
    @Expose
    public String message = null;
    @Expose
    public String accessCode = null;
    @Expose
    public boolean downloadReceiptRequested = false;
    @Expose
    public boolean verifyRecipient = false;
    @Expose
    public boolean sendReceiptRequested = true;
    /**
     * Stored as the enum constant's name so that SpaceSendRequestModel.getShareType can parse it
     * back with valueOf.
     */
    @Expose
    public String shareType = SpaceSendRequestModel.ShareType.FORM_SEND.toString();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        SpaceSendRequestDTO that = (SpaceSendRequestDTO) other;

        // Compares only eight fields, so requests that differ only in allowComment,
        // preventDownload or shareType are equal; hashCode uses the same eight fields, which keeps
        // the two consistent.
        return (!Objects.equal(this.emails, that.emails)
                || !Objects.equal(this.expiresAt, that.expiresAt)
                || !Objects.equal(this.subject, that.subject)
                || !Objects.equal(this.message, that.message)
                || !Objects.equal(this.accessCode, that.accessCode)
                || !Objects.equal(this.downloadReceiptRequested, that.downloadReceiptRequested)
                || !Objects.equal(this.sendReceiptRequested, that.sendReceiptRequested)
                || !Objects.equal(this.verifyRecipient, that.verifyRecipient)) ? false : true;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(emails, expiresAt, subject, message, accessCode, downloadReceiptRequested, sendReceiptRequested, verifyRecipient);
    }

}
