package com.weldero.hightail.android.spaces.widget.search;

import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.weldero.hightail.android.spaces.state.ObservableStateMachine;

/**
 * Two-state machine for the search text: clearing goes to NO_SEARCH_TEXT, starting goes to
 * SEARCHING, and repeating the current state's own trigger is accepted in place.
 */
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
    private c_2<State, Trigger> stateMachine;

    /**
     * The given state is both the start state and the one passed to the parent.
     */
    public SearchStateMachine(State state) {
        super(state);
        d_2<State, Trigger> missionState = new d_2<State, Trigger>();
        configureState(missionState, State.NO_SEARCH_TEXT)
                .b(Trigger.SEARCH_TEXT_CLEARED)
                .a(Trigger.START_SEARCH, State.SEARCHING);

        configureState(missionState, State.SEARCHING)
                .a(Trigger.SEARCH_TEXT_CLEARED, State.NO_SEARCH_TEXT)
                .b(Trigger.START_SEARCH);

        stateMachine = new c_2<State, Trigger>(state, missionState);
    }

    public void fireSearchTextCleared(){
        stateMachine.a(Trigger.SEARCH_TEXT_CLEARED);
    }

    public void fireStartSearch(){
        stateMachine.a(Trigger.START_SEARCH);
    }
}
