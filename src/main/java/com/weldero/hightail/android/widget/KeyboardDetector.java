/*
 * A ScrollView that infers whether the soft keyboard is showing from the heights it is measured
 * with. Each onMeasure, while the state machine is in DETECTING, compares the height the parent
 * offers with the view's current height and tracks the largest offered height. It then notifies
 * registered Listener objects of height changes and of open and close transitions. The constructor
 * injects EventBus and LogService, builds both state machines and starts detection. It also
 * registers an internal listener that republishes open and close transitions as KeyboardEvent
 * posts on EventBus. All callbacks run synchronously inside the measure pass, in the order the
 * listeners were added.
 */
package com.weldero.hightail.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.github.oxo42.stateless4j.StateMachine;
import com.github.oxo42.stateless4j.StateMachineConfig;
import com.google.common.base.Function;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.KeyboardEvent;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.SimpleOpenCloseStateMachine;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.subjects.PublishSubject;

public class KeyboardDetector extends ScrollView implements IDisposable {

    private static final String TAG = "KeyboardDetector";

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    /**
     * onMeasure does its detection work only in DETECTING; in IDLE it just measures.
     */
    public static enum State {
        IDLE,
        DETECTING
    }

    private static enum DetectorEvent {
        START,
        STOP,
        DONE
    }

    private StateMachine<State, DetectorEvent> stateMachine;
    private SimpleOpenCloseStateMachine openCloseMachine;

    private final PublishSubject<Void> keyboardOpened = PublishSubject.create();
    private final PublishSubject<Void> keyboardClosed = PublishSubject.create();

    private int minHeight = Integer.MAX_VALUE;
    /**
     * Only grows; stays Integer.MIN_VALUE until the first detecting measure, which
     * getMaximumHeight returns as is.
     */
    private int maxHeight = Integer.MIN_VALUE;
    /**
     * Starts at Integer.MIN_VALUE, which no measured size equals, so the first detecting measure
     * always counts as a height change.
     */
    private int layoutHeight = maxHeight;
    private boolean keyboardOpen = false;
    private FunctionalList<Listener> listeners;

    public KeyboardDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private void setUpStateMachine() {
        final StateMachineConfig<State, DetectorEvent> builder = new StateMachineConfig<>();

        final com.github.oxo42.stateless4j.delegates.Action setKeyboardHeight = new com.github.oxo42.stateless4j.delegates.Action() {
            @Override
            public void doIt() {
            }
        };

        // @formatter:off
        builder.configure(State.IDLE)
                    .ignore(DetectorEvent.STOP)
                    .permit(DetectorEvent.START, State.DETECTING);
        // IDLE ignores STOP and DETECTING ignores START, so repeated calls fire without error;
        // stateless4j throws on a trigger that a state neither permits nor ignores.
        builder.configure(State.DETECTING)
                    .onEntry(setKeyboardHeight)
                    .ignore(DetectorEvent.START)
                    .permit(DetectorEvent.STOP, State.IDLE);
        // @formatter:on

        stateMachine = new StateMachine<State, DetectorEvent>(State.IDLE, builder);
        // Starts CLOSED to match keyboardOpen starting false.
        openCloseMachine = new SimpleOpenCloseStateMachine(SimpleOpenCloseStateMachine.State.CLOSED);
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    public void startDetection() {
        // From IDLE this moves to DETECTING; when already detecting the trigger is ignored.
        stateMachine.fire(DetectorEvent.START);
    }

    public boolean isDetecting() {
        return stateMachine.isInState(State.DETECTING);
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public int getMaximumHeight() {
        return maxHeight;
    }

    private void initialize(AttributeSet attrs) {
        // Injection comes first because the internal listener below posts to eventBus.
        SpacesApplication.inject(this);

        setAttrs(attrs);
        // Must exist before addListener and before any measure pass iterates it.
        listeners = new FunctionalList<>();
        setUpStateMachine();

        // Detection starts at construction, so the very first measure is already tracked.
        startDetection();

        // Added first, so its EventBus posts happen before callbacks of listeners added later
        // through addListener.
        addListener(new SimpleListener() {
            @Override
            public void onKeyboardOpened() {
                eventBus.post(new KeyboardEvent(KeyboardEvent.Type.KEYBOARD_OPENED));
                keyboardOpened.onNext(null);
            }

            @Override
            public void onKeyboardClosed() {
                eventBus.post(new KeyboardEvent(KeyboardEvent.Type.KEYBOARD_CLOSED));
                keyboardClosed.onNext(null);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (isDetecting()) {
            // This local shadows the field: here layoutHeight is the height the parent offers now,
            // while this.layoutHeight is the stored one.
            int layoutHeight = MeasureSpec.getSize(heightMeasureSpec);
            // getHeight reflects the last layout, so during a resize it still holds the old height
            // while the spec holds the new one.
            int totalHeight = getHeight();

            // Only run if the actual layout's height has changed since the last measurement.
            // We do this to avoid recalculating normal layout states.
            if (this.layoutHeight != layoutHeight) {
                this.layoutHeight = layoutHeight; // keep the new layout height

                // Manage general Length bounds
                minHeight = Math.min(minHeight, this.layoutHeight);
                // Example: first pass with spec 1800 moves layoutHeight from MIN_VALUE to 1800 and
                // maxHeight to 1800. onMaxHeightChanged(1800) fires, then
                // onLayoutHeightChanged(1800), since max callbacks come before layout callbacks.
                if (this.layoutHeight > maxHeight) {
                    maxHeight = this.layoutHeight;
                    listeners.forEach(new Function<Listener, Void>() {
                        @Override
                        public Void apply(Listener listener) {
                            return notifyMaxHeightChanged(listener);
                        }

                        public Void notifyMaxHeightChanged(Listener listener) {
                            listener.onMaxHeightChanged(maxHeight);
                            return null;
                        }
                    });
                }

                // Notify that the layout height has changed
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        return notifyLayoutHeightChanged(listener);
                    }

                    public Void notifyLayoutHeightChanged(Listener listener) {
                        listener.onLayoutHeightChanged(KeyboardDetector.this.layoutHeight);
                        return null;
                    }
                });
            }

            // Determine keyboard opened or closed by comparing the screen's height
            // to the layout's height when currently detecting. If the keyboard is
            // considered opened and the heights are the same (when closing the keyboard)
            // we must maintain the keyboard open to ensure proper keyboard close event
            // detection in the case of the keyboard covering other views.
            boolean currentOpen = totalHeight > layoutHeight || (keyboardOpen && totalHeight == layoutHeight);

            // @formatter:off
            if (currentOpen) {
                // The open/close machine gets the decision on every detecting pass, whether or not
                // it changed.
                openCloseMachine.open();
            } else {
                openCloseMachine.close();
            }
            // @formatter:on

            // Only run if the actual open/close value has changed since the last measurement.
            if (currentOpen != keyboardOpen) {
                // Stored before notifying, so a listener calling isKeyboardOpen already sees the
                // new state; each transition is announced once.
                this.keyboardOpen = currentOpen;
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        return notifyKeyboardState(listener);
                    }

                    public Void notifyKeyboardState(Listener listener) {
                        if (keyboardOpen) {
                            listener.onKeyboardOpened();
                        } else {
                            listener.onKeyboardClosed();
                        }
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Listeners run in the order added, after the internal EventBus listener.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void setAttrs(AttributeSet attrs) {
    }

    /**
     * Every callback is invoked from onMeasure during a measure pass.
     */
    public interface Listener {
        public void onKeyboardOpened();
        public void onKeyboardClosed();
        public void onMaxHeightChanged(int maxHeight);
        public void onLayoutHeightChanged(int layoutHeight);
    }

    /**
     * No-op base so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onKeyboardOpened() {
        }
        @Override
        public void onKeyboardClosed() {
        }
        @Override
        public void onMaxHeightChanged(int maxHeight) {
        }
        @Override
        public void onLayoutHeightChanged(int layoutHeight) {
        }
    }
}
