/*
 * Declares the binding type for the expired-space background layout, taking only the binding
 * component, the root view and the local field count.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ExpiredSpaceBackgroundBinding extends ViewDataBinding {
    protected ExpiredSpaceBackgroundBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root,
            localFieldCount);
    }

}
