/*
 * Holds the views of a file-provider list row (its icon, name text and root layout) and its
 * bindable variables: the provider option, a view controller and a connected flag. The constructor
 * stores the three views in parameter order for a subclass to bind.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity;
import com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption;
import com.weldero.hightail.android.widget.SvgImageView;

public abstract class FileProviderListItemBinding extends ViewDataBinding {
    @NonNull
    public final SvgImageView providerIcon;
    @NonNull
    public final TextView providerNameText;
    @NonNull
    public final RelativeLayout rootLayout;
    @Bindable
    protected FileProviderOption mFileProviderOption;
    @Bindable
    protected ManageOAuthConnectionsActivity.ViewController mViewController;
    /**
     * This is a boxed Boolean, so the flag can be null as well as true or false.
     */
    @Bindable
    protected Boolean mConnected;
    protected FileProviderListItemBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, SvgImageView providerIcon, TextView providerNameText,
            RelativeLayout rootLayout) {
        super(bindingComponent, root,
            localFieldCount);
        this.providerIcon = providerIcon;
        this.providerNameText = providerNameText;
        this.rootLayout = rootLayout;
    }
}
