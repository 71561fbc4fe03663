package com.weldero.hightail.android.flowbind;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.weldero.hightail.android.spaces.app.IDisposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Similar to RecyclerAdapter but for PagerAdapters works well with ViewPager widget.
 *
 * @param <T> Type of model items your list adapter will contain
 * @param <L> Type of list that is being observed
 * @param <V> Type of View your view pager adapter will render
 */
abstract public class ModelWatcherPagerAdapter<T, L extends List<T>, V extends View> extends PagerAdapter implements IDisposable {
    final static String logTag = ModelWatcherPagerAdapter.class.getSimpleName();
    private WeakReference<Context> contextRef;

    /**
     * Returns null once the context is collected; the cast requires the context to be an Activity.
     */
    protected Activity getActivity() {
        return (Activity) contextRef.get();
    }

    public abstract class ViewModelStrategy {

    }

    /**
     * Reports a model change by redrawing the pager on the UI thread.
     */
    static class ModelChangeNotifier extends ModelListener {
        ModelWatcherPagerAdapter adapter;

        @Override
        public void onModelChanged(Object object) {
            // The model must be a List. A null model, as after a failed query, makes size throw.
            logAndNotify((List) object);
        }

        public void logAndNotify(List models) {
            Log.d(ModelWatcherPagerAdapter.logTag, "[onModelChanged]" + models.size());
            adapter.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }

            });
        }
    }
}
