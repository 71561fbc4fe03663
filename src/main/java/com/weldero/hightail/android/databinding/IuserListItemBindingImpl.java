/*
 * Binds a user list row: it keeps three variables (a user model, a view controller and a scope)
 * and records which ones changed as bits in dirtyFlags. Setters and scope observer callbacks only
 * set bits and request a rebind. executeBindings takes the bits under the lock, clears them, and
 * pushes into the views only the values whose masks match. The scope is watched through
 * registration slot 0, so its property changes come back through onFieldChange. Clicks on nameText
 * reach onClick2, which calls the view controller read at click time.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IuserListItemBindingImpl extends IuserListItemBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback;

    /* flag mapping
        flag 0 (0x1L): scope
        flag 1 (0x2L): user
        flag 2 (0x4L): viewController
        flag 3 (0x8L): scope.user
        flag 4 (0x10L): scope.managed
        flag 5 (0x20L): null
    flag mapping end*/
    private long dirtyFlags = -1L;

    public IuserListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views at indices 0 to 4: the root and the four children the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private IuserListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable registration slots; slot 0 holds the scope.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout used to locate its views, now that each view is held in a
        // field.
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        callback = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x20 is inside every mask in executeBindings, so it
                // forces every view, including the click listener, to be set.
                dirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Any other id leaves all fields unchanged and returns false.
        if (45 == variableId) {
            setUser((com.weldero.hightail.android.spaces.model.user.IUserModel) variable);
        }
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.weldero.hightail.android.spaces.model.user.IUserModel User) {
        // Only the avatar depends on this variable (mask 0x22); the row's texts and visibility
        // come from scope.user instead.
        this.mUser = User;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.ViewController ViewController) {
        // No view reads the controller during binding, so bit 0x4 matches no mask; onClick2 reads
        // the field when a click arrives.
        this.mViewController = ViewController;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.Scope Scope) {
        // Moves the slot 0 observer to the new scope before storing it, so later changes on the
        // old scope no longer mark this binding dirty.
        updateRegistration(0, Scope);
        this.mScope = Scope;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onScopeChanged((com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onScopeChanged(com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.Scope Scope, int fieldId) {
        // Field id 0 stands for a change of the whole scope, so it sets 0x1, which recomputes both
        // the managed group and the user group.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // 45 marks only scope.user (0x8), so the next pass refreshes the row visibility and
            // texts but leaves the nameText visibility alone.
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // 17 marks only scope.managed (0x10), which reaches just the nameText visibility mask
            // 0x31.
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other scope property returns false and schedules nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String scopeUserDisplayName = null;
        java.lang.String userEmail = null;
        int scopeManagedVisibility = 0;
        int scopeUserVisibility = 0;
        boolean scopeManaged = false;
        com.weldero.hightail.android.spaces.model.user.IUserModel scopeUser = null;
        com.weldero.hightail.android.spaces.model.user.IUserModel user = this.mUser;
        com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.ViewController viewController = this.mViewController;
        com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.Scope scope = this.mScope;

        // 0x39 is the union of the bits that feed scope-derived values: 0x1, 0x8, 0x10 and the
        // full-rebind bit 0x20.
        if ((dirtyFlags & 0x39L) != 0) {

                // Example: a change of scope.managed alone leaves the flags at 0x10; 0x10 & 0x31
                // is non-zero but 0x10 & 0x29 is zero, so only this block runs.
                if ((dirtyFlags & 0x31L) != 0) {

                        // A null scope leaves scopeManaged false, so nameText gets
                        // toVisibility(false).
                        if (scope != null) {
                            // read scope.managed
                            scopeManaged = scope.getManaged();
                        }

                        scopeManagedVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(scopeManaged);
                }
                if ((dirtyFlags & 0x29L) != 0) {

                        if (scope != null) {
                            // read scope.user
                            scopeUser = scope.getUser();
                        }

                        // With no scope user, both texts are bound to null and the root row gets
                        // toVisibility(false).
                        if (scopeUser != null) {
                            // read scope.user.email
                            userEmail = scopeUser.getEmail();
                            // read scope.user.displayName
                            scopeUserDisplayName = scopeUser.getDisplayName();
                        }

                        scopeUserVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(scopeUser != null);
                }
        }
        // Uses the same mask as the compute block above, so every value written here was computed
        // in this pass.
        if ((dirtyFlags & 0x29L) != 0) {

                rootLayout.setVisibility(scopeUserVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, userEmail);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, scopeUserDisplayName);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // Takes the user variable, not scope.user.
                com.weldero.hightail.android.databinding.adapters.ImageBindings.setUserAvatar(this.avatar, user);
        }
        if ((dirtyFlags & 0x31L) != 0) {

                nameText.setVisibility(scopeManagedVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // Set only on a full rebind; the listener itself never changes, since callback is
                // final.
                nameText.setOnClickListener(callback);
        }
    }

    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // Reads the field at click time, so a controller set after binding is used without a
        // rebind; with none set, the click does nothing.
        com.weldero.hightail.android.spaces.widget.space_detail.IUserComponentController.ViewController viewController = this.mViewController;
        boolean viewControllerJavaLangObjectNull = false;

        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {

            viewController.showShareOptions();
        }
    }
}
