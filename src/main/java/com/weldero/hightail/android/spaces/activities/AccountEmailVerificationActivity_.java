/*
 * Generated subclass that inflates the verification layout, binds the view fields and click
 * listeners declared by AccountEmailVerificationActivity, and then loads the user's address.
 * onCreate registers this activity on its own notifier. Each setContentView overload fires that
 * notifier, which calls onViewChanged to look the views up. IntentBuilder_ builds the intent that
 * starts this subclass.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.HtTextView;
import com.weldero.hightail.android.widget.HtProgressButton;
import com.weldero.hightail.android.widget.SvgImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountEmailVerificationActivity_ extends AccountEmailVerificationActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's notifier only while init_ and
        // super.onCreate run, so the listener registered in init_ lands on onViewChangedNotifier_;
        // the previous notifier is then restored.
        OnViewChangedNotifier previousLifecycleListener_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousLifecycleListener_);
        // The layout is set last, after super.onCreate, and its notification triggers
        // onViewChanged and so loadUserEmail once the views exist.
        setContentView(R.layout.activity_account_email_verfification);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so a later setContentView rebinds all
        // views and listeners.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        resendErrorView = (HtTextView) hasViews.internalFindViewById(R.id.vErrorResendVerification);
        emailSentText = (HtTextView) hasViews.internalFindViewById(R.id.vEmailVerificationSentText);
        resendButton = (Button) hasViews.internalFindViewById(R.id.vResendVerificationButton);
        loadingButton = (HtProgressButton) hasViews.internalFindViewById(R.id.vLoadingResendVerificationButton);
        checkMark = (SvgImageView) hasViews.internalFindViewById(R.id.vCheckMark1);
        resendButtonContainer = (LinearLayout) hasViews.internalFindViewById(R.id.vResendVerificationButtonContainer);
        // Lookups return null when the layout lacks an id, so listeners are attached only to views
        // that were found.
        if (resendButtonContainer != null) {
            resendButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resendVerificationEmail();
                }
            });
        }
        // The container and the button both start the same resend request;
        // resendVerificationEmail disables both while it runs.
        if (resendButton != null) {
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resendVerificationEmail();
                }
            });
        }
        // Runs last so emailSentText is already bound when the address is shown.
        loadUserEmail();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(android.content.Context context) {
            super(context, AccountEmailVerificationActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the request code is used; any other context starts the
            // activity without a result and ignores requestCode.
            if (context instanceof android.app.Activity) {
                androidx.core.app.ActivityCompat.startActivityForResult((android.app.Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }
    }
}
