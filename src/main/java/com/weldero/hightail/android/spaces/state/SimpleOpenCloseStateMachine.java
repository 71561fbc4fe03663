/*
 * Switches between just OPENED and CLOSED with no in-between state. Every state is set up through
 * the observable base, so each entry and exit is published.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;

/**
 * A very basic open / close state machine.
 */
public class SimpleOpenCloseStateMachine extends ObservableStateMachine<SimpleOpenCloseStateMachine.State, SimpleOpenCloseStateMachine.Trigger> {

    @SuppressWarnings("unused")
    private static final String TAG = "SimpleOpenCloseStateMachine";

    public enum State {
        OPENED,
        CLOSED
    }

    enum Trigger {
        OPEN,
        CLOSE,
        TOGGLE
    }

    private StateMachine<State, Trigger> machine;

    public SimpleOpenCloseStateMachine(State initial) {
        super(initial);
        configure(initial);
    }

    private void configure(State initial) {
        StateMachineConfig<State, Trigger> t = new StateMachineConfig<State, Trigger>();

        // Both states handle all three triggers, so fire never throws here. OPEN and CLOSE are
        // ignored when the state already matches, and TOGGLE always flips the state.
        configureState(t,State.CLOSED)
                .permit(Trigger.OPEN,State.OPENED)
                .ignore(Trigger.CLOSE)
                .permit(Trigger.TOGGLE,State.OPENED)
        ;

        configureState(t,State.OPENED)
                .ignore(Trigger.OPEN)
                .permit(Trigger.CLOSE, State.CLOSED)
                .permit(Trigger.TOGGLE, State.CLOSED)
        ;

        machine = new StateMachine<State, Trigger>(initial,t);
    }

    public void open() {
        // Ignored when already OPENED; from CLOSED it enters OPENED and publishes that transition.
        machine.fire(SimpleOpenCloseStateMachine.Trigger.OPEN);
    }

    public void close() {
        machine.fire(SimpleOpenCloseStateMachine.Trigger.CLOSE);
    }

}
