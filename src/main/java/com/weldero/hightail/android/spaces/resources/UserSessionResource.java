/*
 * Keeps the login session in step with server responses. handleLoginSuccess stores entitlements
 * and policies, persists the user and OAuth connection rows, and records the session and user ids
 * in UserPreferenceResource. It then gives the session id to the request interceptor and
 * AssetLoader before posting a login event on the EventBus. handleLoginFailure first clears
 * everything through logout and then posts a failure event chosen from the error type and HTTP
 * status.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.UserEvent;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthCredentialsModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Manages the session lifecycle of authenticated users.
 *
 */
public class UserSessionResource {

    private static final String TAG = "UserSessionResource";

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    @Inject
    public SpacesRequestInterceptor requestInterceptor;

    @Inject
    public Context context;

    @Inject
    public SpacesDatabaseService databaseService;

    @Inject
    public AnalyticsService analyticsService;

    @Inject
    public SearchResource searchResource;

    @Inject
    public ZendeskResource zendeskResource;

    /**
     * The application's injector fills the fields during construction, and the Dagger adapter
     * assigns them again after the constructor returns.
     */
    public UserSessionResource()
    {
        SpacesApplication.inject(this);
    }

    /**
     * Does nothing unless the response exists and carries a session id, so a partial response
     * leaves the old state untouched.
     */
    public void handleLoginSuccess(LoginResponseModel responseModel) {
        if (responseModel != null && responseModel.hasSessionId()) {
            //set entitlements and policies to the application so we can retrieve it later.
            SpacesApplication.getInstance().getEntitlementManager().setEntitlements(responseModel.getEntitlements());
            SpacesApplication.getInstance().getEntitlementManager().setPolicies(responseModel.getPolicies());

            String sessionId = responseModel.getSessionId();
            UserModel user = responseModel.getUser();
            // deepSave persists the user before its ids are recorded, so a later database read by
            // the stored id can find the row.
            user.getDto().deepSave();

            for (OAuthCredentialsModel model : responseModel.getOAuthConnections()) {
                model.getDto().deepSave();
            }

            userPreferenceResource.setHightailSessionId(sessionId);
            userPreferenceResource.setUserVerified(user.getVerified());

            // setCurrentUser writes the same two ids again and also passes the user to the log and
            // analytics services.
            saveUserId(user.getId());
            saveOrganizationId(user.getOrganizationId());
            setCurrentUser(user);

            analyticsService.trackLogin(user);

            zendeskResource.setUserIdentity(user);

            //Set our sessionId on the request interceptor
            requestInterceptor.setSessionId(sessionId);

            //Set our sessionId on the AssetLoader
            SpacesApplication.getService(AssetLoader.class).setAuthorizationHeader(sessionId);

            // Posted last, after the session id is in preferences, the interceptor and
            // AssetLoader, so subscribers see a complete session.
            eventBus.post(new UserEvent(UserEvent.Type.LOG_IN_SUCCESS, user));
        }
    }

    public void handleLoginFailure(Throwable e, boolean isRegistration) {
        // Every failure clears the session first, even one that ends up posting no event.
        logout();

        if (isRegistration) {
            // Errors that are not HTTP errors post no registration event.
            if (e instanceof HttpException) {
                if (((HttpException)e).code() == 409) {
                    //409 means the user is already registered.
                    eventBus.post(new UserEvent(UserEvent.Type.REGISTRATION_FAILURE_DUPLICATE, null));
                } else {
                    //General Failure
                    eventBus.post(new UserEvent(UserEvent.Type.REGISTRATION_FAILURE_GENERAL, null));
                }
            }
        } else {
            // For login errors, status 417 posts nothing, while any other HTTP status and any
            // non-HTTP error post LOG_IN_FAILURE.
            if (e instanceof HttpException) {
                if (((HttpException)e).code() == 417) {
                    //417 is not reported as a login failure
                } else {
                    //General Error
                    eventBus.post(new UserEvent(UserEvent.Type.LOG_IN_FAILURE, null));
                }
            } else {
                eventBus.post(new UserEvent(UserEvent.Type.LOG_IN_FAILURE, null));
            }
        }
    }

    /**
     * Clears search history, the interceptor session id, the stored session values and the
     * database, then the startup URL and plan options held in preferences.
     */
    public void logout() {
        searchResource.clearHistory();

        requestInterceptor.clearSessionId();
        userPreferenceResource.clearSession();
        databaseService.logout(context);

        userPreferenceResource.clearStartupUrl();
        userPreferenceResource.clearPlanAndOptions();
    }

    /**
     * A null user is ignored; otherwise the user and organization ids are saved and the user is
     * given to logging and analytics.
     */
    public void setCurrentUser(UserModel user) {
        if (user != null) {
            saveUserId(user.getId());
            saveOrganizationId(user.getOrganizationId());
            logService.setUser(user);
            analyticsService.setUser(user);
        }
    }

    private void saveUserId(String userId) {
        userPreferenceResource.setSpacesUserId(userId);
    }

    private void saveOrganizationId(String orgId) {
        userPreferenceResource.setOrgId(orgId);
    }
}
