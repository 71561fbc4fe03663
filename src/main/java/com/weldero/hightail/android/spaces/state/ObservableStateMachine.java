package com.weldero.hightail.android.spaces.state;

import com.github.c.a.c.a_2;
import com.github.c.a.d_2;

import rx.c_2;
import rx.h.b_2;

/**
 * This class serves as a base for state machine implementations and adds some basic functionality but
 * most importantly represents two Observables, which will update whenever the state of the machine
 * transitions (i.e. changes) or when certain events happen on the machine.
 */
public class ObservableStateMachine<S,T> {

    @SuppressWarnings("unused")
    private static final String TAG = "ObservableStateMachine";

    /**
     * Both subjects exist before any observer can fire, because they are assigned at field
     * initialisation ahead of the constructor body.
     */
    private final b_2<a_2<S, T>> transitionsSubject = b_2.h();
    private final b_2<a_2<S, T>> eventsSubject = b_2.h();

    private com.github.c.a.b.b_2<a_2<S,T>> transitionsObserver;
    private com.github.c.a.b.b_2<a_2<S, T>> eventsObserver;

    private S state;

    public ObservableStateMachine(S state) {
        this.state = state;
        // Wraps the subjects so the machine's callbacks publish into Rx; subclasses reach them
        // only through attachActions.
        transitionsObserver = new com.github.c.a.b.b_2<a_2<S, T>>() {
            @Override
            public void a(a_2<S, T> transition) {
                transitionsSubject.onNext(transition);
            }
        };
        eventsObserver = new com.github.c.a.b.b_2<a_2<S, T>>() {
            @Override
            public void a(a_2<S, T> transition) {
                eventsSubject.onNext(transition);
            }
        };
    }

    /**
     * Helper to create the config actions that hook up the state machine events to these two Observables
     */
    protected com.github.c.a.b_2<S, T> configureState(d_2<S, T> t, S state) {
        // Every state of a subclass should be configured through here, or its changes never reach
        // the Observables.
        return attachActions(t.c(state));
    }

    protected com.github.c.a.b_2<S, T> attachActions(com.github.c.a.b_2<S, T> actions) {
        return actions.a(transitionsObserver).b(eventsObserver);
    }

    /**
     * Emits an initial state to get the propagation started.
     */
    public void emitInitial() {
        // Source and destination are both the stored state with no trigger, so subscribers must
        // accept a null trigger.
        a_2<S, T> initialTransition = new a_2<S, T>(state, state, null);
        transitionsSubject.onNext(initialTransition);
    }

    public c_2<a_2<S, T>> getTransitions() {
        return transitionsSubject;
    }

    public c_2<a_2<S, T>> getEvents() {
        return eventsSubject;
    }
    
}
