/*
 * Base fragment for a single send option control: it holds the current send request, the latest
 * entitlements and a list of Listener callbacks, and drives the options view returned by
 * asFragment(). Each onResume subscribes to the entitlements stream; each emission is stored,
 * decides whether the options view's state machine is enabled or disabled, and then reaches every
 * registered listener. The state machine's callbacks in turn set the view's send-option-enabled
 * flag. Subclasses supply the options view, the saved check state and the enabled rule, and must
 * have bound the options view by onActivityCreated.
 */
package com.weldero.hightail.android.spaces.widget.send;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.space.SpaceSendRequestModel;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.EnableDisableStateMachine;
import com.weldero.hightail.android.spaces.widget.HtFragment;

import javax.inject.Inject;

public abstract class SendControlFragment extends HtFragment
{
    private static final String TAG = SendControlFragment.class.getSimpleName();

    @Inject
    public SubscriptionResource subscriptionResource;

    @Inject
    public LogService logService;

    private MaterialDialog dialog;
    /**
     * Null until the first entitlements emission after onResume; getEntitlements() returns null
     * before then.
     */
    private EntitlementsModel entitlements = null;
    private SpaceSendRequestModel sendRequest = null;
    /**
     * Created once in the constructor; told about entitlement changes in onEntitlementsUpdated and
     * about option changes in notifySendOptionChanged.
     */
    private FunctionalList<Listener> listeners = null;
    private EnableDisableStateMachine.SimpleListener stateListener;
    private View.OnClickListener sendOptionClickListener;

    public interface Listener
    {
        void onSendOptionChanged(SpaceSendRequestModel.SendOptionType sendOption);

        void onEntitlementsChanged(EntitlementsModel entitlements);
    }

    /**
     * Pushes a saved state onto the options view, both the checked flag and the
     * send-option-enabled flag; nothing happens while asFragment() returns null, so the state only
     * lands once views are bound.
     */
    public void restoreState(SendControlInstanceState instance) {
        if(hasBaseOptions()) {
            asFragment().setChecked(instance.checked);
            asFragment().setSendOptionEnabled(instance.sendOptionEnabled);
        }
    }

    /**
     * Injection runs in the constructor, so subscriptionResource and logService are set before any
     * lifecycle callback uses them; the listener list is created here so addListener works even
     * before onCreate.
     */
    public SendControlFragment() {
        SpacesApplication.inject(this);

        listeners = new FunctionalList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the upgrade dialog when the option is tapped while the entitlements don't allow
        // it; an enabled option only logs the tap.
        sendOptionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logService.d(TAG, "[onClick] isSendOptionEnabled: " + isSendOptionEnabled());
                if (!isSendOptionEnabled()) {
                    asFragment().showUpgradeDialog();
                }
            }
        };

        // Mirrors the state machine onto the options view: entering enabled sets
        // send-option-enabled to true and entering disabled sets it to false, each only when the
        // options view exists.
        stateListener = new EnableDisableStateMachine.SimpleListener() {
            @Override
            public void onEnabled() {
                logService.d(TAG, "[onEnterEnabled]");

                resetState();
            }

            @Override
            public void onDisabled() {
                disableSendOption();
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here rather than in onCreate because asFragment() is used with no null check,
        // so the subclass must already have bound its options view.
        asFragment().getStateMachine().addListener(stateListener);
    }

    @Override
    public void onInflate(Context ctx, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(ctx, attrs, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each emitted value goes through setEntitlements; errors are only logged, so the control
        // keeps whatever entitlements it had, or none.
        subscriptionResource.getEntitlements()
                .compose(destroyTransformer())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        handleEntitlements((EntitlementsModel) object);
                    }

                    public void handleEntitlements(EntitlementsModel entitlements) {
                        logService.d(TAG, "entitlements: " + entitlements);

                        setEntitlements(entitlements);
                    }

                    @Override
                    public void onError(Throwable e) {
                        logService.e(TAG, e.getMessage(), e);
                    }
                });
    }

    /**
     * Copies the current underlying check state of this send option to the send options field
     */
    public void applyState() {
        // The subclasses' installKeyListener() creates an all-false state when none exists, so
        // restoreState always receives a non-null instance.
        SendControlInstanceState instance = installKeyListener();
        restoreState(instance);
    }

    public boolean hasSendRequest() {
        return (sendRequest != null);
    }

    public SpaceSendRequestModel getSendRequest() {
        return sendRequest;
    }

    public void setSendRequest(SpaceSendRequestModel sendRequest) {
        this.sendRequest = sendRequest;
    }

    public boolean transitionTo(EnableDisableStateMachine.State in){
        return asFragment().isInState(in);
    }

    private void resetState() {
        if(hasBaseOptions()){
            asFragment().setSendOptionEnabled(true);
        }
    }

    private void disableSendOption() {
        if(hasBaseOptions()){
            asFragment().setSendOptionEnabled(false);
        }
    }

    public boolean hasBaseOptions(){
        return asFragment() != null;
    }

    public abstract SendControlInstanceState installKeyListener();
    public abstract SendControlBaseOptions asFragment();
    public abstract boolean isSendOptionEnabled();

    public MaterialDialog getDialog() {
        return dialog;
    }

    public boolean hasDialog(){
        return dialog != null;
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Returns the given state, or a new one with checked and sendOptionEnabled both false when it
     * is null; subclasses use it for lazy creation.
     */
    protected SendControlInstanceState ensureInstanceState(SendControlInstanceState in) {
        return (in == null) ? new SendControlInstanceState() : in;
    }

    protected EntitlementsModel getEntitlements() {
        return entitlements;
    }

    /**
     * Stored before the update runs so that isSendOptionEnabled(), which subclasses derive from
     * getEntitlements(), sees the new value.
     */
    protected void setEntitlements(EntitlementsModel entitlements) {
        this.entitlements = entitlements;
        onEntitlementsUpdated(this.entitlements);
    }

    private void onEntitlementsUpdated(final EntitlementsModel entitlements) {
        logService.d(TAG, "[_onEntitlementsUpdated]" + this.entitlements.isSendExpiration());
        logService.d(TAG, "[BasicSendControls]" + asFragment());

        // The state machine is updated first and listeners afterwards, so by the time
        // onEntitlementsChanged runs, enable() or disable() has already been called for the same
        // entitlements.
        EnableDisableStateMachine stateMachine = asFragment().getStateMachine();
        if (isSendOptionEnabled()) {
            stateMachine.enable();
        } else {
            stateMachine.disable();
        }

        listeners.forEach(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener input) {
                input.onEntitlementsChanged(entitlements);
                return null;
            }
        });
    }

    /**
     * Tells every listener which option changed; subclasses override it to resync their own views
     * afterwards.
     */
    protected void notifySendOptionChanged(final SpaceSendRequestModel.SendOptionType sendOption) {
        listeners.forEach(new Function<Listener, Void>() {
            @Override
            public Void apply(Listener input) {
                input.onSendOptionChanged(sendOption);
                return null;
            }
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
