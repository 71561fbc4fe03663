/*
 * Builds the corporate single sign-on login URL for an email address from the environment's base
 * web URL.
 */
package com.weldero.hightail.android.spaces.resources;

import android.net.Uri;

import com.weldero.hightail.android.spaces.app.SpacesApplication;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SamlResource {
    @Inject public Retrofit retrofit;
    private SamlResourceRestClient restClient;

    public SamlResource() {
        SpacesApplication.inject(this);
        // Injection fills retrofit before the client is created from it.
        restClient = retrofit.create(SamlResourceRestClient.class);
    }

    /**
     * Interface used by retrofit
     */
    public interface SamlResourceRestClient {

    }

    public String buildCorpLoginUrl(String email){
        Uri.Builder builder = Uri.parse(SpacesApplication.getEnvironment().getBaseWebUrl()).buildUpon();
        builder.appendPath("corp-login");
        builder.appendQueryParameter("email",email);
        builder.appendQueryParameter("noFinalize","true");
        builder.appendQueryParameter("autoSubmit","true");

        return builder.build().toString();
    }
}
