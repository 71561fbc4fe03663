/*
 * A subclass binds the views and then calls initViews. initViews fills the e-mail field from the
 * intent extra and routes the button, the keyboard's done action and the back link to their
 * handlers. resetPassword checks the trimmed address, shows the button's progress and calls
 * recoverPassword on the user resource's API. Success shows a toast and closes the screen; failure
 * logs the error and shows an error snackbar.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.insight.SuccessResponseModel;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.util.TextUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.LinkTextView;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Asks the server to mail a password reset link to the e-mail address given, which the login
 * screen passes on when it opens this one.
 */
@EActivity(R.layout.activity_reset_password)
public class ResetPasswordActivity extends HtActivity {
    /**
     * Log tag for the failure path.
     */
    private final static String TAG = ResetPasswordActivity.class.getSimpleName();

    @ViewById
    public CoordinatorLayout vCoordinatorLayout;
    @ViewById
    public AllDoneEditText vEmailText;
    @ViewById
    public HtProgressButton vResetButton;
    @ViewById
    public LinkTextView vBackToStandardLoginText;

    @Inject
    public UserResource userResource;

    /**
     * Made in initViews because it needs vCoordinatorLayout; it is unset before then.
     */
    private SnackBarHelper snackBarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Reset Password");
    }

    @AfterViews
    public void initViews() {
        snackBarHelper = new SnackBarHelper(this, vCoordinatorLayout);

        // The extra is optional: without it the field stays empty for the user to fill in.
        String emailAddress = getIntent().getStringExtra("com.weldero.hightail.android.ARG_EMAIL_ADDRESS");
        if (emailAddress != null) {
            vEmailText.setText(emailAddress);
        }

        vResetButton.addListener(new HtProgressButton.Listener() {
            @Override
            public void onClicked() {
                resetPassword();
            }
        });
        // The keyboard's done action sends the request just as the button does, with the same
        // check.
        vEmailText.addListener(new AllDoneEditText.SimpleListener() {
            @Override
            public void onDone(String text) {
                resetPassword();
            }
        });
        vBackToStandardLoginText.addListener(new LinkTextView.SimpleListener() {
            @Override
            public void onLinkClicked() {
                finish();
            }
        });
    }

    /**
     * Only a valid e-mail address is sent; on success the screen closes, on failure it stays so the
     * user can try again.
     */
    public void resetPassword() {
        String email = vEmailText.getText().toString().trim();
        // An invalid address only shows a warning: no request is made and the button keeps its
        // state.
        if (!TextUtil.isValidEmail(email)) {
            snackBarHelper.notifyUser(R.string.please_enter_a_valid_email_address, NotificationType.WARNING);
            return;
        }

        // Both outcomes below call showDone, so the progress state ends on success and on error
        // alike.
        vResetButton.showProgress();
        userResource.getApiResource().recoverPassword(email)
                .compose(this.<SuccessResponseModel>destroyTransformer())
                .subscribe(new SimpleSubscriber<SuccessResponseModel>() {
                    @Override
                    public void onNext(SuccessResponseModel response) {
                        vResetButton.showDone();
                        // A Toast outlives the activity, so it stays visible after the finish()
                        // below.
                        Toast.makeText(getContext(), R.string.password_reset_email_sent, Toast.LENGTH_LONG).show();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged through the inherited logService under the class tag.
                        logService.e(TAG, "Password reset failed", e);
                        vResetButton.showDone();
                        snackBarHelper.notifyUser(R.string.password_reset_failed, NotificationType.ERROR);
                    }
                });
    }
}
