/*
 * Holds the passcode layout's root FrameLayout and a bindable PasscodeActivity variable, for a
 * concrete subclass to bind.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.activities.PasscodeActivity;

public abstract class ActivityPasscodeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    /**
     * The layout's only variable, typed as the activity class itself rather than a separate
     * controller.
     */
    @Bindable
    protected PasscodeActivity mPasscodeActivity;

    protected ActivityPasscodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout rootFrame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootFrame = rootFrame;
    }
}
