/*
 * Binds the passcode screen's layout. The constructor collects the one root FrameLayout through
 * mapBindings, clears its tag, records this binding on the root view and calls invalidateAll,
 * which marks the binding dirty and asks for a binding pass. Pending work is one long,
 * mDirtyFlags, read and written under this object's lock by invalidateAll, hasPendingBindings and
 * executeBindings. setVariable routes variable id 23 to setActivity.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityPasscodeBindingImpl extends ActivityPasscodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ActivityPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array here; with no includes and no id map, slot 0 is the
        // FrameLayout passed up as rootFrame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh; assigning instead of OR-ing replaces any narrower
                // bits already pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 23 is accepted; any other id returns false so the caller knows
            // nothing was set.
            if (23 == variableId) {
                setActivity((com.weldero.hightail.android.spaces.activities.PasscodeActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(@Nullable com.weldero.hightail.android.spaces.activities.PasscodeActivity Activity) {
        this.mPasscodeActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
