/*
 * Subscribes to the machine's transitions and drives it through nine trigger calls, four of them
 * not permitted in the state the machine is then in. Only transitions that fire reach the
 * subscriber, and each is recorded as "SOURCE>DESTINATION". This is a plain JUnit test with no
 * Robolectric runner.
 */
package com.weldero.hightail.android.spaces.state;

import static org.junit.Assert.assertEquals;

import com.github.oxo42.stateless4j.transitions.Transition;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import rx.functions.Action1;

public class LoadingStateMachine2Test {

    @Test
    public void firesPermittedTriggersAndIgnoresTheOthers() {
        LoadingStateMachine2 machine = new LoadingStateMachine2();
        final List<String> moves = new ArrayList<>();
        machine.getTransitions().subscribe(new Action1<Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>>() {
            @Override
            public void call(Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> t) {
                moves.add(t.getSource() + ">" + t.getDestination());
            }
        });

        machine.succeed();   // IDLE ignores SUCCESS
        machine.load();
        machine.load();      // LOADING ignores LOAD
        machine.fail();
        machine.succeed();   // ERROR permits only RESET
        // Also ignored: the machine is still in ERROR after the ignored succeed.
        machine.load();
        machine.reset();
        machine.load();
        machine.succeed();

        // Trace: succeed ignored, load IDLE>LOADING, load ignored, fail LOADING>ERROR, succeed and
        // load ignored, reset ERROR>IDLE, load IDLE>LOADING, succeed LOADING>COMPLETE, which gives
        // five moves.
        assertEquals("[IDLE>LOADING, LOADING>ERROR, ERROR>IDLE, IDLE>LOADING, LOADING>COMPLETE]", moves.toString());
    }
}
