/*
 * Abstract binding base for a layout with no variables and no exposed child views; it only passes
 * construction on to ViewDataBinding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingBackgroundBinding extends ViewDataBinding {

    protected LoadingBackgroundBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
