/*
 * Models opening and closing with two in-between states. OPEN, CLOSE and TOGGLE start a move into
 * OPENING or CLOSING, and DONE, fired by finish, settles it into OPENED or CLOSED. Every state is
 * set up through the observable base, so each entry and exit is published. Every state also
 * handles all four triggers, so fire never throws.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;

public class OpenCloseStateMachine2 extends ObservableStateMachine<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> {

    @SuppressWarnings("unused")
    private static final String TAG = "OpenCloseStateMachine2";

    public enum State {
        OPENING,
        OPENED,
        CLOSING,
        CLOSED
    }

    public enum Trigger {
        OPEN,
        CLOSE,
        TOGGLE,
        DONE
    }

    private StateMachine<State, Trigger> machine;

    public OpenCloseStateMachine2(State initial) {
        super(initial);
        configure(initial);
    }

    private void configure(State initial) {
        StateMachineConfig<State, Trigger> t = new StateMachineConfig<State, Trigger>();

        configureState(t,State.CLOSED)
                .permit(Trigger.OPEN,State.OPENING)
                .ignore(Trigger.CLOSE)
                .permit(Trigger.TOGGLE,State.OPENING)
                .ignore(Trigger.DONE)
        ;

        // A CLOSE while already closing is ignored, but OPEN or TOGGLE reverses the move mid-way
        // into OPENING.
        configureState(t,State.CLOSING)
                .permit(Trigger.OPEN,State.OPENING)
                .ignore(Trigger.CLOSE)
                .permit(Trigger.TOGGLE,State.OPENING)
                .permit(Trigger.DONE,State.CLOSED)
        ;

        configureState(t,State.OPENED)
                .ignore(Trigger.OPEN)
                .permit(Trigger.CLOSE, State.CLOSING)
                .permit(Trigger.TOGGLE, State.CLOSING)
                .ignore(Trigger.DONE)
        ;

        configureState(t,State.OPENING)
                .ignore(Trigger.OPEN)
                .permit(Trigger.CLOSE,State.CLOSING)
                .permit(Trigger.TOGGLE,State.CLOSING)
                .permit(Trigger.DONE,State.OPENED)
        ;

        machine = new StateMachine<State, Trigger>(initial,t);
    }

    public void open() {
        machine.fire(OpenCloseStateMachine2.Trigger.OPEN);
    }

    public void close() {
        machine.fire(OpenCloseStateMachine2.Trigger.CLOSE);
    }

    public void toggle() {
        machine.fire(Trigger.TOGGLE);
    }

    /**
     * Back to the collapsed state the machine's users start in.
     */
    public void reset() {
        // From OPENED or OPENING this moves only to CLOSING, and CLOSED is reached after finish.
        // From CLOSED or CLOSING nothing changes.
        close();
    }

    public void finish() {
        machine.fire(Trigger.DONE);
    }

    public State getState() {
        // Read from the stateless4j machine, which follows every trigger, rather than from the
        // state the base class keeps from construction.
        return machine.getState();
    }


}
