package com.weldero.hightail.android.spaces.state;

import com.github.c.a.b.a_2;
import com.github.c.a.c_2;
import com.github.c.a.d_2;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;

/**
 * Counts clicks while in CLICKED and notifies listeners once the count reaches clickLimit.
 */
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

    private c_2<ClickState, Trigger> machine;
    private int clickCount;
    /**
     * A limit of zero or below is met by the first counted click.
     */
    private int clickLimit;

    private FunctionalList<Listener> listeners = new FunctionalList<Listener>();

    public MultiClickStateMachine(int clickLimit) {
        this.clickLimit = clickLimit;
        clickCount = 0;
        configure();
    }

    private void configure() {

        // Attached to SUCCESS, so listeners hear once per reaching the limit, not once per click.
        a_2 notifyListeners = new a_2() {
            @Override
            public void a() {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onClick();
                        return null;
                    }
                });
            }
        };

        // Sends DONE from inside the machine's own action; with clickLimit 3, the third counted
        // click reaches SUCCESS.
        a_2 countClick = new a_2() {
            @Override
            public void a() {
                // Never cleared, not even by reset, so after a reset one click can be enough to
                // reach the limit again.
                clickCount++;
                if (clickCount >= clickLimit) {
                    machine.a(Trigger.DONE);
                }
            }
        };

        d_2 transitions = new d_2<ClickState, Trigger>();

        transitions.c(ClickState.UNCLICKED)
              .b(Trigger.RESET)
              .a(Trigger.CLICK, ClickState.CLICKED);

        // CLICK is paired with no target state here, so repeated clicks stay in CLICKED while
        // countClick runs.
        transitions.c(ClickState.CLICKED)
              .a(countClick)
              .a(Trigger.RESET, ClickState.UNCLICKED)
              .a(Trigger.DONE, ClickState.SUCCESS)
              .a(Trigger.CLICK);

        transitions.c(ClickState.SUCCESS)
              .a(notifyListeners)
              .b(Trigger.CLICK)
              .b(Trigger.DONE)
              .a(Trigger.RESET, ClickState.UNCLICKED);

        // Starts UNCLICKED regardless of clickCount.
        machine = new c_2<ClickState, Trigger>(ClickState.UNCLICKED, transitions);
    }

    public void click() {
        machine.a(Trigger.CLICK);
    }

    public void reset() {
        machine.a(Trigger.RESET);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

}
