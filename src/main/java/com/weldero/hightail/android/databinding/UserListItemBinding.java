/*
 * Base binding for a user list row, exposing the avatar ImageView and the bindable user that
 * UserListItemBindingImpl sets.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.model.user.IUserModel;

public abstract class UserListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    @Bindable
    protected IUserModel user;

    /**
     * avatarView is slot 0, the layout root.
     */
    protected UserListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView avatarView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
    }
}
