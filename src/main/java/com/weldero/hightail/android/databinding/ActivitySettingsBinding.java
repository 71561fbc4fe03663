/*
 * Declares the settings screen's binding. It holds two bindable variables, a view controller and a
 * scope, as protected fields that a subclass writes. It also holds six view references as public
 * final fields. The protected constructor hands the root and local field count to the base class,
 * then stores each view a concrete subclass finds in the inflated layout.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;

import com.weldero.hightail.android.spaces.activities.SettingsActivity;
import com.weldero.hightail.android.widget.HtToggleableRowView_;

public abstract class ActivitySettingsBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected SettingsActivity.ViewController mViewController;
    @Bindable
    protected SettingsActivity.Scope mScope;
    @NonNull
    public final com.weldero.hightail.android.spaces.widget.HtTextView headerText;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * The two toggle rows share one view type but are separate views, so their constructor
     * arguments must not be swapped.
     */
    @NonNull
    public final HtToggleableRowView_ passcodeToggle;
    @NonNull
    public final HtToggleableRowView_ touchIdToggle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView statusText;

    protected ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.weldero.hightail.android.spaces.widget.HtTextView headerText
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , HtToggleableRowView_ passcodeToggle
            , HtToggleableRowView_ touchIdToggle
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.TextView statusText
            ) {
        // Base setup comes first; localFieldCount sets how many observed objects the subclass can
        // register.
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.coordinatorLayout = coordinatorLayout;
        this.passcodeToggle = passcodeToggle;
        this.touchIdToggle = touchIdToggle;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }
}
