/*
 * Binds the users dialog: a title TextView showing a label the view controller builds from the
 * scope's user list, and a RecyclerView showing that list. Setters and change callbacks set bits
 * in mDirtyFlags: 0x1 list contents, 0x2 scope, 0x4 view controller, 0x8 full refresh.
 * executeBindings takes those bits, reads scope.getItems(), re-registers a listener on that list,
 * and updates the title, the list visibility and the adapter. The linear layout manager is set
 * only on a full refresh.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class FragmentUsersDialogBindingImpl extends FragmentUsersDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 3, passed on as toolbar, is located by this id; the toolbar gets no tag reset and
        // no bound value.
        sViewsWithIds.put(R.id.vToolbar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUsersDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUsersDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables: the item list at index 0 and the scope at index 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in every mask of executeBindings and is the only bit that installs the
                // layout manager.
                mDirtyFlags = 0x8L;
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
        // Ids 27 and 23 are accepted; any other returns false.
        if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.ViewController ViewController) {
        // 0x4 lies only in mask 0xf, so a new controller recomputes the title but leaves the list
        // views alone.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope Scope) {
        // Observes the scope as local field 1; its property 46 is treated as a change of the items
        // (bit 0x1).
        updateRegistration(1, Scope);
        this.mScope = Scope;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScopeItems((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel>) object, fieldId);
            case 1 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope) object, fieldId);
        }
        return false;
    }
    /**
     * A list change arriving with field id 0 marks 0x1, so the title, the visibility and the
     * adapter are refreshed for the new contents.
     */
    private boolean onChangeScopeItems(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel> ScopeItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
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
            // Clearing under the lock keeps bits set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.user.IUserModel> scopeItems1 = null;
        int viewVISIBLEViewGONE = 0;
        boolean scopeItemsSizeGreaterThan00 = false;
        com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.ViewController viewController = mViewController;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.weldero.hightail.android.spaces.model.user.IUserModel> viewLayoutEmailRemovedUserViewDatabindingComOpentextHightailAndroidSpacesWidgetFileDetailIUsersDialogFragmentScopeItemBinding = null;
        java.lang.String viewControllerRecipientsLabelScopeItems = null;
        com.weldero.hightail.android.spaces.widget.file_detail.IUsersDialogFragment.Scope scope = mScope;
        BindingRecyclerViewAdapter recyclerViewAndroidDatabindingCollectionAdapterItemBinding = null;

        // Any dirty bit rereads the items and moves list observation to the current list, since
        // the title depends on every input; with no controller the label is null.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read scope.items
                    scopeItems1 = (scope != null) ? scope.getItems() : null;
            updateRegistration(0, scopeItems1);

                    // read (viewController != null) ? (viewController.recipientsLabel(scope.items)) : (null)
                    viewControllerRecipientsLabelScopeItems = (viewController != null) ? (viewController.recipientsLabel(scopeItems1)) : (null);

            // 0xb leaves out the controller bit because the list views do not use it; a null or
            // empty list gives size 0, so toVisibility receives false.
            if ((dirtyFlags & 0xbL) != 0) {

                    // read ((scope.items != null) ? scope.items.size() : 0) > 0
                    scopeItemsSizeGreaterThan00 = ((scopeItems1 != null) ? scopeItems1.size() : 0) > 0;

                    viewVISIBLEViewGONE = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(scopeItemsSizeGreaterThan00);
            }


            // Without a scope, the adapter and item binding stay null and are passed on as null.
            if (((dirtyFlags & 0xbL) != 0) && (scope != null)) {

                    // read scope.adapter
                    recyclerViewAndroidDatabindingCollectionAdapterItemBinding = scope.adapter;
                    // read scope.itemBinding
                    viewLayoutEmailRemovedUserViewDatabindingComOpentextHightailAndroidSpacesWidgetFileDetailIUsersDialogFragmentScopeItemBinding = scope.itemBinding;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewControllerRecipientsLabelScopeItems);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.recyclerView.setVisibility(viewVISIBLEViewGONE);
            // The item binding, the list and the scope's adapter are handed to the collection
            // adapter helper in one call; the two trailing nulls fill its remaining parameters.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewLayoutEmailRemovedUserViewDatabindingComOpentextHightailAndroidSpacesWidgetFileDetailIUsersDialogFragmentScopeItemBinding), scopeItems1, recyclerViewAndroidDatabindingCollectionAdapterItemBinding, null, null);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
}
