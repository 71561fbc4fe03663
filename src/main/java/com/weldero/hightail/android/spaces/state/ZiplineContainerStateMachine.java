package com.weldero.hightail.android.spaces.state;

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * Container overlay machine that starts in PREPARING; only DONE pairs with a state there.
 */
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

    private c_2<State, Trigger> machine;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public ZiplineContainerStateMachine() {
        configure();
    }

    private void configure() {
        final a_2 prepareAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onPrepare();
                        return null;
                    }
                });
            }
        };
        final a_2 overlayOpenAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onOverlayOpen();
                        return null;
                    }
                });
            }
        };
        final a_2 overlayCloseAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onOverlayClose();
                        return null;
                    }
                });
            }
        };

        d_2<State, Trigger> t = new d_2<State, Trigger>();

        // RESET, OPEN, CLOSE and TOGGLE are paired with no target while preparing.
        t.c(State.PREPARING)
                .b(prepareAction)
                .b(Trigger.RESET)
                .b(Trigger.OPEN)
                .b(Trigger.CLOSE)
                .b(Trigger.TOGGLE)
                .a(Trigger.DONE,State.OVERLAY_CLOSED)
        ;

        // CLOSE and TOGGLE appear both with an action and again in other pairings, so their
        // combined effect here rests on how these calls are ordered.
        t.c(State.OVERLAY_CLOSED)
                .a(Trigger.CLOSE,overlayCloseAction)
                .a(Trigger.TOGGLE, overlayCloseAction)
                .b(Trigger.DONE)
                .b(Trigger.CLOSE)
                .a(Trigger.OPEN,State.OVERLAY_OPEN)
                .a(Trigger.TOGGLE,State.OVERLAY_OPEN)
                .a(Trigger.RESET,State.PREPARING)
        ;

        // Mirror of OVERLAY_CLOSED, with OPEN and TOGGLE carrying the open action.
        t.c(State.OVERLAY_OPEN)
                .a(Trigger.OPEN,overlayOpenAction)
                .a(Trigger.TOGGLE, overlayOpenAction)
                .b(Trigger.DONE)
                .b(Trigger.OPEN)
                .a(Trigger.CLOSE,State.OVERLAY_CLOSED)
                .a(Trigger.TOGGLE, State.OVERLAY_CLOSED)
                .a(Trigger.RESET,State.PREPARING)
        ;


        machine = new c_2<State, Trigger>(State.PREPARING, t);
    }

    public static interface Listener {
        public void onPrepare();
        public void onOverlayOpen();
        public void onOverlayClose();
    }

    /**
     * RESET pairs with PREPARING from either overlay state; no public method sends DONE.
     */
    public void reset() {
        machine.a(Trigger.RESET);
    }

}
