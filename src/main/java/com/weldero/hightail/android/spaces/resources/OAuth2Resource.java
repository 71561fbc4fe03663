/*
 * Runs an OAuth2 authorization-code login through AppAuth in a Custom Tab for a provider named in
 * the current environment. startAuthorization looks up the provider and subscribes to
 * fetchServiceConfiguration for its endpoints. In onNext it builds the request and hands it to the
 * AuthorizationService along with two PendingIntents for the given activities. The service and the
 * tab intent are instance state set by initAuthorizationService; the tab intent is cleared after
 * each request, so every later request rebuilds both. getAuthorizationCode is static and reads the
 * code back out of the Intent an activity receives.
 */
package com.weldero.hightail.android.spaces.resources;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.services.LogService;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

public class OAuth2Resource {
    private static final String TAG = OAuth2Resource.class.getSimpleName();

    @Inject public LogService logService;

    /**
     * Both fields start null and are created together by initAuthorizationService;
     * startAuthorization checks only customTabsIntent to decide whether to rebuild them.
     */
    private AuthorizationService authorizationService = null;
    private CustomTabsIntent customTabsIntent = null;

    public OAuth2Resource () {
        // Field injection fills logService here, before any error can be logged.
        SpacesApplication.inject(this);
    }

    /**
     * Creates the authorization service and the custom tab used to show the login page.
     */
    public void initAuthorizationService(Context context) {
        authorizationService = new AuthorizationService(context);
        // The toolbar colour is read through the application context, so only the
        // AuthorizationService is tied to the caller's context.
        customTabsIntent = authorizationService.createCustomTabsIntentBuilder().setToolbarColor(ContextCompat.getColor(SpacesApplication.getAppContext(), R.color.primary_color)).build();
    }

    /**
     * Start authorization request.
     */
    public void startAuthorization(final Context context, final OAuthProviderModel.Name name, final Class<?> redirectActivityClass, final Class<?> completeActivityClass) {
        // Looked up once here and captured by the subscriber; the fetch repeats the same lookup
        // for its own endpoints.
        final OAuthProviderModel provider = SpacesApplication.getEnvironment().getOAuthProvider(name);

        // Nothing is returned to the caller: errors only go to the log, and for Google the onNext
        // runs later, when the discovery callback arrives.
        fetchServiceConfiguration(name).subscribe(new SimpleSubscriber<AuthorizationServiceConfiguration>() {
            @Override
            public void onNext(AuthorizationServiceConfiguration config) {
                // Requests response type code; the redirect URI is where the provider returns the
                // result, so it must match what the provider has registered for this client.
                AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                    config,
                    provider.getClientId(),
                    "code",
                    Uri.parse(provider.getRedirectUri())
                );

                // A null code verifier makes AppAuth send no PKCE challenge, so the later code
                // exchange carries no verifier.
                AuthorizationRequest authRequest = builder.setScope(provider.getScope()).setCodeVerifier(null).build();

                Intent authIntent = new Intent(context, redirectActivityClass);
                Intent completeIntent = new Intent(context, completeActivityClass);

                // A null tab intent means either initAuthorizationService was never called or the
                // previous request cleared it; rebuilding here also creates a fresh
                // AuthorizationService.
                if (customTabsIntent == null) {
                    initAuthorizationService(context);
                }

                // AppAuth delivers the response or error to the first PendingIntent
                // (redirectActivityClass) and fires the second (completeActivityClass) if the user
                // cancels. Both use the request's hash code as request code, and they stay
                // distinct because their target classes differ.
                authorizationService.performAuthorizationRequest(authRequest,
                              PendingIntent.getActivity(context, authRequest.hashCode(), authIntent, 0),
                              PendingIntent.getActivity(context, authRequest.hashCode(), completeIntent, 0),
                              customTabsIntent);

                // Clearing it forces the next startAuthorization to rebuild the service and tab
                // intent instead of reusing the ones already handed to a tab.
                customTabsIntent = null;
            }

            @Override
            public void onError(Throwable throwable) {
                logService.e(TAG, "Error getting service configuration for" + name, throwable);
            }
        });
    }

    /**
     * Emits one AuthorizationServiceConfiguration or an error, and never calls onCompleted. defer
     * postpones the provider lookup and the switch until subscription, so each subscribe runs them
     * afresh.
     */
    private Observable<AuthorizationServiceConfiguration> fetchServiceConfiguration(final OAuthProviderModel.Name name) {
        return Observable.defer(new Func0<Observable<AuthorizationServiceConfiguration>>() {
            @Override
            public Observable<AuthorizationServiceConfiguration> call() {
                return Observable.create(new Observable.OnSubscribe<AuthorizationServiceConfiguration>() {
                    @Override
                    public void call(Subscriber<? super AuthorizationServiceConfiguration> subscriber) {

                        // Set by branches that emit on their own, either asynchronously or through
                        // onError, so the shared onNext after the switch is skipped for them.
                        boolean isFinished = false;

                        Uri authUrl = null;
                        Uri tokenUrl = null;
                        Uri registrationUrl = null;

                        final OAuthProviderModel provider = SpacesApplication.getEnvironment().getOAuthProvider(name);

                        switch (name) {
                            case google:
                            case googledrive: {
                                // Google's endpoints are read from its discovery document
                                AuthorizationServiceConfiguration.fetchFromUrl(Uri.parse("https://accounts.google.com/.well-known/openid-configuration"), new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                                    // Runs once the discovery document has been fetched, which can
                                    // be after call() has returned; ex decides between onNext and
                                    // onError.
                                    @Override public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration config, @Nullable AuthorizationException ex) {
                                        if (ex == null) {
                                            subscriber.onNext(config);
                                        } else {
                                            subscriber.onError(ex);
                                        }
                                    }
                                });
                                // Marks the Google branch done even though its emission is still
                                // pending, so the code after the switch emits nothing for it.
                                isFinished = true;
                                break;
                            }

                            // For this provider and dropbox the endpoints are fixed strings and
                            // the third endpoint is the provider's redirect URI; the configuration
                            // is emitted synchronously after the switch.
                            case hightail: {
                                authUrl = Uri.parse("https://www.filehost.example/loginSpaces?redirect_url=https%3A%2F%2Fspaces.filehost.example%2F404");
                                tokenUrl = Uri.parse("https://www.filehost.example/loginSpaces");
                                registrationUrl = Uri.parse(provider.getRedirectUri());
                                break;
                            }
                            case dropbox: {
                                authUrl = Uri.parse("https://www.dropbox.com/1/oauth2/authorize");
                                tokenUrl = Uri.parse("https://www.dropbox.com/1/oauth2/authorize");
                                registrationUrl = Uri.parse(provider.getRedirectUri());
                                break;
                            }
                            default: {
                                // Any other provider name fails the subscription rather than
                                // emitting an incomplete configuration.
                                subscriber.onError(new Exception("Unable to create AuthorizationServiceConfiguration for provider: " + name));
                                isFinished = true;
                                break;
                            }
                        }

                        if (!isFinished) {
                            subscriber.onNext(new AuthorizationServiceConfiguration(authUrl, tokenUrl, registrationUrl));
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null when the Intent carries no AuthorizationResponse, such as one holding an error;
     * otherwise it returns the response's code field.
     */
    public static String getAuthorizationCode(Intent intent) {
        String authorizationCode = null;

        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);

        if (response != null) {
            authorizationCode = response.authorizationCode;
        }

        return authorizationCode;
    }
}
