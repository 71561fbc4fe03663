/*
 * Gson body that names a single OAuth provider.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

public class OAuthProviderNameDTO {

    @Expose
    public OAuthProviderModel.Name provider;

    public OAuthProviderNameDTO(OAuthProviderModel.Name provider){
        this.provider = provider;
    }

    /**
     * Throws NullPointerException when provider is null; otherwise gives the constant's name, such
     * as "slack".
     */
    @Override
    public String toString() {
        return provider.toString();
    }
}
