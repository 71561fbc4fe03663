/*
 * Declares the select-space screen's binding: six view references exposed as public final fields,
 * plus the activity variable the layout binds to. A concrete subclass finds the views in the
 * inflated layout and passes them to the protected constructor. That constructor sets up the base
 * class with the root and its count of observed local fields, then stores each view.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.weldero.hightail.android.spaces.activities.SelectSpaceActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.KeyboardDetector;

public abstract class ActivitySelectSpaceBinding extends androidx.databinding.ViewDataBinding {
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final HtNavigationView_ navigationView;
    @NonNull
    public final KeyboardDetector keyboardDetector;
    @NonNull
    public final AllDoneEditText searchText;
    @NonNull
    public final FrameLayout resultsContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // variables
    @Bindable
    protected SelectSpaceActivity mActivity;

    /**
     * The views are annotated non-null, so a subclass is expected to pass every one, in this
     * parameter order.
     */
    protected ActivitySelectSpaceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , HtNavigationView_ navigationView
            , KeyboardDetector keyboardDetector
            , AllDoneEditText searchText
            , FrameLayout resultsContainer
            , androidx.appcompat.widget.Toolbar toolbar
            ) {
        // The base constructor runs first; localFieldCount sets how many observed objects the
        // binding can track, and onFieldChange in a subclass indexes them by that number.
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.navigationView = navigationView;
        this.keyboardDetector = keyboardDetector;
        this.searchText = searchText;
        this.resultsContainer = resultsContainer;
        this.toolbar = toolbar;
    }
}
