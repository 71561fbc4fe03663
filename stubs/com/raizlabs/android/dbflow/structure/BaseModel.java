// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A model that saves, updates and deletes itself through its class's ModelAdapter.
 */
public abstract class BaseModel implements Model {

    /**
     * What happened to a row; passed to model change listeners.
     */
    public enum Action {
        SAVE, INSERT, UPDATE, DELETE
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    @Override
    public void save() {
        getModelAdapter().save(this);
    }

    @Override
    public void delete() {
        getModelAdapter().delete(this);
    }

    public void update() {
        getModelAdapter().update(this);
    }

    public void insert() {
        getModelAdapter().insert(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }
}
