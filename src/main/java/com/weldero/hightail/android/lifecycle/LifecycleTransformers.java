package com.weldero.hightail.android.lifecycle;

import android.content.Context;

import rx.Observable;

/**
 * Static access to the transformers of a lifecycle provider.
 */
public class LifecycleTransformers {

    /**
     * The provider supplies the destroy transformer. A chain composed with it ends when the
     * provider's owner is destroyed.
     */
    public static <T> Observable.Transformer<T, T> untilDestroy(LifecycleBindings.TransformerProvider provider) {
        return provider.destroyTransformer();
    }

    /**
     * The context must be a provider, such as an HtActivity; any other context throws
     * ClassCastException.
     */
    public static <T> Observable.Transformer<T, T> untilDestroy(Context context) {
        return untilDestroy((LifecycleBindings.TransformerProvider) context);
    }
}
