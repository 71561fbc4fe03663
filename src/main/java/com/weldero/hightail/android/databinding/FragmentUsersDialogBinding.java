/*
 * Declares the toolbar, title text and recycler view of the users dialog plus its two bindable
 * variables; FragmentUsersDialogBindingImpl passes the views in and keeps them current.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUsersDialogBinding extends ViewDataBinding {

    @NonNull
   public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
   public final android.widget.TextView titleText;
    @NonNull
   public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The subclass reads mViewController for the title label and mScope for the user list, its
     * adapter and its item binding.
     */
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.ViewController mViewController;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope mScope;

    protected FragmentUsersDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
