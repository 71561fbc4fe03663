/*
 * Connects the discussion layout to its view controller and scope. mapBindings fills an array of
 * 10 views, guided by an id-to-slot table, and the constructor hands them to the base class.
 * Changes are recorded as bits in mDirtyFlags under the object lock. executeBindings takes and
 * clears those bits, then updates only what they mark: it wires two click listeners and sets
 * shareText visibility from scope.canSubmit. Clicks go through ClickCallback into onClick2, which
 * dispatches by source id to the controller's cancel or createThread.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.util.ViewUtil;

public class ActivityDiscussionBindingImpl extends ActivityDiscussionBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vCoordinatorLayout_shareForm, 3);
        sViewsWithIds.put(R.id.vAppBarLayout, 4);
        sViewsWithIds.put(R.id.vToolbar, 5);
        sViewsWithIds.put(R.id.vDiscussionContentContainer, 6);
        sViewsWithIds.put(R.id.vKeyboardDetector, 7);
        sViewsWithIds.put(R.id.vHeadlineText, 8);
        sViewsWithIds.put(R.id.vMessageText, 9);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityDiscussionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count and matches indices 0 to 9 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDiscussionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: 0 for a nested binding, 1 for scope.canSubmit and 2 for the scope
        // itself.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_) bindings[0]
            , (com.weldero.hightail.android.widget.KeyboardDetector) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The layout marks bound views with tags so they can be found; clearing them leaves getTag
        // null for other code.
        this.mboundView1.setTag(null);
        this.navigationView.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        mCallback5 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        // Runs the first bind so the listeners and the initial shareText visibility are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. That is enough because executeBindings masks with 0x16
                // and with 0x10, and 0x10 & 0x16 = 0x10, so every branch runs.
                mDirtyFlags = 0x10L;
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
        // 27 and 23 are the ids of the two variables and are reused by notifyPropertyChanged
        // below. Any other id returns false so the caller knows the variable is not handled here.
        if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.activities.DiscussionActivity.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.activities.DiscussionActivity.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration here because the controller is only read at click time. Its bit 0x8 is
     * outside the 0x16 mask, so executeBindings changes no view for it.
     */
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.DiscussionActivity.ViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.DiscussionActivity.Scope Scope) {
        // Observes the new scope in slot 2, so its own change notifications reach onChangeScope
        // and set bit 0x4.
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
        // localFieldId is the slot given to updateRegistration. Each handler returns true only for
        // fieldId 0, which signals a change of the whole object and marks its bit.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangeObservable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.activities.DiscussionActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinding(androidx.databinding.ViewDataBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable(androidx.databinding.ObservableBoolean Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.activities.DiscussionActivity.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change made during the update sets fresh bits
            // for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.activities.DiscussionActivity.ViewController viewController = mViewController;
        com.weldero.hightail.android.spaces.activities.DiscussionActivity.Scope scope = mScope;

        int scopeCanSubmitViewUtilGoneIfFalse = 0;
        androidx.databinding.ObservableBoolean scopeCanSubmit = null;

        // 0x16 combines full invalidation, scope change and canSubmit change. For example, after
        // setScope the flags are 0x4 and this block runs; after only setViewController they are
        // 0x8 and it is skipped.
        if ((dirtyFlags & 0x16L) != 0) {

                    // read scope.canSubmit
                    scopeCanSubmit = (scope != null) ? scope.canSubmit : null;
                    // Re-registers slot 1 on every pass, so the watched ObservableBoolean follows
                    // the current scope; a null scope registers null.
                    updateRegistration(1, scopeCanSubmit);

                    // read scope.canSubmit.get()
                    boolean scopeCanSubmitGet = false;
                    if (scopeCanSubmit != null) {
                        scopeCanSubmitGet = scopeCanSubmit.get();
                    }

                    // A null scope or a null canSubmit both reach toVisibility with false.
                    scopeCanSubmitViewUtilGoneIfFalse = ViewUtil.toVisibility(scopeCanSubmitGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full invalidation attaches the listeners, since they do not depend on either
            // variable.
            this.mboundView1.setOnClickListener(mCallback4);
            this.shareText.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.shareText.setVisibility(scopeCanSubmitViewUtilGoneIfFalse);
        }
    }

    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // mViewController is read at click time, so a controller set after binding still gets the
        // click, and a null controller turns the click into a no-op.
        switch(sourceId) {
            case 1: {
                // viewController::cancel
                boolean viewControllerJavaLangObjectNull = false;
                com.weldero.hightail.android.spaces.activities.DiscussionActivity.ViewController viewController = mViewController;
                // viewController != null
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {
                    viewController.cancel();
                }
                break;
            }
            case 2: {
                // viewController::createThread
                boolean viewControllerJavaLangObjectNull = false;
                com.weldero.hightail.android.spaces.activities.DiscussionActivity.ViewController viewController = mViewController;
                // viewController != null
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {
                    viewController.createThread();
                }
                break;
            }
        }
    }
}
