/*
 * Wraps a stateless4j state machine for passcode entry with three states, ENTER, CONFIRM and
 * COMPARE, each entered by a matching trigger. Callers fire triggers through the start methods and
 * test the current state with isInState. Screens react to each state entered through the
 * getTransitions stream inherited from the superclass.
 */
package com.weldero.hightail.android.spaces.widget.passcode;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.weldero.hightail.android.spaces.state.ObservableStateMachine;

public class PasscodeStateMachine extends ObservableStateMachine<PasscodeStateMachine.State, PasscodeStateMachine.Trigger> {
    private static final String TAG = "PasscodeStateMachine";

    /**
     * The real machine, built in configure; the start methods rely on the constructor having run
     * it.
     */
    private StateMachine<State, Trigger> stateMachine;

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

    private void configure(State initialState) {
        StateMachineConfig<State, Trigger> config = new StateMachineConfig<State, Trigger>();

        // From ENTER the machine can move to CONFIRM or COMPARE, and firing START_ENTER again is a
        // no-op rather than an error.
        configureState(config, State.ENTER)
                .ignore(Trigger.START_ENTER)
                .permit(Trigger.START_CONFIRM, State.CONFIRM)
                .permit(Trigger.START_COMPARE, State.COMPARE);

        configureState(config, State.CONFIRM)
                .ignore(Trigger.START_ENTER)
                .ignore(Trigger.START_CONFIRM)
                .permit(Trigger.START_COMPARE, State.COMPARE);

        // COMPARE leaves only via START_ENTER, back to ENTER, so a second comparison cannot start
        // before re-entry.
        configureState(config, State.COMPARE)
                .permit(Trigger.START_ENTER, State.ENTER)
                .ignore(Trigger.START_CONFIRM)
                .ignore(Trigger.START_COMPARE);

        // Every trigger is configured in every state, so no fire call here hits an unhandled
        // trigger.
        stateMachine = new StateMachine<State, PasscodeStateMachine.Trigger>(initialState, config);
    }

    public void startEnter() {
        stateMachine.fire(Trigger.START_ENTER);
    }

    public void startConfirm() {
        stateMachine.fire(Trigger.START_CONFIRM);
    }

    public void startCompare() {
        stateMachine.fire(Trigger.START_COMPARE);
    }

    public boolean isInState(State state) {
        return stateMachine.isInState(state);
    }
}
