package com.weldero.hightail.android.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A linear layout manager without predictive item animations, which fail when the adapter's
 * data changes between layout passes.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * With false the recycler view runs simple item animations after layout instead of predictive
     * ones.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
