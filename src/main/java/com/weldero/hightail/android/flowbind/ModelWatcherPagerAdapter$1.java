package com.weldero.hightail.android.flowbind;

import android.util.Log;

import java.util.List;

/**
 * Reports a model change by redrawing the pager on the UI thread.
 */
class ModelWatcherPagerAdapter$1 extends ModelListener {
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
