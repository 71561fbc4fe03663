/*
 * Specializes the toggle base to the four values ENABLED, DISABLING, DISABLED and ENABLING,
 * starting in DISABLED unless given a state. The base machine's listener callbacks are forwarded
 * to this class's own Listener list, and enable and disable fire the base machine's triggers.
 */
package com.weldero.hightail.android.spaces.state;

import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class EnableDisableStateMachine extends BaseToggleStateMachine {
    private static final String TAG = "EnableDisableStateMachine";

    /**
     * DISABLED maps to STATE_2 through the map built in initialize.
     */
    private static final State INITIAL_STATE = State.DISABLED;

    public enum State {
        ENABLING,
        ENABLED,
        DISABLING,
        DISABLED
    }

    private FunctionalList<Listener> listeners = new FunctionalList<>();

    public EnableDisableStateMachine() {
        initialize(INITIAL_STATE);
    }

    public EnableDisableStateMachine(State initialState) {
        initialize(initialState);
    }

    /**
     * Maps STATE_1 to ENABLED, TRANSITION_1_TO_2 to DISABLING, STATE_2 to DISABLED and
     * TRANSITION_2_TO_1 to ENABLING. It runs from the constructor body, after the listeners field
     * is initialized, so createListener captures a live list.
     */
    private void initialize(State initialState) {
        initialize(initialState, new ToggleStateMap(State.ENABLED, State.DISABLING, State.DISABLED, State.ENABLING));
    }

    @Override
    protected ToggleStateMachine.Listener createListener() {
        return new ToggleStateMachine.Listener() {
            @Override
            public boolean canFinish() {
                return listeners.applyUntil(true, new Function<Listener, Boolean>() {
                    @Override
                    public Boolean apply(Listener listener) { return listener.canDisable(); }
                });
            }

            @Override
            public void onSecondState() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onDisabled();
                        return null;
                    }
                });
            }

            @Override
            public boolean canStartTransition() {
                return listeners.applyUntil(true, new Function<Listener, Boolean>() {
                    @Override
                    public Boolean apply(Listener listener) { return listener.canEnable(); }
                });
            }

            @Override
            public void onFirstState() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onEnabled();
                        return null;
                    }
                });
            }
        };
    }

    public void enable() {
        getStateMachine().triggerFirst();
    }

    public void disable() {
        getStateMachine().triggerSecond();
    }

    @Override
    public Object getState() {
        return currentState();
    }

    public State currentState() {
        return (State)super.getState();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * When toggle is true, each permission check calls machine.toggle() before answering true.
     * When it is false, the checks answer false and do nothing else. The state callbacks are
     * passed on to the wrapped BasicListener.
     */
    public static Listener wrapListener(final EnableDisableStateMachine machine, final BasicListener listener, final boolean toggle) {
        return new Listener() {
            @Override public boolean canDisable() { if (toggle) machine.toggle(); return toggle; }
            @Override public void onDisabled() { listener.onDisabled(); }
            @Override public boolean canEnable() { if (toggle) machine.toggle(); return toggle; }
            @Override public void onEnabled() { listener.onEnabled(); }
        };
    }

    /**
     * Answers false to both permission checks and ignores the notifications.
     */
    public static class SimpleListener implements Listener {
        @Override public boolean canDisable() { return false; }
        @Override public void onDisabled() { }
        @Override public boolean canEnable() { return false; }
        @Override public void onEnabled() { }
    }

    public interface BasicListener {
        void onDisabled();
        void onEnabled();
    }

    public interface Listener extends BasicListener {
        boolean canDisable();
        boolean canEnable();
    }
}
