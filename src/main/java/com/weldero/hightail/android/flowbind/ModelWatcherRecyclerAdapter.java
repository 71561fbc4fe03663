/*
 * Base for a RecyclerView adapter backed by a watched list model; its nested listener turns each
 * model change into a full data-set refresh posted to the activity's UI thread.
 */
package com.weldero.hightail.android.flowbind;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.app.IDisposable;

import java.lang.ref.WeakReference;
import java.util.List;

abstract public class ModelWatcherRecyclerAdapter<T, L extends List<T>, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements IDisposable {

    private static final String logTag = ModelWatcherRecyclerAdapter.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * The stored context must be an Activity, or this cast fails.
     */
    protected Activity getActivity() {
        return (Activity) contextRef.get();
    }

    // Declaring a one off listener
    static class ModelChangeNotifier extends ModelListener {
        /**
         * onModelChanged dereferences this, so it must be set before the notifier is registered
         * with a watcher.
         */
        ModelWatcherRecyclerAdapter adapter;

        @Override
        public void onModelChanged(Object model) {
            // The model is cast to List, so this notifier suits only watchers whose model is a
            // list.
            notifyChanged((List) model);
        }

        public void notifyChanged(List model) {
            // The watcher calls listeners on the thread that ran the query, so the refresh is
            // posted to the UI thread.
            adapter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }

            });
        }
    }
}
