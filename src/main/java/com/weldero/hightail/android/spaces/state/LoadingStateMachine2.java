package com.weldero.hightail.android.spaces.state;

import com.github.c.a.c_2;
import com.github.c.a.d_2;

/**
 * Loading lifecycle with four states, starting in IDLE; COMPLETE and ERROR pair only RESET with a
 * target state, IDLE.
 */
public class LoadingStateMachine2 extends ObservableStateMachine<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> {

    @SuppressWarnings("unused")
    private static final String TAG = "LoadingStateMachine2";

    public enum State {
        IDLE,
        LOADING,
        COMPLETE,
        ERROR
    }

    public enum Trigger {
        LOAD,
        SUCCESS,
        FAIL,
        CANCEL,
        RESET
    }

    private static final State INITIAL_STATE = State.IDLE;

    /**
     * Kept separate from the state handed to the superclass, which is stored once and used only by
     * emitInitial.
     */
    private c_2<State, Trigger> machine;

    public LoadingStateMachine2() {
        super(INITIAL_STATE);
        configure(INITIAL_STATE);
    }

    private void configure(State initial) {
        d_2<State, Trigger> t = new d_2<State, Trigger>();

        // configureState also hooks the transition and event observers, so each state configured
        // here feeds getTransitions and getEvents.
        configureState(t,State.IDLE)
                .a(Trigger.LOAD,State.LOADING)
                .b(Trigger.SUCCESS)
                .b(Trigger.FAIL)
                .b(Trigger.CANCEL)
                .b(Trigger.RESET);

        // CANCEL and RESET both pair with IDLE here; no public method sends CANCEL.
        configureState(t,State.LOADING)
                .b(Trigger.LOAD)
                .a(Trigger.SUCCESS,State.COMPLETE)
                .a(Trigger.FAIL,State.ERROR)
                .a(Trigger.CANCEL,State.IDLE)
                .a(Trigger.RESET,State.IDLE);

        configureState(t,State.COMPLETE)
                .b(Trigger.LOAD)
                .b(Trigger.SUCCESS)
                .b(Trigger.FAIL)
                .b(Trigger.CANCEL)
                .a(Trigger.RESET,State.IDLE);

        configureState(t,State.ERROR)
                .b(Trigger.LOAD)
                .b(Trigger.SUCCESS)
                .b(Trigger.FAIL)
                .b(Trigger.CANCEL)
                .a(Trigger.RESET,State.IDLE);

        // Built only after every state is configured, so the configuration is complete before any
        // trigger is sent.
        machine = new c_2<State, Trigger>(initial, t);
    }

    public void load() {
        machine.a(LoadingStateMachine2.Trigger.LOAD);
    }

    public void reset() {
        machine.a(LoadingStateMachine2.Trigger.RESET);
    }

    public void succeed() {
        machine.a(Trigger.SUCCESS);
    }

    public void fail() {
        machine.a(Trigger.FAIL);
    }

}
