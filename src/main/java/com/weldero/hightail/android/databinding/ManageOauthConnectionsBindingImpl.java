/*
 * Binds a title TextView and a RecyclerView to a title string and a scope object. Setters and
 * observer callbacks set bits in dirtyFlags and request a rebind; executeBindings takes and clears
 * the bits, then updates only the views whose masks match. Slot 1 watches the scope and slot 0
 * watches the scope's options list. executeBindings re-registers slot 0 each time it reads the
 * list, so item changes flow through onListChanged into a new setAdapter call.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ManageOauthConnectionsBindingImpl extends ManageOauthConnectionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flags to 0x10.
     */
    private long dirtyFlags = -1L;

    public ManageOauthConnectionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 views: the root at index 0, the title at 1 and the list at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ManageOauthConnectionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 registration slots: 0 for the options list, 1 for the scope.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside every mask in executeBindings, so a full rebind also installs the
                // linear layout manager, which no other bit triggers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false without storing anything.
        if (13 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x4 reaches only the title mask 0x14; since 0x4 & 0x1b is zero, a title change
            // does not reset the adapter.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope Scope) {
        // Moves the slot 1 observer to the new scope before storing it, so the old scope stops
        // marking this binding dirty.
        updateRegistration(1, Scope);
        this.scope = Scope;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onListChanged((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption>) object, fieldId);
            case 1 :
                return onScopeChanged((com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption> List, int fieldId) {
        // Any change reported for the list marks scope.options, which re-runs the adapter block.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onScopeChanged(com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope Scope, int fieldId) {
        // A whole-object change sets bit 0x2, which is part of 0x1b, so both the item binding and
        // the options are fetched again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // Per the flag table, field 46 maps to scope.options (0x1) and field 11 to
            // scope.adapter (0x8).
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding scopeAdapter = null;
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption> scopeOptions = null;
        java.lang.String title = this.title;
        com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.Scope scope = this.scope;

        if ((dirtyFlags & 0x1bL) != 0) {

                if (scope != null) {
                    // read scope.adapter
                    scopeAdapter = scope.getAdapter();
                    // read scope.options
                    scopeOptions = scope.getOptions();
                }

                // Re-registering slot 0 on each pass drops the observer on a replaced list; with
                // no scope the list is null and the slot holds nothing.
                updateRegistration(0, scopeOptions);
        }
        if ((dirtyFlags & 0x14L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // The adapter, item ids and view holder factory are passed as null; with no scope,
                // the item binding and the items are null as well.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, scopeAdapter, scopeOptions, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): scope.options
        flag 1 (0x2L): scope
        flag 2 (0x4L): title
        flag 3 (0x8L): scope.adapter
        flag 4 (0x10L): null
    flag mapping end*/
}
