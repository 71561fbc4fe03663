/*
 * Abstract binding base that exposes the layout's upload info TextView as a final field and passes
 * construction on to ViewDataBinding; it declares no bindable variables.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NoFilesBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView uploadInfoText;

    protected NoFilesBackgroundBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView uploadInfoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uploadInfoText = uploadInfoText;
    }

}
