package com.weldero.hightail.android.rxjava;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import rx.Observable;
import rx.observers.TestSubscriber;

public class RxChainTest {

    @Test
    public void concatThenFilterEmptyListsEmitsTheNonEmptyListsInOrder() {
        List<Observable<List<String>>> sources = Arrays.asList(
                Observable.just(Arrays.asList("a"), Collections.<String>emptyList()),
                Observable.just(Arrays.asList("b", "c")));
        TestSubscriber<List<String>> subscriber = new TestSubscriber<>();

        ObservableUtil.concat(sources).compose(RxTransformers.<String>filterEmptyLists()).subscribe(subscriber);

        subscriber.assertValues(Arrays.asList("a"), Arrays.asList("b", "c"));
        subscriber.assertCompleted();
    }

    @Test
    public void errorOfALaterSourceEndsTheChainAfterTheEarlierItems() {
        IOException failure = new IOException("offline");
        List<Observable<String>> sources = Arrays.asList(Observable.just("x"), Observable.<String>error(failure));
        TestSubscriber<String> subscriber = new TestSubscriber<>();

        ObservableUtil.concat(sources).compose(RxTransformers.<String>filterNull(String.class)).subscribe(subscriber);

        subscriber.assertValue("x");
        assertEquals(Collections.singletonList(failure), subscriber.getOnErrorEvents());
    }
}
