/*
 * Draws a user's avatar into the single ImageView of a list row. setUser stores the user, marks
 * bit 0x1 and requests a rebind. executeBindings hands the current user to
 * ImageBindings.setUserAvatar when that bit or the full-rebind bit 0x2 is set.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.databinding.adapters.ImageBindings;
import com.weldero.hightail.android.spaces.model.user.IUserModel;

public class UserListItemBindingImpl extends UserListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // bit set of bindings that still have to run
    private long dirtyFlags = -1L;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public UserListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private UserListItemBindingImpl(DataBindingComponent bindingComponent,
                                    View root,
                                    Object[] bindings) {

        super(bindingComponent, root, 0,
                (ImageView) bindings[0]);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means full rebind and is part of the avatar mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 45, the user, is accepted; others return false.
        if (45 == variableId) {
            setUser((IUserModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable IUserModel User) {
        this.user = User;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Same id 45 that setVariable accepts, sent to property-change listeners.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setUser during the pass is kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final IUserModel user = this.user;

        // 0x3 = 0x1 (user set) | 0x2 (full rebind); the user may be null and is passed through
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindings.setUserAvatar(this.avatarView, user);
        }
    }
}
