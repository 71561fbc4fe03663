/*
 * Runs a two-state toggle in which every move passes through a transition state. TRANSITION_1_TO_2
 * leads to STATE_2, and TRANSITION_2_TO_1 leads to STATE_1. triggerFirst and triggerSecond start a
 * move, finish completes it, and entering any of the four states calls one hook on every
 * registered Listener. The starting state is not entered at construction, so its hook does not run
 * until the machine comes back to it.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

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

    private StateMachine<State, Trigger> machine;

    /**
     * Created by its initializer before the constructor body runs. The entry actions read it only
     * when they fire, so listeners added after construction are still called.
     */
    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public ToggleStateMachine() {
        configure(INITIAL_STATE);
    }

    public ToggleStateMachine(State initialState) {
        configure(initialState);
    }

    private void configure(State initial) {
        // Runs on entering TRANSITION_2_TO_1, before finish moves on to STATE_1. canFinishAction
        // below is its mirror for TRANSITION_1_TO_2.
        final Action canStartAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.canStartTransition();
                        return null;
                    }
                });
            }
        };
        final Action firstStateAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onFirstState();
                        return null;
                    }
                });
            }
        };
        final Action canFinishAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.canFinish();
                        return null;
                    }
                });
            }
        };
        final Action secondStateAction = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onSecondState();
                        return null;
                    }
                });
            }
        };

        StateMachineConfig<State, Trigger> t = new StateMachineConfig<State, Trigger>();

        // In a transition state, the trigger for the state already being approached is ignored and
        // DONE lands on that state. The opposite trigger, FAIL or TOGGLE turns back into the other
        // transition state.
        t.configure(State.TRANSITION_2_TO_1)
                .onEntry(canStartAction)
                .ignore(Trigger.TRIGGER_STATE_1)
                .permit(Trigger.TRIGGER_STATE_2,State.TRANSITION_1_TO_2)
                .permit(Trigger.DONE,State.STATE_1)
                .permit(Trigger.FAIL, State.TRANSITION_1_TO_2)
                .permit(Trigger.TOGGLE, State.TRANSITION_1_TO_2)
        ;

        // Resting states ignore DONE, FAIL and the trigger for themselves, so only a move toward
        // the other state leaves them. All five triggers are handled in each of the four states,
        // so fire never throws.
        t.configure(State.STATE_1)
                .onEntry(firstStateAction)
                .ignore(Trigger.TRIGGER_STATE_1)
                .permit(Trigger.TRIGGER_STATE_2, State.TRANSITION_1_TO_2)
                .ignore(Trigger.DONE)
                .ignore(Trigger.FAIL)
                .permit(Trigger.TOGGLE, State.TRANSITION_1_TO_2)
        ;

        // From STATE_1, triggerSecond enters here and runs canFinish, and finish then enters
        // STATE_2 and runs onSecondState. A triggerFirst before finish turns back into
        // TRANSITION_2_TO_1 instead.
        t.configure(State.TRANSITION_1_TO_2)
                .onEntry(canFinishAction)
                .permit(Trigger.TRIGGER_STATE_1, State.TRANSITION_2_TO_1)
                .ignore(Trigger.TRIGGER_STATE_2)
                .permit(Trigger.DONE,State.STATE_2)
                .permit(Trigger.FAIL, State.TRANSITION_2_TO_1)
                .permit(Trigger.TOGGLE, State.TRANSITION_2_TO_1)
        ;

        t.configure(State.STATE_2)
                .onEntry(secondStateAction)
                .permit(Trigger.TRIGGER_STATE_1,State.TRANSITION_2_TO_1)
                .ignore(Trigger.TRIGGER_STATE_2)
                .ignore(Trigger.DONE)
                .ignore(Trigger.FAIL)
                .permit(Trigger.TOGGLE,State.TRANSITION_2_TO_1)
        ;

        machine = new StateMachine<State, Trigger>(initial, t);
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
     * Acts only in a transition state; in STATE_1 or STATE_2 it is ignored.
     */
    public void finish() {
        machine.fire(Trigger.DONE);
    }

    /**
     * Ignored in STATE_1 and TRANSITION_2_TO_1. From the other two states it starts or reverses a
     * move toward STATE_1.
     */
    protected void triggerFirst() {
        machine.fire(Trigger.TRIGGER_STATE_1);
    }

    protected void triggerSecond() {
        machine.fire(Trigger.TRIGGER_STATE_2);
    }

    public boolean isInState(State state) {
        // With no substates configured, this gives the same answer as comparing getState() to the
        // argument.
        return machine.isInState(state);
    }

    public State getState() {
        return machine.getState();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
