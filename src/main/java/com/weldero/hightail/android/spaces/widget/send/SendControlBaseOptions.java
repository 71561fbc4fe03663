/*
 * A row view for one send option that holds a title, a description, a switch and an upgrade icon,
 * and gates them behind an enable/disable state machine. The constructor fixes the initial
 * DISABLED state, reads the title and description from XML attributes, injects services and builds
 * the state machine. Its enter callbacks store the flag and redraw the children. Clicks on the
 * disabled overlay or the description open an upgrade dialog while the option is off, and switch
 * changes are fanned out to any number of registered listeners. The child views must be bound and
 * attachListeners called before the view is used.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.resources.SpacesWebResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.EnableDisableStateMachine;
import com.weldero.hightail.android.spaces.util.AttributeSetUtil;
import com.weldero.hightail.android.spaces.util.IntentUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.HtTextView;
import com.weldero.hightail.android.widget.DisabledChildClickListenerView;

import javax.inject.Inject;

/**
 * View with the basic controls of a send option: a title, a description and a switch.
 * While the option is disabled, clicks show an upgrade dialog.
 */
public class SendControlBaseOptions extends RelativeLayout {

    private static final String TAG = SendControlBaseOptions.class.getSimpleName();

    public HtTextView titleView;
    public HtTextView descriptionView;
    public Switch sendSwitch;
    @Inject
    public LogService logService;
    public DisabledChildClickListenerView disabledChildListener;
    public TextView upgradeIcon;
    @Inject
    public SpacesWebResource webResource;

    /**
     * Observers of the switch; attachListeners installs one forwarding listener on the switch so
     * several callers can each watch it.
     */
    private FunctionalList<CompoundButton.OnCheckedChangeListener> listeners;
    private CharSequence optionTitle;
    private CharSequence optionDescription;
    private View.OnClickListener disabledClickListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Written only by the state machine's onEnabled/onDisabled callbacks, then read by updateViews
     * and the disabled click listener; false until the machine enters ENABLED.
     */
    private boolean sendOptionEnabled;
    private MaterialDialog dialog;
    /**
     * The machine is created from the state value, so that value only matters as the starting
     * state.
     */
    private EnableDisableStateMachine stateMachine;
    private EnableDisableStateMachine.State state;
    private EntitlementsModel entitlements;

    public SendControlBaseOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        //default to disabled
        state = EnableDisableStateMachine.State.DISABLED;
        entitlements = null;
        listeners = new FunctionalList<>();
        // Must run after state is assigned, because initialize builds the state machine from it.
        initialize(attrs);
    }

    public void addCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        listeners.remove(listener);
    }

    private void initialize(AttributeSet attrs) {
        // Fills logService and webResource; the listeners built below only read them when they
        // fire, after this has run.
        SpacesApplication.inject(this);

        setAttrs(attrs);

        stateMachine = new EnableDisableStateMachine(state);
        // Each callback stores the new flag before redrawing, so the switch enablement and the
        // upgrade icon follow the machine's state.
        stateMachine.addListener(EnableDisableStateMachine.wrapListener(stateMachine, new EnableDisableStateMachine.BasicListener() {
                    @Override
                    public void onEnabled() {
                        logService.d(TAG, "[onEnterEnabled]");
                        sendOptionEnabled = true;
                        updateViews();
                    }

                    @Override
                    public void onDisabled() {
                        logService.d(TAG, "[onEnterDisabled]");
                        sendOptionEnabled = false;
                        updateViews();
                    }
                }, true
        ));

        // Shared by the disabled overlay and the description view; when the option is enabled it
        // does nothing, leaving the description free for other click handlers.
        disabledClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                logService.d(TAG, "[DisabledClickListener] mSendOptionEnabled:" + sendOptionEnabled);
                //If we are disabled. Show the upgrade dialog.
                if (!sendOptionEnabled) {
                    showUpgradeDialog();
                }
            }
        };

        // The switch holds a single listener, so this one relays each change to every listener
        // registered at that moment; the Guava Function must return a value, hence null.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                listeners.forEach(new Function<CompoundButton.OnCheckedChangeListener, Void>() {
                    @Override
                    public Void apply(CompoundButton.OnCheckedChangeListener listener) {
                        listener.onCheckedChanged(buttonView, isChecked);
                        return null;
                    }
                });
            }
        };
    }

    private void setAttrs(AttributeSet attrs) {
        // Fallbacks used when no attribute set is given or an attribute is unset.
        optionTitle = "Send Option";
        optionDescription = "Send option description";

        if (attrs != null) {
            // Index 2 supplies the title and index 0 the description, each passing the current
            // fallback as the default.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SendControlBaseOptions, 0, 0);
            optionTitle = AttributeSetUtil.getStringOrDefault(ta, 2, optionTitle);
            optionDescription = AttributeSetUtil.getStringOrDefault(ta, 0, optionDescription);
        }
    }

    /**
     * Precondition: disabledChildListener, descriptionView and sendSwitch are already bound, or
     * these calls throw NullPointerException.
     */
    public void attachListeners() {
        disabledChildListener.addOnClickListener(disabledClickListener);
        descriptionView.addClickListener(disabledClickListener);
        sendSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Reapplies the title and description each time; the switch is enabled exactly when
     * sendOptionEnabled is true, and the upgrade icon is visible exactly when it is false.
     */
    public void updateViews() {
        titleView.setText(optionTitle);
        descriptionView.setText(optionDescription);
        sendSwitch.setEnabled(sendOptionEnabled);
        ViewUtil.setVisible(upgradeIcon, !sendOptionEnabled);
    }


    /**
     * Only drives the state machine; the flag and the views change through the callbacks
     * registered in initialize.
     */
    public void setSendOptionEnabled(final boolean enabled) {
        if (enabled) {
            stateMachine.enable();
        } else {
            stateMachine.disable();
        }
    }

    /**
     * Redraws at once, so the new text appears without waiting for a state change.
     */
    public void setSendOptionDescription(CharSequence description) {
        this.optionDescription = description;
        updateViews();
    }

    public EnableDisableStateMachine.State getState() {
        return stateMachine.currentState();
    }

    public boolean isInState(final EnableDisableStateMachine.State stateToCheck) {
        return stateMachine.isInState(stateToCheck);
    }

    /**
     * Adds a listener alongside the one from initialize, so callers can react to the same enable
     * and disable transitions.
     */
    public void addStateListener(EnableDisableStateMachine.Listener listener) {
        stateMachine.addListener(listener);
    }

    public boolean isSendOptionChecked() {
        return sendSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        sendSwitch.setChecked(checked);
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Builds, shows and stores the dialog. "Ok, go back" dismisses the stored dialog. "Upgrade"
     * fetches a secure forward URL for the environment's upgrade path, bound to the context's
     * lifecycle through RxLifecycle.untilDestroy, and opens the URL it receives.
     */
    public void showUpgradeDialog() {
        setDialog(new MaterialDialog.Builder(getContext())
                        .title(R.string.time_to_go_pro)
                        .content(R.string.this_control_is_only_available_with_a_pro_plan_please_upgrade)
                        .negativeText(R.string.ok_go_back)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                SendControlBaseOptions.this.getDialog().dismiss();
                            }
                        })
                        .positiveText(R.string.upgrade)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                webResource.fetchSecureForwardUrl(SpacesApplication.getEnvironment().getUpgradePath())
                                        .compose(RxLifecycle.untilDestroy(getContext()))
                                        .subscribe(new SimpleSubscriber<String>() {
                                            @Override
                                            public void onNext(String url) {
                                                openUpgradeUrl(url);
                                            }

                                            public void openUpgradeUrl(String url) {
                                                IntentUtil.openUrl(SendControlBaseOptions.this.getContext(), url);
                                            }
                                        });

                            }
                        })
                        .dismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDialog(SendControlBaseOptions.this.dialog);
                            }
                        })
                        .show()
        );
    }

    public EnableDisableStateMachine getStateMachine() {
        return this.stateMachine;
    }
}
