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

/**
 * Base binding for the space detail screen; ViewController and Scope are bindable variables set by
 * the implementation.
 */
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
    public final ImageView backgroundImage;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final RelativeLayout sliderContainer;
    @NonNull
    public final com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView;
    @NonNull
    public final SendFilesOverlay_ sendFilesOverlay;
    /**
     * View stubs are wrapped in ViewStubProxy because the real view exists only after the stub is
     * inflated.
     */
    @NonNull
    public final ViewStubProxy offlineStub;
    @NonNull
    public final ViewStubProxy emptyStub;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final RelativeLayout headerContainer;
    @NonNull
    public final TouchProxyView touchProxy;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView titleText;

    /**
     * Fifteen views arrive in a fixed order that the implementation's casts must match exactly; a
     * mismatch causes a ClassCastException or a wrong field.
     */
    protected ActivitySpaceDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
            , FrameLayout contentContainer
            , ImageView backgroundImage
            , FrameLayout overlayContainer
            , RelativeLayout sliderContainer
            , com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_ navigationView
            , SendFilesOverlay_ sendFilesOverlay
            , ViewStubProxy offlineStub
            , ViewStubProxy emptyStub
            , ViewPager pager
            , TabLayout tabs
            , RelativeLayout headerContainer
            , TouchProxyView touchProxy
            , androidx.appcompat.widget.Toolbar toolbar
            , TextView titleText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.contentContainer = contentContainer;
        this.backgroundImage = backgroundImage;
        this.overlayContainer = overlayContainer;
        this.sliderContainer = sliderContainer;
        this.navigationView = navigationView;
        this.sendFilesOverlay = sendFilesOverlay;
        this.offlineStub = offlineStub;
        this.emptyStub = emptyStub;
        this.pager = pager;
        this.tabs = tabs;
        this.headerContainer = headerContainer;
        this.touchProxy = touchProxy;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
