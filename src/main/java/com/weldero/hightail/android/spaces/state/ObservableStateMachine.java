package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.transitions.Transition;
import com.github.oxo42.stateless4j.StateMachineConfig;

import rx.Observable;
import rx.subjects.PublishSubject;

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
    private final PublishSubject<Transition<S, T>> transitionsSubject = PublishSubject.create();
    private final PublishSubject<Transition<S, T>> eventsSubject = PublishSubject.create();

    private com.github.oxo42.stateless4j.delegates.Action1<Transition<S,T>> transitionsObserver;
    private com.github.oxo42.stateless4j.delegates.Action1<Transition<S, T>> eventsObserver;

    private S state;

    public ObservableStateMachine(S state) {
        this.state = state;
        // Wraps the subjects so the machine's callbacks publish into Rx; subclasses reach them
        // only through attachActions.
        transitionsObserver = new com.github.oxo42.stateless4j.delegates.Action1<Transition<S, T>>() {
            @Override
            public void doIt(Transition<S, T> transition) {
                transitionsSubject.onNext(transition);
            }
        };
        eventsObserver = new com.github.oxo42.stateless4j.delegates.Action1<Transition<S, T>>() {
            @Override
            public void doIt(Transition<S, T> transition) {
                eventsSubject.onNext(transition);
            }
        };
    }

    /**
     * Helper to create the config actions that hook up the state machine events to these two Observables
     */
    protected com.github.oxo42.stateless4j.StateConfiguration<S, T> configureState(StateMachineConfig<S, T> t, S state) {
        // Every state of a subclass should be configured through here, or its changes never reach
        // the Observables.
        return attachActions(t.configure(state));
    }

    protected com.github.oxo42.stateless4j.StateConfiguration<S, T> attachActions(com.github.oxo42.stateless4j.StateConfiguration<S, T> actions) {
        return actions.onEntry(transitionsObserver).onExit(eventsObserver);
    }

    /**
     * Emits an initial state to get the propagation started.
     */
    public void emitInitial() {
        // Source and destination are both the stored state with no trigger, so subscribers must
        // accept a null trigger.
        Transition<S, T> initialTransition = new Transition<S, T>(state, state, null);
        transitionsSubject.onNext(initialTransition);
    }

    public Observable<Transition<S, T>> getTransitions() {
        return transitionsSubject;
    }

    public Observable<Transition<S, T>> getEvents() {
        return eventsSubject;
    }
    
}
