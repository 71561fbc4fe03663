package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.UserEvent;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.auth.OAuthProviderModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.OAuth2Resource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.state.OpenClosedStateMachine;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.home.ExpandableLogin_;
import com.weldero.hightail.android.spaces.widget.home.ExpandableRegistration_;
import com.weldero.hightail.android.spaces.widget.home.HomeStateMachine;
import com.weldero.hightail.android.spaces.widget.home.LoginStateMachine;
import com.weldero.hightail.android.spaces.widget.home.OAuthLogin_;
import com.weldero.hightail.android.widget.LinkTextView;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login screen: log in with e-mail and password, sign up, the OAuth sign-in button and the
 * link to the corporate login. Opening one panel hides the others; a successful login or sign-up
 * moves on to the linked space or the spaces screen.
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends HtActivity {
    private final static String TAG = HomeActivity.class.getSimpleName();

    @ViewById
    public CoordinatorLayout vCoordinatorLayout;
    @ViewById
    public ExpandableLogin_ vExpandableLogin;
    @ViewById
    public ExpandableRegistration_ vExpandableRegistration;
    @ViewById
    public OAuthLogin_ vOAuthLogin;
    @ViewById
    public LinkTextView vCorporateLoginText;

    @Inject
    public EventBus eventBus;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public OAuth2Resource oAuth2Resource;
    @Inject
    public AnalyticsService analyticsService;
    @Inject
    public AuthResource authResource;

    private final HomeStateMachine homeStateMachine = new HomeStateMachine();
    private SnackBarHelper snackBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Home");
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @AfterViews
    public void initViews() {
        snackBarHelper = new SnackBarHelper(this, vCoordinatorLayout);

        homeStateMachine.getStates().subscribe(new SimpleSubscriber<HomeStateMachine.State>() {
            @Override
            public void onNext(HomeStateMachine.State state) {
                updateViewsForState(state);
            }
        });

        vExpandableLogin.addOpenClosedListener(new OpenClosedStateMachine.SimpleListener() {
            @Override
            public void onOpen() {
                homeStateMachine.login();
            }

            @Override
            public void onClose() {
                homeStateMachine.returnHome();
            }
        });
        vExpandableLogin.addLoginListener(new LoginStateMachine.SimpleListener() {
            @Override
            public void onLoginFailed() {
                eventBus.post(new NotificationEvent(vExpandableLogin.getErrorMessage(), NotificationType.WARNING));
            }
        });

        vExpandableRegistration.addStateListener(new OpenClosedStateMachine.SimpleListener() {
            @Override
            public void onOpen() {
                homeStateMachine.register();
            }

            @Override
            public void onClose() {
                homeStateMachine.returnHome();
            }
        });

        vOAuthLogin.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsService.googleLoginOpened();
                oAuth2Resource.startAuthorization(HomeActivity.this, OAuthProviderModel.Name.google, HomeActivity_.class, HomeActivity_.class);
            }
        });

        vCorporateLoginText.addListener(new LinkTextView.SimpleListener() {
            @Override
            public void onLinkClicked() {
                HtIntent.openCorporateLogin(HomeActivity.this);
            }
        });

        homeStateMachine.start();
        signInWithGoogleAnswer(getIntent());
    }

    /**
     * AppAuth brings this screen back with Google's answer to the OAuth sign-in: its code signs in, as a password log
     * in does; an error or a cancel leaves the screen with its notice.
     */
    private void signInWithGoogleAnswer(Intent intent) {
        String code = OAuth2Resource.getAuthorizationCode(intent);
        if (code != null) {
            OAuthProviderModel google = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.google);
            // As the sign-up form, since a first sign-in makes the account.
            authResource.loginWithOAuth(google, code, "HIGHTAIL_SPACES")
                    .compose(RxTransformers.<LoginResponseModel>scheduleBgUi())
                    .subscribe(new SimpleSubscriber<LoginResponseModel>() {
                        @Override
                        public void onError(Throwable e) {
                            logService.e(TAG, "Failed to sign in with Google", e);
                            snackBarHelper.notifyUser(R.string.login_failed_please_try_again, NotificationType.WARNING);
                        }
                    });
        } else if (AuthorizationException.fromIntent(intent) != null) {
            snackBarHelper.notifyUser(R.string.login_failed_please_try_again, NotificationType.WARNING);
        }
    }

    /**
     * Logging in hides the sign-up and the other sign-in options, and signing up hides the login.
     */
    public void updateViewsForState(HomeStateMachine.State state) {
        boolean home = state == HomeStateMachine.State.HOME;
        vExpandableLogin.setVisibility(state != HomeStateMachine.State.REGISTERING ? View.VISIBLE : View.GONE);
        vExpandableRegistration.setVisibility(state != HomeStateMachine.State.LOGGING_IN ? View.VISIBLE : View.GONE);
        if (vOAuthLogin != null) {
            vOAuthLogin.setVisibility(home ? View.VISIBLE : View.GONE);
        }
        vCorporateLoginText.setVisibility(home ? View.VISIBLE : View.GONE);
    }

    /**
     * Login results are posted from the network thread; they are handled on the main one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        switch (event.type) {
            case LOG_IN_SUCCESS:
                logService.d(TAG, "User logged in");
                openNextScreen(event);
                break;
        }
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        snackBarHelper.notifyUser(event);
    }

    /**
     * An account whose e-mail is not verified yet goes to the verification screen; otherwise the
     * space link the screen was opened with, or the spaces screen.
     */
    private void openNextScreen(UserEvent event) {
        if (event.user != null && !event.user.getVerified()) {
            HtIntent.openAccountEmailVerification(this);
            finish();
        } else {
            HtIntent.handleSpaceUrlIntent(getIntent(), asActivity(), spaceResource, logService);
        }
    }

    @Override
    public void onBackPressed() {
        // An open panel closes first.
        if (!vExpandableLogin.handleBack() && !vExpandableRegistration.handleBack()) {
            super.onBackPressed();
        }
    }
}
