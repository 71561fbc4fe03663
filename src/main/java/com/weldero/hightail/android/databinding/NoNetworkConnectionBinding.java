/*
 * Abstract binding base for the no-network screen: it holds the bindable scope and view controller
 * variables. It exposes five views (two SVG image views, a content frame, a coordinator layout and
 * a toolbar) as final fields set once in the constructor, which passes the remaining arguments on
 * to ViewDataBinding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NoNetworkConnectionBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.Scope scope;
    /**
     * Both variables are protected and this class has no setter for them, so only a subclass
     * assigns them.
     */
    @Bindable
    protected com.weldero.hightail.android.spaces.activities.NoNetworkConnectionActivity.ViewController viewController;
    @NonNull
    public final com.weldero.hightail.android.widget.SvgImageView emptyStateIcon;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    @NonNull
    public final com.weldero.hightail.android.widget.SvgImageView logoImage;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Each view argument is stored as given; none is checked or tagged here.
     */
    protected NoNetworkConnectionBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.weldero.hightail.android.widget.SvgImageView emptyStateIcon
        , android.widget.FrameLayout contentContainer
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , com.weldero.hightail.android.widget.SvgImageView logoImage
        , androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyStateIcon = emptyStateIcon;
        this.contentContainer = contentContainer;
        this.coordinator = coordinator;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
    }

}
