/*
 * Screen that collects an access code protecting a link for sent files, and hands the code back to
 * its caller in a result intent. Injection fills the EventBus and scheduler fields in onCreate.
 * The subclass AccessCodeActivity_ fills the view fields and the two input fields from intent
 * extras, then calls setUpViews. Every text change stores the code in the view model and recolours
 * the icon and button by validity. submit finishes with RESULT_OK only when the code is valid.
 * Validity means the requirement widget's check when complexityRequired is set, and otherwise just
 * a non-empty code.
 */
package com.weldero.hightail.android.spaces.accesscode.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.spaces.accesscode.viewmodel.AccessCodeViewModel;
import com.weldero.hightail.android.spaces.accesscode.viewmodelfactory.AccessCodeViewModelFactory;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.home.PasswordRequirement_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.HtProgressButton_;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccessCodeActivity extends HtActivity {

    @Inject
    public EventBus eventBus;

    @Inject
    public BaseSchedulerProvider schedulerProvider;

    /**
     * Both inputs are filled from intent extras by AccessCodeActivity_ before this onCreate runs.
     * If an extra is absent, the value stays 0 or false.
     */
    public int fileCount;
    public boolean complexityRequired;
    /**
     * The view fields stay null until layout binding assigns them, so setUpViews and the handlers
     * below must not run before that.
     */
    public View iconClose;
    public TextView sendFileCountText;
    public PasswordRequirement_ accessCodeRequirement;
    public RelativeLayout accessCodeField;
    public AllDoneEditText accessCode;
    public HtProgressButton_ createLinkButton;
    public RelativeLayout protectWithAccessCodeField;
    public TextView accessCodeShowHide;

    private AccessCodeViewModel viewModel;

    private static final String TAG = AccessCodeActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection has to come before the view model is built, because schedulerProvider is
        // passed to the factory and would otherwise still be null.
        SpacesApplication.inject(this);

        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the stored code outlives recreation.
        viewModel = new ViewModelProvider(
                this,
                new AccessCodeViewModelFactory(
                        getApplication(),
                        schedulerProvider))
                .get(AccessCodeViewModel.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to the started period and undone in onStop. With EventBus,
        // register needs at least one @Subscribe method, which onEvent supplies.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    public void setUpViews() {

        sendFileCountText.setText(viewModel.getSendingFilesText(fileCount));

        if (complexityRequired) {
            accessCodeRequirement.setVisibility(View.VISIBLE);
        }
        else {
            // Without complexity rules the requirement widget is not made visible, so the field
            // gets a bottom margin of 10 instead.
            DisplayUtil.setBottomMargin(accessCodeField, 10);
        }

        accessCodeRequirement.setLabelText(R.string.please_make_sure_your_access_code_includes_at_least);
        // The button and the keyboard's Done action both lead to the same submit path.
        createLinkButton.addListener(this::submit);
        accessCode.setOnEditorActionListener(this::onEditorAction);

        // Request focus after a short delay
        new Handler().postDelayed(this::requestAccessCodeFocus, 500);
    }

    /**
     * Only IME_ACTION_DONE is consumed by returning true. Any other action returns false, leaving
     * the default handling in place.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }

        return false;
    }

    private void requestAccessCodeFocus() {
        accessCode.requestFocus();
    }

    void onAccessCodeChanged(Editable s) {

        String code = s.toString();

        // Validates on every keystroke, with true as the second argument; submit passes false
        // instead.
        accessCodeRequirement.validate(code, true);
        viewModel.setAccessCode(code);

        // Computed after setAccessCode because hasAccessCode reads the stored value, not the view
        // text.
        boolean enabled = isAccessCodeValid();
        updateProtectIconBackground(enabled);
        updateButtonColor(enabled);
    }

    /**
     * Deliberately empty; it exists so that the EventBus registration has a subscriber method.
     */
    @Subscribe
    public void onEvent(UploadStatusEvent event) {
        // NOP
    }

    void onCloseClicked() {
        finish();
    }

    public void toggleAccessCodeVisibility() {

        String show = getString(R.string.show);
        String hide = getString(R.string.hide);

        // The current state is read from the label itself. While it reads "show" (ignoring case),
        // the code is hidden, so clearing the transformation method reveals it as plain text.
        if (accessCodeShowHide.getText().toString().equalsIgnoreCase(show)) {
            accessCode.setTransformationMethod(null);
            accessCodeShowHide.setText(hide);
        }
        else {
            accessCode.setTransformationMethod(new PasswordTransformationMethod());
            accessCodeShowHide.setText(show);
        }

        // Retain cursor pos
        accessCode.setSelection(accessCode.getText().length());
    }

    public void submit() {

        // Only the complexity path re-validates here. The plain path relies on the view model's
        // stored code.
        if (complexityRequired) {
            String code = accessCode.getText().toString();
            accessCodeRequirement.validate(code, false);
        }

        // An invalid code does nothing: the screen stays open with no result set. For example,
        // with complexityRequired false and text "abc", hasAccessCode is true, so RESULT_OK is
        // returned with "abc".
        if (isAccessCodeValid()) {
            setResult(RESULT_OK, buildResultIntent());
            finish();
        }
    }

    private Intent buildResultIntent() {

        Intent i = new Intent();
        // The value comes from the view model, which holds the text from the last
        // afterTextChanged.
        HtIntent.withAccessCode(i, viewModel.getAccessCode());
        return i;
    }

    private boolean isAccessCodeValid() {
        // Empty input counts as invalid on both paths only insofar as the requirement widget
        // rejects it; on the plain path, null or "" is false.
        return complexityRequired ? accessCodeRequirement.isPasswordValid() : viewModel.hasAccessCode();
    }

    /**
     * The view model maps validity to a drawable id, and this resolves it against the context.
     */
    public void updateProtectIconBackground(boolean validCode) {
        protectWithAccessCodeField.setBackground(
                getContext().getDrawable(viewModel.getIconBackground(validCode)));
    }

    private void updateButtonColor(boolean validCode) {
        createLinkButton.button.setBackgroundColor(getContext()
                .getColor(viewModel.getButtonColor(validCode)));
    }
}
