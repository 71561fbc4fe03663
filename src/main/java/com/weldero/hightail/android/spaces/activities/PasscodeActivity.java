/*
 * Lays out activity_passcode with the activity as its scope variable and places a PasscodeFragment
 * in the content container. It listens to the fragment's passcode subject until the activity is
 * destroyed. Each digit list the subject emits is saved, the lock is turned on and the activity
 * returns RESULT_OK.
 */
package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivityPasscodeBinding;
import com.trello.rxlifecycle.ActivityEvent;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.passcode.PasscodeFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Sets a new passcode: the passcode fragment asks for it twice and, once both entries match, the
 * passcode is stored and the lock turned on.
 */
public class PasscodeActivity extends HtActivity {

    @Inject
    public PasscodeResource passcodeResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPasscodeBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_passcode);
        binding.setVariable(BR.scope, this);

        PasscodeFragment fragment = PasscodeFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNow();

        fragment.getPasscodeSubject()
                .compose(this.<List<Integer>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleSubscriber<List<Integer>>() {
                    @Override
                    public void onNext(List<Integer> digits) {
                        // The digits are stored before the passcode is enabled, so enabling comes
                        // after there is a passcode to check against.
                        passcodeResource.savePasscode(digits);
                        passcodeResource.setPasscodeEnabled(true);
                        // RESULT_OK is set before finish() so that the caller receives it.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Passcode");
    }
}
