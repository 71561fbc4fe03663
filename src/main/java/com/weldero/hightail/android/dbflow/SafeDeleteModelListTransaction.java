/*
 * DBFlow list delete transaction that deletes each model through the parent's processModel but
 * catches any Exception, so processModel returns normally even for a failing model.
 * HtBaseModel.deleteList and deepDelete run it.
 */
package com.weldero.hightail.android.dbflow;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.Model;

public class SafeDeleteModelListTransaction<ModelClass extends Model>
        extends DeleteModelListTransaction<ModelClass> {

    private static final String LOG_TAG = SafeDeleteModelListTransaction.class.getSimpleName();

    private static LogService getLog() {
        return SpacesApplication.getLogService();
    }

    /**
     * Takes a raw ProcessModelInfo, so the models' type is not checked against ModelClass.
     */
    public SafeDeleteModelListTransaction(ProcessModelInfo modelQueriable, FlowContentObserver dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public SafeDeleteModelListTransaction(ProcessModelInfo modelQueriable) {
        super(modelQueriable);
    }

    // DBFlow provides this as a way to execute an operation on each model.
    @Override
    public void processModel(ModelClass model) {
        // Only Exception is caught, so an Error still propagates; nothing is logged, so a failed
        // delete leaves no trace.
        try {
            super.processModel( model );
        } catch (Exception exception) {
            // Failures deleting a single model are ignored.
        }
    }

}
