/*
 * Binds the add-files background layout. On the first pass it attaches one click listener to the
 * inner container, sets the background vector drawable and sets the label typeface. A click goes
 * through ClickCallback to onClick2, which forwards it to whichever view controller is set at that
 * moment, so replacing the controller needs no rebind.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.ImageBindings;
import com.weldero.hightail.android.databinding.adapters.TextViewBindings;
import com.weldero.hightail.android.generated.callback.ClickCallback;
import com.weldero.hightail.android.spaces.widget.space_detail.AddFilesBackgroundComponentController;

public class AddFilesBackgroundBindingImpl extends AddFilesBackgroundBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views; mapBindings locates all four views
        // through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public AddFilesBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddFilesBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is handled by onScopeChanged. The image and label are array
        // slots 3 and 2, and the root and inner container are slots 0 and 1.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.backgroundImage.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the one that runs the static bindings; it replaces the all-ones
                // initial value.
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
        // Id 27 is the view controller and 23 the scope; any other id returns false.
        if (27 == variableId) {
            setViewController((AddFilesBackgroundComponentController.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((AddFilesBackgroundComponentController.Scope) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewController(@Nullable AddFilesBackgroundComponentController.ViewController viewController) {
        this.viewController = viewController;
        synchronized(this) {
            // Bit 1 is set and a rebind is requested, but executeBindings acts only on bit 2. The
            // new controller therefore takes effect through onClick2 on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable AddFilesBackgroundComponentController.Scope scope) {
        this.scope = scope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScopeChanged((AddFilesBackgroundComponentController.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onScopeChanged(AddFilesBackgroundComponentController.Scope scope, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddFilesBackgroundComponentController.ViewController viewController = this.viewController;

        // Only bit 2 is checked, so these run on the first pass and after a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            ImageBindings.setVectorResId(this.backgroundImage, R.drawable.btn_add_files);
            TextViewBindings.setTypeface(this.label, 2);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int callbackId, View callbackArg_0) {
        // The callback id is not checked because this binding has a single callback. A click
        // before any controller is set does nothing.
        AddFilesBackgroundComponentController.ViewController viewController = this.viewController;
        boolean viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {
            viewController.onAddFilesClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scope
        flag 1 (0x2L): viewController
        flag 2 (0x4L): null
    flag mapping end*/
}
