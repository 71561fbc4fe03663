/*
 * Counts clicks and notifies listeners once the count reaches a limit given at construction. The
 * first click moves UNCLICKED to CLICKED, and every entry into CLICKED runs the counting action.
 * When the count reaches the limit, that action fires DONE from inside the entry to reach SUCCESS,
 * where the listeners are called. Clicks in SUCCESS are ignored until reset.
 */
package com.weldero.hightail.android.spaces.state;

import com.github.oxo42.stateless4j.delegates.Action;
import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

public class MultiClickStateMachine {

    @SuppressWarnings("unused")
    private static final String TAG = "MultiClickStateMachine";

    public static interface Listener {
        public void onClick();
    }

    public static class SimpleListener implements Listener {
        @Override
        public void onClick() {
        }
    }

    enum Trigger {
        RESET,
        CLICK,
        DONE
    }

    enum ClickState {
        UNCLICKED,
        CLICKED,
        SUCCESS
    }

    private StateMachine<ClickState, Trigger> machine;
    private int clickCount;
    /**
     * Any limit up to 1, including zero and negatives, lets the first click reach SUCCESS, since
     * the count is already 1 when it is first compared.
     */
    private int clickLimit;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public MultiClickStateMachine(int clickLimit) {
        this.clickLimit = clickLimit;
        clickCount = 0;
        configure();
    }

    private void configure() {

        Action notifyListeners = new Action() {
            @Override
            public void doIt() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onClick();
                        return null;
                    }
                });
            }
        };

        Action countClick = new Action() {
            @Override
            public void doIt() {
                // Cleared by reset, so after a reset the limit must be counted again.
                clickCount++;
                // With a limit of 3, clicks one and two leave the count at 1 and 2 in CLICKED; the
                // third makes it 3, so DONE moves the machine to SUCCESS.
                if (clickCount >= clickLimit) {
                    machine.fire(Trigger.DONE);
                }
            }
        };

        StateMachineConfig transitions = new StateMachineConfig<ClickState, Trigger>();

        transitions.configure(ClickState.UNCLICKED)
              .ignore(Trigger.RESET)
              .permit(Trigger.CLICK, ClickState.CLICKED);

        // permitReentry makes every CLICK after the first exit and enter CLICKED again, so
        // countClick runs and counts it. DONE is fired only from that action.
        transitions.configure(ClickState.CLICKED)
              .onEntry(countClick)
              .permit(Trigger.RESET, ClickState.UNCLICKED)
              .permit(Trigger.DONE, ClickState.SUCCESS)
              .permitReentry(Trigger.CLICK);

        transitions.configure(ClickState.SUCCESS)
              .onEntry(notifyListeners)
              .ignore(Trigger.CLICK)
              .ignore(Trigger.DONE)
              .permit(Trigger.RESET, ClickState.UNCLICKED);

        machine = new StateMachine<ClickState, Trigger>(ClickState.UNCLICKED, transitions);
    }

    public void click() {
        machine.fire(Trigger.CLICK);
    }

    public void reset() {
        // The count is cleared even though RESET is ignored in UNCLICKED. From CLICKED or SUCCESS,
        // the machine goes back to UNCLICKED.
        clickCount = 0;
        machine.fire(Trigger.RESET);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
