/*
 * Base for a list adapter whose rows come from a watched list model; its nested listener answers
 * each model change by asking the adapter's activity to redraw the list.
 */
package com.weldero.hightail.android.flowbind;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

abstract public class ModelWatcherAdapter<T, L extends List<T>> extends BaseAdapter {

    private static final String logTag = ModelWatcherAdapter.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * The stored context must be an Activity, or this cast fails.
     */
    protected Activity getActivity() {
        return (Activity) contextRef.get();
    }

    // Declaring a one off listener
    static class ModelChangeNotifier extends ModelListener {
        ModelWatcherAdapter adapter;

        @Override
        public void onModelChanged(Object model) {
            // Listeners run on whatever thread changed the model, so the redraw is posted to the
            // UI thread, where adapter updates must happen.
            adapter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }

            });
        }
    }
}
