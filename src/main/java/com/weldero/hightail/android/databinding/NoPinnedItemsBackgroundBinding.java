/*
 * Abstract base that adds no views or variables; its constructor only forwards the component, root
 * view and observable-slot count to ViewDataBinding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NoPinnedItemsBackgroundBinding extends ViewDataBinding {

    protected NoPinnedItemsBackgroundBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
