/*
 * Binds a space-detail header layout to a Scope model and a ViewController, keeping two text
 * fields, a content panel's visibility and a horizontal user list in step with them. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and touches only the views whose bits are set. Editor-action
 * and click events come back through onAction and onClick2, which forward to the ViewController
 * when one is set.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.spaces.util.ViewUtil;

/**
 * Editor-action and click callbacks report back to this object through the two handler interfaces
 * it implements.
 */
public class SpaceDetailHeaderViewBindingImpl extends SpaceDetailHeaderViewBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler, com.weldero.hightail.android.generated.callback.ActionCallback.ActionHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final com.weldero.hightail.android.widget.TouchProxyView touchProxy;
    @Nullable
    private final com.weldero.hightail.android.databinding.adapters.EditTextBindings.EditorActionCallback titleCallback;
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    @Nullable
    private final com.weldero.hightail.android.databinding.adapters.EditTextBindings.EditorActionCallback subtitleCallback;

    public SpaceDetailHeaderViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for 6 views, and the private constructor pulls them out by
        // index from the array it returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpaceDetailHeaderViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots; updateRegistration uses ids 0 to 4, and
        // onFieldChange switches on the same ids.
        super(bindingComponent, root, 5
            , (com.weldero.hightail.android.widget.ObservableEditText) bindings[5]
            , (com.weldero.hightail.android.widget.ObservableEditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Each located view's tag is reset to null once mapBindings has found it.
        this.frameLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.touchProxy = (com.weldero.hightail.android.widget.TouchProxyView) bindings[2];
        this.touchProxy.setTag(null);
        this.nameEdit.setTag(null);
        this.descriptionEdit.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        // listeners
        titleCallback = new com.weldero.hightail.android.generated.callback.ActionCallback(this, 3);
        clickListener = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        subtitleCallback = new com.weldero.hightail.android.generated.callback.ActionCallback(this, 2);
        // Forces the first binding pass, and with it the one-time listener setup that sits behind
        // bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x40 bit is set, but every mask tested in executeBindings includes
                // 0x40, so every block runs.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set while a binding pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 selects the view controller and 23 the scope; any other id returns false
        // and is ignored.
        if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController ViewController) {
        this.viewController = ViewController;
        synchronized(this) {
            // Only the focus-listener block (mask 0x60) depends on this bit.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope Scope) {
        // Registers this binding for changes on the Scope itself under slot 4, so onScopeChanged
        // fires for it; passing a different Scope moves the listener to the new object.
        updateRegistration(4, Scope);
        this.scope = Scope;
        synchronized(this) {
            // Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58, so a new scope re-reads all four
            // scope-backed values.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a registration slot to its dirty bit; an unknown slot returns false and no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onUsersChanged((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel>) object, fieldId);
            case 1 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onScopeChanged((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onUsersChanged(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel> ScopeUsers, int fieldId) {
        // Only fieldId 0 sets the bit, and each handler below checks it the same way; any other id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.databinding.ObservableBoolean ScopeUsersLoaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ScopeDisplayName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.String> ScopeDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onScopeChanged(com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and asks for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewControllerVisibleViewVisible = 0;
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel> scopeUsers = null;
        androidx.databinding.ObservableBoolean scopeUsersLoaded = null;
        boolean usersLoadedGet = false;
        java.lang.String scopeDisplayNameGet = null;
        java.lang.String scopeDescriptionGet = null;
        me.tatarka.bindingcollectionadapter2.OnItemBind<com.weldero.hightail.android.spaces.model.user.IUserModel> scopeItemBinding = null;
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController viewController = this.viewController;
        androidx.databinding.ObservableField<java.lang.String> scopeDisplayName = null;
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.Scope scope = this.scope;
        android.view.View.OnFocusChangeListener viewControllerFocusListener = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter scopeAdapter = null;
        androidx.databinding.ObservableField<java.lang.String> scopeDescription = null;

        // Example: a display-name change alone leaves flags at 0x4; 0x4 & 0x54 is nonzero, while
        // 0x4 & 0x51, 0x52, 0x58 and 0x60 are all zero, so only the display-name read and its text
        // update run.
        if ((dirtyFlags & 0x60L) != 0) {

                if (viewController != null) {
                    // read viewController.focusListener
                    viewControllerFocusListener = viewController.focusListener;
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

                if (scope != null) {
                    // read scope.users
                    scopeUsers = scope.users;
                    // read scope.itemBinding
                    scopeItemBinding = scope.itemBinding;
                    // read scope.adapter
                    scopeAdapter = scope.adapter;
                }
                // A null scope passes null here, which drops the listener on the old list; the
                // adapter block then binds null items and adapter.
                updateRegistration(0, scopeUsers);
        }
        if ((dirtyFlags & 0x52L) != 0) {

                if (scope != null) {
                    // read scope.usersLoaded
                    scopeUsersLoaded = scope.usersLoaded;
                }
                // Re-registering on every pass keeps the listener on whatever usersLoaded object
                // the current scope holds.
                updateRegistration(1, scopeUsersLoaded);


                // With no scope or no flag, usersLoadedGet stays false and that false still goes
                // through toVisibility.
                if (scopeUsersLoaded != null) {
                    // read scope.usersLoaded.get()
                    usersLoadedGet = scopeUsersLoaded.get();
                }


                // read ViewUtil.toVisibility(scope.usersLoaded.get())
                viewControllerVisibleViewVisible = ViewUtil.toVisibility(usersLoadedGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

                if (scope != null) {
                    // read scope.displayName
                    scopeDisplayName = scope.displayName;
                }
                // Registering in slot 2 makes later set() calls on this field reach
                // onTitleChanged, which sets bit 0x4.
                updateRegistration(2, scopeDisplayName);


                if (scopeDisplayName != null) {
                    // read scope.displayName.get()
                    scopeDisplayNameGet = scopeDisplayName.get();
                }
        }
        if ((dirtyFlags & 0x58L) != 0) {

                if (scope != null) {
                    // read scope.description
                    scopeDescription = scope.description;
                }
                // Slot 3 drives onSubtitleChanged and bit 0x8 in the same way.
                updateRegistration(3, scopeDescription);


                if (scopeDescription != null) {
                    // read scope.description.get()
                    scopeDescriptionGet = scopeDescription.get();
                }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.contentLayout.setVisibility(viewControllerVisibleViewVisible);
        }
        // Runs only on a full rebind: the click listener, touch interception, editor-action
        // callbacks, clear-focus and hide-keyboard behaviour, and the layout manager are set once
        // and stay fixed across later partial rebinds.
        if ((dirtyFlags & 0x40L) != 0) {

            this.touchProxy.setOnClickListener(clickListener);
            com.weldero.hightail.android.widget.TouchProxyView.bindInterceptTouch(this.touchProxy, true);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDone(this.nameEdit, titleCallback);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDoneClearFocus(this.nameEdit, true);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnFocusLostHideKeyboard(this.nameEdit, true);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDone(this.descriptionEdit, subtitleCallback);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDoneClearFocus(this.descriptionEdit, true);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnFocusLostHideKeyboard(this.descriptionEdit, true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL; false means the list is not
            // reversed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.itemList, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(0, false));
        }
        if ((dirtyFlags & 0x58L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, scopeDescriptionGet);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.weldero.hightail.android.databinding.adapters.TextViewBindings.setTextIfNotFocused(this.descriptionEdit, scopeDisplayNameGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnFocusChangeListener(this.descriptionEdit, viewControllerFocusListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Item ids and a view-holder factory are passed as null, so those hooks are left unset
            // on the list.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.itemList, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(scopeItemBinding), scopeUsers, scopeAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onAction(int sourceId) {
        android.text.Editable descriptionEditGetText = null;
        java.lang.String descriptionEditGetTextToString = null;
        // The controller is read once into a local, so the null check and the call below use the
        // same reference.
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController viewController = this.viewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewController != null
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {





                    // The controller is called only when the field and its text are both non-null;
                    // otherwise the action has no effect.
                    if ((descriptionEdit != null) && (descriptionEdit.getText() != null)) {

                        descriptionEditGetText = descriptionEdit.getText();
                        descriptionEditGetTextToString = descriptionEditGetText.toString();
                        // viewController.renameSpace(descriptionEdit, descriptionEdit.getText().toString())
                        viewController.renameSpace(descriptionEdit, descriptionEdit.getText().toString());
                    }
                }
                break;
            }
            case 3: {
                // viewController != null
                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {




                    // Same guard as case 2; any source id other than 2 or 3 falls through the
                    // switch with no effect.
                    if ((nameEdit != null) && (nameEdit.getText() != null)) {

                        // viewController.updateDescription(nameEdit.getText().toString())
                        viewController.saveDescription(nameEdit.getText().toString());
                    }
                }
                break;
            }
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View view) {
        // Every click source runs the same path; when no controller is set, the click is dropped.
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent.ViewController viewController = this.viewController;
        boolean viewControllerJavaLangObjectNull = false;



        // viewController != null
        viewControllerJavaLangObjectNull = (viewController) != (null);
        // viewController != null
        if (viewControllerJavaLangObjectNull) {

            // viewController.openUsersDialog()
            viewController.openUsersDialog();
        }
    }
}
