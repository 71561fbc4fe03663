/*
 * Declares the view references and bindable variables for the main navigation layout; the binding
 * logic lives in a concrete subclass such as ActivityMainNavigationBindingImpl. That subclass
 * looks up the views and passes them to this constructor. The public final fields then give
 * callers direct access to the coordinator, tab layout, view pager, navigation view, overlay and
 * search controls.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.spaces.activities.MainNavigationActivity;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.TouchProxyView;

public abstract class ActivityMainNavigationBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout mainFrame;
    @NonNull
    public final HtNavigationView_ navigationView;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull

    public final ImageView searchIcon;
    @NonNull

    public final RelativeLayout searchIconContainer;
    @NonNull

    public final TabLayout tabLayout;
    @NonNull

    public final RelativeLayout overlayContainer;
    @NonNull

    public final TouchProxyView touchProxy;
    @NonNull

    public final ImageView hightopIcon;
    @NonNull

    public final ViewPager viewPager;
    /**
     * Read by the subclass's click callbacks and bindings; the subclass assigns it through its own
     * setter, which also marks it dirty.
     */
    @Bindable
    protected MainNavigationActivity.ViewController mViewController;
    /**
     * Holds the model whose observable fields drive the tab options, the selected-option
     * visibility and the overlay colour in the subclass.
     */
    @Bindable
    protected MainNavigationActivity.Scope mScope;

    protected ActivityMainNavigationBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinatorLayout
            , FrameLayout mainFrame
            , HtNavigationView_ navigationView
            , LinearLayout mainLayout
            , ImageView searchIcon
            , RelativeLayout searchIconContainer
            , TabLayout tabLayout
            , RelativeLayout overlayContainer
            , TouchProxyView touchProxy
            , ImageView hightopIcon
            , ViewPager viewPager
    ) {
        // localFieldCount sizes the base class's table of observable registrations; the subclass
        // passes 5.
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.mainFrame = mainFrame;
        this.navigationView = navigationView;
        this.mainLayout = mainLayout;
        this.searchIcon = searchIcon;
        this.searchIconContainer = searchIconContainer;
        this.tabLayout = tabLayout;
        this.overlayContainer = overlayContainer;
        this.touchProxy = touchProxy;
        this.hightopIcon = hightopIcon;
        this.viewPager = viewPager;
    }
}
