/*
 * Binds the share form layout and routes its two clicks to the view controller. The constructor
 * fills a twelve-slot array through mapBindings, passes the views to the parent, clears the tags
 * of four of them, creates ClickCallbacks with ids 1 and 2 and requests a full refresh. setScope
 * registers the scope for change notices. Setters and change handlers only set bits in mDirtyFlags
 * under this object's lock. executeBindings later turns those bits into the title text, the
 * share-option container's visibility and, on a full refresh, the click listeners. onClick2
 * dispatches on the callback id.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.widget.contact_autocomplete.PasteableContactsCompletionView_;
import com.weldero.hightail.android.widget.AllDoneEditText;
import com.weldero.hightail.android.widget.KeyboardDetector;

public class ActivityShareFormBindingImpl extends ActivityShareFormBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These ids fill slots 4 to 11. Slots 0 to 3 (navigation view, share-option link,
        // share-option container, title text) are the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vCoordinatorLayout_shareForm, 4);
        sViewsWithIds.put(R.id.vAppBarLayout, 5);
        sViewsWithIds.put(R.id.vToolbar, 6);
        sViewsWithIds.put(R.id.vShareFormContentContainer, 7);
        sViewsWithIds.put(R.id.vKeyboardDetector, 8);
        sViewsWithIds.put(R.id.vPasteableContactsCompletionView, 9);
        sViewsWithIds.put(R.id.vChangeShareOptionText, 10);
        sViewsWithIds.put(R.id.vMessageText, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityShareFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityShareFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields; the scope is local field 2, which setScope registers.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[5]
            , (TextView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[4]
            , (com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_) bindings[0]
            , (KeyboardDetector) bindings[8]
            , (AllDoneEditText) bindings[11]
            , (PasteableContactsCompletionView_) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[7]
            , (RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.navigationView.setTag(null);
        this.titleText.setTag(null);
        this.shareOptionLink.setTag(null);
        this.shareOptionContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        mCallback3 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone marks a full refresh; bits 0x1 to 0x10 are set by the change handlers
                // and setters below.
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
            // Same ids as in notifyPropertyChanged below: 27 for the view controller and 23 for
            // the scope; any other id returns false.
            if (27 == variableId) {
                setViewController((com.weldero.hightail.android.spaces.activities.ShareFormActivity.ViewController) variable);
            }
            else if (23 == variableId) {
                setScope((com.weldero.hightail.android.spaces.activities.ShareFormActivity.Scope) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.activities.ShareFormActivity.ViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            // Clicks read mViewController at the moment they happen, so a new controller is used
            // on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.activities.ShareFormActivity.Scope Scope) {
        // The listener moves from any earlier scope to the new one as local field 2, or is simply
        // removed when the scope is null.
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
        // A true return makes the base class request a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderTextBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 1 :
                return onChangeChangeShareOptionTextBinding((androidx.databinding.ViewDataBinding) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.activities.ShareFormActivity.Scope) object, fieldId);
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
    private boolean onChangeChangeShareOptionTextBinding(androidx.databinding.ViewDataBinding ChangeShareOptionText_binding, int fieldId) {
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
    private boolean onChangeScope(com.weldero.hightail.android.spaces.activities.ShareFormActivity.Scope Scope, int fieldId) {
        switch (fieldId) {
            // Id 0, the whole-object change, sets 0x4 as a new scope does. Property id 38 sets
            // 0x10, which refreshes the title but not the container's visibility.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 38: {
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
        com.weldero.hightail.android.spaces.activities.ShareFormActivity.ViewController viewController = mViewController;
        com.weldero.hightail.android.spaces.activities.ShareFormActivity.Scope scope = mScope;
        int scopePickShareOptionTextVisibleViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxScopePickShareOptionTextVisible = false;
        int scopeGetShareOptionTextResId = 0;

        // The outer mask is 0x34, made of full refresh 0x20, property 38 0x10 and new scope 0x4;
        // the inner mask 0x24 leaves out 0x10. Example: a property-38 notice sets only 0x10, so
        // 0x10 & 0x34 = 0x10 re-reads the text resource, while 0x10 & 0x24 = 0 keeps the old
        // visibility.
        if ((dirtyFlags & 0x34L) != 0) {
            if((dirtyFlags & 0x24L) != 0) {

                // With a null scope the flag stays false before ViewUtil.toVisibility converts it.
                if (scope != null) {
                    // read Scope.pickShareOptionTextVisible
                    androidxDatabindingViewDataBindingSafeUnboxScopePickShareOptionTextVisible = scope.isPickShareOptionTextVisible();
                }
                scopePickShareOptionTextVisibleViewGONEViewVISIBLE = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(androidxDatabindingViewDataBindingSafeUnboxScopePickShareOptionTextVisible);
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {


                // With a null scope the resource id keeps its initial 0.
                if (scope != null) {
                    // read Scope.ShareOptionTextResId
                    scopeGetShareOptionTextResId = scope.getShareOptionTextResId();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setText(int) looks the id up in the view's resources instead of showing the number.
            this.titleText.setText(scopeGetShareOptionTextResId);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are set only on a full refresh; the constructor's invalidateAll makes the
            // first pass attach them, and partial rebinds leave them in place.
            this.shareOptionLink.setOnClickListener(mCallback2);
            this.shareOptionContainer.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Guarded by the same 0x24 mask as the computation, so the value applied here was
            // always computed in this pass.
            this.shareOptionContainer.setVisibility(scopePickShareOptionTextVisibleViewGONEViewVISIBLE);
        }
    }
    @Override
    public final void onClick2(int callbackId, android.view.View callbackArg_0) {
        // Each case reads mViewController once, so the null check and the call see the same
        // instance; with no controller the click is dropped. Any other callback id matches no case
        // and does nothing.
        switch(callbackId) {
            case 1: {
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;
                // viewController
                com.weldero.hightail.android.spaces.activities.ShareFormActivity.ViewController viewController = mViewController;


                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {



                    viewController.sendShare();
                }
                return;
            }
            case 2: {
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;
                // viewController
                com.weldero.hightail.android.spaces.activities.ShareFormActivity.ViewController viewController = mViewController;


                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {



                    viewController.showShareOptions();
                }
                return;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
