package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.databinding.adapters.LayoutBindings;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;

public class SpaceTodosViewBindingImpl extends SpaceTodosViewBinding {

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

    public SpaceTodosViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the touch container (the root), 1 the scroll view, 2 the content
        // frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private SpaceTodosViewBindingImpl(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[2],
                (ObservableScrollView) bindings[1],
                (FrameLayout) bindings[0]);
        this.contentFrame.setTag(null);
        this.scrollView.setTag(null);
        this.touchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit and means run the setup.
                dirtyFlags = 0x1L;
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
        // Returns true for every id without storing anything, since the binding has no variable
        // fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the bits under the lock so a later invalidateAll is kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            LayoutBindings.setMinHeight(this.contentFrame, DisplayUtil.getScreenHeight(this.contentFrame));
            // Uses the same key string as the pinned view, so both scrollers register under one
            // group name.
            ScrollGroup.bindScrollableScrollView(this.scrollView, "spaceDetailScrollGroup");
            // touchContainer is the root view from slot 0.
            this.scrollView.setTouchInterceptionViewGroup(this.touchContainer);
        }
    }
}
