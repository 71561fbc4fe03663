/*
 * Gson-bound description of one OAuth provider: its name plus the parameters that
 * OAuthProviderModel.getAuthUrl turns into an authorization URL.
 */
package com.weldero.hightail.android.spaces.model.auth;

import com.google.gson.annotations.Expose;

public class OAuthProviderDTO {

    @Expose
    public OAuthProviderModel.Name name;

    @Expose
    public String device;

    @Expose
    public String baseUrl;

    @Expose
    public String scope;

    @Expose
    public String responseType;

    @Expose
    public String accessType;

    @Expose
    public String clientId;

    @Expose
    public String redirectUri;

    @Expose
    public String approvalPrompt;
}
