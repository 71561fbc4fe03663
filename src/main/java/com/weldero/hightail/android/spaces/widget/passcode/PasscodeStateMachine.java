package com.weldero.hightail.android.spaces.widget.passcode;

import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.weldero.hightail.android.spaces.state.ObservableStateMachine;

/**
 * Passcode entry flow over ENTER, CONFIRM and COMPARE, with the transition rules built once in the
 * constructor from the given initial state.
 */
public class PasscodeStateMachine extends ObservableStateMachine<PasscodeStateMachine.State, PasscodeStateMachine.Trigger> {
    private static final String TAG = "PasscodeStateMachine";

    private c_2<State, Trigger> stateMachine;

    public enum Trigger {
        START_ENTER,
        START_CONFIRM,
        START_COMPARE
    }

    public enum State {
        ENTER,
        CONFIRM,
        COMPARE
    }

    public PasscodeStateMachine(State initialState) {
        super(initialState);

        configure(initialState);
    }

    /**
     * Each state lists its outgoing triggers; from ENTER and CONFIRM you can reach COMPARE, and
     * COMPARE only leads back to ENTER.
     */
    private void configure(State initialState) {
        d_2<State, Trigger> config = new d_2<State, Trigger>();

        configureState(config, State.ENTER)
                .b(Trigger.START_ENTER)
                .a(Trigger.START_CONFIRM, State.CONFIRM)
                .a(Trigger.START_COMPARE, State.COMPARE);

        configureState(config, State.CONFIRM)
                .b(Trigger.START_ENTER)
                .b(Trigger.START_CONFIRM)
                .a(Trigger.START_COMPARE, State.COMPARE);

        // COMPARE accepts only START_ENTER to move, so after a comparison the flow must restart at
        // ENTER before comparing again.
        configureState(config, State.COMPARE)
                .a(Trigger.START_ENTER, State.ENTER)
                .b(Trigger.START_CONFIRM)
                .b(Trigger.START_COMPARE);

        stateMachine = new c_2<State, PasscodeStateMachine.Trigger>(initialState, config);
    }

    public void startEnter() {
        stateMachine.a(Trigger.START_ENTER);
    }

    public void startConfirm() {
        stateMachine.a(Trigger.START_CONFIRM);
    }

    public void startCompare() {
        stateMachine.a(Trigger.START_COMPARE);
    }

    public boolean isInState(State state) {
        return stateMachine.b(state);
    }
}
