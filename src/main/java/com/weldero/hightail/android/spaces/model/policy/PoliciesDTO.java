/*
 * Carries the account policy flags and the send-file expiration type as Gson-exposed fields.
 * equals and hashCode both use the same five boolean fields, so objects that compare equal also
 * hash alike.
 */
package com.weldero.hightail.android.spaces.model.policy;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.SendFileExpirationType;

public class PoliciesDTO {
    @Expose
    public boolean privateSpacesRequired;
    @Expose
    public boolean accessCodesRequired;
    @Expose
    public boolean downloadsRestricted;
    @Expose
    public boolean sendPasswordProtected;
    @Expose
    public boolean sendVerifyRecepient;
    @Expose
    public SendFileExpirationType sendFileExpirationType;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The getClass comparison, not instanceof, means a subclass instance never equals a
        // PoliciesDTO.
        if (other == null || getClass() != other.getClass()) return false;
        PoliciesDTO that = (PoliciesDTO) other;
        // Objects.equal boxes each boolean, which for these primitives gives the same result as
        // ==.
        return  Objects.equal(privateSpacesRequired, that.privateSpacesRequired) &&
                Objects.equal(accessCodesRequired, that.accessCodesRequired) &&
                Objects.equal(downloadsRestricted, that.downloadsRestricted) &&
                Objects.equal(sendPasswordProtected, that.sendPasswordProtected) &&
                Objects.equal(sendVerifyRecepient, that.sendVerifyRecepient);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(privateSpacesRequired, accessCodesRequired, downloadsRestricted,sendPasswordProtected,sendVerifyRecepient );
    }
}
