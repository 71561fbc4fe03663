/*
 * Verifies an account email with a code and shows a progress, error or success panel depending on
 * the server's reply. verifyEmail sends verificationCode through the user API, composed with
 * RxTransformers.scheduleBgUi(). If the returned user matches the signed-in one, uploads resume
 * and all spaces open after one second; if it doesn't, the app logs out and restarts. A failure
 * sets verificationFailed, which turns Back into a server re-check of the stored user that either
 * opens all spaces or logs out. The view fields and verificationCode are filled by
 * ValidateAccountEmailVerificationActivity_ before verifyEmail is called.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.weldero.hightail.android.lifecycle.LifecycleTransformers;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.auth.LogOutResponseDTO;
import com.weldero.hightail.android.spaces.model.auth.LoginResponseModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import javax.inject.Inject;

public class ValidateAccountEmailVerificationActivity extends HtActivity {

    /**
     * Tag passed to logService.ex when the verify or logout calls fail.
     */
    private static final String logTag = ValidateAccountEmailVerificationActivity.class.getSimpleName();

    /**
     * The view fields stay null until the subclass binds them in onViewChanged after
     * setContentView.
     */
    public LinearLayout successLayout;

    public LinearLayout errorLayout;

    public LinearLayout progressLayout;

    public ProgressBar progressSpinner;

    public ImageView dismissButton;

    @Inject
    public UserResource userResource;

    @Inject
    public LogService logService;

    @Inject
    public UserPreferenceResource userPreferenceResource;

    /**
     * Used only by onBackPressed to re-read the user after a failed verification.
     */
    @Inject
    public UserResource userStatusResource;

    /**
     * Goes through onBackPressed, so after a failure dismissing re-checks the server rather than
     * just closing.
     */
    public void onDismissClicked() {
      onBackPressed();
    }

    /**
     * Read from the intent extra by the subclass; it stays null if the extra is absent and is
     * passed to verify as is.
     */
    public String verificationCode;

    /**
     * Written by both verify callbacks and read by onBackPressed to choose between a server
     * re-check and a normal back.
     */
    public boolean verificationFailed = false;

    /**
     * Sends one verify request per call; the subscriber updates the panels for the outcome.
     */
    public void verifyEmail() {
        userResource.getApiResource().verify(verificationCode)
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber<LoginResponseModel>() {
                    @Override
                    public void onNext(LoginResponseModel response) {
                            handleLoginResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
						logService.ex(logTag,e);
                        // Set before the panels change so a Back press from the error screen
                        // re-checks the account state.
                        verificationFailed = true;
                        progressLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        successLayout.setVisibility(View.GONE);
						// Shows the dismiss control so the user can leave through
						// onDismissClicked.
						dismissButton.setVisibility(View.VISIBLE);
                    }

                    public void handleLoginResponse(LoginResponseModel response) {
                        super.onNext(response);
                        // Cleared so Back after a successful reply behaves as a normal back.
                        verificationFailed = false;
                        progressLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.GONE);
                        // The verified account is not the one signed in: log the current user out
                        if (!userResource.getCurrentUserId().equals(response.getUser().getUserId())) {
                            // The logout is composed with untilDestroy for this context; the app
                            // restarts only on status "OK", and otherwise this screen stays with
                            // its progress and error panels hidden.
                            authResource.logout().compose(LifecycleTransformers.untilDestroy(getContext()))
                                    .subscribe(new SimpleSubscriber<LogOutResponseDTO>() {
                                        @Override
                                        public void onNext(LogOutResponseDTO response) {
                                            handleLogOutResponse(response);
                                        }

                                        public void handleLogOutResponse(LogOutResponseDTO response) {
                                            if (response.status.equals("OK")) {
                                                HtIntent.restartApp(getContext());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            logService.ex(logTag, e);
                                        }
                                    });
                        } else {
                            // Same account: success is shown, uploads resume and, 1000 ms later,
                            // all spaces open.
                            successLayout.setVisibility(View.VISIBLE);
                            UploadService.resume(getApplicationContext());
                            // The no-argument Handler posts to the looper of the thread running
                            // this callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    HtIntent.openAllSpaces(ValidateAccountEmailVerificationActivity.this);
                                    // Finishing keeps this screen out of the back stack once
                                    // spaces are open.
                                    ValidateAccountEmailVerificationActivity.this.finish();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // After a failure Back never calls super; leaving depends on the server's answer.
        if (verificationFailed) {
            userStatusResource.getApiResource().getUser(userPreferenceResource.getSpacesUserId())
                    .compose(destroyTransformer())
                    .subscribe(new SimpleSubscriber<UserModel>() {
                        @Override
                        public void onNext(UserModel user) {
                            handleUserStatus(user);
                        }

                        public void handleUserStatus(UserModel user) {
                            // The server's verified flag is stored before either branch runs.
                            userPreferenceResource.setUserVerified(user.getVerified());
                            if (user.getVerified()) {
                                HtIntent.openAllSpaces(ValidateAccountEmailVerificationActivity.this);
                                ValidateAccountEmailVerificationActivity.this.finish();
                            } else {
                                logOutAndExit();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors only reach SimpleSubscriber, so the activity stays open and
                            // Back can be pressed again.
                            super.onError(e);
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Logs out and restarts the app on status "OK"; other statuses and errors leave the activity
     * open, with errors logged.
     */
    private void logOutAndExit() {
		authResource.logout().compose(LifecycleTransformers.untilDestroy(getContext()))
				.subscribe(new SimpleSubscriber<LogOutResponseDTO>() {
                    @Override
                    public void onNext(LogOutResponseDTO response) {
                        handleLogOutResponse(response);
                    }

                    public void handleLogOutResponse(LogOutResponseDTO response) {
                        if (response.status.equals("OK")) {
                            HtIntent.restartApp(getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
						logService.ex(logTag,e);
                    }
                });
    }

}
