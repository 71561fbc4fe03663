package com.weldero.hightail.android.spaces.activities;

import android.os.Bundle;

import com.trello.rxlifecycle.ActivityEvent;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.passcode.PasscodeVerificationFragment;

/**
 * Asks for the current passcode. The caller reads the outcome from the result code: RESULT_OK for
 * the right passcode, RESULT_CANCELED when the user gives up (back, forgot passcode, too many
 * wrong entries).
 */
public class PasscodeVerificationActivity extends HtActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasscodeVerificationFragment fragment = PasscodeVerificationFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNow();

        // Only a verdict from the fragment closes the screen. Both outcomes finish, with RESULT_OK
        // only when verified is true.
        fragment.getResultSubject()
                .compose(this.<Boolean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean verified) {
                        setResult(verified ? RESULT_OK : RESULT_CANCELED);
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Passcode Verification");
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity; the result has to be in place by then.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
