/*
 * Abstract base for a loading-background binding that has no views or variables of its own; it
 * only forwards the observable-slot count to ViewDataBinding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SpaceDetailLoadingBackgroundBinding extends ViewDataBinding {
    protected SpaceDetailLoadingBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

}
