package com.weldero.hightail.android.dbflow;

import com.raizlabs.android.dbflow.runtime.a.a.d;
import com.raizlabs.android.dbflow.runtime.a.a.e;
import com.raizlabs.android.dbflow.runtime.c;

/*
 * Same as a run-time transaction but deep saves each model.
 */
public class DeepSaveModelTransaction<ModelClass extends HtBaseModel> extends e<ModelClass> {

    public DeepSaveModelTransaction(d<ModelClass> modelQueriable, c dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public DeepSaveModelTransaction(d<ModelClass> modelQueriable) {
        this(modelQueriable, null);
    }

    // DBFlow provides this as a way to execute an operation on each model.
    @Override
    public void processModel(ModelClass model) {
        // Exceptions propagate to the caller of the transaction.
        model.deepSave();
    }
}
