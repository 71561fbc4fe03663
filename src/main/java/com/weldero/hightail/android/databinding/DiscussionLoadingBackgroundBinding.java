/*
 * Base binding for a layout with no bound views or variables; it only passes its arguments to
 * ViewDataBinding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DiscussionLoadingBackgroundBinding extends ViewDataBinding {

    protected DiscussionLoadingBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
