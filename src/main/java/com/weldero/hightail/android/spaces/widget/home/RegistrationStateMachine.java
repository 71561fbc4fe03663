package com.weldero.hightail.android.spaces.widget.home;

import com.github.c.a.c_2;
import com.github.c.a.d_2;

import rx.h.b_2;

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
     * Subjects publish entered states and the actions that lead out of them to Rx subscribers.
     */
    private final b_2<State> stateSubject = b_2.h();
    private final b_2<State> actionSubject = b_2.h();
    private static final State INITIAL_STATE = State.READY;

    enum RegistrationAction {
        READY,
        GDPR_CONSENT,
        REGISTER,
        DONE,
        FAIL
    }

    private c_2<State, RegistrationAction> machine;

    public RegistrationStateMachine() {

        // Runs on entering each state and publishes the transition's target state.
        final com.github.c.a.b.b_2<com.github.c.a.c.a_2<State, RegistrationAction>> stateNotifier = new com.github.c.a.b.b_2<com.github.c.a.c.a_2<State, RegistrationAction>>() { @Override public void a(com.github.c.a.c.a_2<State, RegistrationAction> transition) {
            stateSubject.onNext(transition.b());
        } };

        // Runs on leaving each state and publishes the action that caused the transition.
        final com.github.c.a.b.b_2<com.github.c.a.c.a_2<State, RegistrationAction>> actionNotifier = new com.github.c.a.b.b_2<com.github.c.a.c.a_2<State, RegistrationAction>>() { @Override public void a(com.github.c.a.c.a_2<State, RegistrationAction> transition) {
            actionSubject.onNext(transition.a());
        } };

        d_2<State, RegistrationAction> stateBuilder = new d_2<State, RegistrationAction>();
        // Registration must go through GDPR consent first; REGISTER from READY is listed without a
        // target.
        stateBuilder
                .c(State.READY)
                .a(stateNotifier)
                .b(actionNotifier)
                .b(RegistrationAction.READY)
                .a(RegistrationAction.GDPR_CONSENT, State.REGISTERING_GDPR)
                .b(RegistrationAction.REGISTER)
                .b(RegistrationAction.FAIL)
                .b(RegistrationAction.DONE);

        stateBuilder
                .c(State.REGISTERING_GDPR)
                .a(stateNotifier)
                .b(actionNotifier)
                .a(RegistrationAction.READY, State.READY)
                .b(RegistrationAction.GDPR_CONSENT)
                .a(RegistrationAction.REGISTER, State.REGISTERING)
                .b(RegistrationAction.DONE)
                .b(RegistrationAction.FAIL);

        stateBuilder
                .c(State.REGISTERING)
                .a(stateNotifier)
                .b(actionNotifier)
                .b(RegistrationAction.READY)
                .b(RegistrationAction.REGISTER)
                .b(RegistrationAction.GDPR_CONSENT)
                .a(RegistrationAction.FAIL, State.REGISTRATION_FAILED)
                .a(RegistrationAction.DONE, State.REGISTRATION_SUCCESS);

        stateBuilder
                .c(State.REGISTRATION_FAILED)
                .a(stateNotifier)
                .b(actionNotifier)
                .b(RegistrationAction.READY)
                .b(RegistrationAction.REGISTER)
                .b(RegistrationAction.FAIL)
                .b(RegistrationAction.GDPR_CONSENT)
                .a(RegistrationAction.DONE, State.READY);

        // REGISTRATION_SUCCESS has no outgoing transition.
        stateBuilder
                .c(State.REGISTRATION_SUCCESS)
                .a(stateNotifier)
                .b(actionNotifier)
                .b(RegistrationAction.READY)
                .b(RegistrationAction.GDPR_CONSENT)
                .b(RegistrationAction.REGISTER)
                .b(RegistrationAction.FAIL)
                .b(RegistrationAction.DONE);

        // Construction does not publish READY; subscribers only see it after reset or a later
        // return to READY.
        machine = new c_2<>(INITIAL_STATE, stateBuilder);
    }

    /**
     * @return the state subject as an observable that can be used with RxJava
     */
    public rx.c_2<State> stateObservable() {
        return stateSubject;
    }

    /**
     * Emits the initial state to the state observable
     */
    public void reset() {
        // Publishes READY to subscribers without changing the machine's own state.
        stateSubject.onNext(INITIAL_STATE);
    }

    /**
     * Completes the registration process.
     */
    public void completeRegistration() {
        machine.a(RegistrationAction.DONE);
    }

    /**
     * starts the registration phase
     */
    public void startRegistration() {
        machine.a(RegistrationAction.REGISTER);
    }

    /**
     * Goes back to the ready state
     */
    public void backToReady() {
        machine.a(RegistrationAction.READY);
    }

    /**
     * Starts registration phase with gdpr consent
     */
    public void acceptGdprConsent() {
        machine.a(RegistrationAction.GDPR_CONSENT);
    }

    /**
     * fail the registration phase
     */
    public void failRegistration() {
        machine.a(RegistrationAction.FAIL);
    }
}
