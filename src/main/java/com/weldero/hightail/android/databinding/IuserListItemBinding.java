/*
 * Declares the views of a user list row, an avatar ImageView and name, email and status TextViews,
 * plus bindable user, view controller and scope variables; a subclass supplies the views through
 * the constructor and performs the binding.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController;

public abstract class IuserListItemBinding extends ViewDataBinding {

    @NonNull
   public final ImageView avatar;
    @NonNull
   public final TextView nameText;
    @NonNull
   public final TextView emailText;
    @NonNull
   public final TextView statusText;
    @Bindable
    protected IUserModel mUser;
    @Bindable
    protected IUserComponentController.ViewController mViewController;
    @Bindable
    protected IUserComponentController.Scope mScope;

    protected IuserListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView avatar
        , TextView nameText
        , TextView emailText
        , TextView statusText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
        this.statusText = statusText;
    }
}
