/*
 * Wraps the server's authentication endpoints as RxJava Observables and ties login and logout
 * results to local session state. The constructor injects dependencies and then builds a Retrofit
 * client from the RestClient interface. The password, one-time token and OAuth logins all convert
 * the response into a LoginResponseModel and send it through loginObserver, which saves
 * entitlements and passes success or failure to UserSessionResource. Logout first reads the
 * current user, then posts the logout request, and clears the session and passcode only when the
 * server replies "OK". Consent and isLoggedIn calls only map the responses.
 */
package com.weldero.hightail.android.spaces.resources;

import android.content.Context;

import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.auth.IsLoggedInResponseDTO;
import com.weldero.hightail.android.spaces.model.auth.LogOutResponseDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.model.auth.OneTimeUseAuthDTO;
import com.weldero.hightail.android.spaces.model.auth.OneTimeUseAuthModel;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseDTO;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The Retrofit client is created in the constructor, so every request method depends on injection
 * having finished inside that constructor.
 */
public class AuthResource {
    private static final String TAG = AuthResource.class.getSimpleName();

    @Inject
    public Retrofit retrofit;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public SpacesRequestInterceptor requestInterceptor;

    @Inject
    public Context context;

    @Inject
    public AnalyticsService analyticsService;

    @Inject
    public SpacesDatabaseService spacesDatabaseService;

    @Inject
    public UserResource userResource;

    @Inject
    public UserSessionResource userSessionResource;

    @Inject
    public PasscodeResource passcodeResource;

    /**
     * Retrofit's generated implementation of RestClient; the relative paths in its annotations
     * resolve against the injected Retrofit's base URL.
     */
    private RestClient restClient;

    /** Applied to every login response: saves the entitlements and hands the result to the user session. */
    public Observer<LoginResponseModel> loginObserver = new Observer<LoginResponseModel>() {
        // Gets called as a side effect on each emitted login result, before the same result
        // reaches the caller's subscriber.
        @Override
        public void onNext(LoginResponseModel loginResponseModel) {
            handleLogin(loginResponseModel);
        }

        @Override
        public void onError(Throwable e) {
            // The error is reported to the session with the flag false; doOnEach still passes the
            // same error downstream afterwards.
            userSessionResource.handleLoginFailure(e, false);
        }

        @Override
        public void onCompleted() {
            // no-op
        }

        // Entitlements are saved before the session is notified of success; a null DTO or null
        // entitlements throws here, inside the stream.
        public void handleLogin(LoginResponseModel loginResponseModel) {
            loginResponseModel.getDto().entitlements.deepSave();
            userSessionResource.handleLoginSuccess(loginResponseModel);
        }
    };

    /**
     * Injection must come first, because retrofit is null until SpacesApplication.inject fills it.
     */
    public AuthResource() {
        SpacesApplication.inject(this);
        restClient = retrofit.create(RestClient.class);
    }

    /** Returns Observable{Boolean} that emits a single Boolean indicating if there is an active session or not.  */
    public Observable<Boolean> isLoggedIn() {
        return restClient.checkLoggedIn()
                .map(new Func1<IsLoggedInResponseDTO, Boolean>() {
                    @Override
                    public Boolean call(IsLoggedInResponseDTO isLoggedInResponseDTO) {
                        // Emits the DTO's loggedIn field as it is, one value per response.
                        return isLoggedInResponseDTO.loggedIn;
                    }
                });
    }

    /**
     * Update consent status against particular user
     *
     * @param userId    the user id
     * @param tsVersion the version
     * @return the updated success response model
     */
    public Observable<SuccessResponseModel> updateConsent(String userId, String tsVersion) {
        // tsVersion becomes the {consent} path segment, for example "api/v1/auth/u1/consent/2" for
        // userId "u1" and tsVersion "2".
        return restClient.updateConsent(userId, tsVersion).compose(RxTransformers.convertDto(SuccessResponseModel.class));
    }

    /**
     * Get consent status against particular user
     *
     * @param userId  the user id
     * @param version the version
     * @return the updated success response model
     */
    public Observable<SuccessResponseModel> getConsent(String userId, String version) {
        return restClient.getConsent(userId, version).compose(RxTransformers.convertDto(SuccessResponseModel.class));
    }

    public Observable<LoginResponseModel> login(final BasicAuthDTO dto) {
        // doOnEach forwards onNext, onError and onCompleted to loginObserver, so each subscription
        // sends one request and, on success, stores entitlements and updates the session.
        return restClient.login(dto).compose(RxTransformers.convertDto(LoginResponseModel.class)).doOnEach(loginObserver);
    }

    /**
     * Creates a one time use auth token for the current user and registers it.
     *
     * @return observable with one time use auth from current user
     */
    public Observable<OneTimeUseAuthModel> createOneTimeUseAuth() {
        // The model and the current user id are taken when this method is called, not at
        // subscription, so every subscription registers the same token.
        final OneTimeUseAuthModel oneTimeUseAuth = OneTimeUseAuthModel.create(userResource.getCurrentUserId());
        // Whatever the server returns is discarded; the locally created model is emitted only
        // after registration succeeds.
        return restClient.registerOneTimeUseToken(oneTimeUseAuth.getDto()).map(new Func1<Object, OneTimeUseAuthModel>() {
            @Override
            public OneTimeUseAuthModel call(Object ignored) {
                return oneTimeUseAuth;
            }
        });
    }

    /**
     * Uses one time use auth to login automatically without asking password.
     *
     * @param oneTimeUseAuthModel one time use auth model
     * @return observable with a full login result
     */
    public Observable<LoginResponseModel> loginWithOneTimeUseToken(OneTimeUseAuthModel oneTimeUseAuthModel) {
        // Follows the same path as password login: convert, then pass through loginObserver.
        return restClient.loginWithOneTimeUseToken(oneTimeUseAuthModel.getDto()).compose(RxTransformers.convertDto(LoginResponseModel.class))
                .doOnEach(loginObserver);
    }

    /**
     * Login with OAuth2 authCode from one of the OAuth providers.
     */
    public Observable<LoginResponseModel> loginWithOAuth(OAuthProviderModel oAuthProvider, String authCode, String inletType) {
        // The provider name fills the path and the other values are sent as query parameters; the
        // redirect URI goes out under the name "redirectUrl".
        return restClient.oauthLogin(oAuthProvider.getName().toString(), oAuthProvider.getDevice(), authCode, oAuthProvider.getRedirectUri(), inletType)
                .compose(RxTransformers.convertDto(LoginResponseModel.class))
                .doOnEach(loginObserver);
    }

    public Observable<LogOutResponseDTO> logout() {
        // One logout request, for the first user emitted (the stored one; the server's would come
        // after it, and asked once the session is gone it fails); local cleanup runs only when its
        // status is "OK".
        return userResource.getCurrentUser().first()
                .flatMap(new Func1<UserModel, Observable<LogOutResponseDTO>>() {
                    @Override
                    public Observable<LogOutResponseDTO> call(final UserModel currentUser) {
                        // The logout request is created per emitted user, and currentUser is
                        // captured so analytics can still receive it after the session is cleared.
                        return restClient.logout().doOnNext(new Action1<LogOutResponseDTO>() {
                            @Override
                            public void call(LogOutResponseDTO logOutResponseDTO) {
                                handleLogout(logOutResponseDTO);
                            }

                            public void handleLogout(LogOutResponseDTO logOutResponseDTO) {
                                logService.d(TAG, "[logout]" + logOutResponseDTO.status);

                                // The comparison is exact and case-sensitive; any other status
                                // leaves local state untouched, but the DTO is still emitted to
                                // the caller.
                                if (logOutResponseDTO.status.equals("OK")) {
                                    // Order: the logout is tracked first, then the session is
                                    // cleared, then the passcode is reset.
                                    analyticsService.trackLogout(currentUser);
                                    userSessionResource.logout();
                                    passcodeResource.resetPasscode();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Every method sends JSON Accept and Content-Type headers, including the GET calls that have
     * no body.
     */
    public interface RestClient {

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @GET("api/v1/auth/isLoggedIn")
        Observable<IsLoggedInResponseDTO> checkLoggedIn();

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @POST("api/v1/auth/login")
        Observable<LoginResponseDTO> login(@Body BasicAuthDTO dto);

        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        @PUT("api/v1/auth/{userId}/consent/{consent}")
        Observable<SuccessResponseDTO> updateConsent(@Path("userId") String userId, @Path("consent") String consent);

        /**
         * The parameter named version is bound to the {consent} path placeholder, as in
         * updateConsent.
         */
        @GET("api/v1/auth/{userId}/consent/{consent}")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Observable<SuccessResponseDTO> getConsent(@Path("userId") String userId, @Path("consent") String version);

        /**
         * The device, authCode, redirectUrl and inletType values are sent as query parameters on a
         * POST, not in a body.
         */
        @POST("api/v1/oauth/{provider}")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Observable<LoginResponseDTO> oauthLogin(@Path("provider") String provider, @Query("device") String device, @Query("authCode") String
                authCode, @Query("redirectUrl") String redirectUri, @Query("inletType") String inletType);

        @POST("api/v1/auth/logout")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Observable<LogOutResponseDTO> logout();

        @POST("api/v1/auth/loginWithOneTimeUseToken")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Observable<LoginResponseDTO> loginWithOneTimeUseToken(@Body OneTimeUseAuthDTO oneTimeUseAuth);

        /**
         * The response is parsed as a plain Object because createOneTimeUseAuth only uses it to
         * learn that the call succeeded.
         */
        @POST("api/v1/auth/registerOneTimeUseToken")
        @Headers({
                "Accept: application/json",
                "Content-Type: application/json"
        })
        Observable<Object> registerOneTimeUseToken(@Body OneTimeUseAuthDTO oneTimeUseAuth);
    }
}
