/*
 * Supplies RxJava transformers that end a stream when the screen owning a Context is destroyed,
 * paused or stopped. getProvider accepts only an HtActivity, which the cast requires to implement
 * LifecycleProvider. For any other context it logs an error and returns null, so each of the three
 * until methods then throws NullPointerException.
 */
package com.weldero.hightail.android.lifecycle;

import android.content.Context;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.widget.HtActivity;

import rx.Observable;

public class RxLifecycle {

    private static final String TAG = "RxLifecycle";

    public interface LifecycleProvider {
        <T> Observable.Transformer<T, T> destroyTransformer();
        <T> Observable.Transformer<T, T> pauseTransformer();
        <T> Observable.Transformer<T, T> stopTransformer();
    }

    public static LifecycleProvider getProvider(Context c) {
        if (c instanceof HtActivity) {
            return (HtActivity)c;
        }

        SpacesApplication.getLogService().e(TAG, "Context is not a IHtLifecycleProvider.");
        return null;
    }

    /**
     * Used as observable.compose(RxLifecycle.untilDestroy(context)); the same Context check
     * applies to all three methods.
     */
    public static <T> Observable.Transformer<T, T> untilDestroy(Context context) {
        return getProvider(context).destroyTransformer();
    }

    public static <T> Observable.Transformer<T, T> untilPause(Context context) {
        return getProvider(context).pauseTransformer();
    }

    public static <T> Observable.Transformer<T, T> untilStop(Context context) {
        return getProvider(context).stopTransformer();
    }
}
