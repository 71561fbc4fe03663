package com.weldero.hightail.android.dbflow;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.raizlabs.android.dbflow.runtime.a.a.d;
import com.raizlabs.android.dbflow.runtime.a.a.e;
import com.raizlabs.android.dbflow.runtime.c;

import java.util.List;

/*
 * Same as a run-time transaction but deep deletes each model.
 */
public class DeepDeleteModelTransaction<ModelClass extends HtBaseModel> extends e<ModelClass> {

    private static final String LOG_TAG = DeepDeleteModelTransaction.class.getSimpleName();

    /**
     * A null connection manager is passed through to the base transaction unchanged.
     */
    public DeepDeleteModelTransaction(d<ModelClass> modelQueriable, c dbRuntimeConnectionManager) {
        super(modelQueriable, dbRuntimeConnectionManager);
    }

    public DeepDeleteModelTransaction(d<ModelClass> modelQueriable) {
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
