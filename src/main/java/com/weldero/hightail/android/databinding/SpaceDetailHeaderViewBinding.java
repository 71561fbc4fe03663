/*
 * Declares the binding surface for a space-detail header. It holds bindable scope and
 * view-controller fields from SpaceDetailHeaderComponent, plus final references to two
 * ObservableEditText fields and an item RecyclerView. The constructor stores these views after the
 * superclass is set up, so subclasses and callers can reach them directly.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent;
import com.weldero.hightail.android.widget.ObservableEditText;

public abstract class SpaceDetailHeaderViewBinding extends ViewDataBinding {

    // Bindable
    @Bindable protected SpaceDetailHeaderComponent.Scope scope;
    @Bindable protected SpaceDetailHeaderComponent.ViewController viewController;
    /**
     * The subclass locates the views and passes them in; _localFieldCount sizes the superclass's
     * observable slots.
     */
    protected SpaceDetailHeaderViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, @NonNull ObservableEditText nameEdit, @NonNull ObservableEditText descriptionEdit, @NonNull RecyclerView itemList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEdit = nameEdit;
        this.descriptionEdit = descriptionEdit;
        this.itemList = itemList;
    }

    // views
    @NonNull
    public final ObservableEditText nameEdit;
    @NonNull
    public final ObservableEditText descriptionEdit;
    @NonNull
    public final RecyclerView itemList;

}
