/*
 * Locates the comment viewer's views by id and binds no expressions; executeBindings only clears
 * the dirty bits, and setVariable keeps no variable.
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

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.comments.CommentListView_;
import com.weldero.hightail.android.widget.SvgImageView;

public class CollapsableCommentViewerBindingImpl extends CollapsableCommentViewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five child views carry ids and no binding expressions, so each id maps to its slot
        // in the bindings array. Slot 0 is the root, found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vCommentCountContainer, 1);
        sViewsWithIds.put(R.id.vCommentCountText_ccv, 2);
        sViewsWithIds.put(R.id.vCommentListContainer, 3);
        sViewsWithIds.put(R.id.vCommentList, 4);
        sViewsWithIds.put(R.id.vCloseCommentListControl, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CollapsableCommentViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CollapsableCommentViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, belongs to the included binding handled by
        // onIncludedBindingChanged.
        super(bindingComponent, root, 1
            , (SvgImageView) bindings[5]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (CommentListView_) bindings[4]
            , (RelativeLayout) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) marks a full pass. With nothing bound, its only effect is that
                // hasPendingBindings reports true until executeBindings runs.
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
        // Returns true for any id and stores nothing, since the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedBindingChanged((ViewDataBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedBindingChanged(ViewDataBinding includedBinding, int fieldId) {
        // Only a whole-object change, fieldId 0, sets bit 0; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits is the whole pass, which ends any pending bindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
