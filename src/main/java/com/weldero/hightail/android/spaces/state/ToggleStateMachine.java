package com.weldero.hightail.android.spaces.state;

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * Generic two-state toggle with transition states between them; listener hooks run as each state
 * is configured.
 */
public class ToggleStateMachine {

    @SuppressWarnings("unused")
    private static final String TAG = "ToggleStateMachine";

    public enum State {
        TRANSITION_2_TO_1,
        STATE_1,
        TRANSITION_1_TO_2,
        STATE_2
    }

    static enum Trigger {
        TRIGGER_STATE_1,
        TRIGGER_STATE_2,
        TOGGLE,
        DONE,
        FAIL
    }

    private static final State INITIAL_STATE = State.STATE_1;

    private c_2<State, Trigger> machine;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public ToggleStateMachine() {
        configure(INITIAL_STATE);
    }

    public ToggleStateMachine(State initialState) {
        configure(initialState);
    }

    private void configure(State initial) {
        // The boolean from canStartTransition is discarded here, so a listener returning false
        // does not block the transition.
        final a_2 canStartAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.canStartTransition();
                        return null;
                    }
                });
            }
        };
        final a_2 firstStateAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onFirstState();
                        return null;
                    }
                });
            }
        };
        // Likewise the result of canFinish is ignored.
        final a_2 canFinishAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.canFinish();
                        return null;
                    }
                });
            }
        };
        final a_2 secondStateAction = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onSecondState();
                        return null;
                    }
                });
            }
        };

        d_2<State, Trigger> t = new d_2<State, Trigger>();

        // Going back to STATE_1: TRIGGER_STATE_2 or TOGGLE pair with the opposite transition, and
        // FAIL also pairs with TRANSITION_1_TO_2.
        t.c(State.TRANSITION_2_TO_1)
                .a(canStartAction)
                .b(Trigger.TRIGGER_STATE_1)
                .a(Trigger.TRIGGER_STATE_2,State.TRANSITION_1_TO_2)
                .a(Trigger.DONE,State.STATE_1)
                .a(Trigger.FAIL, State.TRANSITION_1_TO_2)
                .a(Trigger.TOGGLE, State.TRANSITION_1_TO_2)
        ;

        t.c(State.STATE_1)
                .a(firstStateAction)
                .b(Trigger.TRIGGER_STATE_1)
                .a(Trigger.TRIGGER_STATE_2, State.TRANSITION_1_TO_2)
                .b(Trigger.DONE)
                .b(Trigger.FAIL)
                .a(Trigger.TOGGLE, State.TRANSITION_1_TO_2)
        ;

        // FAIL while heading to STATE_2 pairs with TRANSITION_2_TO_1, so a failed move heads back
        // the other way.
        t.c(State.TRANSITION_1_TO_2)
                .a(canFinishAction)
                .a(Trigger.TRIGGER_STATE_1, State.TRANSITION_2_TO_1)
                .b(Trigger.TRIGGER_STATE_2)
                .a(Trigger.DONE,State.STATE_2)
                .a(Trigger.FAIL, State.TRANSITION_2_TO_1)
                .a(Trigger.TOGGLE, State.TRANSITION_2_TO_1)
        ;

        t.c(State.STATE_2)
                .a(secondStateAction)
                .a(Trigger.TRIGGER_STATE_1,State.TRANSITION_2_TO_1)
                .b(Trigger.TRIGGER_STATE_2)
                .b(Trigger.DONE)
                .b(Trigger.FAIL)
                .a(Trigger.TOGGLE,State.TRANSITION_2_TO_1)
        ;

        // Listeners added later are still reached, since the actions read the listeners list each
        // time they run.
        machine = new c_2<State, Trigger>(initial, t);
    }

    public static interface Listener {
        public boolean canStartTransition();
        public void onFirstState();
        public boolean canFinish();
        public void onSecondState();
    }

    public static class SimpleListener implements Listener {
        @Override
        public boolean canStartTransition() {
            return false;
        }
        @Override
        public void onFirstState() {
        }
        @Override
        public boolean canFinish() {
            return false;
        }
        @Override
        public void onSecondState() {
        }
    }

    /**
     * Only TRANSITION_2_TO_1 and TRANSITION_1_TO_2 pair DONE with a target state.
     */
    public void finish() {
        machine.a(Trigger.DONE);
    }

    /**
     * Protected so subclasses such as OpenClosedStateMachine choose the public names.
     */
    protected void triggerFirst() {
        machine.a(Trigger.TRIGGER_STATE_1);
    }

    protected void triggerSecond() {
        machine.a(Trigger.TRIGGER_STATE_2);
    }

    public boolean isInState(State state) {
        return machine.b(state);
    }

    public State getState() {
        return machine.a();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
