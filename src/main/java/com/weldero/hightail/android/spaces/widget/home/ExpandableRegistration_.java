/*
 * Inflates the registration layout into the view, binds its child views, attaches text watchers
 * and a show/hide click handler, then calls the parent's setupListeners. The constructor runs the
 * parent's init, after which init_ registers this view for view-change callbacks; onFinishInflate
 * inflates and notifies, which calls onViewChanged. updateViewState and setLoginFields are
 * overridden to run the parent's versions through UiThreadExecutor.
 */
package com.weldero.hightail.android.spaces.widget.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.auth.BasicAuthDTO;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ExpandableRegistration_ extends ExpandableRegistration
        implements HasViews, OnViewChangedListener {
    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public ExpandableRegistration_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.expandable_registration_new, this);
            // Notifying runs onViewChanged, which binds the fields before super.onFinishInflate is
            // called.
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    // registers for view changes and resolves the color resource
    private void init_() {
        // The global notifier is swapped for this instance's one so the registration lands there,
        // then the previous one is restored so other views keep theirs.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        primaryLightColor = ContextCompat.getColor(getContext(), R.color.primary_light_color_semi_transparent);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast to the caller's type; a mismatch shows up as a ClassCastException where
        // the result is used.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup yields null if the id is missing from the inflated layout.
        signUpEntryContainer = (ViewGroup) hasViews.internalFindViewById(R.id.vSignUpEntryContainer);
        emailField = (AllDoneEditText) hasViews.internalFindViewById(R.id.vEmailSignUpText);
        passwordField = (AllDoneEditText) hasViews.internalFindViewById(R.id.vPasswordSignUpText);
        nameField = (AllDoneEditText) hasViews.internalFindViewById(R.id.vFullNameText);
        signUpButton = (HtProgressButton) hasViews.internalFindViewById(R.id.vSignUpButton);
        openSignUpButton = (Button) hasViews.internalFindViewById(R.id.vOpenSignUpButton);
        passwordRequirement = (PasswordRequirement_) hasViews.internalFindViewById(R.id.vPasswordRequirement);
        this.passwordShowHide = (TextView) hasViews.internalFindViewById(R.id.vPasswordShowHide);
        // Handlers are attached only to views that were found.
        if (passwordShowHide != null) {
            passwordShowHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    ExpandableRegistration_.this.togglePasswordVisibility();
                }
            });
        }
        // Same id as passwordField, looked up again as a TextView; afterTextChanged hands the
        // whole edited text to onPasswordChanged, and the email and name watchers below do the
        // same for their fields.
        TextView passwordTextView = (TextView) hasViews.internalFindViewById(R.id.vPasswordSignUpText);
        if (passwordTextView != null) {
            passwordTextView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    ExpandableRegistration_.this.onPasswordChanged(s);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        TextView emailTextView = (TextView) hasViews.internalFindViewById(R.id.vEmailSignUpText);
        if (emailTextView != null) {
            emailTextView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    ExpandableRegistration_.this.onEmailChanged(s);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        TextView nameTextView = (TextView) hasViews.internalFindViewById(R.id.vFullNameText);
        if (nameTextView != null) {
            nameTextView.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    ExpandableRegistration_.this.onNameChanged(s);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        // Runs last because setupListeners uses the bound views and builds the state machines that
        // isOpened and the click handlers need.
        setupListeners();
    }

    @Override
    public void updateViewState() {
        // Queues the parent's updateViewState on the main thread with no delay, so callers on any
        // thread, such as the state-machine listeners, can use it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpandableRegistration_.super.updateViewState();
            }
        }, 0L);

    }

    @Override
    public void setLoginFields(final BasicAuthDTO loginDTO) {
        // The same UI-thread step for setLoginFields; the DTO is captured as a final parameter.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ExpandableRegistration_.super.setLoginFields(loginDTO);
            }
        }, 0L);

    }

}
