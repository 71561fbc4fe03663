/*
 * Runs the app's launch sequence and decides which screen comes next. Each onStart waits for the
 * Branch session, then applies any stored session ID and loads base URLs, supported file types and
 * the current user in parallel. Both success and failure of that load lead to proceedAfterStartUp,
 * which cleans old tables, picks a deep-link route, restarts the push service and routes to
 * onboarding, home, a passcode check, a deep link or the no-network screen. The route chosen by
 * resolveRouteInfo is kept in routeInfo and read later by persistPendingRoute and openDeepLink.
 * onActivityResult completes the passcode and no-network branches.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.DefaultExceptionHandler;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.http.SpacesRequestInterceptor;
import com.weldero.hightail.android.spaces.model.auth.LogOutResponseDTO;
import com.weldero.hightail.android.spaces.model.config.BaseUrlsModel;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeMapModel;
import com.weldero.hightail.android.spaces.model.subscription.PlanModel;
import com.weldero.hightail.android.spaces.model.subscription.SubscriptionPlanModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.PusherService_;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.BranchResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.SysInfoResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.UserSessionResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;

public class StartUpActivity extends HtActivity {
    private final static String TAG = "StartUpActivity";

    /**
     * Deep-link route chosen by resolveRouteInfo. It stays null when no source supplies one, and
     * keeps its earlier value if a later pass finds none.
     */
    private SpacesRouteInfoModel routeInfo;

    /**
     * Combined result of the start-up load. user is null when fetching the current user failed,
     * because that request maps any error to null.
     */
    public class StartUpData {
        public BaseUrlsModel baseUrls;
        public UserModel user;

        public StartUpData(BaseUrlsModel baseUrlsModel, UserModel userModel) {
            this.baseUrls = baseUrlsModel;
            this.user = userModel;
        }
    }

    @Inject public SpacesDatabaseService databaseService;
    @Inject public SysInfoResource sysInfoResource;
    @Inject public FilePreviewResource filePreviewResource;
    @Inject public UserResource userResource;
    @Inject public AuthResource authResource;
    @Inject public UserSessionResource userSessionResource;
    @Inject public LogService logService;
    @Inject public UserPreferenceResource userPreferenceResource;
    @Inject public SubscriptionResource subscriptionResource;
    @Inject public SpaceResource spaceResource;
    @Inject public Gson gson;
    @Inject public AssetLoader assetLoader;
    @Inject public SpacesRequestInterceptor requestInterceptor;
    @Inject public BranchResource branchResource;
    @Inject public PasscodeResource passcodeResource;

    /**
     * Set only when the start-up load succeeds. After a failure on the first pass it stays null,
     * which startNextActivity treats as missing data.
     */
    private StartUpData startUpData;

    /**
     * Installs the crash handler before injection, so failures thrown while injecting already
     * reach it. Injected fields are usable only after this method returns.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Set up any crash handler
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(this));

        // Inject dependencies
        injectDependencies(this);
    }

    /**
     * Runs on every start, so returning to this activity repeats the whole start-up load and
     * routing. The Branch result is ignored: loadStartUpData runs whenever initSession emits,
     * whether or not the session succeeded.
     */
    @Override
    protected void onStart() {
        super.onStart();

        branchResource.initSession(this).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean isSuccess) {
                loadStartUpData();
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        setScreenName("StartUp");
    }

    /**
     * Replaces the stored intent so that later reads of getIntent in resolveRouteInfo,
     * startNextActivity and openDeepLink see the newest link rather than the one that first
     * launched the activity.
     */
    @Override
    public void onNewIntent(Intent newIntent) {
        setIntent(newIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***
     * Load in some initial data such as api config file and supported file types.
     */
    private void loadStartUpData() {
        // Apply the session to the system if it exists
        String sessionId = userPreferenceResource.getHightailSessionId();
        // A stored session ID is handed to the request interceptor and asset loader before the
        // requests below are created, so those calls can use it. With no stored session, both are
        // left untouched and the verified-status check is skipped.
        if (!Strings.isNullOrEmpty(sessionId)) {
            requestInterceptor.setSessionId(sessionId);
            assetLoader.setAuthorizationHeader(sessionId);
            syncVerifiedStatus();
        }

        // Zips three requests, and the combined value is emitted only once all three have produced
        // one. A failed user request becomes a null user, so it never fails the whole load, while
        // a failure of base URLs or file types goes to onError. doOnNext stores the user, null
        // included, in the session resource before combining, and the file-type map is dropped
        // from StartUpData.
        Observable.zip(
                sysInfoResource.getApiResource().getBaseUrls(),
                filePreviewResource.fetchSupportedFileTypes(),
                userResource.getApiResource().getCurrentUser()
                        .onErrorReturn(new Func1<Throwable, UserModel>() {
                            public UserModel fallbackUser(Throwable throwable) {
                                return null;
                            }

                            @Override
                            public UserModel call(Throwable throwable) {
                                return fallbackUser(throwable);
                            }
                        })
                        .doOnNext(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleUser((UserModel) o);
                            }

                            public void handleUser(UserModel userModel) {
                                userSessionResource.setCurrentUser(userModel);
                            }
                        }),
                new Func3<BaseUrlsModel, SupportedFileTypeMapModel, UserModel, StartUpData>() {
                    @Override
                    public StartUpData call(BaseUrlsModel baseUrlsModel, SupportedFileTypeMapModel supportedFileTypeMapModel, UserModel userModel) {
                        return new StartUpData(baseUrlsModel, userModel);
                    }
                })
                .compose(bgTransformer())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((StartUpData) o);
                    }

                    // Base URLs are published application-wide before routing, so screens opened
                    // next can read them.
                    public void handleResult(StartUpData startUpData) {
                        StartUpActivity.this.startUpData = startUpData;
                        SpacesApplication.setBaseUrls(startUpData.baseUrls.getDto());
                        proceedAfterStartUp();
                    }

                    // Routing still proceeds after a failure. startUpData keeps its earlier value,
                    // null on the first pass, which sends startNextActivity down its missing-data
                    // branch when the network is up.
                    @Override public void onError(Throwable e) {
                        logService.e(TAG, "Unable to load start up data (baseUrls, user).", e);
                        proceedAfterStartUp();
                    }
                });
    }

    /**
     * Fetches the stored user only while the local flag says not verified, then saves the server's
     * verified value. It runs alongside the start-up load, so the flag may change after the next
     * screen has opened. On error the flag is left unchanged.
     */
    private void syncVerifiedStatus() {
        if (!userPreferenceResource.isUserVerified()) {
            userResource.getApiResource().getUser(userPreferenceResource.getSpacesUserId()).compose(destroyTransformer()).subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((UserModel) o);
                }

                public void handleResult(UserModel userModel) {
                    userPreferenceResource.setUserVerified(userModel.getVerified());
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /**
     * resolveRouteInfo must set routeInfo before startNextActivity runs, because that method
     * persists or opens the route.
     */
    private void proceedAfterStartUp() {
        databaseService.deleteDeprecatedTables();

        resolveRouteInfo();

        restartPusherService();

        startNextActivity();
    }

    /**
     * Picks the route from the first available source. The order is an initialized Branch session,
     * then a saved start-up URL while the listening preference is on, then the data URI of the
     * current intent. The saved URL is cleared after reading, so it is used only once.
     */
    private void resolveRouteInfo() {
        if(branchResource.isInitialized()) {
            routeInfo = branchResource.getRouteInfo();
        } else if (userPreferenceResource.isListening() && userPreferenceResource.hasStartupUrl()) {
            routeInfo = new SpacesRouteInfoModel(Uri.parse(userPreferenceResource.getStartupUrl()));
            userPreferenceResource.clearStartupUrl();
        } else if (getIntent().getData() != null) {
            routeInfo = new SpacesRouteInfoModel(getIntent().getData());
        }
    }

    /**
     * On a first run this opens onboarding. With network, missing start-up data or a missing user
     * opens home and finishes; otherwise the subscription is fetched before routing. Without
     * network, the no-network screen is opened for a result. The onboarding and no-network
     * branches do not finish this activity.
     */
    private void startNextActivity() {
        boolean isFirstRun = userPreferenceResource.isFirstRun();
        logService.d(TAG, "[startNextActivity] mStartUpData:" + startUpData);

        // With no network and not a first run, the no-network screen is shown: it restarts the app
        // once a connection is back, and leaving it without one leaves this screen too.
        if (isFirstRun) {
            // Saves the route so a later start can pick it up again through resolveRouteInfo.
            persistPendingRoute();
            HtIntent.openOnboarding(this);
        } else if (isNetworkAvailable()) {
            // Start-up data is missing when loading it failed
            if (startUpData == null || startUpData.user == null) {
                persistPendingRoute();

                // If the intent has no such extra, null is passed on.
                HtIntent.openHomeWithUrl(this, getIntent().getStringExtra("com.weldero.hightail.android.ARG_SPACE_URL"));
                finish();
            } else {
                // Waits for both subscription calls; the plan list is fetched but not used by the
                // combiner. Entitlements, upload resume and routing happen inside the zip
                // function, so they run only after both calls have produced a value.
                Observable
                        .zip(subscriptionResource.getApiResource().fetchSubscriptionPlan(), subscriptionResource.getApiResource().fetchPlans(),
                        new Func2<SubscriptionPlanModel, List<PlanModel>, Void>() {
                            @Override
                            public Void call(SubscriptionPlanModel subscription, List<PlanModel> plans) {
                                SpacesApplication.getInstance().getEntitlementManager().setEntitlements(subscription.getEntitlements());
                                // Make sure any pending file upload activity is resumed
                                UploadService.resume(getApplicationContext());

                                if (passcodeResource.shouldRequirePasscode()) {
                                    HtIntent.openPasscodeVerification(asActivity());
                                } else {
                                    openDeepLink();
                                }

                                // Suppresses the transition animation for the screen just started.
                                overridePendingTransition(0, 0);

                                return null;
                            }
                        })
                        .compose(destroyTransformer())
                        .subscribe(new SimpleSubscriber());
            }
        } else {
            HtIntent.startForResultIfResolvable(this, HtIntent.noNetworkConnectionIntent(), HtIntent.RequestCode.NO_NETWORK.getCode());
        }
    }

    /**
     * Handles the two screens opened for a result. A passcode success opens the pending deep link,
     * a passcode cancel logs out and goes home, and cancelling the no-network screen finishes this
     * activity. Any other combination of codes is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == HtIntent.RequestCode.VERIFY_PASSCODE.getCode()) {
                openDeepLink();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == HtIntent.RequestCode.VERIFY_PASSCODE.getCode()) {
                // User cancelled the verification so log them back out and send them home
                authResource.logout().compose(
                        RxLifecycle.untilDestroy(getContext())
                ).subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((LogOutResponseDTO) o);
                    }

                    public void handleResult(LogOutResponseDTO logOutResponseDTO) {
                        HtIntent.openHome(getContext());
                        finish();
                    }

                    // A failed logout is only logged: the activity stays open and home is not
                    // opened.
                    @Override public void onError(Throwable e) {
                        logService.ex(TAG, e);
                    }
                });
            } else if (requestCode == HtIntent.RequestCode.NO_NETWORK.getCode()) {
                finish();
            }
        }
    }

    /**
     * Falls back to the activity's own intent when no route was resolved, so a link carried by the
     * launch intent is still handled.
     */
    private void openDeepLink() {
        Intent deepLinkIntent = routeInfo != null ? routeInfo.getIntentByLinkType() : getIntent();
        HtIntent.handleSpaceUrlIntent(deepLinkIntent, this, spaceResource, logService);
    }

    /**
     * A route with a URI is saved as the start-up URL, which resolveRouteInfo reads back on a
     * later start. A route without a URI marks the Branch link as deferred instead. Without a
     * route, nothing is saved.
     */
    private void persistPendingRoute() {
        if(routeInfo != null) {
            if(routeInfo.getUri() != null) {
                userPreferenceResource.setStartupUrl(routeInfo.getUri().toString());
            } else {
                branchResource.setDeferred(true);
            }
        }
    }

    /**
     * Stops any running instance before starting, so the service begins again after the session
     * has been applied instead of only receiving another start command.
     */
    private void restartPusherService() {
        Intent pusherIntent = new Intent(getApplicationContext(), PusherService_.class);
        stopService(pusherIntent);
        startService(pusherIntent);
    }
}
