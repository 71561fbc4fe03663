/*
 * Send control for protecting a send with an access code. Checking the option opens an input
 * dialog whose Set button is enabled only for a valid code; Set writes the code into the send
 * request, and any dismissal announces an ACCESS_CODE change, which re-derives the checkbox and
 * the password row from whether the request holds a code. Unchecking clears the code and announces
 * the same change. Whether the option may be used comes from the entitlements' access-code flag,
 * and the check state lives in instanceState.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ClipboardUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SendControlPasswordFragment extends SendControlFragment {
    private static final String TAG = SendControlPasswordFragment.class.getSimpleName();

    /**
     * Runs on each keystroke because the dialog is built with alwaysCallInputCallback, and once by
     * hand when the dialog opens; it records the text in accessCode.
     */
    private MaterialDialog.InputCallback inputCallback;
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public SendControlBaseOptions baseOptions;

    public RelativeLayout passwordContainer;

    public Button editPasswordButton;

    public Button copyPasswordButton;

    public SendControlInstanceState instanceState;

    /**
     * Latest dialog text seen by inputCallback; the Set button copies this value into the send
     * request.
     */
    private String accessCode = "";

    @Inject
    public AnalyticsService analyticsService;

    @Inject
    public LogService logService;

    @Inject
    public EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpacesApplication.inject(this);

        // Enable/disable the send option based on entitlements.
        addListener(new Listener() {
            @Override
            public void onEntitlementsChanged(EntitlementsModel entitlements) {
                // Reapplies the enabled flag from the new entitlements and refreshes the options
                // view, after the base class has already toggled the state machine.
                asFragment().setSendOptionEnabled(isSendOptionEnabled());
                asFragment().updateViews();
            }

            @Override
            public void onSendOptionChanged(SpaceSendRequestModel.SendOptionType sendOption) {
                // noop
            }
        });

        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new check state is recorded first so a later applyState or saved bundle
                // reflects it. Checking opens the dialog without touching the request; unchecking
                // clears the access code at once and announces the change, which also hides the
                // password row through syncFromRequest.
                SendControlInstanceState instance = installKeyListener();
                instance.checked = isChecked;

                if (isChecked) {
                    showPasswordDialog();
                } else {
                    getSendRequest().clearAccessCode();
                    notifySendOptionChanged(SpaceSendRequestModel.SendOptionType.ACCESS_CODE);
                }
            }
        };

        inputCallback = new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                accessCode = input.toString();
                // The Set button follows validity on every keystroke, so text that
                // isValidAccessCode rejects leaves Set disabled; the update is skipped while no
                // dialog is stored.
                final boolean validAccessCode = SpaceSendRequestModel.isValidAccessCode(accessCode);

                if (hasDialog()) {
                    getDialog().getActionButton(DialogAction.POSITIVE).setEnabled(validAccessCode);
                }
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();

        trackScreen("Send Control - Password");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Re-added after a stop; removed first so it is never registered twice.
        baseOptions.removeCheckedChangeListener(checkedListener);
        baseOptions.addCheckedChangeListener(checkedListener);
    }

    @Override
    public void onStop() {
        baseOptions.removeCheckedChangeListener(checkedListener);

        super.onStop();
    }

    /**
     * Called once views are bound: applyState runs before the checkbox listener is attached, so
     * restoring the saved checked flag happens with no listener in place; then the edit, copy and
     * description taps are wired.
     */
    public void afterViews() {
        applyState();

        baseOptions.addCheckedChangeListener(checkedListener);

        editPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPasswordDialog();
            }
        });

        copyPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copyText(getContext(), getSendRequest().getAccessCode());

                eventBus.post(new NotificationEvent("Password copied to clipboard", NotificationType.SUCCESS));
            }
        });

        // Tapping the description checks the option, if it's enabled and not yet checked.
        asFragment().descriptionView.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendOptionEnabled() && !installKeyListener().checked) {
                    // Check the option _only_ if the send option isn't already checked
                    asFragment().setChecked(true);
                }
            }
        });
    }

    private void showPasswordDialog() {
        // The input is prefilled with the request's current access code, so editing starts from
        // the saved value, and only Set changes the request.
        setDialog(new MaterialDialog.Builder(getContext())
                .title(R.string.add_password)
                .content(R.string.share_it_in_a_seperate_message)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(getString(R.string.access_code), getSendRequest().getAccessCodeString(), inputCallback)
                .alwaysCallInputCallback()
                .positiveText(R.string.set)
                .positiveColorRes(R.color.primary_color)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getSendRequest().setAccessCode(accessCode);

                        getDialog().dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getDialog().dismiss();
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs after Set, Cancel or any other dismissal, so listeners and
                        // syncFromRequest see the request as it now is; if the box was checked but
                        // no code was ever set, syncFromRequest calls setChecked(false) and hides
                        // the password row. Clearing the dialog afterwards makes hasDialog() false
                        // again.
                        notifySendOptionChanged(SpaceSendRequestModel.SendOptionType.ACCESS_CODE);

                        setDialog(null);
                    }
                })
                .show());

        // Runs the callback once on the prefilled text so the Set button's enabled state matches
        // it before any key is pressed; an invalid starting code leaves Set disabled.
        inputCallback.onInput(getDialog(), getSendRequest().getAccessCodeString());
    }

    @Override
    public SendControlInstanceState installKeyListener() {
        // Creates the state on first use, so the checkbox listener and the description tap always
        // read and write a non-null instance.
        instanceState = ensureInstanceState(instanceState);
        return instanceState;
    }

    @Override
    public SendControlBaseOptions asFragment() {
        return baseOptions;
    }

    @Override
    public boolean isSendOptionEnabled() {
        // Usable only when the latest entitlements allow access codes.
        return getEntitlements().isSendAccessCodes();
    }

    @Override
    public void restoreState(SendControlInstanceState instance) {
        super.restoreState(instance);

        // The password row follows the saved checked flag, on top of the base class's checkbox and
        // enabled flags.
        ViewUtil.setVisible(passwordContainer, instance.checked);
    }

    @Override
    protected void notifySendOptionChanged(SpaceSendRequestModel.SendOptionType sendOption) {
        super.notifySendOptionChanged(sendOption);

        // Only access-code changes resync this control; other option types go to listeners alone.
        if (sendOption == SpaceSendRequestModel.SendOptionType.ACCESS_CODE) {
            syncFromRequest(getSendRequest());
        }
    }

    /**
     * Sync's the state of this send option with the given <code>SpaceSendRequestModel</code>
     * @param request The <code>SpaceSendRequestModel</code> that contains data about which send options
     *                are enabled and their respective (if any) previous values.
     */
    public void syncFromRequest(SpaceSendRequestModel request) {
        asFragment().setChecked(request.hasAccessCode());

        ViewUtil.setVisible(passwordContainer, request.hasAccessCode());
    }
}
