// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * Saves each model.
 */
public class SaveModelTransaction<ModelClass extends Model> extends ProcessModelTransaction<ModelClass> {

    public SaveModelTransaction(ProcessModelInfo<ModelClass> modelInfo) {
        this(modelInfo, null);
    }

    public SaveModelTransaction(ProcessModelInfo<ModelClass> modelInfo, FlowContentObserver contentObserver) {
        super(modelInfo, contentObserver);
    }

    @Override
    public void processModel(ModelClass model) {
        model.save();
    }
}
