/*
 * Unit tests for ObservableUtil.concat over a list of RxJava 1 Observables. Observable.just and
 * Observable.error emit on the subscribing thread, so TestSubscriber has every event by the time
 * subscribe returns. One test checks that values arrive in list order and that the stream then
 * completes. The other checks that an error from the second source ends the stream, so the third
 * source never emits.
 */
package com.weldero.hightail.android.rxjava;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;

public class ObservableUtilTest {

    @Test
    public void concatEmitsEachSourceInTurn() {
        List<Observable<String>> sources = Arrays.asList(
                Observable.just("a", "b"), Observable.just("c"), Observable.just("d"));
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        ObservableUtil.concat(sources).subscribe(subscriber);

        // The order "a", "b", "c", "d" shows each source is drained before the next is subscribed.
        subscriber.assertValues("a", "b", "c", "d");
        subscriber.assertCompleted();
    }

    @Test
    public void concatStopsAtTheFirstFailingSource() {
        IOException failure = new IOException("offline");
        List<Observable<String>> sources = Arrays.asList(
                Observable.just("x"), Observable.<String>error(failure), Observable.just("never"));
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        ObservableUtil.concat(sources).subscribe(subscriber);

        subscriber.assertValue("x");
        // Comparing against a singleton list proves exactly one error arrived, and that it is the
        // very IOException the second source raised.
        assertEquals(Collections.singletonList(failure), subscriber.getOnErrorEvents());
    }
}
