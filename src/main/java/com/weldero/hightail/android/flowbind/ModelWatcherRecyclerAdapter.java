package com.weldero.hightail.android.flowbind;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.app.IDisposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * RecyclerView adapter bound to a watched list model; dispose it with the screen that owns it.
 */
abstract public class ModelWatcherRecyclerAdapter<T, L extends List<T>, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH>
        implements IDisposable {

    private static final String logTag = ModelWatcherRecyclerAdapter.class.getSimpleName();

    private WeakReference<Context> contextRef;

    /**
     * Returns null once the context is collected; the context must be an Activity.
     */
    protected Activity getActivity() {
        return (Activity) contextRef.get();
    }
}
