/*
 * Adapts a four-state ToggleStateMachine to any value type S: ToggleStateMap pairs each machine
 * state with a caller value, and reads and writes translate through it. Subclasses must call
 * initialize before getState, isInState or toggle, and they supply the machine's listener through
 * createListener.
 */
package com.weldero.hightail.android.spaces.state;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public abstract class BaseToggleStateMachine<S> {
    private static final String LOG_TAG = "BaseToggleStateMachine";

    private ToggleStateMachine stateMachine;
    private ToggleStateMap<S> stateMap;

    /**
     * The initial value must be one of the map's four values; otherwise findState returns null and
     * that null is passed to the machine.
     */
    protected void initialize(S initialValue, ToggleStateMap<S> map) {
        stateMap = map;
        stateMachine = new ToggleStateMachine(stateMap.findState(initialValue));
        stateMachine.addListener(createListener());
    }

    protected ToggleStateMachine getStateMachine() {
        return stateMachine;
    }

    public S getState() {
        return stateMap.findValue(stateMachine.getState());
    }

    protected abstract ToggleStateMachine.Listener createListener();

    public boolean isInState(S value) {
        return stateMachine.isInState(stateMap.findState(value));
    }

    public void toggle() {
        stateMachine.finish();
    }


    public static class ToggleStateMap<T> {
        /**
         * Backed by a Guava HashBiMap, so the four values must be distinct; putting a value
         * already bound to another state throws IllegalArgumentException.
         */
        private BiMap<ToggleStateMachine.State, T> valueByState = HashBiMap.create();

        public ToggleStateMap() {
        }

        public ToggleStateMap(T first, T transition1, T second, T transition2) {
            setValues(first, transition1, second, transition2);
        }

        public void setValues(T first, T transition1, T second, T transition2) {
            valueByState.put(ToggleStateMachine.State.STATE_1, first);
            valueByState.put(ToggleStateMachine.State.TRANSITION_1_TO_2, transition1);
            valueByState.put(ToggleStateMachine.State.STATE_2, second);
            valueByState.put(ToggleStateMachine.State.TRANSITION_2_TO_1, transition2);
        }

        public ToggleStateMachine.State findState(T value) {
            return valueByState.inverse().get(value);
        }

        public T findValue(ToggleStateMachine.State state) {
            return valueByState.get(state);
        }
    }
}
