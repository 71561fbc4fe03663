package com.weldero.hightail.android.spaces.state;

import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * Tracks one load through IDLE, LOADING and COMPLETE or ERROR. Entering a state sends the matching
 * callback to every listener.
 */
public class LoadingStateMachine {
    private static final String TAG = "LoadingStateMachine";

    /**
     * Package-private. CANCEL has no public trigger here, and from LOADING it names the same next
     * state as RESET.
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

    private c_2<State, LoadingAction> stateMachine;
    private FunctionalList<Listener> listeners = new FunctionalList<>();

    public LoadingStateMachine() {
        initialize(State.IDLE);
    }

    private void initialize(final State initialState) {
        // The four callbacks are local and not kept in a map, so there is no way to replay the
        // current state's callback.
        com.github.c.a.b.a_2 idleAction = new com.github.c.a.b.a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onIdle();
                        return null;
                    }
                });
            }
        };
        com.github.c.a.b.a_2 loadingAction = new com.github.c.a.b.a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onLoading();
                        return null;
                    }
                });
            }
        };
        com.github.c.a.b.a_2 completeAction = new com.github.c.a.b.a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onComplete();
                        return null;
                    }
                });
            }
        };
        com.github.c.a.b.a_2 errorAction = new com.github.c.a.b.a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onError();
                        return null;
                    }
                });
            }
        };


        // Each row lists all five actions. Only the actions given a next state move the machine.
        // For example LOAD from IDLE reaches LOADING, and SUCCESS or FAIL from LOADING reach
        // COMPLETE or ERROR.
        d_2<State, LoadingAction> builder = new d_2<>();

        // Idle state only accepts load
        builder.c(State.IDLE).a(idleAction)
                .a(LoadingAction.LOAD, State.LOADING).b(LoadingAction.SUCCESS).b(LoadingAction.FAIL)
                .b(LoadingAction.CANCEL).b(LoadingAction.RESET)
                ;

        // Loading ends in success or failure, or goes back to idle when canceled or reset
        builder.c(State.LOADING).a(loadingAction)
                .b(LoadingAction.LOAD).a(LoadingAction.SUCCESS, State.COMPLETE).a(LoadingAction.FAIL, State.ERROR)
                .a(LoadingAction.CANCEL, State.IDLE).a(LoadingAction.RESET, State.IDLE)
                ;

        // Complete accepts no other actions besides resets
        builder.c(State.COMPLETE).a(completeAction)
                .b(LoadingAction.LOAD).b(LoadingAction.SUCCESS).b(LoadingAction.FAIL)
                .b(LoadingAction.CANCEL).a(LoadingAction.RESET, State.IDLE)
                ;

        // Error accepts no other actions besides resets
        builder.c(State.ERROR).a(errorAction)
                .b(LoadingAction.LOAD).b(LoadingAction.SUCCESS).b(LoadingAction.FAIL)
                .b(LoadingAction.CANCEL).a(LoadingAction.RESET, State.IDLE)
                ;

        // Always starts in IDLE, because the only constructor passes State.IDLE.
        stateMachine = new c_2<>(initialState, builder);
    }

    /**
     * Only IDLE gives LOAD a next state. Calling load() again from COMPLETE or ERROR needs reset()
     * first.
     */
    public void load() {
        stateMachine.a(LoadingAction.LOAD);
    }

    /**
     * RESET names IDLE as the next state from LOADING, COMPLETE and ERROR alike, so this also
     * stops a load in progress.
     */
    public void reset() {
        stateMachine.a(LoadingAction.RESET);
    }

    public void succeed() {
        stateMachine.a(LoadingAction.SUCCESS);
    }

    public void fail() {
        stateMachine.a(LoadingAction.FAIL);
    }

    /**
     * True only while in LOADING, so it is false again after succeed, fail or reset.
     */
    public boolean isLoading() {
        return stateMachine.b(State.LOADING);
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
