/*
 * Expandable login panel: an opener button reveals email and password fields by scaling their
 * container, and a login button or the done action on either field submits the credentials to
 * AuthResource. Two state machines drive it. The open/closed one uses its canOpen and canClose
 * callbacks to start a 200 ms scale animation and toggles itself when that animation ends. The
 * login one uses onLoggingIn to run the request and reports the result through finishLogin or
 * failLogin. Both machines, and the listeners that connect the views to them, are created only in
 * setUpListeners, so the view fields must be bound before it runs and calls that use the machines
 * work only afterwards.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.animation.SimpleAnimatorListener;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.exceptions.LoginInputException;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.resources.AuthResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.OpenClosedStateMachine;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;

import javax.inject.Inject;

public class ExpandableLogin extends RelativeLayout implements IOnBackable {
    private static final String logTag = "ExpandableLogin";
    /**
     * Set by the injector during the constructor's SpacesApplication.inject call, before any view
     * is bound.
     */
    @Inject
    public AuthResource authResource;
    @Inject
    public LogService logService;
    /**
     * Filled from a color resource by the subclass's init.
     */
    public int overlayColor;
    /**
     * These view references are public and stay null until the layout is bound; setUpListeners
     * dereferences every one of them.
     */
    public ViewGroup vLoginEntryContainer;
    public AllDoneEditText vEmailText, vPasswordText;
    public HtProgressButton vLoginButton;
    public Button vOpenLoginButton;
    public ImageView vForgotPasswordIcon;
    /**
     * Both machines stay null until setUpListeners calls initStateMachines; isOpen, open, close,
     * handleBack and the two listener adders all depend on them.
     */
    private OpenClosedStateMachine openClosedStateMachine;
    private LoginStateMachine loginStateMachine;
    /**
     * Empty after a successful login; after a failure it holds the localized reason, either the
     * retry message or the missing-fields prompt, for listeners to read through getErrorMessage.
     */
    private String errorMessage = "";

    public ExpandableLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs first, so authResource and logService are set before readAttributes,
        // initViews or any subclass setup runs.
        SpacesApplication.inject(this);
        readAttributes(context, attrs);
        initViews();
    }

    public boolean isOpen() {
        return openClosedStateMachine.isInState(OpenClosedStateMachine.State.OPENED);
    }

    public void addLoginListener(LoginStateMachine.Listener listener) {
        loginStateMachine.addListener(listener);
    }

    public void addOpenClosedListener(OpenClosedStateMachine.Listener listener) {
        openClosedStateMachine.addListener(listener);
    }

    /**
     * Registers this view's own listeners on fresh machines, then calls updateViewsForState so the
     * views match the open/closed machine's initial state.
     */
    private void initStateMachines() {
        openClosedStateMachine = new OpenClosedStateMachine();
        openClosedStateMachine.addListener(new OpenClosedStateMachine.Listener() {
            @Override
            public boolean canOpen() {
                // Refreshes the views for the machine's current state before the container grows
                // from scale 0 to 1.
                updateViewsForState();
                vLoginEntryContainer.animate().setDuration(200).scaleY(1).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        openClosedStateMachine.toggle();
                    }
                });

                // canOpen answers false; the machine moves past this step through the toggle()
                // call in the animation-end callback above.
                return false;
            }

            @Override
            public void onOpen() {
                updateViewsForState();
            }

            @Override
            public boolean canClose() {
                // Mirrors canOpen by shrinking the container to scale 0 over 200 ms and toggling
                // when done; no view refresh happens first, so the container stays visible while
                // it shrinks.
                vLoginEntryContainer.animate().setDuration(200).scaleY(0).setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        openClosedStateMachine.toggle();
                    }
                });

                return false;
            }

            @Override
            public void onClose() {
                updateViewsForState();
            }
        });

        loginStateMachine = new LoginStateMachine();
        loginStateMachine.addListener(new LoginStateMachine.Listener() {
            @Override
            public void onReady() {
                logService.d(logTag, "[onEnterReady]");
            }

            @Override
            public void onLoggingIn() {
                logService.d(logTag, "[onEnterLoggingIn]");

                // Both fields are read at the moment of submission, exactly as typed, with no
                // trimming.
                final BasicAuthDTO basicAuth = new BasicAuthDTO(vEmailText.getText().toString(), vPasswordText.getText().toString());
                if(StringUtil.allNotEmpty(basicAuth.email, basicAuth.password)) {
                    vLoginButton.showProgress();
                    // onNext casts each emitted item to LoginResponseModel, so the observable must
                    // emit that type.
                    authResource.login(basicAuth)
                            .compose(RxTransformers.scheduleBgUi())
                            .subscribe(new SimpleSubscriber() {
                                @Override
                                public void onNext(Object o) {
                                    handleLoginResponse((LoginResponseModel) o);
                                }

                                public void handleLoginResponse(LoginResponseModel loginResponse) {
                                    logService.d(logTag, "Login Complete!");

                                    // The password is cleared and the error reset before
                                    // finishLogin, so listeners notified by it see an empty
                                    // getErrorMessage.
                                    vPasswordText.clearText();
                                    errorMessage = "";
                                    loginStateMachine.finishLogin();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Every error from the request, whatever its cause, is wrapped
                                    // as an invalid-input failure, logged with the API and HANDLED
                                    // labels, and shown as the generic retry message.
                                    LoginInputException loginInputException = new LoginInputException("Login Failed. Invalid inputs.", e);
                                    logService.e(logTag, "Login Failed. Invalid inputs.", loginInputException, LogService.Label.API, LogService.Label.HANDLED);
                                    errorMessage = getContext().getString(R.string.login_failed_please_try_again);
                                    vLoginButton.showDone();
                                    loginStateMachine.failLogin();
                                }
                            });
                } else {
                    errorMessage = getContext().getString(R.string.please_enter_your_username_and_password);
                    // failLogin is posted to the view's message queue, so it runs after
                    // onLoggingIn has returned rather than from inside the login machine's own
                    // callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            loginStateMachine.failLogin();
                        }
                    });
                }
            }

            @Override
            public void onLoginFailed() {
                logService.d(logTag, "[onEnterLoginFailed]");
                // The icon stays in its active image until setUpListeners resets it; a later
                // successful login does not restore it.
                vForgotPasswordIcon.setImageResource(R.drawable.icon_question_mark_active);
                loginStateMachine.finishLogin();
            }

            @Override
            public void onLoginSuccess() {
                logService.d(logTag, "[onEnterLoginSuccess]");
            }
        });

        updateViewsForState();
    }

    /**
     * Empty here, like initViews; both run from the constructor, before any subclass constructor
     * code.
     */
    public void readAttributes(Context context, AttributeSet attrs) {
    }

    public void initViews() {
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Must run after all six view fields are bound. Because it creates the state machines, a
     * second call would replace them and lose listeners added through addLoginListener or
     * addOpenClosedListener.
     */
    public void setUpListeners() {
        initStateMachines();

        vOpenLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openClosedStateMachine.open();
            }
        });
        vLoginButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                logService.d(logTag, "[onClicked]");
                // The button click and the done action on either text field all call the same
                // startLogin.
                loginStateMachine.startLogin();
            }
        });
        vEmailText.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(String text) {
                logService.d(logTag, "[vEmailText.onSubmit]");
                loginStateMachine.startLogin();
            }
        });
        vPasswordText.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(String text) {
                logService.d(logTag, "[vPasswordText.onSubmit]");
                loginStateMachine.startLogin();
            }
        });

        // Resets the icon to its normal image; onLoginFailed later switches it to the active one.
        vForgotPasswordIcon.setImageResource(R.drawable.icon_question_mark);
        vForgotPasswordIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(getContext())
                        .title(R.string.forgot_password)
                        .content(R.string.you_can_reset_it_using_the_app)
                        .positiveText(R.string.reset)
                        .negativeText(R.string.cancel)
                        .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // Whatever the email field holds, possibly empty, is passed to
                                    // HtIntent.openResetPassword.
                                    String emailInput = vEmailText.getText().toString();
                                    HtIntent.openResetPassword(getContext(), emailInput);
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                    // does nothing
                                }
                        })
                        .show();
            }
        });
    }

    /**
     * Example: while CLOSING the container keeps its visibility so the scale-down stays visible;
     * only in CLOSED is it set to scale 0 and GONE, and OPENED pins the scale at 1 and focuses the
     * email field.
     */
    public void updateViewsForState() {
        switch (openClosedStateMachine.getState()) {
            case OPENING:
                vOpenLoginButton.setVisibility(GONE);
                vLoginButton.setVisibility(VISIBLE);
                vLoginEntryContainer.setVisibility(VISIBLE);
                break;
            case OPENED:
                vOpenLoginButton.setVisibility(GONE);
                vLoginButton.setVisibility(VISIBLE);
                vLoginEntryContainer.setScaleY(1);
                vEmailText.requestFocus();
                break;
            case CLOSING:
                vOpenLoginButton.setVisibility(VISIBLE);
                vLoginButton.setVisibility(GONE);
                break;
            case CLOSED:
                vOpenLoginButton.setVisibility(VISIBLE);
                vLoginButton.setVisibility(GONE);
                vLoginEntryContainer.setScaleY(0);
                vLoginEntryContainer.setVisibility(GONE);
                break;
        }
    }

    /**
     * authDTO must be non-null; both text fields are overwritten.
     */
    public void setLoginFields(BasicAuthDTO authDTO) {
        vEmailText.setText(authDTO.email);
        vPasswordText.setText(authDTO.password);
    }

    public void close() {
        openClosedStateMachine.close();
    }

    public void open() {
        openClosedStateMachine.open();
    }

    @Override
    public boolean handleBack() {
        // Consumes the back press only when the panel is fully OPENED; while it is opening or
        // closing this returns false.
        if (isOpen()) {
            close();
            return true;
        }

        return false;
    }
}
