/*
 * Builds the authorization URL for one OAuth provider from an OAuthProviderDTO, adapting parameter
 * names and the redirect target to the provider's Name. getAuthUrl starts from baseUrl and appends
 * query parameters. getRedirectUri decides whether the redirect is used as given or prefixed with
 * the current environment's web base URL.
 */
package com.weldero.hightail.android.spaces.model.auth;

import android.net.Uri;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.UriUtil;

public class OAuthProviderModel extends BaseDtoModel<OAuthProviderDTO> {

    private static final String LOG_TAG = "OAuthProviderModel";

    public enum Name {

        hightail, google, googledrive, gmail, dropbox, onedrive, slack, core;

        /**
         * Lower-cases with the default locale, then needs an exact match, so "GoogleDrive" becomes
         * googledrive. An unknown name throws IllegalArgumentException and null throws
         * NullPointerException.
         */
        public static Name getName(String str) {
            return Name.valueOf(str.toLowerCase());
       }
    }

    public OAuthProviderModel(){}

    public OAuthProviderModel(OAuthProviderDTO dto){
        super(dto);
    }

    public String getAuthUrl(){
        Uri.Builder uriBuilder = Uri.parse(dto.baseUrl).buildUpon();
        // Without this guard, getFQRedirectUri would format a null redirectUri as the text "null"
        // after the base URL.
        if (dto.redirectUri!=null) {
            // The hightail provider takes the redirect as redirect_url; every other provider gets
            // redirect_uri.
            UriUtil.appendParamIfPresent(uriBuilder, isName(Name.hightail) ? "redirect_url" : "redirect_uri", getRedirectUri());
        }
        UriUtil.appendParamIfPresent(uriBuilder, "scope", dto.scope);
        UriUtil.appendParamIfPresent(uriBuilder, "response_type", dto.responseType);
        UriUtil.appendParamIfPresent(uriBuilder, "access_type", dto.accessType);
        UriUtil.appendParamIfPresent(uriBuilder, "client_id", dto.clientId);
        if (isName(Name.dropbox)) {
            // Dropbox always gets force_reapprove, even with no approvalPrompt: "force" yields
            // true, and any other value or null yields false. approval_prompt is never sent to
            // Dropbox.
            uriBuilder.appendQueryParameter("force_reapprove", String.valueOf("force".equals(dto.approvalPrompt)));
        } else {
            UriUtil.appendParamIfPresent(uriBuilder, "approval_prompt", dto.approvalPrompt);
        }
        return uriBuilder.toString();
    }

    public String getClientId(){
        return dto.clientId;
    }

    public String getScope(){
        return dto.scope;
    }

    public String getRedirectUri(){
        return hasCustomSchemeRedirectUri() ? dto.redirectUri : getFQRedirectUri();
    }

    public Name getName(){
        return dto.name;
    }

    public String getDevice(){
        return dto.device;
    }

    public boolean isName(Name name){
        return dto.name == name;
    }

    private String getFQRedirectUri(){
        // Plain concatenation with no separator added, so base "B/" and redirectUri "cb" give
        // "B/cb"; any slash must come from one of the two parts.
        return String.format("%s%s", SpacesApplication.getEnvironment().getBaseWebUrl(), dto.redirectUri);
    }

    /**
     * A null name counts as not custom, so it gets the prefixed form.
     */
    private boolean hasCustomSchemeRedirectUri(){
        return dto.name == Name.google || dto.name == Name.googledrive;
    }
}
