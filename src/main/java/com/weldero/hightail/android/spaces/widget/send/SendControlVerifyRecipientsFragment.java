/*
 * Handles the verify-recipients send option. Once the subclass has bound baseOptions, afterViews
 * applies the saved state and then listens for check changes. Each change is written to
 * instanceState, to the send request and to the option-changed notification. The option is enabled
 * only when the plan's entitlements allow verifying recipients.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;

/**
 * Verify-recipients option: allowed when the plan entitles it, and the check state writes
 * straight to the request.
 */
public class SendControlVerifyRecipientsFragment extends SendControlFragment {

    /**
     * Public so the view-binding subclass can set it once the layout exists. Until then it is
     * null.
     */
    public SendControlBaseOptions baseOptions;

    /**
     * This is the object the subclass saves and restores across instance state.
     */
    public SendControlInstanceState instanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate.
        SpacesApplication.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Send Control - Verify Recipients");
    }

    public void afterViews() {
        // applyState runs before the listener is added, so any check change it makes does not
        // reach the listener below.
        applyState();

        baseOptions.addCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The instance state is created first if it is missing, so the write below never
                // goes to a null object.
                SendControlInstanceState instance = installKeyListener();
                instance.checked = isChecked;

                getSendRequest().setVerifyRecipientRequested(isChecked);
                notifySendOptionChanged(SpaceSendRequestModel.SendOptionType.VERIFY_RECIPIENTS);
            }
        });
    }

    @Override
    public SendControlInstanceState installKeyListener() {
        // The result is kept in the field, so later changes and onSaveInstanceState use the same
        // object.
        instanceState = ensureInstanceState(instanceState);
        return instanceState;
    }

    @Override
    public SendControlBaseOptions asFragment() {
        return baseOptions;
    }

    @Override
    public boolean isSendOptionEnabled() {
        EntitlementsModel entitlements = getEntitlements();
        // Missing entitlements count as not allowed.
        return entitlements != null && entitlements.isSendVerifyRecipients();
    }
}
