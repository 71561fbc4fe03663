/*
 * Builds secure-forward web addresses on the environment's base web URL. fetchSecureForwardUrl
 * first asks authResource for a one-time-use auth, then maps the returned model's user id and
 * token into the address. The injection in the constructor must have run before it is called.
 */
package com.weldero.hightail.android.spaces.resources;

import android.net.Uri;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OneTimeUseAuthModel;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class SpacesWebResource {

    @Inject public LogService logService;
    @Inject public AuthResource authResource;
    @Inject public UserResource userResource;

    private static final String TAG = SpacesWebResource.class.getSimpleName();

    public SpacesWebResource() {
        SpacesApplication.inject(this);
    }

    /** ------ public api ----- */

    public String getBaseUrl() {
        return SpacesApplication.getEnvironment().getBaseWebUrl();
    }

    public Observable<String> fetchSecureForwardUrl(final String redirectUrl) {
        return authResource.createOneTimeUseAuth()
                .map(new Func1<OneTimeUseAuthModel, String>() {
                    @Override
                    public String call(OneTimeUseAuthModel authModel) {
                        return buildSecureForwardUrlForModel(authModel, redirectUrl);
                    }
                });
    }

    public String buildSecureForwardUrl(String userId,
                                         String oneTimeUseToken,
                                         String redirectUrl) {
        // path() drops any path the base URL has, then appends the user id and token as encoded
        // segments. redirectUrl is encoded into the redirectUrl query parameter, giving
        // /secure-forward/<userId>/<token>?redirectUrl=... on the base host.
        return Uri.parse(getBaseUrl())
                .buildUpon()
                .path("secure-forward")
                .appendPath(userId)
                .appendPath(oneTimeUseToken)
                .appendQueryParameter("redirectUrl", redirectUrl)
                .build().toString();
    }

    public String buildSecureForwardUrlForModel(OneTimeUseAuthModel model,
                                                 String redirectUrl) {
        return buildSecureForwardUrl(model.getUserId(), model.getOneTimeUseToken(), redirectUrl);
    }

}
