/*
 * Shows two switches, the passcode lock and the fingerprint unlock, backed by PasscodeResource. A
 * switch change only starts a flow: the passcode screen, the verification screen, or an immediate
 * write of the fingerprint flag. bindState reads the store again on resume and after every
 * returned result, so the switches show what the flows actually saved rather than what was tapped.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivitySettingsBinding;
import com.trello.rxlifecycle.ActivityEvent;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonViewController;

import javax.inject.Inject;

/**
 * Security settings: turns the passcode lock on (through the passcode screen) or off (after the
 * current passcode is verified), and the fingerprint unlock.
 */
public class SettingsActivity extends HtActivity {

    /**
     * Filled by the graph, which lists SettingsActivity among its injectable types. It must be set
     * before onCreate's subscriptions and onResume's bindState read it.
     */
    @Inject
    public PasscodeResource passcodeResource;

    private WilsonComponent<ActivitySettingsBinding, Scope, ViewController> component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySettingsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The binding and Scope live in this component, and bindState, getScope and
        // getViewController all reach them through it. It must therefore be built before any of
        // them run.
        component = new WilsonComponent<>(binding, new Scope());
        component.setViewController(new ViewController());

        setupToolbar(binding.toolbar, R.drawable.icon_hightop_small);

        binding.passcodeToggle.checkedChanges()
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean checked) {
                        // Checking the switch only opens the flow. Whether the lock ends up on is
                        // settled by bindState once the flow returns.
                        if (checked) {
                            getViewController().startPasscodeFlow();
                        } else {
                            // Turning the lock off needs the current passcode first.
                            HtIntent.openPasscodeDisable(SettingsActivity.this);
                        }
                    }
                });

        binding.touchIdToggle.checkedChanges()
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean checked) {
                        // The value is stored first and then mirrored into the scope for the bound
                        // views.
                        passcodeResource.setBiometricEnabled(checked);
                        getScope().setTouchIdEnabled(checked);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Settings");
        bindState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a verified disable, meaning RESULT_OK for that request code, clears the passcode. A
        // cancelled verification changes nothing, and the rebind below turns the switch back on.
        if (requestCode == HtIntent.RequestCode.DISABLE_PASSCODE.getCode() && resultCode == RESULT_OK) {
            passcodeResource.resetPasscode();
        }
        bindState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The toggles show what is stored; a flow that was cancelled leaves them as they were.
     */
    private void bindState() {
        ActivitySettingsBinding binding = component.getBinding();
        // The lock counts as on only when the flag is set and a passcode is stored. With the flag
        // set but no passcode saved yet, the switch shows off.
        boolean passcodeEnabled = passcodeResource.isPasscodeEnabled() && passcodeResource.hasPasscode();
        binding.passcodeToggle.setChecked(passcodeEnabled);
        binding.touchIdToggle.setChecked(passcodeResource.isBiometricEnabled());
        // The fingerprint switch can be changed only while the lock is on. When it is disabled it
        // still shows the stored value.
        binding.touchIdToggle.setEnabled(passcodeEnabled);
        getScope().setTouchIdEnabled(passcodeResource.isBiometricEnabled());
    }

    public Scope getScope() {
        return component.getScope();
    }

    public ViewController getViewController() {
        return component.getViewController();
    }

    public class Scope extends ViewScope {
        private boolean touchIdEnabled;

        @Bindable
        public boolean getTouchIdEnabled() {
            return touchIdEnabled;
        }

        public void setTouchIdEnabled(boolean touchIdEnabled) {
            this.touchIdEnabled = touchIdEnabled;
            notifyPropertyChanged(BR.showTouchId);
        }
    }

    public class ViewController extends WilsonViewController {
        public void startPasscodeFlow() {
            HtIntent.openPasscode(SettingsActivity.this);
        }
    }
}
