package com.weldero.hightail.android.spaces.widget.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.services.LogService;

import java.lang.ref.WeakReference;

public abstract class BaseDataDialog implements IDataDialog {
    private static final String TAG = BaseDataDialog.class.getSimpleName();

    /**
     * Held weakly so a pending background load does not keep the Context alive; getContext() may
     * return null once it is collected.
     */
    private WeakReference<Context> contextRef;
    private LogService logService;

    public BaseDataDialog(Context context) {
        contextRef = new WeakReference<Context>(context);
        logService = SpacesApplication.getLogService();
    }

    /**
     * May return null if the Context has been garbage collected.
     */
    protected Context getContext() {
        return contextRef.get();
    }

    /**
     * Runs the load task in a background thread, so that the loaded data is kept in the object for later use.
     */
    public void subscribeInBackground() {
        // Subscribes with empty callbacks, so the load runs only for its side effect of caching data
        // on this object; errors are not reported here.
        loadSpaceSummary().compose(RxTransformers.scheduleBg())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * This method is called in background to create any needed data and then show the dialog on a ui thread.
     */
    public void showDialog2() {
        // Builds on a background thread and shows on the UI thread; a failure is only logged, and
        // no dialog appears.
        createDialogBuilder()
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        showBuilder((MaterialDialog.Builder)o);
                    }

                    public void showBuilder(MaterialDialog.Builder builder) {
                        builder.show();
                    }

                    @Override
                    public void onError(Throwable error) {
                        logService.e(TAG, error.getMessage(), error);
                    }
                });
    }
}
