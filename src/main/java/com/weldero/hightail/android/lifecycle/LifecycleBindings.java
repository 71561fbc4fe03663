package com.weldero.hightail.android.lifecycle;

import rx.Observable;

/**
 * Lifecycle-bound Rx transformers.
 */
public class LifecycleBindings {

    /**
     * Hands out transformers that end a subscription when its owner reaches the named lifecycle
     * event.
     */
    public interface TransformerProvider {
        <T> Observable.Transformer<T, T> destroyTransformer();
        <T> Observable.Transformer<T, T> pauseTransformer();
        <T> Observable.Transformer<T, T> stopTransformer();
    }
}
