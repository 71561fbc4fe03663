/*
 * Activity subclass that binds the verification screen's views and intent extra, then starts
 * verification. onCreate installs its own OnViewChangedNotifier, registers itself and reads the
 * code from the extras, then restores the previous notifier after super.onCreate. Each
 * setContentView overload notifies the listener. onViewChanged then looks up five views, wires the
 * dismiss click and calls verifyEmail. IntentBuilder_ builds intents that target this class.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.weldero.hightail.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ValidateAccountEmailVerificationActivity_ extends ValidateAccountEmailVerificationActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; this activity registers on it during init_ while it is the current
     * one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // Targets this subclass rather than the base class, so binding and extra injection
            // run.
            super(context, ValidateAccountEmailVerificationActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // An Activity context gets the request code back through ActivityCompat; any other
            // context starts plainly and requestCode is ignored.
            if (context instanceof android.app.Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so views are bound and verifyEmail runs only
        // at this point.
        setContentView(R.layout.activity_validate_account_email_verfification);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super ensures the views exist when onViewChanged looks them up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the layout; dismissButton is null-checked
        // before its click is wired.
        successLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.vSuccessLayout));
        errorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.vErrorLayout));
        progressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.vProgressLayout));
        progressSpinner = ((ProgressBar) hasViews.internalFindViewById(R.id.vProgressSpinner));
        dismissButton = ((ImageView) hasViews.internalFindViewById(R.id.vDismiss));
        if (dismissButton != null) {
            dismissButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ValidateAccountEmailVerificationActivity_.this.onDismissClicked();
                }
            });
        }
        // Runs on every content-view change, so each setContentView call sends a new verify
        // request.
        verifyEmail();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or the key, verificationCode keeps its current value, null on first
        // creation.
        if (extras_!= null) {
            if (extras_.containsKey("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE")) {
                verificationCode = extras_.getString("com.weldero.hightail.android.ARG_ACCOUNT_EMAIL_VERIFICATION_CODE");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces the code, but verification is not re-run here.
        injectExtras_();
    }
}
