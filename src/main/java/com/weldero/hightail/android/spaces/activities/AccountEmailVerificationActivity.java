/*
 * Screen that tells a user a verification e-mail was sent, shows their address in bold, and lets
 * them request a resend. Injected VerifyAccountResource and UserResource supply the network calls,
 * and the view fields are bound by the AccountEmailVerificationActivity_ subclass before
 * loadUserEmail runs. A resend swaps the button for a progress button, then shows either a check
 * mark for two seconds or an error message, and re-enables the controls in both cases. Pressing
 * back logs out instead of closing the screen.
 */
package com.weldero.hightail.android.spaces.activities;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.auth.LogOutResponseDTO;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.resources.VerifyAccountResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.HtTextView;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.SvgImageView;

import javax.inject.Inject;

public class AccountEmailVerificationActivity extends HtActivity {

    private static final String LOG_TAG = AccountEmailVerificationActivity.class.getSimpleName();
    /**
     * These view references stay null until the subclass looks them up after setContentView; the
     * methods here assume they are set.
     */
    public HtTextView resendErrorView;
    public HtTextView emailSentText;
    public Button resendButton;
    public HtProgressButton loadingButton;
    public SvgImageView checkMark;
    public LinearLayout resendButtonContainer;

    /**
     * Filled by the generated inject adapter, as is userResource below.
     */
    @Inject
    public VerifyAccountResource verifyAccountResource;

    private void showEmailText(String email) {
        String sentText = String.format(getString(R.string.email_verification_sent), email);
        SpannableStringBuilder builder = new SpannableStringBuilder(sentText);
        // Bold the e-mail address wherever it falls in the message
        int startIndex = email == null ? -1 : sentText.indexOf(email);
        // The span covers the address itself, exclusive on both ends, so
        // text typed at either edge is not bolded.
        if (startIndex >= 0) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + email.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        emailSentText.setText(builder);
    }

    public void resendVerificationEmail() {
        // Both clickable views are disabled before the request so repeated taps cannot start a
        // second resend while one is pending.
        resendButton.setEnabled(false);
        resendButtonContainer.setEnabled(false);
        resendButton.setVisibility(View.GONE);
        loadingButton.setVisibility(View.VISIBLE);
        loadingButton.showProgress();

        verifyAccountResource.getApiResource().requestResend()
                .compose(RxTransformers.<SuccessResponseModel>scheduleBgUi())
                .subscribe(new SimpleSubscriber<SuccessResponseModel>() {
                    @Override
                    public void onNext(SuccessResponseModel data) {
                        super.onNext(data);
                        loadingButton.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        checkMark.setVisibility(View.VISIBLE);
                        resendErrorView.setVisibility(View.GONE);
                        resendButton.setText(getString(R.string.resent));
                        loadingButton.showDone();
                        // The controls stay disabled for 2000 ms after a success, so the check
                        // mark and the resent label can be seen and a second resend cannot start
                        // meanwhile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resendButton.setText(getString(R.string.resend_verification_link));
                                checkMark.setVisibility(View.GONE);
                                resendButton.setEnabled(true);
                                resendButtonContainer.setEnabled(true);
                            }
                        }, 2000);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the controls are re-enabled at once, and the error view stays
                        // visible until a later success hides it.
                        logService.ex(LOG_TAG, error);
                        loadingButton.setVisibility(View.GONE);
                        resendErrorView.setVisibility(View.VISIBLE);
                        resendButton.setVisibility(View.VISIBLE);
                        loadingButton.showDone();
                        resendButton.setEnabled(true);
                        resendButtonContainer.setEnabled(true);
                    }
                });
    }

    /**
     * Cached after the first successful load so later calls to loadUserEmail, such as when
     * setContentView fires again, skip the request.
     */
    private UserModel user;
    @Inject
    public UserResource userResource;

    public void loadUserEmail() {
        if (user == null) {
            // The user is read in the background and shown on the UI thread, which alone may lay
            // the message out.
            userResource.getCurrentUser()
                    .compose(RxTransformers.<UserModel>scheduleBgUi())
                    .subscribe(new SimpleSubscriber<UserModel>() {
                        @Override
                        public void onNext(UserModel data) {
                            user = data;
                            // A null e-mail is passed on as is; showEmailText then skips the bold
                            // span.
                            showEmailText(data.getEmail());
                        }
                    });
        } else {
            showEmailText(user.getEmail());
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not close the screen; instead it logs
        // out through the inherited authResource, with the subscription bound to the activity by
        // RxLifecycle.untilDestroy.
        authResource.logout().compose(RxLifecycle.untilDestroy(AccountEmailVerificationActivity.this.getContext()))
                .subscribe(new SimpleSubscriber<LogOutResponseDTO>() {
                    @Override
                    public void onNext(LogOutResponseDTO data) {
                        // Any status other than OK leaves the user on this screen; an error is
                        // only logged.
                        if (data.status.equals("OK")) {
                            HtIntent.restartApp(AccountEmailVerificationActivity.this.getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        logService.ex(LOG_TAG, error);
                    }
                });
    }
}
