/*
 * Declares locked and unlocked states but builds no machine, and hands the observable base a null
 * starting state.
 */
package com.weldero.hightail.android.spaces.state;

public class SimpleLockStateMachine extends ObservableStateMachine<SimpleLockStateMachine.State,Object> {

    @SuppressWarnings("unused")
    private static final String TAG = "SimpleLockStateMachine";

    public static enum State {
        LOCKED,
        UNLOCKED
    }

    protected SimpleLockStateMachine() {
        super(null);
    }

}
