package com.weldero.hightail.android.spaces.state;

import com.github.c.a.c_2;
import com.github.c.a.d_2;

/**
 * A very basic open / close state machine.
 */
public class SimpleOpenCloseStateMachine extends ObservableStateMachine<SimpleOpenCloseStateMachine.State, SimpleOpenCloseStateMachine.Trigger> {

    @SuppressWarnings("unused")
    private static final String TAG = "SimpleOpenCloseStateMachine";

    /**
     * OPENED and CLOSED with no in-between states, unlike OpenCloseStateMachine2.
     */
    public enum State {
        OPENED,
        CLOSED
    }

    enum Trigger {
        OPEN,
        CLOSE,
        TOGGLE
    }

    private c_2<State, Trigger> machine;

    public SimpleOpenCloseStateMachine(State initial) {
        super(initial);
        configure(initial);
    }

    private void configure(State initial) {
        d_2<State, Trigger> t = new d_2<State, Trigger>();

        // OPEN and TOGGLE both pair with OPENED from CLOSED.
        configureState(t,State.CLOSED)
                .a(Trigger.OPEN,State.OPENED)
                .b(Trigger.CLOSE)
                .a(Trigger.TOGGLE,State.OPENED)
        ;

        // TOGGLE mirrors CLOSE here, so toggling alternates between the two states.
        configureState(t,State.OPENED)
                .b(Trigger.OPEN)
                .a(Trigger.CLOSE, State.CLOSED)
                .a(Trigger.TOGGLE, State.CLOSED)
        ;

        // TOGGLE has no public method; only open and close are exposed.
        machine = new c_2<State, Trigger>(initial,t);
    }

    public void open() {
        machine.a(SimpleOpenCloseStateMachine.Trigger.OPEN);
    }

    public void close() {
        machine.a(SimpleOpenCloseStateMachine.Trigger.CLOSE);
    }

}
