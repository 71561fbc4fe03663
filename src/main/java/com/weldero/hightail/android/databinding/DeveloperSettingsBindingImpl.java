/*
 * Wires the developer settings layout to its ViewController. It maps the layout's views into
 * fields, builds three click listeners and attaches them on the first binding pass. A click on the
 * primary button, the button held in mboundView2 or the secondary button reaches onClick2. That
 * method calls forceCrash, resetAndRestart or launchHome on whatever viewController is set at that
 * moment, and does nothing while it is null. State lives in mDirtyFlags, guarded by this object's
 * monitor: setters and invalidateAll set bits and request a rebind, and executeBindings takes and
 * clears them in one step.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;

public class DeveloperSettingsBindingImpl extends DeveloperSettingsBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag: mapBindings stores each one at the array slot
        // paired with it here. That is why the constructor reads slots 4 to 8 for these views and
        // clears no tag on them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vAppInfoText, 4);
        sViewsWithIds.put(R.id.vStageSelector, 5);
        sViewsWithIds.put(R.id.vHttpLoggingSelector, 6);
        sViewsWithIds.put(R.id.vLocaleSelector, 7);
        sViewsWithIds.put(R.id.vHiddenFeaturesList, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DeveloperSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array, slots 0 to 3 from tagged views and 4 to 8 from
        // sViewsWithIds, before the private constructor casts each slot to its view type. A layout
        // change that moves a view must keep these indexes in step with the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeveloperSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local field slots, read back as case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Button) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[5]
            );
        // Clearing the tags that mapBindings matched on leaves these views untagged, and
        // setRootTag then links the root view to this binding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 3);
        mCallback2 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        mCallback1 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        // The callbacks must exist before invalidateAll, because the pass it triggers is the one
        // that attaches them. invalidateAll also overwrites the all-ones value that mDirtyFlags
        // starts with.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other bits, since bit 0x4 alone makes
                // executeBindings do all of its work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so pending work means only a nonzero set of this
            // binding's own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave this false, so the caller can see that this layout has no such
        // variable.
        boolean variableSet = true;
        // 27: viewController
        if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController) variable);
        }
        // 23: scope
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController ViewController) {
        this.viewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding hear of the new controller before the rebind is scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.Scope Scope) {
        // Only stores the field; no dirty bit is set and no rebind is requested.
        this.scope = Scope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Any other id returns false, and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeScope((com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.Scope Scope, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means that a change landing during this
        // pass sets a fresh bit. That change is then handled by the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController viewController = this.viewController;
        // Listeners are attached only on a full invalidate, since the callbacks read
        // viewController at click time and need no rebind when it changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // Cases 1, 2 and 3 match the numbers mCallback1, mCallback2 and mCallback3 were built
        // with. So the primary button calls forceCrash, the button in mboundView2 calls
        // resetAndRestart and the secondary button calls launchHome.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;
                // viewController
                com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController viewController = this.viewController;

                // A null controller turns the click into a no-op; nothing is queued for later.
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {

                    viewController.forceCrash();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewController
                com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController viewController = this.viewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;

                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {

                    viewController.resetAndRestart();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewController
                com.weldero.hightail.android.spaces.activities.DeveloperSettingsActivity.ViewController viewController = this.viewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;

                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {

                    viewController.launchHome();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scope
        flag 1 (0x2L): viewController
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
