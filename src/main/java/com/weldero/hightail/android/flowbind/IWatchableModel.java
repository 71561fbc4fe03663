/*
 * Contract for a disposable holder of a value produced by a Callable query, which callers can
 * re-run on demand and subscribe to for change notifications.
 */
package com.weldero.hightail.android.flowbind;

import com.weldero.hightail.android.spaces.app.IDisposable;

import java.util.concurrent.Callable;

public interface IWatchableModel<T> extends IDisposable {
    void watch(Callable<T> callable);

    void watch(Callable<T> callable, ModelListener<T> listener);

    T get();

    boolean hasData();

    T refresh();

    void addChangeListener(ModelListener<T> listener);

    void removeChangeListener(ModelListener<T> listener);
}
