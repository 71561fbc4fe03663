/*
 * Shows the passcode prompt, collects digits into the inherited passcode buffer and checks them
 * once every pin dot is filled. Digit and backspace clicks update enteredCount, the dots and
 * enteredPasscode. A full entry fires startCompare, and the transition subscriber, running on the
 * UI thread, checks the digits against passcodeResource. The outcome leaves through resultSubject:
 * true on a match, and false after the eleventh wrong entry or when the user confirms logging out
 * from the forgot-passcode dialog. onCreateView binds views before wiring listeners and the state
 * machine, because those use the bound views.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PasscodeVerificationFragment extends PasscodeFragment {
    private static final String TAG = "PasscodeVerificationFragment";

    /**
     * Count of wrong entries for this fragment instance; nothing here resets it, so it accumulates
     * across retries.
     */
    private int failedAttempts = 0;
    /**
     * Carries the verification outcome; as a PublishSubject it does not replay, so a subscriber
     * attached after an emission misses it.
     */
    private final PublishSubject<Boolean> resultSubject = PublishSubject.create();

    public Observable<Boolean> getResultSubject() {
        return resultSubject;
    }

    public static PasscodeVerificationFragment newInstance() {
        PasscodeVerificationFragment fragment = new PasscodeVerificationFragment();
        fragment.setArguments(new Bundle());

        return fragment;
    }

    public PasscodeVerificationFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpacesApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_passcode_verification, container, false);
        bindViews(rootView);

        bindInputListeners();

        resetPasscodes();

        setupStateMachine();

        return rootView;
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);

        promptView.setText(R.string.enter_passcode);

        // The fingerprint icon appears only when biometric unlock is enabled in passcodeResource.
        ViewUtil.setVisible(rootView.findViewById(R.id.vFingerprintIcon), passcodeResource.isBiometricEnabled());

        // Tapping the forgot-passcode text asks for confirmation before logging out instead of
        // emitting a result straight away.
        RxView.clicks(rootView.findViewById(R.id.vForgotPasscodeText))
                .compose(pauseTransformer())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        super.onNext(aVoid);

                        showLogoutDialog();
                    }
                });
    }

    @Override
    protected void bindInputListeners() {
        RxView.clicks(backspaceIcon)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Moves back one slot and hides that dot; with 3 digits entered the count
                        // drops to 2 and dot index 2, the third, is hidden. At 0 the count stays
                        // 0, dot 0 is hidden again and removeLastDigit is still called.
                        if (enteredCount >= 0) {
                            if (enteredCount != 0) {
                                enteredCount--;
                            }

                            pinViews.get(enteredCount).setVisibility(View.GONE);

                            enteredPasscode.removeLastDigit();
                        }
                    }
                });

        for (HtDigitView_ view : digitViews) {
            view.selections()
                    .subscribe(new SimpleSubscriber<Integer>() {
                        @Override
                        public void onNext(Integer selectedDigit) {
                            // Input past the last dot is dropped. With 4 dots and 3 entered, a
                            // digit shows dot 3 and raises the count to 4. Because the row is then
                            // full, the count goes back to 0 and the comparison starts.
                            if (enteredCount < pinViews.size()) {
                                pinViews.get(enteredCount).setVisibility(View.VISIBLE);

                                enteredCount++;

                                enteredPasscode.addDigit(selectedDigit);

                                if (enteredCount == pinViews.size()) {
                                    // Reset before firing so the next attempt starts at the first
                                    // dot; the digits stay in enteredPasscode for the compare
                                    // step.
                                    enteredCount = 0;

                                    stateMachine.startCompare();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void setupStateMachine() {
        // A new machine is made on each view creation and starts in ENTER.
        stateMachine = new PasscodeStateMachine(PasscodeStateMachine.State.ENTER);

        stateMachine.getTransitions()
                .compose(RxTransformers.observeOnUi())
                .subscribe(new SimpleSubscriber<com.github.oxo42.stateless4j.transitions.Transition<PasscodeStateMachine.State, PasscodeStateMachine.Trigger>>() {
                    @Override
                    public void onNext(com.github.oxo42.stateless4j.transitions.Transition<PasscodeStateMachine.State, PasscodeStateMachine.Trigger> transition) {
                        logger.d(TAG, "[onEnter] " + transition.getDestination());

                        switch (transition.getDestination()) {
                        case ENTER:
                            // Returning to ENTER hides all four dots for the next attempt.
                            pinView1.setVisibility(View.GONE);
                            pinView2.setVisibility(View.GONE);
                            pinView3.setVisibility(View.GONE);
                            pinView4.setVisibility(View.GONE);

                            break;
                        case CONFIRM:
                            break;
                        case COMPARE:
                            // On a match the machine stays in COMPARE, so later full entries fire
                            // only ignored triggers and no second result follows.
                            if (passcodeResource.checkPasscode(enteredPasscode.getDigits())) {
                                resultSubject.onNext(true);
                            } else {
                                resetPasscodes();

                                failedAttempts++;

                                // Failures 1 through 10 show the wrong-passcode prompt in orange
                                // and return to ENTER. The 11th failure emits false instead and
                                // leaves the machine in COMPARE.
                                if (failedAttempts <= 10) {
                                    promptView.setText(R.string.wrong_passcode);
                                    promptView.setTextColor(ResourcesCompat.getColor(getResources(),
                                            R.color.hightail_light_orange,
                                            null));

                                    stateMachine.startEnter();
                                } else {
                                    resultSubject.onNext(false);
                                }
                            }

                            break;
                        }
                    }
                });
    }

    private void showLogoutDialog() {
        final AlertDialog logoutDialog = new AlertDialog.Builder(getActivity()).create();
        logoutDialog.setMessage(getString(R.string.you_will_be_logged_out_of_hightail_spaces_continue));
        logoutDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming reports false, the same result as running out of attempts.
                        resultSubject.onNext(false);
                    }
                });
        logoutDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        logoutDialog.show();
    }
}
