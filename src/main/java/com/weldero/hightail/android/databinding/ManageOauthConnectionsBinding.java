/*
 * Abstract binding base for the OAuth connections screen: it holds the bindable scope and title
 * variables and exposes the RecyclerView as a final field set from the constructor.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ManageOauthConnectionsBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope scope;
    @Bindable
    protected java.lang.String title;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ManageOauthConnectionsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Only the title setter is declared here; the scope setter exists on the implementing class
     * alone.
     */
    public abstract void setTitle(@Nullable java.lang.String title);

}
