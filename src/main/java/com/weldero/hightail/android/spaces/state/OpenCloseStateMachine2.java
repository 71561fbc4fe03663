package com.weldero.hightail.android.spaces.state;

import com.github.c.a.c_2;
import com.github.c.a.d_2;

/**
 * Four-state open/close machine where OPENING and CLOSING wait for DONE before settling.
 */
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

    private c_2<State, Trigger> machine;

    public OpenCloseStateMachine2(State initial) {
        super(initial);
        // The initial state is given both to the superclass, for emitInitial, and to the machine.
        configure(initial);
    }

    private void configure(State initial) {
        d_2<State, Trigger> t = new d_2<State, Trigger>();

        // From CLOSED, OPEN and TOGGLE both pair with OPENING.
        configureState(t,State.CLOSED)
                .a(Trigger.OPEN,State.OPENING)
                .b(Trigger.CLOSE)
                .a(Trigger.TOGGLE,State.OPENING)
                .b(Trigger.DONE)
        ;

        // A reversal mid-close is allowed: OPEN or TOGGLE while CLOSING pairs with OPENING.
        configureState(t,State.CLOSING)
                .a(Trigger.OPEN,State.OPENING)
                .b(Trigger.CLOSE)
                .a(Trigger.TOGGLE,State.OPENING)
                .a(Trigger.DONE,State.CLOSED)
        ;

        configureState(t,State.OPENED)
                .b(Trigger.OPEN)
                .a(Trigger.CLOSE, State.CLOSING)
                .a(Trigger.TOGGLE, State.CLOSING)
                .b(Trigger.DONE)
        ;

        configureState(t,State.OPENING)
                .b(Trigger.OPEN)
                .a(Trigger.CLOSE,State.CLOSING)
                .a(Trigger.TOGGLE,State.CLOSING)
                .a(Trigger.DONE,State.OPENED)
        ;

        machine = new c_2<State, Trigger>(initial,t);
    }

    public void open() {
        machine.a(OpenCloseStateMachine2.Trigger.OPEN);
    }

    public void close() {
        machine.a(OpenCloseStateMachine2.Trigger.CLOSE);
    }

    /**
     * Sends DONE, which completes only the OPENING and CLOSING states.
     */
    public void finish() {
        machine.a(Trigger.DONE);
    }

    /**
     * Reads the live machine, not the superclass field, which is never updated after construction.
     */
    public State getState() {
        return machine.a();
    }


}
