/*
 * Passcode setup screen: the user taps four digits, enters them again to confirm, and the matching
 * digits are emitted through passcodeSubject. Ten HtDigitView_ keys feed onDigitSelected. It
 * lights the four pin views and appends to enteredPasscode or confirmedPasscode depending on the
 * PasscodeStateMachine state. At the fourth digit it fires startConfirm or startCompare. The
 * transition subscriber updates the prompt, compares the passcodes on COMPARE and either emits or
 * restarts at ENTER, and hides the pins on every ENTER or CONFIRM.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.PasscodeResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.widget.SvgImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.PublishSubject;

@SuppressWarnings("rawtypes")
public class PasscodeFragment extends HtFragment {

    private static final String TAG = "PasscodeFragment";

    @Inject
    public PasscodeResource passcodeResource;
    @Inject
    public LogService logger;

    protected TextView promptView;
    protected HtDigitView_ digitView0;
    protected HtDigitView_ digitView1;
    protected HtDigitView_ digitView2;
    protected HtDigitView_ digitView3;
    protected HtDigitView_ digitView4;
    protected HtDigitView_ digitView5;
    protected HtDigitView_ digitView6;
    protected HtDigitView_ digitView7;
    protected HtDigitView_ digitView8;
    protected HtDigitView_ digitView9;
    /**
     * List order is 0 to 9, but the digit each key emits comes from its XML attribute, not from
     * its index.
     */
    protected List<HtDigitView_> digitViews;

    protected SvgImageView pinView1;
    protected SvgImageView pinView2;
    protected SvgImageView pinView3;
    protected SvgImageView pinView4;
    /**
     * Its size, 4, sets the passcode length that onDigitSelected uses.
     */
    protected List<SvgImageView> pinViews;

    protected SvgImageView backspaceIcon;

    protected Passcode enteredPasscode;
    protected Passcode confirmedPasscode;
    protected PasscodeStateMachine stateMachine;
    /**
     * Number of pins lit for the current entry, from 0 to 4. It returns to 0 after the fourth
     * digit, and the input and transition handlers share it.
     */
    protected int enteredCount = 0;
    /**
     * Emits the confirmed digits once both entries match; a subscriber that attaches later misses
     * earlier values.
     */
    protected final PublishSubject<List<Integer>> passcodeSubject = PublishSubject.create();

    public Observable<List<Integer>> getPasscodeSubject() {
        return passcodeSubject;
    }

    public static PasscodeFragment newInstance() {
        final PasscodeFragment fragment = new PasscodeFragment();
        // The fragment gets an empty argument Bundle.
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public PasscodeFragment() {
        // Requried empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs here, before onCreateView, whose state-machine handlers use logger.
        SpacesApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_passcode, container, false);
        // The order matters. Views must be bound before the listeners subscribe to them, and the
        // passcodes and state machine must exist before the first tap reaches the handlers.
        bindViews(view);
        bindInputListeners();
        resetPasscodes();
        setupStateMachine();
        return view;
    }

    protected void bindViews(View view) {
        promptView = (TextView) view.findViewById(R.id.vEntryPrompt);
        // Each cast requires the layout to use HtDigitView_ for that key.
        digitView0 = (HtDigitView_) view.findViewById(R.id.vDigit0);
        digitView1 = (HtDigitView_) view.findViewById(R.id.vDigit1);
        digitView2 = (HtDigitView_) view.findViewById(R.id.vDigit2);
        digitView3 = (HtDigitView_) view.findViewById(R.id.vDigit3);
        digitView4 = (HtDigitView_) view.findViewById(R.id.vDigit4);
        digitView5 = (HtDigitView_) view.findViewById(R.id.vDigit5);
        digitView6 = (HtDigitView_) view.findViewById(R.id.vDigit6);
        digitView7 = (HtDigitView_) view.findViewById(R.id.vDigit7);
        digitView8 = (HtDigitView_) view.findViewById(R.id.vDigit8);
        digitView9 = (HtDigitView_) view.findViewById(R.id.vDigit9);
        digitViews = new ArrayList<HtDigitView_>();
        digitViews.add(digitView0);
        digitViews.add(digitView1);
        digitViews.add(digitView2);
        digitViews.add(digitView3);
        digitViews.add(digitView4);
        digitViews.add(digitView5);
        digitViews.add(digitView6);
        digitViews.add(digitView7);
        digitViews.add(digitView8);
        digitViews.add(digitView9);

        pinView1 = (SvgImageView) view.findViewById(R.id.vPin1);
        pinView2 = (SvgImageView) view.findViewById(R.id.vPin2);
        pinView3 = (SvgImageView) view.findViewById(R.id.vPin3);
        pinView4 = (SvgImageView) view.findViewById(R.id.vPin4);
        pinViews = new ArrayList<SvgImageView>();
        pinViews.add(pinView1);
        pinViews.add(pinView2);
        pinViews.add(pinView3);
        pinViews.add(pinView4);

        backspaceIcon = (SvgImageView) view.findViewById(R.id.vBackspaceIcon);

    }


    protected void bindInputListeners() {
        RxView.clicks(backspaceIcon).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onBackspace((Void) o);
            }

            public void onBackspace(Void dummy) {
                // Example: with enteredCount 2, the count drops to 1, pinViews[1] is hidden and
                // the last digit of the current state's passcode is removed. At 0 the count stays
                // 0 and the first pin is hidden; removing from an empty passcode does nothing.
                if (enteredCount >= 0) {
                    if (enteredCount != 0) {
                        enteredCount--;
                    }
                    pinViews.get(enteredCount).setVisibility(View.GONE);

                    // In COMPARE neither passcode changes.
                    if (stateMachine.isInState(PasscodeStateMachine.State.ENTER)) {
                        enteredPasscode.removeLastDigit();
                    } else if (stateMachine.isInState(PasscodeStateMachine.State.CONFIRM)) {
                        confirmedPasscode.removeLastDigit();
                    }

                }

            }
        });


        for (HtDigitView_ view : digitViews) {
            view.selections().subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    onDigitSelected((Integer) o);
                }

                public void onDigitSelected(Integer digit) {
                    // Keeps the pin index in range; the count is reset within the same call that
                    // reaches 4.
                    if (enteredCount < pinViews.size()) {
                        // Example: with enteredCount 3, a tap on 7 shows pinViews[3] and makes the
                        // count 4. It appends 7, then sets the count to 0 and starts the next
                        // state.
                        pinViews.get(enteredCount).setVisibility(View.VISIBLE);
                        enteredCount++;

                        // In COMPARE a tap still lights a pin but adds no digit.
                        if (stateMachine.isInState(PasscodeStateMachine.State.ENTER)) {
                            enteredPasscode.addDigit(digit);
                        } else if (stateMachine.isInState(PasscodeStateMachine.State.CONFIRM)) {
                            confirmedPasscode.addDigit(digit);
                        }

                        if (enteredCount == pinViews.size()) {
                            // The count is reset before the transition, so the next entry starts
                            // at the first pin.
                            enteredCount = 0;

                            if (stateMachine.isInState(PasscodeStateMachine.State.ENTER)) {
                                stateMachine.startConfirm();
                            } else if (stateMachine.isInState(PasscodeStateMachine.State.CONFIRM)) {
                                stateMachine.startCompare();
                            }
                        }
                    }
                }
            });
        }
    }

    protected void resetPasscodes() {
        // Creates new objects instead of clearing, so any list already obtained through getDigits
        // stays unchanged.
        enteredPasscode = new Passcode();
        confirmedPasscode = new Passcode();
    }


    protected void setupStateMachine() {
        // Starts in ENTER, the state in which taps fill enteredPasscode.
        stateMachine = new PasscodeStateMachine(PasscodeStateMachine.State.ENTER);
        // The handler changes views, so transitions pass through observeOnUi before reaching it.
        stateMachine.getTransitions().compose(RxTransformers.observeOnUi()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onEnter((com.github.oxo42.stateless4j.transitions.Transition) o);
            }

            public void onEnter(com.github.oxo42.stateless4j.transitions.Transition<PasscodeStateMachine.State, PasscodeStateMachine.Trigger> transition) {
                logger.d(TAG, "[onEnter] " + (transition.getDestination()));
                // ENTER sets no prompt text, so after a mismatch the mismatch message and its
                // orange color stay during re-entry.
                switch (transition.getDestination()) {
                    case ENTER:
                        break;
                    case CONFIRM:
                        promptView.setText(R.string.reenter_new_passcode);
                        break;
                    case COMPARE:
                        // Order-sensitive digit comparison. On success the live digit list of
                        // enteredPasscode is emitted, and no further transition is started here.
                        if (enteredPasscode.matches(confirmedPasscode)) {
                            // complete
                            passcodeSubject.onNext(enteredPasscode.getDigits());
                        } else {
                            //Start over
                            resetPasscodes();
                            promptView.setText(R.string.passcode_doesnt_match);
                            promptView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.hightail_light_orange, null));
                            // The move to ENTER comes back through this same subscriber, which
                            // then hides all four pins; enteredCount is already 0 at this point.
                            stateMachine.startEnter();
                        }
                        break;
                }

                // Runs for every transition after the first switch. COMPARE leaves the pins alone,
                // so all four stay visible after a match.
                switch (transition.getDestination()) {
                    case ENTER:
                    case CONFIRM:
                        pinView1.setVisibility(View.GONE);
                        pinView2.setVisibility(View.GONE);
                        pinView3.setVisibility(View.GONE);
                        pinView4.setVisibility(View.GONE);
                        break;
                }

            }
        });


        // This second stream only logs the transition's destination.
        stateMachine.getEvents().compose(RxTransformers.observeOnUi()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onExit((com.github.oxo42.stateless4j.transitions.Transition) o);
            }

            public void onExit(com.github.oxo42.stateless4j.transitions.Transition<PasscodeStateMachine.State, PasscodeStateMachine.Trigger> transition) {
                logger.d(TAG, "[onExit] " + (transition.getDestination()));
                switch (transition.getSource()) {
                }
            }
        });
    }

}
