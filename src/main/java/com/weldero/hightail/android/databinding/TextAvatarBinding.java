/*
 * Base binding for a text avatar layout: exposes the name TextView and its container, and holds
 * the bindable user and displayText values that TextAvatarBindingImpl sets.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.model.user.IUserModel;

public abstract class TextAvatarBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameView;

    @NonNull
    public final RelativeLayout avatarContainer;

    @Bindable
    protected IUserModel user;

    @Bindable
    protected String displayText;

    /**
     * Views come from the implementation's mapped array: slot 1 is the name view, slot 0 the
     * container.
     */
    protected TextAvatarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView nameView,
            RelativeLayout avatarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.avatarContainer = avatarContainer;
    }
}
