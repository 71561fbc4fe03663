/*
 * Runs the corporate sign-in screen: an entered email is validated, a web login dialog is loaded
 * with a URL built from it, and what the page returns is exchanged for a session. A
 * LoginStateMachine sits in the middle: the button, the keyboard done action and a LOG_IN_SUCCESS
 * UserEvent drive it, and two listeners react to its states by opening the dialog, setting the
 * touch proxy's alpha, posting warnings and handing the launch intent to HtIntent. errorMessage is
 * shared: some failure paths set it before failLogin, and the second listener posts it on the
 * EventBus, where onEvent passes it to snackBarHelper.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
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
import com.weldero.hightail.android.spaces.model.auth.OneTimeUseAuthModel;
import com.weldero.hightail.android.spaces.model.common.BasicResponseDTO;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.resources.SamlResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.NotificationService;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.util.TextUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.dialog.WebViewDialog;
import com.weldero.hightail.android.spaces.widget.home.LoginStateMachine;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.webview.AuthRedirectHandler;
import com.weldero.hightail.android.webview.ListenerWebViewClient;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.HtWebView;
import com.weldero.hightail.android.widget.KeyboardDetector;
import com.weldero.hightail.android.widget.LinkTextView;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.TouchProxyView;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_corporate_login)
public class CorporateLoginActivity extends HtActivity {
    private final static String TAG = CorporateLoginActivity.class.getSimpleName();

    @ViewById
    public CoordinatorLayout vCoordinatorLayout;
    @ViewById
    public ViewGroup vHtInfoContainer;
    @ViewById
    public SvgImageView vHomeWordmark;
    @ViewById
    public TouchProxyView vLoginTouchProxy;
    @ViewById
    public ViewGroup vLoginOptionsContainer;
    @ViewById
    public ViewGroup vLoginControlsContainer;
    @ViewById
    public AllDoneEditText vEmailText;
    @ViewById
    public HtProgressButton vLoginButton;
    @ViewById
    public LinkTextView vBackToStandardLoginText;
    @ViewById
    public KeyboardDetector vKeyboardDetector;

    /**
     * Public so the injection adapter in this package can assign them; they stay null until
     * assigned, so nothing may use them before the inject call in onCreate.
     */
    @Inject
    public EventBus eventBus;
    @Inject
    public SpaceResource spaceResource;
    @Inject
    public SamlResource samlResource;
    @Inject
    public AuthResource authResource;
    @Inject
    public LogService logService;
    @Inject
    public NotificationService notificationService;
    @Inject
    public AnalyticsService analyticsService;

    /**
     * Assigned from getSystemService in the subclass's initFromBundle, before super.onCreate runs.
     */
    @SystemService
    InputMethodManager inputMethodManager;

    /**
     * Created once in setupLoginStateMachine and shared by the listeners, view callbacks, dialog
     * callbacks and network subscribers in this class.
     */
    private LoginStateMachine loginStateMachine;
    LoginStateMachine.Listener loginListener;
    LoginStateMachine.SimpleListener simpleLoginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupLoginStateMachine, because the state machine listeners
        // built there use the injected services.
        SpacesApplication.inject(this);
        setupLoginStateMachine();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so UserEvent and NotificationEvent posts
        // made while the activity is stopped do not reach the handlers below.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        setScreenName("Corporate Sign In");
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, the reverse of the order used in onStart.
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEvent(UserEvent event) {
        // Only LOG_IN_SUCCESS is acted on; other event types fall through the switch and are
        // ignored.
        switch (event.type) {
            case LOG_IN_SUCCESS:
                logService.d(TAG, "User logged in");
                loginStateMachine.finishLogin();
                break;
        }
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        // snackBarHelper is set in initViews during onCreate, and registration happens later in
        // onStart, so it is present whenever an event arrives here.
        snackBarHelper.notifyUser(event);
    }

    private SnackBarHelper snackBarHelper;

    @AfterViews
    public void initViews() {
        logService.d(TAG, "[afterViews]");
        // Anchors notifications to the coordinator layout, which is already bound because
        // initViews runs from onViewChanged after setContentView.
        snackBarHelper = new SnackBarHelper(this, vCoordinatorLayout);
        vBackToStandardLoginText.addListener(new LinkTextView.Listener() {
            @Override
            public void onLinkClicked() {
                // Going back to standard sign-in simply closes this activity.
                finish();
            }
        });
        simpleLoginListener = new LoginStateMachine.SimpleListener() {
            @Override
            public void onLoggingIn() {
                logService.d(TAG, "[OAuth.onEnterLoggingIn]");
                loginStateMachine.startLogin();
            }

            @Override
            public void onLoginFailed() {
                loginStateMachine.failLogin();
            }
        };
        vLoginButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                logService.d(TAG, "[onClicked]");
                loginStateMachine.startLogin();
            }
        });
        // The done callback ignores fieldValue, because the email is read again from vEmailText
        // when the machine enters logging in.
        vEmailText.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(String fieldValue) {
                logService.d(TAG, "[vEmailText.onSubmit]");
                loginStateMachine.startLogin();
            }
        });
        vLoginTouchProxy.setOnInterceptTouchEventHandler(new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent ev) {
                // The handler reports true only in LOGGING_IN, one of the states in which
                // updateViewState dims the proxy to half alpha.
                return loginStateMachine.isInState(LoginStateMachine.State.LOGGING_IN);
            }
        });
    }

    /**
     * Nothing resets it between attempts, so it keeps the last value any failure path wrote.
     */
    private String errorMessage = ""; // Shown as a warning when the login fails

    /**
     * The subclass overrides this to queue the body on the main thread, so calls from listeners,
     * including the first one from setupLoginStateMachine during onCreate, run later rather than
     * inline.
     */
    @UiThread
    public void updateViewState() {
        logService.d(TAG, "[updateView_state]");
        // Example: READY gives full alpha 1; LOGGING_IN or any other unlisted state falls to
        // default and gives 0.5; LOGIN_FAILED leaves whatever was set before, so a failure right
        // after LOGGING_IN stays at 0.5 until READY.
        switch (loginStateMachine.getState()) {
            case READY:
                vLoginTouchProxy.setAlpha(1f);
                break;
            case LOGIN_FAILED:
                // Keeps the current alpha
                break;
            default:
                vLoginTouchProxy.setAlpha(0.5f);
                break;
        }
    }

    /**
     * Creates the login state machine and registers its two listeners; onCreate calls it once.
     */
    public void setupLoginStateMachine() {
        // Views are not bound yet when this runs, so the listeners touch views only later, when
        // the machine changes state.
        loginStateMachine = new LoginStateMachine();

        // First listener: it validates the email and opens the web login on entering logging in;
        // on failure it resets the button and closes the dialog.
        loginStateMachine.addListener(new LoginStateMachine.Listener() {
            @Override
            public void onReady() {
                logService.d(TAG, "[onEnterReady]");
            }

            @Override
            public void onLoggingIn() {
                logService.d(TAG, "[onEnterLoggingIn]");

                // Read on each entry into logging in, so the current field contents are used; an
                // invalid address skips the dialog and fails with the invalid-email message
                // instead.
                String email = vEmailText.getText().toString();
                if (TextUtil.isValidEmail(email)) {
                    vLoginButton.showProgress();
                    startLogin(email);
                } else {
                    errorMessage = getContext().getString(R.string.please_enter_a_valid_email_address);
                    // failLogin is handed to postRunnable instead of being called here, so the
                    // failure transition happens after this onLoggingIn callback has returned, not
                    // inside it.
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            loginStateMachine.failLogin();
                        }
                    });
                }
            }

            @Override
            public void onLoginFailed() {
                logService.d(TAG, "[onEnterLoginFailed]");
                updateViewState();
                // finishLogin follows the failure, showDone replaces the progress shown by
                // showProgress, and dismissDialog closes any open web login, doing nothing when
                // none is shown.
                loginStateMachine.finishLogin();
                vLoginButton.showDone();
                dismissDialog();
            }

            @Override
            public void onLoginSuccess() {
                logService.d(TAG, "[onEnterLoginSuccess]");
            }
        });

        // Second listener: it keeps the touch proxy's alpha in step with each state, posts
        // errorMessage as a WARNING when a login fails, and handles the launch intent on success.
        loginListener = loginStateMachine.addListener(new LoginStateMachine.Listener() {
            @Override
            public void onReady() {
                updateViewState();
            }

            @Override
            public void onLoggingIn() {
                updateViewState();
            }

            @Override
            public void onLoginFailed() {
                updateViewState();
                // The warning goes out on the EventBus and comes back to
                // onEvent(NotificationEvent) in this same activity while it is registered.
                eventBus.post(new NotificationEvent(errorMessage, NotificationType.WARNING));
                loginStateMachine.finishLogin();
            }

            @Override
            public void onLoginSuccess() {
                updateViewState();
                HtIntent.handleSpaceUrlIntent(getIntent(), asActivity(), spaceResource, logService);
            }
        });

        // Applies the initial state's appearance; the subclass queues this call, so it runs only
        // after the views are bound.
        updateViewState();
    }

    private void startLogin(String email) {
        showWebLogin(email);
    }

    /**
     * The web login dialog currently shown, or null; set by showWebLogin and cleared by
     * dismissDialog.
     */
    private AlertDialog dialog;

    private void showWebLogin(String email) {
        final WebViewDialog.ViewHolder holder = WebViewDialog.ViewHolder.create(getContext(), true);
        AlertDialog.Builder builder = WebViewDialog.createBuilder(getContext(), holder);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        // Only a cancel, such as the back key, reaches this listener; the dismiss call in
        // dismissDialog does not fire it, so a completed auth is never reported as a user cancel.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                errorMessage = "Cancelled by user.";
                loginStateMachine.failLogin();
            }
        });

        final HtWebView webView = holder.getWebView();
        ListenerWebViewClient webViewClient = holder.getWebViewClient();
        // An auth model or code leads to a session request and closes the dialog; a basic response
        // fails the login with the check-your-email message and leaves closing the dialog to
        // onLoginFailed.
        webViewClient.addListener(new AuthRedirectHandler(getContext(), webView, webViewClient) {

            @Override
            public void onAuthModelReceived(OneTimeUseAuthModel authResponse) {
                log.d(TAG, "[onTokenReceived]");
                loginWithOneTimeToken(authResponse);
                dismissDialog();
            }

            @Override
            public void onCodeReceived(String code, String error) {
                log.d(TAG, "[onAuthCodeReceived]");
                loginWithOAuthCode(code, error);
                dismissDialog();
            }

            @Override
            public void onResponseReceived(BasicResponseDTO response) {
                errorMessage = CorporateLoginActivity.this.getString(R.string.sign_in_failed_please_check_your_email_address_and_try_again);
                loginStateMachine.failLogin();
            }

            @Override
            public void onLoadingStateChanged(boolean isLoading) {
            }
        });
        // The web view is reset, its form data is cleared and saving is turned off before the
        // dialog shows, so entries from an earlier attempt are not offered again.
        webView.reset();
        webView.clearFormData();
        webView.getSettings().setSaveFormData(false);
        // Stored so dismissDialog can close it; the URL is loaded only after the dialog is shown.
        dialog = WebViewDialog.showDialog(builder);

        // SamlResource builds the sign-in page URL from the entered email.
        webView.loadUrl(samlResource.buildCorpLoginUrl(email));
    }

    private void dismissDialog() {
        // The null check makes repeated calls harmless: onLoginFailed and each auth callback may
        // call this, and only the first call closes the dialog.
        if (null != this.dialog) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    void loginWithOneTimeToken(OneTimeUseAuthModel oneTimeUseAuthModel) {
        loginStateMachine.startLogin();

        // The request is composed with scheduleBgUi, and its subscriber ends the attempt: a
        // response finishes the login and an error fails it.
        authResource.loginWithOneTimeUseToken(oneTimeUseAuthModel)
                .compose(RxTransformers.<LoginResponseModel>scheduleBgUi())
                .subscribe(new SimpleSubscriber<LoginResponseModel>() {
                    @Override
                    public void onNext(LoginResponseModel responseModel) {
                        logService.e(TAG, " >>>>> Successfully got session using SAML");
                        // Each terminal callback unsubscribes before touching the state machine,
                        // so this subscriber receives nothing further.
                        unsubscribe();
                        loginStateMachine.finishLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "Failed to get session using SAML", e);
                        unsubscribe();
                        loginStateMachine.failLogin();
                    }
                });
    }

    void loginWithOAuthCode(String code, String error) {
        loginStateMachine.startLogin();
        // Uses the hightail OAuth provider from the current environment; code and error are passed
        // on from the redirect unchanged.
        OAuthProviderModel oAuthProvider = SpacesApplication.getEnvironment().getOAuthProvider(OAuthProviderModel.Name.hightail);
        authResource.loginWithOAuth(oAuthProvider, code, error)
                .compose(RxTransformers.<LoginResponseModel>scheduleBgUi())
                .subscribe(new SimpleSubscriber<LoginResponseModel>() {
                    @Override
                    public void onNext(LoginResponseModel responseModel) {
                        logService.e(TAG, " >>>>> Successfully got session using OAuth");
                        unsubscribe();
                        loginStateMachine.finishLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, "Failed to get session using OAuth", e);
                        unsubscribe();
                        loginStateMachine.failLogin();
                    }
                });
    }

}
