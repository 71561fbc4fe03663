/*
 * Binds one file-provider option to a list row. The row is a FrameLayout root holding an
 * SvgImageView icon, a name TextView, a RelativeLayout that takes clicks, and two more TextViews.
 * Setters store a variable, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose mask overlaps them. Changes
 * reported by the observed option arrive through onFieldChange and set bits the same way, and a
 * click hands the current option to the view controller.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileProviderListItemBindingImpl extends FileProviderListItemBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Collects six views from the root into an array; with sIncludes and sViewsWithIds both null,
     * no view is located through an include or an id.
     */
    public FileProviderListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FileProviderListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the option, at index 0, is ever
        // registered.
        super(bindingComponent, root, 1
            , (com.weldero.hightail.android.widget.SvgImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView2 takes slot 4 and mboundView3 slot 5; the digits in the names do not match
        // the slots.
        this.mboundView2 = (android.widget.TextView) bindings[4];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[5];
        this.mboundView3.setTag(null);
        this.providerIcon.setTag(null);
        this.providerNameText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built once with source id 1 and reused; executeBindings attaches it to rootLayout only
        // on a full pass.
        mCallback11 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x40, which every mask in executeBindings
                // contains, so one pass refreshes every view and the click listener.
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
        if (6 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setOption((com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption) variable);
        }
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.ViewController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        // The enabled variable is kept in mConnected; bit 0x2 is tested only by the rootLayout
        // visibility block.
        this.mConnected = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setOption(@Nullable com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption Option) {
        // Moves the change listener to the new option as local field 0, so its later property
        // changes reach onChangeOption.
        updateRegistration(0, Option);
        this.mFileProviderOption = Option;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.ViewController ViewController) {
        // Bit 0x4 appears in no mask of executeBindings, because the controller is read only when
        // a click arrives.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOption((com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each option property id its own bit so only the matching views rebind: 0 marks the
     * whole option (0x1), 3 the icon (0x8, mask 0x49), 42 the label (0x10, mask 0x51) and 34 the
     * two state TextViews (0x20, mask 0x61). Other ids return false and cause no rebind.
     */
    private boolean onChangeOption(com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption Option, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mConnected;
        com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption option = mFileProviderOption;
        java.lang.String optionLabel = null;
        boolean optionEnabledBoolean = false;
        int viewGONEViewVISIBLE = 0;
        int viewControllerVals = 0;
        int optionIconResourceId = 0;
        int optionEnabledViewGONEViewVISIBLE = 0;

        // 0x42 is the enabled bit plus the full-refresh bit; safeUnbox turns a null Boolean into
        // false before it is mapped.
        if ((dirtyFlags & 0x42L) != 0) {
                    // read enabled
                    viewControllerVals = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(androidx.databinding.ViewDataBinding.safeUnbox(enabled));
        }
        // 0x79 joins the three option masks below; a null option yields a null label, icon id 0
        // and false.
        if (((dirtyFlags & 0x79L) != 0)) {

            if (((dirtyFlags & 0x51L) != 0)) {

                    // read option.label
                    optionLabel = option != null ? option.getLabel() : null;
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    // read option.iconResourceId
                    optionIconResourceId = option != null ? option.getIconResourceId() : 0;
            }
            // mboundView2 gets toVisibility of the negated flag and mboundView3 of the flag
            // itself, so the two views are always fed opposite inputs.
            if (((dirtyFlags & 0x61L) != 0)) {

                    // read option.enabled()
                    optionEnabledBoolean = (option != null) ? option.isEnabled() : false;

                    // read !option.enabled()
                    optionEnabledViewGONEViewVISIBLE = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(!optionEnabledBoolean);

                    viewGONEViewVISIBLE = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(optionEnabledBoolean);
            }
        }
        if (((dirtyFlags & 0x51L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerNameText, optionLabel);
        }
        if (((dirtyFlags & 0x42L) != 0)) {

            this.rootLayout.setVisibility(viewControllerVals);
        }
        if (((dirtyFlags & 0x49L) != 0)) {

            com.weldero.hightail.android.widget.SvgImageView.bindVectorResId(this.providerIcon, optionIconResourceId);
        }
        // Only a full pass sets the listener; mCallback11 never changes, so later passes leave it
        // in place.
        if (((dirtyFlags & 0x40L) != 0)) {

            this.rootLayout.setOnClickListener(mCallback11);
        }
        if (((dirtyFlags & 0x61L) != 0)) {

            this.mboundView2.setVisibility(optionEnabledViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewGONEViewVISIBLE);
        }
    }
    /**
     * sourceId is not checked, so every call here leads to connect. Both fields are copied to
     * locals first so the null check and the call see the same controller; a null option is still
     * passed on.
     */
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.activities.ManageOAuthConnectionsActivity.ViewController viewController = mViewController;
        // option
        com.weldero.hightail.android.spaces.widget.oauth_providers.FileProviderOption option = mFileProviderOption;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;



        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {



            viewController.connect(option);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
