package com.weldero.hightail.android.dbflow;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;
import com.raizlabs.android.dbflow.runtime.a.a.a_2;
import com.raizlabs.android.dbflow.runtime.a.a.d;
import com.raizlabs.android.dbflow.runtime.c;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * Deletes each model in a list, dropping per-model failures so the rest of the list is still
 * deleted.
 */
public class SafeDeleteModelListTransaction<ModelClass extends Model>
        extends a_2<ModelClass> {

    private static final String LOG_TAG = SafeDeleteModelListTransaction.class.getSimpleName();

    private static LogService getLog() {
        return SpacesApplication.getLogService();
    }

    public SafeDeleteModelListTransaction(d modelQueriable, c dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public SafeDeleteModelListTransaction(d modelQueriable) {
        super(modelQueriable);
    }

    // DBFlow provides this as a way to execute an operation on each model.
    @Override
    public void processModel(ModelClass model) {
        try {
            // Any exception is swallowed without logging, so a failed delete leaves no trace.
            super.processModel( model );
        } catch (Exception exception) {
            // Failures deleting a single model are ignored.
        }
    }

}
