/*
 * Shows displayText in the name TextView. setDisplayText marks bit 0x2 and requests a rebind;
 * executeBindings then copies the text when 0x2 or the full-rebind bit 0x4 is set. setUser only
 * stores its value.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldero.hightail.android.spaces.model.user.IUserModel;

public class TextAvatarBindingImpl extends TextAvatarBinding {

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

    public TextAvatarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container (the root), 1 the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private TextAvatarBindingImpl(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (RelativeLayout) bindings[0]);
        this.nameView.setTag(null);
        this.avatarContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means full rebind and is included in the text mask 0x6.
                dirtyFlags = 0x4L;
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
        // Ids 45 and 31 select the user and the display text; any other id returns false.
        if (45 == variableId) {
            setUser((IUserModel) variable);
        }
        else if (31 == variableId) {
            setDisplayText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value only; no bit is set because executeBindings reads nothing from the user.
     */
    public void setUser(@Nullable IUserModel User) {
        this.user = User;
    }
    public void setDisplayText(@Nullable String DisplayText) {
        this.displayText = DisplayText;
        synchronized(this) {
            // 0x2 is the display-text bit.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final String displayText = this.displayText;

        // 0x6 = 0x2 (text set) | 0x4 (full rebind); a null text is passed to
        // TextViewBindingAdapter.setText as is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, displayText);
        }
    }
}
