/*
 * Gson-bound pair of a user id and a one-time-use token, both set by the constructor.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

public class OneTimeUseAuthDTO {

    @Expose
    public String userId;

    @Expose
    public String oneTimeUseToken;

    public OneTimeUseAuthDTO(String userId, String oneTimeUseTokenId){
        this.userId = userId;
        this.oneTimeUseToken = oneTimeUseTokenId;
    }

    /**
     * Prints both values in full, the token included.
     */
    @Override
    public String toString() {
        return "OneTimeUseAuthDTO{" +
                "userId='" + userId + '\'' +
                ", oneTimeUseToken='" + oneTimeUseToken + '\'' +
                '}';
    }
}
