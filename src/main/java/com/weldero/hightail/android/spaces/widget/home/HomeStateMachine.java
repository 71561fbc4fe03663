package com.weldero.hightail.android.spaces.widget.home;

import com.github.c.a.c.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;

import rx.h.b_2;

/**
 * Tracks which home screen is shown: home, login or registration. Firing the trigger for the
 * current state is ignored rather than treated as an error.
 */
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

    private c_2<State, Trigger> machine;
    /**
     * A subject that repeats the latest state to new subscribers. start() must be called for HOME
     * to be emitted, because the machine's entry actions do not fire for the initial state.
     */
    private final b_2<State> stateSubject = b_2.h();
    /**
     * Holds the state each transition left. Nothing returned here exposes it.
     */
    private final b_2<State> previousStateSubject = b_2.h();

    public HomeStateMachine() {

        com.github.c.a.b.b_2<a_2<State, Trigger>> stateEmitter = new com.github.c.a.b.b_2<a_2<State, Trigger>>() {

            @Override
            public void a(a_2<State, Trigger> t) {
                stateSubject.onNext(t.b());
            }
        };

        com.github.c.a.b.b_2<a_2<State, Trigger>> previousStateEmitter = new com.github.c.a.b.b_2<a_2<State, Trigger>>() {

            @Override
            public void a(a_2<State, Trigger> t) {
                previousStateSubject.onNext(t.a());
            }
        };

        d_2<State, Trigger> builder = new d_2<>();

        // Each state emits on entry, records the previous state on exit, ignores its own trigger,
        // and moves to the other two.
        builder.c(State.HOME).a(stateEmitter).b(previousStateEmitter)
                .b(Trigger.TO_HOME).a(Trigger.LOGIN, State.LOGGING_IN).a(Trigger.REGISTER, State.REGISTERING);

        builder.c(State.LOGGING_IN).a(stateEmitter).b(previousStateEmitter)
                .a(Trigger.TO_HOME, State.HOME).b(Trigger.LOGIN).a(Trigger.REGISTER, State.REGISTERING);

        builder.c(State.REGISTERING).a(stateEmitter).b(previousStateEmitter)
                .a(Trigger.TO_HOME, State.HOME).a(Trigger.LOGIN, State.LOGGING_IN).b(Trigger.REGISTER);

        machine = new c_2<>(initialState, builder);
    }

    public rx.c_2<State> getStates() {
        return stateSubject;
    }

    /**
     * Call this once after subscribing, so observers receive the initial HOME.
     */
    public void start() {
        stateSubject.onNext(initialState);
    }

    public void returnHome() {
        machine.a(Trigger.TO_HOME);
    }

    public void login() {
        machine.a(Trigger.LOGIN);
    }

    public void register() {
        machine.a(Trigger.REGISTER);
    }

}
