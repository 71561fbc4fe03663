package com.weldero.hightail.android.dbflow;

import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;

/*
 * Same as a run-time transaction but deep saves each model.
 */
public class DeepSaveModelTransaction<ModelClass extends HtBaseModel> extends ProcessModelTransaction<ModelClass> {

    public DeepSaveModelTransaction(ProcessModelInfo<ModelClass> modelQueriable, FlowContentObserver dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public DeepSaveModelTransaction(ProcessModelInfo<ModelClass> modelQueriable) {
        this(modelQueriable, null);
    }

    // DBFlow provides this as a way to execute an operation on each model.
    @Override
    public void processModel(ModelClass model) {
        // Exceptions propagate to the caller of the transaction.
        model.deepSave();
    }
}
