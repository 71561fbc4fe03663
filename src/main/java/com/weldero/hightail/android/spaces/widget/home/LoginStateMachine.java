package com.weldero.hightail.android.spaces.widget.home;

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * class encapsulates the state of the login screen
 */
public class LoginStateMachine {
    private static final String TAG = "LoginStateMachine";

    /**
     * Callbacks fire from the state machine's entry actions, so each one runs after the matching
     * state has been entered.
     */
    public interface Listener {
        public void onReady();
        public void onLoggingIn();
        public void onLoginFailed();
        public void onLoginSuccess();
    }
    
    /**
     * No-op base so callers can override only the callbacks they care about.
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
     * Actions feed the transition table in initStates; each state lists every action as either a
     * move to another state or an explicit entry via b(...).
     */
    enum LoginAction { LOGIN, DONE, FAIL, RETURN_TO_READY  }

    private FunctionalList<Listener> listeners = new FunctionalList<>();
    /**
     * Built once in initStates and never replaced, so all public methods act on the same machine.
     */
    private c_2<State, LoginAction> machine;
    
    public LoginStateMachine() {
        initStates(State.READY);
    }
    
    /**
     * The entry callback of startingState is not shown firing here; listeners added after
     * construction only see later transitions.
     */
    public LoginStateMachine(State startingState) {
        initStates(startingState);
    }
    
    private void initStates(State startingState) {
        a_2 enterReady = new a_2() { @Override public void a() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onReady();
                return null;
            }});
        } };
        
        a_2 enterLoggingIn = new a_2() { @Override public void a() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoggingIn();
                return null;
            }});
        } };
        
        a_2 enterLoginFailed = new a_2() { @Override public void a() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoginFailed();
                return null;
            }});
        } };
        
        a_2 enterLoginSuccess = new a_2() { @Override public void a() {
            listeners.forEach(new Function<Listener,Void>() { @Override public Void apply(Listener listener) {
                listener.onLoginSuccess();
                return null;
            }});
        } };
        
        d_2<State, LoginAction> stateBuilder = new d_2<State, LoginAction>();
        // READY only moves on LOGIN; the other actions are listed but lead nowhere from here.
        stateBuilder
            .c(State.READY)
                .a(enterReady)
                .a(LoginAction.LOGIN, State.LOGGING_IN)
                .b(LoginAction.RETURN_TO_READY)
                .b(LoginAction.FAIL)
                .b(LoginAction.DONE)
                ;
            
        stateBuilder
            .c(State.LOGGING_IN)
                .a(enterLoggingIn)
                .b(LoginAction.LOGIN)
                .a(LoginAction.RETURN_TO_READY, State.READY)
                .a(LoginAction.FAIL, State.LOGIN_FAILED)
                .a(LoginAction.DONE, State.LOGIN_SUCCESS)
                ;
            
        stateBuilder
            .c(State.LOGIN_FAILED)
                .a(enterLoginFailed)
                .b(LoginAction.LOGIN)
                .b(LoginAction.FAIL)
                .a(LoginAction.RETURN_TO_READY, State.READY)
                .a(LoginAction.DONE, State.READY)
                ;
            
        // LOGIN_SUCCESS has no outgoing transition; the machine stays here for its lifetime.
        stateBuilder
            .c(State.LOGIN_SUCCESS)
                .a(enterLoginSuccess)
                .b(LoginAction.LOGIN)
                .b(LoginAction.FAIL)
                .b(LoginAction.DONE)
                .b(LoginAction.RETURN_TO_READY)
                ;
            
        machine = new c_2<State, LoginAction>(startingState, stateBuilder);
    }
    
    public boolean isInState(State state) {
        return machine.b(state);
    }

    public State getState() {
        return machine.a();
    }
    
    public void finishLogin() {
        machine.a(LoginAction.DONE);
    }
    
    public void startLogin() {
        machine.a(LoginAction.LOGIN);
    }

    public void failLogin() {
        machine.a(LoginAction.FAIL);
    }
    
    public void returnToReady() {
        machine.a(LoginAction.RETURN_TO_READY);
    }

    /**
     * Returns the same listener so callers can add and keep a reference in one expression.
     */
    public Listener addListener(Listener listener) {
        listeners.add(listener);
        return listener;
    }

}
