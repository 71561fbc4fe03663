/*
 * Abstract base for the add-files background layout. It holds the image and label views plus the
 * bindable scope and view controller that a concrete binding assigns and reads.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.widget.space_detail.AddFilesBackgroundComponentController;

public abstract class AddFilesBackgroundBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final TextView label;
    @Bindable
    protected AddFilesBackgroundComponentController.Scope scope;
    @Bindable
    protected AddFilesBackgroundComponentController.ViewController viewController;

    protected AddFilesBackgroundBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backgroundImage
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.label = label;
    }
}
