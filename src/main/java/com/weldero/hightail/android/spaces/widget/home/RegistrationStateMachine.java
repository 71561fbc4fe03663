/*
 * Tracks the registration screen with a stateless4j machine and publishes each state it enters on
 * an RxJava subject. Callers move it with acceptGdprConsent, then startRegistration, then
 * completeRegistration or failRegistration. backToReady undoes consent, and completeRegistration
 * after a failure returns to READY. Every trigger is configured in every state, so an unpermitted
 * trigger is ignored and emits nothing, and REGISTRATION_SUCCESS ignores all triggers.
 */
package com.weldero.hightail.android.spaces.widget.home;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;

import rx.subjects.PublishSubject;

/**
 * class encapsulates the state of the registration screen
 */
public class RegistrationStateMachine {
    private static final String TAG = "RegistrationStateMachine";

    public enum State {
        READY,
        REGISTERING_GDPR,
        REGISTERING,
        REGISTRATION_FAILED,
        REGISTRATION_SUCCESS
    }
    /**
     * A PublishSubject replays nothing, so subscribers only see states entered after they
     * subscribe; reset supplies the initial value they would otherwise miss.
     */
    private final PublishSubject<State> stateSubject = PublishSubject.create();
    private final PublishSubject<State> actionSubject = PublishSubject.create();
    private static final State INITIAL_STATE = State.READY;

    /**
     * These are triggers, not states; READY here is the trigger behind backToReady and is separate
     * from State.READY.
     */
    enum RegistrationAction {
        READY,
        GDPR_CONSENT,
        REGISTER,
        DONE,
        FAIL
    }

    private StateMachine<State, RegistrationAction> machine;

    public RegistrationStateMachine() {

        // Shared onEntry action for every state: it pushes the transition's destination, so each
        // permitted fire emits the state just entered.
        final com.github.oxo42.stateless4j.delegates.Action1<com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction>> stateNotifier = new com.github.oxo42.stateless4j.delegates.Action1<com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction>>() { @Override public void doIt(com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction> transition) {
            stateSubject.onNext(transition.getDestination());
        } };

        final com.github.oxo42.stateless4j.delegates.Action1<com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction>> actionNotifier = new com.github.oxo42.stateless4j.delegates.Action1<com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction>>() { @Override public void doIt(com.github.oxo42.stateless4j.transitions.Transition<State, RegistrationAction> transition) {
            actionSubject.onNext(transition.getSource());
        } };

        StateMachineConfig<State, RegistrationAction> stateBuilder = new StateMachineConfig<State, RegistrationAction>();
        // startRegistration is ignored here, so registration can only begin after
        // acceptGdprConsent.
        stateBuilder
                .configure(State.READY)
                .onEntry(stateNotifier)
                .onExit(actionNotifier)
                .ignore(RegistrationAction.READY)
                .permit(RegistrationAction.GDPR_CONSENT, State.REGISTERING_GDPR)
                .ignore(RegistrationAction.REGISTER)
                .ignore(RegistrationAction.FAIL)
                .ignore(RegistrationAction.DONE);

        stateBuilder
                .configure(State.REGISTERING_GDPR)
                .onEntry(stateNotifier)
                .onExit(actionNotifier)
                .permit(RegistrationAction.READY, State.READY)
                .ignore(RegistrationAction.GDPR_CONSENT)
                .permit(RegistrationAction.REGISTER, State.REGISTERING)
                .ignore(RegistrationAction.DONE)
                .ignore(RegistrationAction.FAIL);

        // Only the outcome triggers take effect while registering, so repeated taps or backToReady
        // can't interrupt the attempt.
        stateBuilder
                .configure(State.REGISTERING)
                .onEntry(stateNotifier)
                .onExit(actionNotifier)
                .ignore(RegistrationAction.READY)
                .ignore(RegistrationAction.REGISTER)
                .ignore(RegistrationAction.GDPR_CONSENT)
                .permit(RegistrationAction.FAIL, State.REGISTRATION_FAILED)
                .permit(RegistrationAction.DONE, State.REGISTRATION_SUCCESS);

        // Only completeRegistration leaves a failure, and it goes to READY rather than success:
        // failRegistration followed by completeRegistration emits REGISTRATION_FAILED, then READY.
        stateBuilder
                .configure(State.REGISTRATION_FAILED)
                .onEntry(stateNotifier)
                .onExit(actionNotifier)
                .ignore(RegistrationAction.READY)
                .ignore(RegistrationAction.REGISTER)
                .ignore(RegistrationAction.FAIL)
                .ignore(RegistrationAction.GDPR_CONSENT)
                .permit(RegistrationAction.DONE, State.READY);

        stateBuilder
                .configure(State.REGISTRATION_SUCCESS)
                .onEntry(stateNotifier)
                .onExit(actionNotifier)
                .ignore(RegistrationAction.READY)
                .ignore(RegistrationAction.GDPR_CONSENT)
                .ignore(RegistrationAction.REGISTER)
                .ignore(RegistrationAction.FAIL)
                .ignore(RegistrationAction.DONE);

        // The machine starts in READY without a transition, so nothing is emitted until the first
        // permitted trigger or a call to reset.
        machine = new StateMachine<>(INITIAL_STATE, stateBuilder);
    }

    /**
     * @return the state subject as an observable that can be used with RxJava
     */
    public rx.Observable<State> stateObservable() {
        return stateSubject;
    }

    /**
     * Emits the initial state to the state observable
     */
    public void reset() {
        // This only emits; the machine's state does not change, so after reset the machine may
        // still be in, for example, REGISTERING_GDPR.
        stateSubject.onNext(INITIAL_STATE);
    }

    /**
     * Completes the registration process.
     */
    public void completeRegistration() {
        // From REGISTERING this reaches REGISTRATION_SUCCESS, from REGISTRATION_FAILED it goes
        // back to READY, and in any other state it does nothing.
        machine.fire(RegistrationAction.DONE);
    }

    /**
     * starts the registration phase
     */
    public void startRegistration() {
        // Takes effect only from REGISTERING_GDPR.
        machine.fire(RegistrationAction.REGISTER);
    }

    /**
     * Goes back to the ready state
     */
    public void backToReady() {
        // Takes effect only from REGISTERING_GDPR; in every other state it is ignored.
        machine.fire(RegistrationAction.READY);
    }

    /**
     * Starts registration phase with gdpr consent
     */
    public void acceptGdprConsent() {
        // Takes effect only from READY.
        machine.fire(RegistrationAction.GDPR_CONSENT);
    }

    /**
     * fail the registration phase
     */
    public void failRegistration() {
        // Takes effect only from REGISTERING.
        machine.fire(RegistrationAction.FAIL);
    }
}
