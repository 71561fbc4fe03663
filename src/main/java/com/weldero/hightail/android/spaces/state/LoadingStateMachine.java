/*
 * Tracks one load's life cycle: IDLE, then LOADING, then COMPLETE or ERROR, then back to IDLE by
 * reset, using a stateless4j machine. Each state's entry action calls the matching callback on
 * every registered Listener. Every state permits or ignores each of the five triggers, so firing
 * any trigger never raises an error. A finished load must be reset before load is honored again.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class LoadingStateMachine {
    private static final String TAG = "LoadingStateMachine";

    /**
     * CANCEL leads from LOADING to IDLE in the table, but none of the public methods here fires
     * it.
     */
    enum LoadingAction {
        LOAD,
        SUCCESS,
        FAIL,
        CANCEL,
        RESET
    }

    public enum State {
        IDLE,
        LOADING,
        COMPLETE,
        ERROR
    }

    private StateMachine<State, LoadingAction> stateMachine;
    private FunctionalList<Listener> listeners = new FunctionalList<>();

    public LoadingStateMachine() {
        initialize(State.IDLE);
    }

    private void initialize(final State initialState) {
        // The four entry actions share one shape: each walks the listener list with
        // FunctionalList.forEach and calls the one callback for its state.
        com.github.oxo42.stateless4j.delegates.Action idleAction = new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onIdle();
                        return null;
                    }
                });
            }
        };
        com.github.oxo42.stateless4j.delegates.Action loadingAction = new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onLoading();
                        return null;
                    }
                });
            }
        };
        com.github.oxo42.stateless4j.delegates.Action completeAction = new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onComplete();
                        return null;
                    }
                });
            }
        };
        com.github.oxo42.stateless4j.delegates.Action errorAction = new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onError();
                        return null;
                    }
                });
            }
        };


        // Example: load moves IDLE to LOADING and calls onLoading. succeed then moves to COMPLETE
        // and calls onComplete. A further load there is ignored; reset returns to IDLE and calls
        // onIdle, after which load works again. A second load while LOADING is ignored, so it
        // sends no repeat onLoading.
        StateMachineConfig<State, LoadingAction> builder = new StateMachineConfig<>();

        // Idle state only accepts load
        builder.configure(State.IDLE).onEntry(idleAction)
                .permit(LoadingAction.LOAD, State.LOADING).ignore(LoadingAction.SUCCESS).ignore(LoadingAction.FAIL)
                .ignore(LoadingAction.CANCEL).ignore(LoadingAction.RESET)
                ;

        // Loading ends in success or failure, or goes back to idle when canceled or reset
        builder.configure(State.LOADING).onEntry(loadingAction)
                .ignore(LoadingAction.LOAD).permit(LoadingAction.SUCCESS, State.COMPLETE).permit(LoadingAction.FAIL, State.ERROR)
                .permit(LoadingAction.CANCEL, State.IDLE).permit(LoadingAction.RESET, State.IDLE)
                ;

        // Complete accepts no other actions besides resets
        builder.configure(State.COMPLETE).onEntry(completeAction)
                .ignore(LoadingAction.LOAD).ignore(LoadingAction.SUCCESS).ignore(LoadingAction.FAIL)
                .ignore(LoadingAction.CANCEL).permit(LoadingAction.RESET, State.IDLE)
                ;

        // Error accepts no other actions besides resets
        builder.configure(State.ERROR).onEntry(errorAction)
                .ignore(LoadingAction.LOAD).ignore(LoadingAction.SUCCESS).ignore(LoadingAction.FAIL)
                .ignore(LoadingAction.CANCEL).permit(LoadingAction.RESET, State.IDLE)
                ;

        stateMachine = new StateMachine<>(initialState, builder);
    }

    public void load() {
        stateMachine.fire(LoadingAction.LOAD);
    }

    /**
     * Honored in LOADING, COMPLETE and ERROR. In IDLE it is ignored, so onIdle is not sent again.
     */
    public void reset() {
        stateMachine.fire(LoadingAction.RESET);
    }

    /**
     * Only LOADING acts on this, moving to COMPLETE. fail likewise moves LOADING to ERROR, and
     * both are ignored elsewhere.
     */
    public void succeed() {
        stateMachine.fire(LoadingAction.SUCCESS);
    }

    public void fail() {
        stateMachine.fire(LoadingAction.FAIL);
    }

    /**
     * True only while in LOADING. COMPLETE and ERROR both return false.
     */
    public boolean isLoading() {
        return stateMachine.isInState(State.LOADING);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        void onIdle();
        void onLoading();
        void onComplete();
        void onError();
    }
}
