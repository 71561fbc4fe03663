/*
 * Binds a file status card, a CardView holding a progress view, a status TextView and an icon, to
 * the model its Scope provides. Among the setters, only setScope marks the binding dirty and
 * requests a rebind. executeBindings reads scope.getModel(), registers a listener on that model,
 * and pushes its file name into the text view and its percent complete into the progress view.
 * Change callbacks from the scope and the model set bits in mDirtyFlags that decide which of the
 * two views the next pass updates.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.CircularProgressBindings;

public class FileStatusCardBindingImpl extends FileStatusCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 3 of the bindings array, passed on as icon, is located by this id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vSpaceDetailCoverImage, 3);
    }

    public FileStatusCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are collected; the casts in the next constructor fix which slot becomes which
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FileStatusCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // icon gets no tag reset here and no value from executeBindings.
        this.statusText.setTag(null);
        this.card.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in both view masks, so a full pass sets the text and the progress.
                mDirtyFlags = 0x40L;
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
        // Ids 20, 27 and 23 are accepted; any other returns false.
        if (20 == variableId) {
            setModel((com.weldero.hightail.android.spaces.model.file.FileStatusModel) variable);
        }
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the field: it sets no dirty bit and requests no rebind, and executeBindings
     * reads the model from the scope, not from mModel.
     */
    public void setModel(@Nullable com.weldero.hightail.android.spaces.model.file.FileStatusModel Model) {
        this.mModel = Model;
    }
    /**
     * Likewise only stored; no expression in executeBindings reads mViewController.
     */
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.ViewController ViewController) {
        this.mViewController = ViewController;
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope Scope) {
        // Observes the scope as local field 2; its property 20 is treated like a new model (bit
        // 0x1), so the next pass fetches scope.getModel() again.
        updateRegistration(2, Scope);
        this.mScope = Scope;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.weldero.hightail.android.spaces.model.file.FileStatusModel) object, fieldId);
            case 1 :
                return onChangeModelFields((com.weldero.hightail.android.spaces.model.file.FileStatusModel) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope) object, fieldId);
        }
        return false;
    }
    /**
     * For the model on local field 0, id 1 marks 0x20, which only the file name mask 0x65
     * contains, and id 30 marks 0x10, which only the progress mask 0x55 contains.
     */
    private boolean onChangeModel(com.weldero.hightail.android.spaces.model.file.FileStatusModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFields(com.weldero.hightail.android.spaces.model.file.FileStatusModel ModelFields, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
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
            // Clearing under the lock leaves bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double modelPercentComplete = 0.0;
        java.lang.String modelFileName = null;
        com.weldero.hightail.android.spaces.widget.space_detail.FileStatusCardComponent.Scope scope = mScope;
        com.weldero.hightail.android.spaces.model.file.FileStatusModel model = null;

        // 0x75 joins the two view masks, so the model is fetched only when one of them will be
        // applied.
        if ((dirtyFlags & 0x75L) != 0) {


            if (scope != null) {
                // read scope.model
                model = scope.getModel();
            }
            // Re-registers local field 0 on each such pass, so observation follows whichever model
            // the scope returns now; with no scope the model stays null, giving null text and
            // progress 0.0.
            updateRegistration(0, model);


            if (((dirtyFlags & 0x65L) != 0) && (model != null)) {
                // read scope.model.fileName
                modelFileName = model.getFileName();
            }


            if (((dirtyFlags & 0x55L) != 0) && (model != null)) {
                // read scope.model.percentComplete
                modelPercentComplete = model.getPercentComplete();
            }
        }
        if ((dirtyFlags & 0x65L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, modelFileName);
        }
        if ((dirtyFlags & 0x55L) != 0) {

            CircularProgressBindings.setProgress(this.progressView, modelPercentComplete);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
