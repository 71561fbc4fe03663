// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

/**
 * Runs processModel on each model, in list order, inside one database transaction. onExecute runs
 * on the calling thread; onPostExecute is there for subclasses to extend.
 */
public abstract class ProcessModelTransaction<ModelClass extends Model> {

    protected final ProcessModelInfo<ModelClass> processModelInfo;

    /**
     * Changes reach listeners as they happen, so the observer is not needed here.
     */
    public ProcessModelTransaction(ProcessModelInfo<ModelClass> modelInfo, FlowContentObserver contentObserver) {
        // The observer is ignored here; DBFlow uses it to hold back change notices until the batch
        // ends.
        this.processModelInfo = modelInfo;
    }

    public abstract void processModel(ModelClass model);

    /**
     * Commits when every processModel call returns; an exception rolls all of them back and is
     * rethrown.
     */
    public List<ModelClass> onExecute() {
        List<ModelClass> models = processModelInfo.models;
        if (!models.isEmpty()) {
            SQLiteDatabase database = FlowManager.getWritableDatabaseForTable(models.get(0).getClass());
            database.beginTransaction();
            try {
                for (ModelClass model : models) {
                    processModel(model);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        return models;
    }

    public void onPostExecute(List<ModelClass> result) {
    }
}
