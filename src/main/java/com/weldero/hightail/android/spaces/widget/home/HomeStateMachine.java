/*
 * Tracks which home-screen mode is active, HOME, LOGGING_IN or REGISTERING, with a stateless4j
 * machine, and republishes every state it enters on an Rx stream. Each trigger moves to its
 * matching state from the other two and is ignored in its own state. start emits the initial HOME
 * once, since the machine begins there without an entry transition.
 */
package com.weldero.hightail.android.spaces.widget.home;

import com.github.oxo42.stateless4j.transitions.Transition;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;

import rx.subjects.PublishSubject;

public class HomeStateMachine {
    private static final String TAG = "HomeStateMachine";

    public enum State {
        HOME,
        LOGGING_IN,
        REGISTERING
    }

    public enum Trigger {
        TO_HOME,
        LOGIN,
        REGISTER
    }

    private static final State initialState = State.HOME;

    private StateMachine<State, Trigger> machine;
    private final PublishSubject<State> stateSubject = PublishSubject.create();
    /**
     * Each transition pushes its source here and its destination on stateSubject.
     */
    private final PublishSubject<State> previousStateSubject = PublishSubject.create();

    public HomeStateMachine() {

        com.github.oxo42.stateless4j.delegates.Action1<Transition<State, Trigger>> stateEmitter = new com.github.oxo42.stateless4j.delegates.Action1<Transition<State, Trigger>>() {

            @Override
            public void doIt(Transition<State, Trigger> t) {
                stateSubject.onNext(t.getDestination());
            }
        };

        com.github.oxo42.stateless4j.delegates.Action1<Transition<State, Trigger>> previousStateEmitter = new com.github.oxo42.stateless4j.delegates.Action1<Transition<State, Trigger>>() {

            @Override
            public void doIt(Transition<State, Trigger> t) {
                previousStateSubject.onNext(t.getSource());
            }
        };

        StateMachineConfig<State, Trigger> builder = new StateMachineConfig<>();

        // Firing TO_HOME while already HOME is ignored, so no entry or exit action runs and
        // nothing is emitted.
        builder.configure(State.HOME).onEntry(stateEmitter).onExit(previousStateEmitter)
                .ignore(Trigger.TO_HOME).permit(Trigger.LOGIN, State.LOGGING_IN).permit(Trigger.REGISTER, State.REGISTERING);

        builder.configure(State.LOGGING_IN).onEntry(stateEmitter).onExit(previousStateEmitter)
                .permit(Trigger.TO_HOME, State.HOME).ignore(Trigger.LOGIN).permit(Trigger.REGISTER, State.REGISTERING);

        builder.configure(State.REGISTERING).onEntry(stateEmitter).onExit(previousStateEmitter)
                .permit(Trigger.TO_HOME, State.HOME).permit(Trigger.LOGIN, State.LOGGING_IN).ignore(Trigger.REGISTER);

        machine = new StateMachine<>(initialState, builder);
    }

    /**
     * A PublishSubject delivers only items sent after subscription, so subscribe before start or a
     * trigger fires in order to see that state.
     */
    public rx.Observable<State> getStates() {
        return stateSubject;
    }

    public void start() {
        stateSubject.onNext(initialState);
    }

    public void returnHome() {
        // fire runs the exit action of the current state, then the entry action of HOME, which
        // emits HOME on getStates; from HOME it does nothing.
        machine.fire(Trigger.TO_HOME);
    }

    public void login() {
        machine.fire(Trigger.LOGIN);
    }

    public void register() {
        machine.fire(Trigger.REGISTER);
    }

}
