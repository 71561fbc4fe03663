/*
 * Adapts the generic two-state toggle to open and close, starting closed. The first toggle state
 * stands for open and the second for closed. createListener gives the base class an adapter that
 * turns each toggle hook into calls on every registered Listener.
 */
package com.weldero.hightail.android.spaces.state;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class OpenClosedStateMachine extends BaseToggleStateMachine {

    @SuppressWarnings("unused")
    private static final String TAG = "OpenClosedStateMachine";

    public static interface Listener {
        public boolean canOpen();
        public boolean canClose();
        public void onOpen();
        public void onClose();
    }

    /**
     * Refuses both checks and ignores both events, so a subclass can override only the hooks it
     * uses.
     */
    public static class SimpleListener implements Listener {
        @Override
        public boolean canOpen() {
            return false;
        }
        @Override
        public boolean canClose() {
            return false;
        }
        @Override
        public void onOpen() {
        }
        @Override
        public void onClose() {
        }
    }

    public enum State {
        OPENING,
        OPENED,
        CLOSING,
        CLOSED
    }

    private static final State INITIAL_STATE = State.CLOSED;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public OpenClosedStateMachine() {
        configure(INITIAL_STATE);
    }

    private void configure(State initialState) {
        initialize(initialState, new BaseToggleStateMachine.ToggleStateMap(
                State.OPENED,State.CLOSING,
                State.CLOSED,State.OPENING
        ));
    }

    @Override
    protected ToggleStateMachine.Listener createListener() {

        return new ToggleStateMachine.Listener() {

            @Override
            public boolean canStartTransition() {
                // The toggle calls this on entering its move toward the first state, so opening
                // consults each listener's canOpen, passed through applyUntil with true.
                return listeners.applyUntil(true, new Function<Listener, Boolean>() {
                    @Override
                    public Boolean apply(Listener listener) {
                        return listener.canOpen();
                    }
                });
            }

            @Override
            public void onFirstState() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onOpen();
                        return null;
                    }
                });
            }

            @Override
            public boolean canFinish() {
                // Asked on entering the move toward the second state, which here means closing.
                return listeners.applyUntil(true, new Function<Listener, Boolean>() {
                    @Override
                    public Boolean apply(Listener listener) {
                        return listener.canClose();
                    }
                });
            }

            @Override
            public void onSecondState() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onClose();
                        return null;
                    }
                });
            }
        };
    }

    public void open() {
        // triggerFirst fires TRIGGER_STATE_1. From a closed or closing toggle this starts the move
        // toward the first state, while an open or opening toggle ignores it.
        getStateMachine().triggerFirst();
    }

    public void close() {
        getStateMachine().triggerSecond();
    }

    public State getState() {
        // The cast holds only if the base class stores values of this enum, as the state passed to
        // initialize here does.
        return (State)super.getState();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
