/*
 * Sequences a container from a preparing phase to an overlay that can be opened and closed, and
 * back to preparing on reset. The machine starts in PREPARING, and DONE ends preparation and lands
 * in OVERLAY_CLOSED. OPEN, CLOSE and TOGGLE then switch the overlay, with each switch calling the
 * matching Listener method on every registered listener. reset is the only public method that
 * fires a trigger.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class ZiplineContainerStateMachine {

    @SuppressWarnings("unused")
    private static final String TAG = "ZiplineContainerStateMachine";

    public enum State {
        PREPARING,
        OVERLAY_OPEN,
        OVERLAY_CLOSED
    }

    enum Trigger {
        RESET,
        DONE,
        OPEN,
        CLOSE,
        TOGGLE,
    }

    private StateMachine<State, Trigger> machine;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public ZiplineContainerStateMachine() {
        configure();
    }

    private void configure() {
        final Action prepareAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onPrepare();
                        return null;
                    }
                });
            }
        };
        final Action overlayOpenAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onOverlayOpen();
                        return null;
                    }
                });
            }
        };
        final Action overlayCloseAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onOverlayClose();
                        return null;
                    }
                });
            }
        };

        StateMachineConfig<State, Trigger> t = new StateMachineConfig<State, Trigger>();

        // PREPARING ignores every trigger except DONE. Its exit action runs onPrepare when DONE
        // leaves it, not when it is entered. Each of the three states handles all five triggers,
        // so fire never throws.
        t.configure(State.PREPARING)
                .onExit(prepareAction)
                .ignore(Trigger.RESET)
                .ignore(Trigger.OPEN)
                .ignore(Trigger.CLOSE)
                .ignore(Trigger.TOGGLE)
                .permit(Trigger.DONE,State.OVERLAY_CLOSED)
        ;

        // Entry is hooked only for CLOSE and TOGGLE, so arriving from PREPARING through DONE calls
        // no listener. Because CLOSE is ignored here, the first callback after preparation is
        // onOverlayOpen. RESET from either overlay state returns to PREPARING, and the next DONE
        // runs onPrepare again.
        t.configure(State.OVERLAY_CLOSED)
                .onEntryFrom(Trigger.CLOSE,overlayCloseAction)
                .onEntryFrom(Trigger.TOGGLE, overlayCloseAction)
                .ignore(Trigger.DONE)
                .ignore(Trigger.CLOSE)
                .permit(Trigger.OPEN,State.OVERLAY_OPEN)
                .permit(Trigger.TOGGLE,State.OVERLAY_OPEN)
                .permit(Trigger.RESET,State.PREPARING)
        ;

        // Every way in, OPEN or TOGGLE from OVERLAY_CLOSED, calls onOverlayOpen. CLOSE or TOGGLE
        // leaves toward OVERLAY_CLOSED and calls onOverlayClose.
        t.configure(State.OVERLAY_OPEN)
                .onEntryFrom(Trigger.OPEN,overlayOpenAction)
                .onEntryFrom(Trigger.TOGGLE, overlayOpenAction)
                .ignore(Trigger.DONE)
                .ignore(Trigger.OPEN)
                .permit(Trigger.CLOSE,State.OVERLAY_CLOSED)
                .permit(Trigger.TOGGLE, State.OVERLAY_CLOSED)
                .permit(Trigger.RESET,State.PREPARING)
        ;


        machine = new StateMachine<State, Trigger>(State.PREPARING, t);
    }

    public static interface Listener {
        public void onPrepare();
        public void onOverlayOpen();
        public void onOverlayClose();
    }

    public void reset() {
        // Ignored while PREPARING. From either overlay state it returns to PREPARING without any
        // overlay callback.
        machine.fire(Trigger.RESET);
    }

}
