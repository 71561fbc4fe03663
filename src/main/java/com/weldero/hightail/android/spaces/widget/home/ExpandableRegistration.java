/*
 * Expandable sign-up panel in which a button opens a scaled container holding name, email and
 * password fields, and a submit button validates the inputs and registers the user through
 * UserResource. Two state machines share the work: OpenClosedStateMachine drives the open and
 * close animation and the matching view visibility through updateViewState, and the states emitted
 * by RegistrationStateMachine drive logging, the API call and error reporting. Both machines are
 * created only in setupListeners, so the panel works only after that has run. Validation failures
 * and API errors go out as NotificationEvent posts on the EventBus.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.animation.Animator;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.animation.SimpleAnimatorListener;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.exceptions.LoginInputException;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.OpenClosedStateMachine;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ExpandableRegistration extends RelativeLayout implements Validator.ValidationListener, IOnBackable {
    private static final String TAG = "ExpandableRegistration";

    /**
     * The view fields below are assigned by ExpandableRegistration_.onViewChanged after the layout
     * is inflated and are null before that.
     */
    public ViewGroup signUpEntryContainer;

    public AllDoneEditText emailField;

    public AllDoneEditText passwordField;

    public AllDoneEditText nameField;

    public HtProgressButton signUpButton;

    public Button openSignUpButton;

    public PasswordRequirement_ passwordRequirement;

    public TextView passwordShowHide;

    /**
     * Resolved from a color resource in ExpandableRegistration_.init_, during that subclass's
     * constructor.
     */
    public int primaryLightColor;

    /**
     * Error text from the registration path: cleared on a successful API call, set on an API error
     * or when a field is empty at REGISTERING, and read through getErrorMessage.
     */
    private String mErrorMessage = "";
    /**
     * Latest text of each field, cached by the text-change handlers; they start empty, so the
     * submit button stays dull until all three fields have been edited.
     */
    private String nameText = "";
    private String emailText = "";
    private String passwordText = "";

    /**
     * Filled in by SpacesApplication.inject in init;
     * ExpandableRegistration$$InjectAdapter.injectMembers assigns these three fields.
     */
    @Inject
    public EventBus eventBus;

    @Inject
    public UserResource userResource;

    @Inject
    public LogService logService;
    /**
     * Saripaar validator with this view as both target and listener; onValidationSucceeded and
     * onValidationFailed are its callbacks.
     */
    private Validator validator;

    // state machine that handles the registration process
    private RegistrationStateMachine registrationStateMachine;

    // state machine that handles the open / closed state of this ui element
    private OpenClosedStateMachine openClosedStateMachine;

    /**
     * Construction only injects dependencies and builds the validator; views are bound and the
     * state machines built later, via setupListeners.
     */
    public ExpandableRegistration(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * handleBack relies on this being true only while fully opened.
     */
    public boolean isOpened() {
        // openClosedStateMachine is null before setupListeners, so this call needs setupListeners
        // to have run.
        return openClosedStateMachine.isInState(OpenClosedStateMachine.State.OPENED);
    }

    public void addStateListener(OpenClosedStateMachine.Listener stateListener) {
        openClosedStateMachine.addListener(stateListener);
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    private void init(final AttributeSet attrs) {
        // Injection runs first so eventBus, userResource and logService are set before any
        // listener can use them.
        SpacesApplication.inject(this);
        setAttrs(attrs);
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    private void setAttrs(final AttributeSet attrs) {
    }

    private void setupStateMachines() {

        // A new machine is built on each call, so listeners must be added with addStateListener
        // after setupListeners.
        openClosedStateMachine = new OpenClosedStateMachine();
        openClosedStateMachine.addListener(new OpenClosedStateMachine.Listener() {
            // Refreshes the views for the current state, then starts a 200 ms scaleY animation to
            // 1 and returns false; the animation's end callback calls toggle on the machine.
            @Override
            public boolean canOpen() {
                updateViewState();
                ExpandableRegistration.this.signUpEntryContainer.animate()
                        .setDuration(200L)
                        .scaleY(1f)
                        .setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                openClosedStateMachine.toggle();
                            }
                        });
                return false;
            }

            @Override
            public void onOpen() {
                updateViewState();
            }

            // Like canOpen but without the first view refresh: scales the container to 0 over 200
            // ms, returns false, and toggles the machine when the animation ends.
            @Override
            public boolean canClose() {
                ExpandableRegistration.this.signUpEntryContainer.animate()
                        .setDuration(200L)
                        .scaleY(0f)
                        .setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                openClosedStateMachine.toggle();
                            }
                        });
                return false;
            }

            @Override
            public void onClose() {
                updateViewState();
            }
        });

        registrationStateMachine = new RegistrationStateMachine();
        // Reacts to each state emitted by the registration machine, through the
        // RxTransformers.scheduleBgUi transformer.
        registrationStateMachine.stateObservable()
                .compose(RxTransformers.<RegistrationStateMachine.State>scheduleBgUi())
                .subscribe(new SimpleSubscriber<RegistrationStateMachine.State>() {
                    @Override
                    public void onNext(final RegistrationStateMachine.State state) {
                        switch (state) {
                            case READY:
                                logService.d(TAG, "[onEnterReady]");
                                break;
                            case REGISTERING_GDPR:
                                logService.d(TAG, "[onEnterGDPRConsent");
                                // Entering REGISTERING_GDPR moves straight on with
                                // startRegistration, with nothing waiting in between.
                                registrationStateMachine.startRegistration();
                                break;
                            case REGISTERING:
                                logService.d(TAG, "[onEnterRegistering]");
                                // Builds the request from the live field text rather than the
                                // cached nameText, emailText and passwordText, tagged with the
                                // HIGHTAIL_SPACES inlet type.
                                final UserDTO user = new UserDTO();
                                user.email = ExpandableRegistration.this.emailField.getText().toString();
                                user.password = ExpandableRegistration.this.passwordField.getText().toString();
                                user.name = ExpandableRegistration.this.nameField.getText().toString();
                                user.inletType = "HIGHTAIL_SPACES";
                                // If any of the three is empty, for example a blank name, no API
                                // call is made and the else branch sets the error text and fails
                                // the registration.
                                if (StringUtil.allNotEmpty(user.email, user.password, user.name)) {
                                    signUpButton.showProgress();
                                    userResource //
                                            .getApiResource() //
                                            .register(new UserModel(user)) //
                                            .compose(RxTransformers.<LoginResponseModel>scheduleBgUi()) //
                                            .subscribe(new SimpleSubscriber<LoginResponseModel>() {
                                                // On success the keyboard is hidden, the stored
                                                // error text is cleared and completeRegistration is
                                                // fired.
                                                @Override
                                                public void onNext(final LoginResponseModel loginResponseModel) {
                                                    logService.d(TAG, "Registration Complete!");
                                                    passwordField.hideKeyboard();
                                                    mErrorMessage = "";
                                                    registrationStateMachine.completeRegistration();
                                                }

                                                // On an API error the cause is wrapped and logged
                                                // with the API and HANDLED labels, the user-facing
                                                // text comes from a string resource, the button
                                                // leaves its progress state via showDone, and an
                                                // ERROR notification is posted after
                                                // failRegistration.
                                                @Override
                                                public void onError(final Throwable e) {
                                                    final LoginInputException exception = new LoginInputException("Registraion Failed. Invalid inputs.", e);
                                                    logService.e(TAG, "Registration Failed. Invalid inputs.", exception, LogService.Label.API, LogService.Label.HANDLED);
                                                    logService.e(TAG, e.getMessage());
                                                    mErrorMessage = getContext().getString(R.string.registration_failed_please_try_again);
                                                    signUpButton.showDone();
                                                    registrationStateMachine.failRegistration();
                                                    eventBus.post(new NotificationEvent(mErrorMessage, NotificationType.ERROR));
                                                }
                                            });
                                } else {
                                    // The empty-field text is stored but not posted to the
                                    // EventBus, unlike the API-error path.
                                    mErrorMessage = getContext().getString(R.string.please_enter_your_username_password_and_name);
                                    // post queues failRegistration on the view's message queue, so
                                    // it runs on a later UI pass after this onNext has returned
                                    // rather than from inside it.
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            registrationStateMachine.failRegistration();
                                        }
                                    });
                                }
                                break;
                            // Both outcome states call completeRegistration as soon as they are
                            // entered.
                            case REGISTRATION_FAILED:
                                logService.d(TAG, "[onEnterRegistrationFailed]");
                                registrationStateMachine.completeRegistration();
                                break;
                            case REGISTRATION_SUCCESS:
                                logService.d(TAG, "[onEnterRegistrationSuccess]");
                                registrationStateMachine.completeRegistration();
                                break;
                        }
                    }
                });
        // reset runs after the subscription is in place, so any state it publishes is seen by the
        // handler above.
        registrationStateMachine.reset();

        updateViewState();
    }

    /**
     * Checks the live field text and either fires acceptGdprConsent or fails the registration and
     * posts a WARNING notification. Example: name "Ann2" with a valid email and password gives
     * nameIsValid false with the digit message, so the notification shows that message.
     */
    private void validateInputs() {
        final String name = nameField.getText().toString();
        final String email = emailField.getText().toString();
        final String password = passwordField.getText().toString();
        boolean nameIsValid = false;
        boolean emailIsValid = false;
        boolean passwordIsValid = false;
        // Default messages for an empty or invalid field; nameError is replaced below only for a
        // non-empty name that contains a digit.
        String nameError = getContext().getString(R.string.please_enter_valid_name);
        String emailError = getContext().getString(R.string.please_enter_valid_email);
        String passwordError = getContext().getString(R.string.please_enter_valid_password);

        if (StringUtil.isNotEmpty(name)) {
            if (isNameValid(name)) {
                nameIsValid = true;
            } else {
                nameIsValid = false;
                nameError = getContext().getString(R.string.name_cant_contain_number);
            }
        }
        if (StringUtil.isNotEmpty(email) && isEmailValid(email)) {
            emailIsValid = true;
        }
        // Password validity also depends on the state of passwordRequirement, which
        // onPasswordChanged updates as the text changes.
        if (StringUtil.isNotEmpty(password) && passwordRequirement.isPasswordValid()) {
            passwordIsValid = true;
        }
        if (nameIsValid && emailIsValid && passwordIsValid) {
            registrationStateMachine.acceptGdprConsent();
        } else {
            // failRegistration is fired before the message is built, and the password requirement
            // view shows its warning only when the password failed.
            registrationStateMachine.failRegistration();

            if (!passwordIsValid) {
                passwordRequirement.setWarningError(password);
            }

            String errorMessage = buildErrorMessage(nameIsValid, emailIsValid, passwordIsValid,
                    nameError, emailError, passwordError);

            eventBus.post(new NotificationEvent(errorMessage, NotificationType.WARNING));
        }
    }

    /**
     * Picks one message for the failing fields: two or three failures get a combined string, a
     * single failure gets that field's own message. For example, a valid name with an invalid
     * email and password yields the email-and-password string, while only an invalid name yields
     * nameError, which may be the digit message. All valid gives an empty string, a case
     * validateInputs never passes in.
     */
    private String buildErrorMessage(boolean nameIsValid, boolean emailIsValid, boolean passwordIsValid, String nameError, String emailError, String passwordError) {
        String errorMessage;
        if (!nameIsValid && !emailIsValid && !passwordIsValid) {
            errorMessage = getContext().getString(R.string.please_enter_a_valid_name_email_and_password);
        } else if (!nameIsValid && !emailIsValid) {
            errorMessage = getContext().getString(R.string.please_enter_a_valid_name_and_email);
        } else if (!nameIsValid && !passwordIsValid) {
            errorMessage = getContext().getString(R.string.please_enter_a_valid_name_and_password);
        } else if (!emailIsValid && !passwordIsValid) {
            errorMessage = getContext().getString(R.string.please_enter_a_valid_email_and_password);
        } else if (!nameIsValid) {
            errorMessage = nameError;
        } else if (!emailIsValid) {
            errorMessage = emailError;
        } else if (!passwordIsValid) {
            errorMessage = passwordError;
        } else {
            errorMessage = "";
        }
        return errorMessage;
    }

    /**
     * A name is valid when it has no digit.
     */
    private boolean isNameValid(String name) {
        // Uses the hasNumber helper of passwordRequirement, so that view must be bound first.
        return !passwordRequirement.hasNumber(name);
    }

    private boolean isEmailValid(final String email) {
        // The EMAIL_ADDRESS pattern must match the whole string, so leading or trailing spaces
        // make it fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Must run once the views are bound: builds both state machines, then wires the open button,
     * the submit button and the field done actions to them.
     */
    public void setupListeners() {
        setupStateMachines();

        openSignUpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                openClosedStateMachine.open();
            }
        });

        signUpButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                validateInputs();
            }
        });

        // The done action on the email and password fields calls acceptGdprConsent directly,
        // without validateInputs; on this path only the non-empty check in REGISTERING applies.
        emailField.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(final String text) {
                registrationStateMachine.acceptGdprConsent();
            }
        });

        passwordField.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(final String text) {
                registrationStateMachine.acceptGdprConsent();
            }
        });
    }

    public RegistrationStateMachine getmRegistrationStateMachine() {
        return this.registrationStateMachine;
    }

    public void updateViewState() {
        // OPENING makes the container visible so it can scale up, and CLOSING leaves it visible so
        // the scale-down can be seen; CLOSED resets the scale to 0 before hiding it, and OPENED
        // pins the scale at 1 and focuses the name field.
        switch (openClosedStateMachine.getState()) {
            case OPENING:
                openSignUpButton.setVisibility(GONE);
                signUpButton.setVisibility(VISIBLE);
                signUpEntryContainer.setVisibility(VISIBLE);
                break;
            case OPENED:
                openSignUpButton.setVisibility(GONE);
                signUpButton.setVisibility(VISIBLE);
                signUpEntryContainer.setScaleY(1f);
                nameField.requestFocus();
                break;
            case CLOSING:
                openSignUpButton.setVisibility(VISIBLE);
                signUpButton.setVisibility(GONE);
                break;
            case CLOSED:
                openSignUpButton.setVisibility(VISIBLE);
                signUpButton.setVisibility(GONE);
                signUpEntryContainer.setScaleY(0f);
                signUpEntryContainer.setVisibility(GONE);
                break;
        }
    }

    /**
     * Copies email and password from the DTO and leaves the name field as it is; the subclass
     * moves this onto the UI thread.
     */
    public void setLoginFields(final BasicAuthDTO basicAuthDTO) {
        emailField.setText(basicAuthDTO.email);
        passwordField.setText(basicAuthDTO.password);
    }

    public void closeRegistration() {
        openClosedStateMachine.close();
    }

    /**
     * Override the onBack handler so that we can close this ui element on back if it's open
     */
    @Override
    public boolean handleBack() {
        // Back is consumed only when fully OPENED; while OPENING, CLOSING or CLOSED it returns
        // false so the back press passes on.
        if (isOpened()) {
            closeRegistration();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onValidationSucceeded() {
        registrationStateMachine.acceptGdprConsent();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // EditText views show the error inline; any other view falls back to a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    void onPasswordChanged(Editable editable) {
        // The requirement is validated against the new text before updateSubmitColor asks
        // isPasswordValid.
        passwordText = editable.toString();
        passwordRequirement.validate(passwordText, true);
        updateSubmitColor(nameText, emailText, passwordText);
    }

    void onEmailChanged(Editable editable) {
        emailText = editable.toString();
        updateSubmitColor(nameText, emailText, passwordText);
    }

    void onNameChanged(Editable editable) {
        nameText = editable.toString();
        updateSubmitColor(nameText, emailText, passwordText);
    }

    /**
     * Switches on the label's text: when it reads the show string (in any case), the mask is
     * removed and the label becomes hide; otherwise the password is masked again and the label
     * reset to show.
     */
    void togglePasswordVisibility() {
        String show = this.getContext().getString(R.string.show);
        String hide = this.getContext().getString(R.string.hide);
        if (passwordShowHide.getText().toString().equalsIgnoreCase(show)) {
            passwordField.setTransformationMethod(null);
            passwordShowHide.setText(hide);
        } else {
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
            passwordShowHide.setText(show);
        }
    }

    private void updateSubmitColor(String nameText, String emailText, String passwordText) {
        int backgroundColor = R.color.primary_active_dull_color;
        if (StringUtil.allNotEmpty(nameText, emailText, passwordText)) {
            if (passwordRequirement.isPasswordValid()) {
                backgroundColor = R.color.primary_active_color;
            }
        }
        signUpButton.button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }
}
