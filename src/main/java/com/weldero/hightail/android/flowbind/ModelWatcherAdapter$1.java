package com.weldero.hightail.android.flowbind;

// Declaring a one off listener
class ModelWatcherAdapter$1 extends ModelListener {
    ModelWatcherAdapter adapter;

    @Override
    public void onModelChanged(Object model) {
        // Throws NullPointerException if the activity has already been collected.
        adapter.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }

        });
    }
}
