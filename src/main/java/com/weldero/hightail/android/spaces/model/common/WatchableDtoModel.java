/*
 * Adds database watching to BaseDtoModel by delegating to a WatchableModel. watch registers a sync
 * listener that copies each changed value into the wrapped DTO through setDto, so BaseDtoModel
 * listeners fire too, then starts observing the given callable. get, hasData, refresh, the
 * change-listener methods and dispose all forward to that WatchableModel.
 */
package com.weldero.hightail.android.spaces.model.common;

import android.content.Context;

import com.weldero.hightail.android.flowbind.IWatchableModel;
import com.weldero.hightail.android.flowbind.ModelListener;
import com.weldero.hightail.android.flowbind.WatchableModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.concurrent.Callable;

public abstract class WatchableDtoModel<T extends Model> extends BaseDtoModel<T> implements IWatchableModel<T> {
    private static final String LOG_TAG = WatchableDtoModel.class.getSimpleName();

    /**
     * Only the Context constructor creates it; the other constructors leave it null, so watching
     * and the methods that forward to it need that constructor.
     */
    private WatchableModel<T> mWatchableModel;

    protected WatchableDtoModel() { }

    public WatchableDtoModel(T dto) {
        super(dto);
    }

    protected WatchableDtoModel(Context context, Class<? extends Model> tableClass) {
        // Starts with no dto; a value arrives once watch is running and the watched model reports
        // a change.
        super(null);
        mWatchableModel = new WatchableModel<T>(context, tableClass);
    }

    @Override
    public void watch(Callable<T> callable) {
        watch(callable, null);
    }

    /**
     * Each call adds another sync listener before observing, so calling watch twice registers two
     * listeners that both call setDto on each change.
     */
    @Override
    public void watch(Callable<T> callable, ModelListener<T> listener) {
        // Track changes to the model with this object so that we can update
        // our data model when these changes take place.
        mWatchableModel.addSyncListener(new ModelListener<T>() {
            @Override
            public void onModelChanged(T dto) {
                setDto(dto);
            }
        });

        mWatchableModel.observe(callable, listener);
    }

    @Override
    public T get() {
        return mWatchableModel.getValue();
    }

    @Override
    public boolean hasData() {
        return mWatchableModel.hasValue();
    }

    @Override
    public T refresh() {
        return mWatchableModel.refresh();
    }

    @Override
    public void addChangeListener(ModelListener<T> listener) {
        mWatchableModel.addListener(listener);
    }

    @Override
    public void removeChangeListener(ModelListener<T> listener) {
        mWatchableModel.removeListener(listener);
    }

    public void dispose() {
        this.mWatchableModel.dispose();
    }
}
