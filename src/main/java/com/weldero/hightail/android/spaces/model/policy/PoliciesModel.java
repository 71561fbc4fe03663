/*
 * Wraps a PoliciesDTO held by the BaseDtoModel superclass and exposes its policy fields through
 * getters. Each Boolean getter autoboxes the DTO's primitive field, so it yields TRUE or FALSE and
 * never a null from the field itself. The expiration type is returned as stored, and is null when
 * it was never set.
 */
package com.weldero.hightail.android.spaces.model.policy;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.SendFileExpirationType;

public class PoliciesModel extends BaseDtoModel<PoliciesDTO> {

    private static final String LOG_TAG = "PoliciesModel";

    public PoliciesModel() {
        super();
    }

    public PoliciesModel(PoliciesDTO dto) {
        super(dto);
    }

    public Boolean getPrivateSpacesRequired() {
        return dto.privateSpacesRequired;
    }

    public Boolean getAccessCodesRequired() {
        return dto.accessCodesRequired;
    }

    public Boolean getDownloadsRestricted() {
        return dto.downloadsRestricted;
    }

    public Boolean getSendPasswordProtected() {
        return dto.sendPasswordProtected;
    }

    public Boolean getSendVerifyRecepient() {
        return dto.sendVerifyRecepient;
    }

    public SendFileExpirationType getSendFileExpirationType(){
        return dto.sendFileExpirationType;
    }

}
