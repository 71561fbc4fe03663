package com.weldero.hightail.android.flowbind;

import java.util.List;

// Declaring a one off listener
class ModelWatcherRecyclerAdapter$1 extends ModelListener {
    ModelWatcherRecyclerAdapter adapter;

    @Override
    public void onModelChanged(Object model) {
        // Throws ClassCastException if the model is not a List.
        notifyChanged((List) model);
    }

    public void notifyChanged(List model) {
        adapter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }

        });
    }
}
