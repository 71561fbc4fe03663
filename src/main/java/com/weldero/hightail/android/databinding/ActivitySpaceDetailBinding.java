/*
 * Declares the space detail screen's binding. It holds a view controller and a scope as bindable
 * variables. It also holds fifteen view references as public final fields: coordinator and content
 * containers, a header layout with a background image, two view-stub proxies named for headers, a
 * tab layout and a view pager, an overlay container and a send-files overlay, a touch proxy, the
 * navigation view, and the toolbar with its title. The protected constructor hands the root and
 * local field count to the base class, then stores each view that a subclass passes in.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.spacedetail.ui.SendFilesOverlay_;
import com.weldero.hightail.android.widget.TouchProxyView;

public abstract class ActivitySpaceDetailBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected SpaceDetailActivity.ViewController mViewController;
    @Bindable
    protected SpaceDetailActivity.Scope mScope;
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView headerBackgroundImage;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView;
    @NonNull
    public final SendFilesOverlay_ sendFilesOverlay;
    /**
     * A ViewStubProxy wraps a ViewStub, and the view behind it exists only once the stub is
     * inflated. Reach it through the proxy (getViewStub, isInflated, getBinding) instead of
     * assuming it is present.
     */
    @NonNull
    public final ViewStubProxy sendHeaderStub;
    @NonNull
    public final ViewStubProxy spaceHeaderStub;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout tabContainer;
    @NonNull
    public final TouchProxyView touchProxyView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * The fifteen view arguments come in a fixed order. Several share a type (two FrameLayouts,
     * two RelativeLayouts, two ViewStubProxy objects), so a swap still compiles but wires the
     * wrong views.
     */
    protected ActivitySpaceDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , FrameLayout contentContainer
            , ImageView headerBackgroundImage
            , FrameLayout overlayContainer
            , RelativeLayout headerLayout
            , com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView
            , SendFilesOverlay_ sendFilesOverlay
            , ViewStubProxy sendHeaderStub
            , ViewStubProxy spaceHeaderStub
            , ViewPager viewPager
            , TabLayout tabLayout
            , RelativeLayout tabContainer
            , TouchProxyView touchProxyView
            , androidx.appcompat.widget.Toolbar toolbar
            , TextView toolbarTitle
            ) {
        // localFieldCount sets how many observable objects the subclass can register for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.headerBackgroundImage = headerBackgroundImage;
        this.overlayContainer = overlayContainer;
        this.headerLayout = headerLayout;
        this.navigationView = navigationView;
        this.sendFilesOverlay = sendFilesOverlay;
        this.sendHeaderStub = sendHeaderStub;
        this.spaceHeaderStub = spaceHeaderStub;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.tabContainer = tabContainer;
        this.touchProxyView = touchProxyView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
