/*
 * Fragment that controls when a send expires. onCreate injects services, builds the selectable
 * dates (every enum value except CUSTOM) and prepares a listener for the enable/disable state.
 * Once the view exists, afterViews wires the SendControlBaseOptions row: switch changes map to
 * NEVER or the default, and description clicks open a date dialog when the account is entitled.
 * Every date change goes through setExpirationDate, which updates the description, writes
 * milliseconds into the send request and notifies the send option change.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.EnableDisableStateMachine;
import com.weldero.hightail.android.spaces.util.PackageUtil;
import com.weldero.hightail.android.spaces.widget.DividedItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SendControlExpirationFragment extends SendControlFragment {

    private static final String TAG = SendControlExpirationFragment.class.getSimpleName();
    @Inject
    public AnalyticsService analyticsService;
    @Inject
    public PackageUtil packageUtil;
    @Inject
    public LogService logService;
    @Inject
    public EventBus eventBus;
    public SendControlInstanceState instanceState;
    public SendControlBaseOptions baseOptions;
    /**
     * Applied when no restored value exists and when the switch is turned on for a request without
     * an expiration.
     */
    public static final SendExpiration.ExpirationDate DEFAULT_EXPIRATION = SendExpiration.ExpirationDate.ONE_WEEK;

    /**
     * Saved and restored under "mExpirationDate" by SendControlExpirationFragment_.
     */
    public SendExpiration.ExpirationDate expirationDate = DEFAULT_EXPIRATION;
    private EnableDisableStateMachine.Listener stateListener;
    /**
     * Enum order minus CUSTOM; the dialog labels are built from this same list, so a dialog index
     * maps straight to an entry here.
     */
    private List<SendExpiration.ExpirationDate> expirationDates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpacesApplication.inject(this);

        //Set up the list of possible expiration dates. Pulled from an enum that encapsulates all the data
        expirationDates = new ArrayList<>(Arrays.asList(SendExpiration.ExpirationDate.values()));
        //Custom dates are not offered.
        expirationDates.remove(SendExpiration.ExpirationDate.CUSTOM);

        // onEnabled: with a stored date other than NEVER and the switch off, it turns the switch
        // on. That fires the checked listener, which sets DEFAULT_EXPIRATION when the request has
        // no expiration, and then the current date is reapplied. onDisabled forces the switch on
        // and reapplies the date; setChecked fires the checked listener only if the switch
        // actually changes.
        stateListener = new EnableDisableStateMachine.SimpleListener() {
            @Override
            public void onEnabled() {
                logService.d(TAG, "[onEnterEnabled]");
                //If this is enabled, then ensure the current date is applied.
                if (expirationDate != SendExpiration.ExpirationDate.NEVER && !asFragment().isSendOptionChecked()) {
                    asFragment().setChecked(true);
                    setExpirationDate(expirationDate);
                }
            }

            @Override
            public void onDisabled() {
                logService.e(TAG, "[onEnterDisabled]");
                asFragment().setChecked(true);
                setExpirationDate(expirationDate);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("Send Control - Set Expiration");
    }

    /**
     * Precondition: baseOptions is bound; SendControlExpirationFragment_.onViewChanged calls this
     * after finding it. The checked listener is added before updateListenerState, so the switch
     * changes made by the state listener reach it.
     */
    public void afterViews() {
        applyState();
        setExpirationDate(expirationDate);
        baseOptions.addStateListener(stateListener);
        //check listener
        baseOptions.addCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // unchecked means no expiration; checked falls back to the default if none is set.
                if (!isChecked) {
                    setExpirationDate(SendExpiration.ExpirationDate.NEVER);
                } else if (!getSendRequest().hasExpiration()) {
                    setExpirationDate(DEFAULT_EXPIRATION);
                }
            }
        });

        // Adds to the base row's own description click, which shows the upgrade dialog while the
        // state machine is disabled; this one opens the date dialog only when the expiration
        // entitlement is present.
        baseOptions.descriptionView.addClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSendOptionEnabled()) {
                    showExpirationDialog();
                }
            }
        });
        // Runs one state callback straight away, so the switch and the date match the current
        // state once the views are wired.
        updateListenerState();
    }

    @Override
    public SendControlInstanceState installKeyListener() {
        // Stores the result so SendControlExpirationFragment_ saves it under "mInstanceState".
        instanceState = ensureInstanceState(instanceState);
        return instanceState;
    }

    @Override
    public SendControlBaseOptions asFragment() {
        return baseOptions;
    }

    @Override
    public boolean isSendOptionEnabled() {
        return getEntitlements().isSendExpiration();
    }

    /**
     * Order: field, description, then the send request, which receives SendExpiration.toMillis of
     * the date only if it already exists (otherwise an error is logged); the option-changed
     * notification is sent in both cases.
     */
    public void setExpirationDate(SendExpiration.ExpirationDate expirationDate) {
        this.expirationDate = expirationDate;
        updateDescription(this.expirationDate);
        if (hasSendRequest()) {
            getSendRequest().setExpiration(SendExpiration.toMillis(this.expirationDate));
        } else {
            logService.e(TAG, "Attempt to set expiration date before send info is available.");
        }
        notifySendOptionChanged(SpaceSendRequestModel.SendOptionType.EXPIRATION_DATE);
    }


    /**
     * Labels and expirationDates share one order, so chosenDateIndex picks the matching date:
     * index 0 selects the first enum value other than CUSTOM.
     */
    private void showExpirationDialog() {
        final CharSequence[] labels = getExpirationLabels();
        setDialog(new MaterialDialog.Builder(getContext())
                .items(labels)
                .adapter(new DividedItemAdapter(getContext(), labels), new MaterialDialog.ListCallback() {
                    //Event that indicates the user has clicked in the dialog list
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int chosenDateIndex, CharSequence text) {
                        //remove the dialog
                        getDialog().hide();
                        //Get the date at the chosen date index.
                        logService.d(TAG, "Clicked item " + chosenDateIndex + ": " + text);
                        setExpirationDate(expirationDates.get(chosenDateIndex));
                    }
                }).show()
        );
    }

    private CharSequence[] getExpirationLabels() {
        final List<CharSequence> formattedLabels = new ArrayList<>();
        for (final SendExpiration.ExpirationDate date : expirationDates) {
            formattedLabels.add(SendExpiration.getLabel(date, getResources()));
        }
        return formattedLabels.toArray(new CharSequence[]{});
    }

    public void updateDescription(SendExpiration.ExpirationDate expirationDate) {
        baseOptions.setSendOptionDescription(SendExpiration.getDescription(expirationDate, getResources()));
    }

    /**
     * Calls the matching callback directly, driven by the result of transitionTo(ENABLED): true
     * runs onEnabled, otherwise onDisabled.
     */
    private void updateListenerState() {
        if (transitionTo(EnableDisableStateMachine.State.ENABLED)) {
            stateListener.onEnabled();
        } else {
            stateListener.onDisabled();
        }
    }
}
