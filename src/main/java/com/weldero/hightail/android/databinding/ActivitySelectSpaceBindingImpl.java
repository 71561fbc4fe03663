/*
 * Binds the select-space layout. A static map sends five view ids to slots 1 to 5 of the array
 * that mapBindings fills, and slot 0 holds the navigation view; the private constructor passes all
 * six views to the abstract parent. Pending work is kept as bits in mDirtyFlags under this
 * object's lock: invalidateAll sets the full-refresh bit 0x4, a change reported for observed local
 * field 0 sets 0x1, and executeBindings takes and clears them. setVariable routes variable id 23
 * to setActivity, which stores the reference.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.KeyboardDetector;

public class ActivitySelectSpaceBindingImpl extends ActivitySelectSpaceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids from R and values are indexes into the bindings array. Each index must
        // match the cast applied to bindings[i] in the private constructor; a mismatch casts the
        // wrong view and throws ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vCoordinatorLayout_selectSpace, 1);
        sViewsWithIds.put(R.id.vKeyboardDetector_selectSpace, 2);
        sViewsWithIds.put(R.id.vSearchText_selectSpace, 3);
        sViewsWithIds.put(R.id.vSpacesResultsContainer, 4);
        sViewsWithIds.put(R.id.vToolbar_selectSpace, 5);
    }

    public ActivitySelectSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (HtNavigationView_) bindings[0]
            , (KeyboardDetector) bindings[2]
            , (AllDoneEditText) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Only the slot-0 view has its tag cleared; the views found by id through sViewsWithIds
        // get no setTag call.
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this class's full-refresh bit, one place above 0x1, the bit used for
                // local field 0.
                mDirtyFlags = 0x4L;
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
            if (23 == variableId) {
                setActivity((com.weldero.hightail.android.spaces.activities.SelectSpaceActivity) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setActivity(@Nullable com.weldero.hightail.android.spaces.activities.SelectSpaceActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one handled; any other id returns false, which tells
                // the base class that no rebind is needed.
                return onChangeActivityTopContentInsetBinding((androidx.databinding.ViewDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTopContentInsetBinding(androidx.databinding.ViewDataBinding Activity_topContentInsetBinding, int fieldId) {
        switch (fieldId) {
            // Property id 0 is the whole-object change notice; any other property id of that
            // object is ignored and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set by another thread after this
            // point stays pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
