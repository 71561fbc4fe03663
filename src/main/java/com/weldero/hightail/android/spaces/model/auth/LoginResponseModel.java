/*
 * Wraps a LoginResponseDTO and hands out typed models for parts of the login reply. Each getter
 * builds a fresh wrapper on every call rather than caching one. Nested getters return null when
 * that part is missing from the reply, so callers must null-check. Quotas, subscription standing
 * and insights have no getter here and are reached through the DTO.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.policy.PoliciesModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.util.List;

public class LoginResponseModel extends BaseDtoModel<LoginResponseDTO> {

    private static final String LOG_TAG = "LoginResponseModel";

    public LoginResponseModel(){}

    public LoginResponseModel(LoginResponseDTO dto){
        super(dto);
    }

    /**
     * Delegates the check to StringUtil.isNotEmpty on the raw session id, while getSessionId
     * returns the value unchecked.
     */
    public boolean hasSessionId() {
        return StringUtil.isNotEmpty(dto.sessionId);
    }

    public String getSessionId(){
        return dto.sessionId;
    }

    public UserModel getUser() {
        if (dto.user != null) {
            return new UserModel(dto.user);
        } else return null;
    }

    public EntitlementsModel getEntitlements(){
        if (dto.entitlements != null){
            return new EntitlementsModel(dto.entitlements);
        } else return null;
    }

    /**
     * Each DTO entry is converted through convertListSafe into an OAuthCredentialsModel; a null
     * list gives null, not an empty list.
     */
    public List<OAuthCredentialsModel> getOAuthConnections(){
        if (dto.oAuthConnections != null){
            return convertListSafe(dto.oAuthConnections, OAuthCredentialsModel.class);
        } else return null;
    }
    
    public PoliciesModel getPolicies(){
        if(dto.policies != null){
            return new PoliciesModel(dto.policies);
        } else return null;
    }

}
