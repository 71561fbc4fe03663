package com.weldero.hightail.android.rxjava;

import rx.Subscriber;

/**
 * Subscriber that ignores every notification; subclasses override only the callbacks they need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onNext(T t) {
    }

    /**
     * An error that a subclass doesn't handle is dropped silently instead of being raised.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onCompleted() {
    }
}
