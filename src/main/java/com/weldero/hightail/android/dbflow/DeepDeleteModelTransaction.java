package com.weldero.hightail.android.dbflow;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;

import java.util.List;

/*
 * Same as a run-time transaction but deep deletes each model.
 */
public class DeepDeleteModelTransaction<ModelClass extends HtBaseModel> extends ProcessModelTransaction<ModelClass> {

    private static final String LOG_TAG = DeepDeleteModelTransaction.class.getSimpleName();

    /**
     * A null connection manager is passed through to the base transaction unchanged.
     */
    public DeepDeleteModelTransaction(ProcessModelInfo<ModelClass> modelQueriable, FlowContentObserver dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public DeepDeleteModelTransaction(ProcessModelInfo<ModelClass> modelQueriable) {
        this(modelQueriable, null);
    }

    // DBFlow provides this as a way to execute an operation on each model.
    @Override
    public void processModel(ModelClass model) {
        // Catching here keeps a failed deep delete from aborting the remaining models in the
        // transaction.
        try {
            model.deepDelete();
        } catch (Exception exception) {
            // Errors are logged and not propagated.
            SpacesApplication.getLogService().e( LOG_TAG, String.format("Error deep deleting model.\n%s\n%s\n", model, exception ));
        }
    }

    @Override
    public void onPostExecute( List<ModelClass> results ) {
        super.onPostExecute( results );

        SpacesApplication.getLogService().d( LOG_TAG, "[onPostExecute]");
    }
}
