/*
 * Two-state search machine. START_SEARCH moves NO_SEARCH_TEXT to SEARCHING, and
 * SEARCH_TEXT_CLEARED moves it back. Each state ignores the trigger that would leave it where it
 * is. The fire methods drive a private stateless4j StateMachine built from this configuration and
 * from the same start state that is passed to the parent.
 */
package com.weldero.hightail.android.spaces.widget.search;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.weldero.hightail.android.spaces.state.ObservableStateMachine;

public class SearchStateMachine extends ObservableStateMachine<SearchStateMachine.State, SearchStateMachine.Trigger> {


    public enum State {
        NO_SEARCH_TEXT,
        SEARCHING;
    }
    public enum Trigger {
        SEARCH_TEXT_CLEARED,
        START_SEARCH;
    }

    // Search State Machine
    private static final String TAG = SearchStateMachine.class.getSimpleName();
    private StateMachine<State, Trigger> stateMachine;

    public SearchStateMachine(State state) {
        super(state);
        StateMachineConfig<State, Trigger> missionState = new StateMachineConfig<State, Trigger>();
        configureState(missionState, State.NO_SEARCH_TEXT)
                .ignore(Trigger.SEARCH_TEXT_CLEARED)
                .permit(Trigger.START_SEARCH, State.SEARCHING);

        configureState(missionState, State.SEARCHING)
                .permit(Trigger.SEARCH_TEXT_CLEARED, State.NO_SEARCH_TEXT)
                .ignore(Trigger.START_SEARCH);

        // Because of the ignore entries, firing START_SEARCH twice just leaves the machine in
        // SEARCHING.
        stateMachine = new StateMachine<State, Trigger>(state, missionState);
    }

    public void fireSearchTextCleared(){
        stateMachine.fire(Trigger.SEARCH_TEXT_CLEARED);
    }

    public void fireStartSearch(){
        stateMachine.fire(Trigger.START_SEARCH);
    }
}
