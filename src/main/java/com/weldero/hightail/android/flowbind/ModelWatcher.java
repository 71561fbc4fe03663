package com.weldero.hightail.android.flowbind;

import android.content.Context;
import android.util.Log;

import com.github.debouncer.Debouncer;
import com.google.common.base.Function;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.Model;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.Callable;

/**
 * A ModelWatcher only works with a single DB TABLE CLASS and does not do joins.
 * The QueryFunction must only query for data from the single table class passed in.
 * When the database is updated the model is re-queried by running the QueryFunction.
 * When the query yields different results from the currently held model, the new model
 * and all necessary events and notifications are sent.
 * <p>
 * The changes in the model are triggered by a change in the database table the model is
 * observing.
 *
 * @param <T> type of model that is being observed
 */
public class ModelWatcher<T> extends Observable implements IDisposable {
    private static final String logTag = ModelWatcher.class.getSimpleName();
    private Class<? extends Model> tableClass;
    private boolean autoLoad = true;
    private WeakReference<Context> contextRef;
    private ListenerManager<ModelListener> listeners = new ListenerManager<>();
    private ListenerManager<ModelListener> syncListeners = new ListenerManager<>();
    private FlowContentObserver contentObserver;
    /**
     * Called for each change to the watched table; it only passes the change on to the debouncer.
     */
    private FlowContentObserver.OnModelStateChangedListener tableChangeHandler;
    private T previousModel;
    private T model;
    private Callable<T> queryFunction;
    private Object watchToken;
    private Debouncer<String> debouncer;
    /**
     * Bursts of table changes closer together than this many milliseconds collapse into one
     * refresh.
     */
    private static int throttleMs = 300;

    private static Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    /**
     * @param context   Context that spawns the ModelWatcher instance
     */
    public ModelWatcher(Context context, Class<? extends Model> tableClass, boolean autoLoad, Callable<T> queryFunction) {
        this.autoLoad = autoLoad;
        this.queryFunction = queryFunction;
        contextRef = new WeakReference<Context>(context);
        this.tableClass = tableClass;

        // The debounced callback ignores the table string and always re-runs the query.
        debouncer = new Debouncer<>(new Debouncer.Callback<String>() {
            @Override
            public void call(String tableClassString) {
                refreshIfChanged();
            }
        }, throttleMs);

        tableChangeHandler = new FlowContentObserver.OnModelStateChangedListener() {
            @Override
            public void onModelStateChanged(Class<? extends Model> table, com.raizlabs.android.dbflow.structure.BaseModel.Action action) {
                // The table name only serves as the debounce key; one watcher observes a single
                // table.
                debouncer.call("" + table);
            }
        };

        contentObserver = new FlowContentObserver();
        // The context is read while the caller still holds it, before the weak reference can
        // clear.
        Context ctx = contextRef.get();
        contentObserver.registerForContentChanges(ctx, tableClass);
        contentObserver.addModelChangeListener(tableChangeHandler);

    }

    public void setQueryFunction(Callable<T> queryFunction) {
        updateQueryFunction(queryFunction, true);
    }

    /**
     * When refreshImmediately is false the new query first runs on the next table change.
     */
    public void updateQueryFunction(Callable<T> queryFunction, boolean refreshImmediately) {
        this.queryFunction = queryFunction;
        if (refreshImmediately) {
            refresh();
        }
    }

    /**
     * With no query function, refresh logs an error and sets the model to null until one is set.
     */
    public ModelWatcher(Context context, Class<? extends Model> tableClass, boolean autoLoad) {
        this(context, tableClass, autoLoad, null);
    }

    /**
     * Convenience method to bring up to date the in memory representation of the model held
     * by the ModelWatcher instance.
     */
    public T refresh() {
        // previousModel must be saved before the query runs, because hasChanged compares against
        // it.
        previousModel = model;
        model = runQuery();
        // Listeners hear of the change here, before refresh returns the model.
        hasChanged(model);
        return model;
    }

    private T runQuery() {
        T result = null;
        // A failing query is logged and yields null, so listeners see a change to null if a model
        // was held before.
        if (queryFunction != null) {
            try {
                result = queryFunction.call();
                return result;
            } catch (Exception e) {
                Log.e(logTag, e.getMessage(), e);
                return null;
            }
        }
        Log.e(logTag, "No QueryFunction is set for this ModelWatcher");
        return null;
    }

    public boolean hasModel() {
        return model != null;
    }

    public T getModel() {
        return model;
    }

    /**
     * We will notify listeners only if the model changes
     */
    private synchronized boolean hasChanged(T newModel) {
        boolean modelChanged = false;
        if (previousModel == null) {
            if (newModel != null) {
                modelChanged = true;
            }
        } else {
            if (newModel != null) {
                // Lists are compared element by element and deeply, so a new list instance with
                // equal contents is not a change. The new model must then also be a List.
                if (previousModel instanceof List) {
                    List pm = (List) previousModel;
                    List nm = (List) newModel;
                    modelChanged = !Arrays.deepEquals(pm.toArray(), nm.toArray());
                } else {
                    // Other model types rely on their own equals; without an override every new
                    // instance counts as a change.
                    modelChanged = !previousModel.equals(newModel);
                }
            } else {
                modelChanged = true;
            }
        }
        if (modelChanged) {
            notifyModelChanged(newModel);
        }

        return modelChanged;
    }

    /**
     * Notify listeners of a change.
     */
    private void notifyModelChanged(final T model) {
        // Sync listeners always run before ordinary listeners, and Observable observers run last.
        // All run on the thread that ran the query.
        syncListeners.applyToAll(new Function<ModelListener, Void>() {

            @Override
            public Void apply(ModelListener modelListener) {
                modelListener.onModelChanged(model);
                return null;
            }
        });
        listeners.applyToAll(new Function<ModelListener, Void>() {

            @Override
            public Void apply(ModelListener modelListener) {
                modelListener.onModelChanged(model);
                return null;
            }
        });
        // Observable ignores notifyObservers unless setChanged is called first.
        setChanged();
        notifyObservers(model);
    }

    /**
     * Fetches a new model but only notifies listeners if there is a change.  This should
     * be invoked after a table data change to pick up the data and only notify listeners if there
     * are actual changes to the model.
     */
    private boolean refreshIfChanged() {
        // Runs the change check once, so listeners are notified at most once for one change.
        previousModel = model;
        model = runQuery();
        return hasChanged(model);
    }

    /**
     * Detaches the ModelWatcher from the background database listener and any observers.
     */
    @Override
    public void dispose() {
        Log.d(logTag, "[dispose]");
        // After this the table observer sends no more changes, but observers added through
        // Observable stay attached.
        contentObserver.removeModelChangeListener(tableChangeHandler);
        listeners.clear();
        syncListeners.clear();
        watchToken = null;
    }

    public void addListener(ModelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sync listeners cannot be removed one at a time; only dispose clears them.
     */
    public void addSyncListener(ModelListener listener) {
        syncListeners.add(listener);
    }


    public interface TableChangeListener {
    }
}
