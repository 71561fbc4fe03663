/*
 * Binds the settings layout and routes its one click. The constructor fills a seven-slot array
 * through mapBindings, keeps the root FrameLayout itself, clears tags, creates a ClickCallback
 * with id 1 and calls invalidateAll. setScope registers the scope for change notices. Setters and
 * change handlers only set bits in mDirtyFlags and request a rebind. executeBindings later reads
 * the scope's touchIdEnabled to set statusText's visibility and, on a full refresh, attaches the
 * callback to headerText. Clicks arrive in onClick2, which calls startPasscodeFlow on the current
 * view controller.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.widget.HtToggleableRowView_;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 3 to 6; slots 0 to 2 are the root, headerText and statusText, the
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.vCoordinatorLayout_settings, 3);
        sViewsWithIds.put(R.id.vTogglePasscode, 4);
        sViewsWithIds.put(R.id.vToggleTouchId, 5);
        sViewsWithIds.put(R.id.vToolbar_selectSpace, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 and 1 are handled as bindings in onFieldChange, and 2 is
        // the scope that setScope registers.
        super(bindingComponent, root, 3
            , (com.weldero.hightail.android.spaces.widget.HtTextView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (HtToggleableRowView_) bindings[4]
            , (HtToggleableRowView_) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; executeBindings tests it alone to attach the click
                // listener, and within mask 0x34 to recompute statusText's visibility.
                mDirtyFlags = 0x20L;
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
            // Id 27 goes to setViewController and id 23 to setScope, the same ids each setter
            // passes to notifyPropertyChanged; unknown ids return false.
            if (27 == variableId) {
                setViewController((com.weldero.hightail.android.spaces.activities.SettingsActivity.ViewController) variable);
            }
            else if (23 == variableId) {
                setScope((com.weldero.hightail.android.spaces.activities.SettingsActivity.Scope) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.SettingsActivity.ViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            // Clicks read mViewController at the moment they happen, so a new controller is used
            // on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.SettingsActivity.Scope Scope) {
        // Registration happens before the field is stored and moves the listener from any earlier
        // scope to this one as local field 2; a null scope only drops the old registration.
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
                return onChangeHeaderTextBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangePasscodeToggleBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.activities.SettingsActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderTextBinding(androidx.databinding.ViewDataBinding HeaderText_binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePasscodeToggleBinding(androidx.databinding.ViewDataBinding PasscodeToggle_binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.activities.SettingsActivity.Scope Scope, int fieldId) {
        switch (fieldId) {
            // Id 0, the whole-object change, sets 0x4 just as a new scope does, and property id 2
            // sets 0x10. Both lie inside mask 0x34, so either one makes executeBindings read
            // touchIdEnabled again. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.activities.SettingsActivity.ViewController viewController = mViewController;
        com.weldero.hightail.android.spaces.activities.SettingsActivity.Scope scope = mScope;
        int scopeTouchIdEnabledViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxScopeTouchIdEnabled = false;

        // Mask 0x34 covers a full refresh (0x20), a scope property change (0x10) and a new scope
        // (0x4). Example: setScope alone leaves 0x4, so 0x4 & 0x34 is nonzero and the visibility
        // is recomputed, while 0x4 & 0x20 is zero and the listener is not set again. With a null
        // scope the flag stays false before it is converted.
        if ((dirtyFlags & 0x34L) != 0) {


                if (scope != null) {
                    // read Scope.touchIdEnabled
                    androidxDatabindingViewDataBindingSafeUnboxScopeTouchIdEnabled = scope.getTouchIdEnabled();
                }
            scopeTouchIdEnabledViewGONEViewVISIBLE = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(androidxDatabindingViewDataBindingSafeUnboxScopeTouchIdEnabled);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is set only on a full refresh, which the constructor requests, and
            // again only when invalidateAll runs.
            this.headerText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.statusText.setVisibility(scopeTouchIdEnabledViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void onClick2(int callbackId, android.view.View callbackArg_0) {
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;
        // viewController
        com.weldero.hightail.android.spaces.activities.SettingsActivity.ViewController viewController = mViewController;


        // mViewController is read once into a local, so the null check and the call use the same
        // instance; with no controller the click does nothing. callbackId is not checked because
        // this class creates only one callback.
        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {



            viewController.startPasscodeFlow();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
