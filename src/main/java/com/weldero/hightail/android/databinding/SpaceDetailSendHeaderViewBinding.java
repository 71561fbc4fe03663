/*
 * Abstract base for a send-style space-detail header binding: it holds fourteen view references
 * and the ViewController and Scope variables that a subclass fills in and binds.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Every view field is final and non-null and is set once in the constructor, so callers can read
 * them directly without checks.
 */
public abstract class SpaceDetailSendHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final com.weldero.hightail.android.widget.SvgImageView iconImage;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView sizeText;
    @NonNull
    public final com.weldero.hightail.android.widget.SvgImageView actionIcon;
    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.TextView sharedText;
    @NonNull
    public final com.weldero.hightail.android.widget.SvgImageView closeIcon;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView linkText;
    @NonNull
    public final android.widget.TextView moreText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView userList;
    @NonNull
    public final android.widget.ImageView badgeImage;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController viewController;
    /**
     * The Scope model that the header views are bound to, held the same way as the controller.
     */
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope scope;

    /**
     * Takes the views in the same order as the field declarations and assigns each to its field
     * only after the ViewDataBinding constructor has run.
     */
    protected SpaceDetailSendHeaderViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.weldero.hightail.android.widget.SvgImageView iconImage
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.TextView sizeText
        , com.weldero.hightail.android.widget.SvgImageView actionIcon
        , android.widget.TextView actionText
        , android.widget.TextView sharedText
        , com.weldero.hightail.android.widget.SvgImageView closeIcon
        , android.widget.TextView countText
        , android.widget.TextView dateText
        , android.widget.TextView linkText
        , android.widget.TextView moreText
        , androidx.recyclerview.widget.RecyclerView userList
        , android.widget.ImageView badgeImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.emailText = emailText;
        this.sizeText = sizeText;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.sharedText = sharedText;
        this.closeIcon = closeIcon;
        this.countText = countText;
        this.dateText = dateText;
        this.linkText = linkText;
        this.moreText = moreText;
        this.userList = userList;
        this.badgeImage = badgeImage;
    }

}
