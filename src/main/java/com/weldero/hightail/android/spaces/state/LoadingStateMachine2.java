/*
 * Tracks a single load through idle, loading, complete and error states on a stateless4j machine.
 * Every state is set up through the observable base, so each entry is published to getTransitions
 * and each exit to getEvents. Callers drive it only through the four trigger methods. The starting
 * IDLE state is not entered at construction, so nothing is published for it until emitInitial is
 * called.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;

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

    private StateMachine<State, Trigger> machine;

    public LoadingStateMachine2() {
        super(INITIAL_STATE);
        configure(INITIAL_STATE);
    }

    private void configure(State initial) {
        StateMachineConfig<State, Trigger> t = new StateMachineConfig<State, Trigger>();

        // Each of the four states lists all five triggers as permitted or ignored, so fire never
        // throws for an unhandled trigger. A repeated LOAD while LOADING, or a SUCCESS after
        // COMPLETE, is simply dropped.
        configureState(t,State.IDLE)
                .permit(Trigger.LOAD,State.LOADING)
                .ignore(Trigger.SUCCESS)
                .ignore(Trigger.FAIL)
                .ignore(Trigger.CANCEL)
                .ignore(Trigger.RESET);

        configureState(t,State.LOADING)
                .ignore(Trigger.LOAD)
                .permit(Trigger.SUCCESS,State.COMPLETE)
                .permit(Trigger.FAIL,State.ERROR)
                .permit(Trigger.CANCEL,State.IDLE)
                .permit(Trigger.RESET,State.IDLE);

        configureState(t,State.COMPLETE)
                .ignore(Trigger.LOAD)
                .ignore(Trigger.SUCCESS)
                .ignore(Trigger.FAIL)
                .ignore(Trigger.CANCEL)
                .permit(Trigger.RESET,State.IDLE);

        configureState(t,State.ERROR)
                .ignore(Trigger.LOAD)
                .ignore(Trigger.SUCCESS)
                .ignore(Trigger.FAIL)
                .ignore(Trigger.CANCEL)
                .permit(Trigger.RESET,State.IDLE);

        machine = new StateMachine<State, Trigger>(initial, t);
    }

    public void load() {
        machine.fire(LoadingStateMachine2.Trigger.LOAD);
    }

    /**
     * From LOADING, COMPLETE or ERROR this returns to IDLE; in IDLE it is ignored.
     */
    public void reset() {
        machine.fire(LoadingStateMachine2.Trigger.RESET);
    }

    public void succeed() {
        machine.fire(Trigger.SUCCESS);
    }

    public void fail() {
        machine.fire(Trigger.FAIL);
    }

}
