/*
 * Wraps a ModelWatcher to implement IWatchableModel: the watcher re-runs the query when the
 * model's table changes and notifies listeners only when the result differs. watch and observe
 * install the query and run it at once, so a listener passed in is added before that first refresh
 * and hears its result unless it is null. The other interface methods forward to the watcher's
 * getters, listener lists and dispose.
 */
package com.weldero.hightail.android.flowbind;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * A WatchableModel only works with a single DB table and does not do joins so
 * the model should be stored into a single database table.
 *
 * The changes in the model are triggered by a change in the database table the model is
 * observing.
 *
 * @param <T> type of model that is being observed
 */
public class WatchableModel<T> implements IWatchableModel<T> {
    private static final String logTag = WatchableModel.class.getSimpleName();
    final ModelWatcher<T> watcher;
    final Class<? extends Model> modelClass;

    public WatchableModel(Context context, Class<? extends Model> modelClass) {
        this.modelClass = modelClass;
        // The watcher starts with no query function, so calling refresh before watch logs an error
        // and yields null.
        watcher = new ModelWatcher<T>(context, modelClass, true);
    }

    public void observe(Callable<T> queryFunction, ModelListener<T> modelListener) {
        if (modelListener != null) {
            watcher.addListener(modelListener);
        }
        // setQueryFunction refreshes immediately, running the query on the calling thread.
        watcher.setQueryFunction(queryFunction);
    }

    /**
     * Builds a standalone list watcher with the query set but not yet run; nothing loads until
     * refresh or a table change, and the caller should dispose it to detach from table changes.
     */
    public static <T2> ModelWatcher<List<T2>> create(Context ctx,
                                                     Class<? extends Model> modelClass,
                                                     Callable<List<T2>> queryFunction,
                                                     ModelListener<List<T2>> listener) {
        ModelWatcher<List<T2>> watcher = new ModelWatcher<List<T2>>(ctx, modelClass, false, queryFunction);
        if (listener != null) {
            watcher.addListener(listener);
        }
        return watcher;
    }

    /**
     * Returns the last query result without querying; null before the first refresh or after a
     * query that threw.
     */
    public T getValue() {
        return watcher.getModel();
    }

    public boolean hasValue() {
        return watcher.hasModel();
    }

    /**
     * Listeners are notified only if the result differs from the previous one; lists are compared
     * element by element with Arrays.deepEquals.
     */
    public T refresh() {
        return watcher.refresh();
    }

    public void addListener(ModelListener<T> listener) {
        watcher.addListener(listener);
    }

    public void removeListener(ModelListener<T> listener) {
        watcher.removeListener(listener);
    }

    /**
     * Sync listeners are called before ordinary listeners on each change.
     */
    public void addSyncListener(ModelListener<T> listener) {
        watcher.addSyncListener(listener);
    }

    @Override
    public void watch(Callable<T> queryFunction) {
        observe(queryFunction, null);
    }

    @Override
    public void watch(Callable<T> queryFunction, ModelListener<T> modelListener) {
        observe(queryFunction, modelListener);
    }

    @Override
    public T get() {
        return getValue();
    }

    @Override
    public boolean hasData() {
        return hasValue();
    }

    @Override
    public void addChangeListener(ModelListener<T> listener) {
        addListener(listener);
    }

    @Override
    public void removeChangeListener(ModelListener<T> listener) {
        removeListener(listener);
    }

    /**
     * Detaches from table changes and drops all listeners; the last model stays readable.
     */
    @Override
    public void dispose() {
        watcher.dispose();
    }
}
