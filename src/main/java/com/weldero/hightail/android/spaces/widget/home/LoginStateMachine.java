/*
 * Tracks the login screen through four states with a stateless4j machine and calls every
 * registered Listener when a state is entered. Callers drive it with startLogin, then finishLogin
 * or failLogin. After a failure, finishLogin or returnToReady leads back to READY, and
 * LOGIN_SUCCESS accepts no further moves. Every trigger is configured in every state, so a trigger
 * a state doesn't permit is ignored: the state stays the same and no listener is called.
 */
package com.weldero.hightail.android.spaces.widget.home;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * class encapsulates the state of the login screen
 */
public class LoginStateMachine {
    private static final String TAG = "LoginStateMachine";

    public interface Listener {
        public void onReady();
        public void onLoggingIn();
        public void onLoginFailed();
        public void onLoginSuccess();
    }
    
    /**
     * No-op implementation of every callback, so a caller can subclass it and override only the
     * events it needs.
     */
    public static class SimpleListener implements Listener {
        @Override public void onReady() { }
        @Override public void onLoggingIn() { }
        @Override public void onLoginFailed() { }
        @Override public void onLoginSuccess() { }
    }
    
    public enum State {
        /**
         * Initial state - waiting for login to start
         */
        READY,

        /**
         * We clicked login, but have not heard back yet (could be success or failure)
         */
        LOGGING_IN,

        /**
         * The login attempt failed
         */
        LOGIN_FAILED,

        /**
         * We've fully logged in
         */
        LOGIN_SUCCESS
    }
    
    /**
     * Internal triggers; callers reach them only through the four public methods below.
     */
    enum LoginAction { LOGIN, DONE, FAIL, RETURN_TO_READY  }

    /**
     * Read by all four entry actions whenever a state is entered; addListener is the only way to
     * fill it.
     */
    private FunctionalList<Listener> listeners = new FunctionalList<>();
    private StateMachine<State, LoginAction> machine;
    
    /**
     * Starts in READY. Listeners can only be added after construction, so none hears about the
     * starting state; read getState to learn it.
     */
    public LoginStateMachine() {
        initStates(State.READY);
    }
    
    public LoginStateMachine(State startingState) {
        initStates(startingState);
    }
    
    /**
     * Builds one entry action per state, each forwarding to the matching Listener callback, then
     * the transition table, then the machine. The actions read the listeners field when they run,
     * so listeners added later are still reached.
     */
    private void initStates(State startingState) {
        Action enterReady = new Action() { @Override public void doIt() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onReady();
                return null;
            }});
        } };
        
        Action enterLoggingIn = new Action() { @Override public void doIt() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoggingIn();
                return null;
            }});
        } };
        
        Action enterLoginFailed = new Action() { @Override public void doIt() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoginFailed();
                return null;
            }});
        } };
        
        Action enterLoginSuccess = new Action() { @Override public void doIt() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoginSuccess();
                return null;
            }});
        } };
        
        StateMachineConfig<State, LoginAction> stateBuilder = new StateMachineConfig<State, LoginAction>();
        stateBuilder
            .configure(State.READY)
                .onEntry(enterReady)
                .permit(LoginAction.LOGIN, State.LOGGING_IN)
                .ignore(LoginAction.RETURN_TO_READY)
                .ignore(LoginAction.FAIL)
                .ignore(LoginAction.DONE)
                ;
            
        // A second startLogin while waiting is ignored, so repeated taps can't restart the
        // attempt.
        stateBuilder
            .configure(State.LOGGING_IN)
                .onEntry(enterLoggingIn)
                .ignore(LoginAction.LOGIN)
                .permit(LoginAction.RETURN_TO_READY, State.READY)
                .permit(LoginAction.FAIL, State.LOGIN_FAILED)
                .permit(LoginAction.DONE, State.LOGIN_SUCCESS)
                ;
            
        // Both DONE and RETURN_TO_READY take a failure to READY: failLogin followed by finishLogin
        // enters READY and calls onReady, not onLoginSuccess.
        stateBuilder
            .configure(State.LOGIN_FAILED)
                .onEntry(enterLoginFailed)
                .ignore(LoginAction.LOGIN)
                .ignore(LoginAction.FAIL)
                .permit(LoginAction.RETURN_TO_READY, State.READY)
                .permit(LoginAction.DONE, State.READY)
                ;
            
        // Terminal state: every trigger is ignored, so once logged in the machine never leaves
        // this state.
        stateBuilder
            .configure(State.LOGIN_SUCCESS)
                .onEntry(enterLoginSuccess)
                .ignore(LoginAction.LOGIN)
                .ignore(LoginAction.FAIL)
                .ignore(LoginAction.DONE)
                .ignore(LoginAction.RETURN_TO_READY)
                ;
            
        machine = new StateMachine<State, LoginAction>(startingState, stateBuilder);
    }
    
    public boolean isInState(State state) {
        return machine.isInState(state);
    }

    public State getState() {
        return machine.getState();
    }
    
    public void finishLogin() {
        machine.fire(LoginAction.DONE);
    }
    
    public void startLogin() {
        machine.fire(LoginAction.LOGIN);
    }

    public void failLogin() {
        machine.fire(LoginAction.FAIL);
    }
    
    public void returnToReady() {
        machine.fire(LoginAction.RETURN_TO_READY);
    }

    /**
     * Returns the same listener so a caller can create, register and keep it in one expression.
     */
    public Listener addListener(Listener listener) {
        listeners.add(listener);
        return listener;
    }

}
