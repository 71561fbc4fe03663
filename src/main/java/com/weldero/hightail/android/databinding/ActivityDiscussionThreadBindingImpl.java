/*
 * Binds a discussion-thread layout to a Scope model and a ViewController. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind, and executeBindings then reads those
 * bits to update only the affected views. Scope supplies the headline, the comment list with its
 * adapter and item binding, and the loading and refreshing flags. Each observable is registered
 * into a numbered slot that reports back through onFieldChange. The back icon, swipe-to-refresh
 * and the reply field's done action call back into this object, which forwards them to the current
 * ViewController. An included loading-background binding is invalidated and executed along with
 * this one.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.activities.DiscussionThreadActivity;
import com.weldero.hightail.android.spaces.util.ViewUtil;

/**
 * Implements the three callback handler interfaces so the listener objects built in the
 * constructor can route events back here with their source ids.
 */
public class ActivityDiscussionThreadBindingImpl extends ActivityDiscussionThreadBinding implements com.weldero.hightail.android.generated.callback.OnRefreshListener.RefreshHandler, com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler, com.weldero.hightail.android.generated.callback.ActionCallback.ActionHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Records that the view at binding index 3 contains the discussion_loading_background
        // layout, whose binding goes into index 7 of the 12-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3,
                new String[]{"discussion_loading_background"},
                new int[]{7},
                new int[]{R.layout.discussion_loading_background});
        // Views that carry an id but no binding expression get fixed slots 8 to 11, which the
        // constructor casts back to the coordinator, app bar, toolbar and content container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vCoordinatorLayout, 8);
        sViewsWithIds.put(R.id.vAppBarLayout, 9);
        sViewsWithIds.put(R.id.vToolbar, 10);
        sViewsWithIds.put(R.id.vDiscussionThreadContentContainer, 11);
    }

    // views
    @NonNull
    private final android.widget.ImageView backIcon;

    @NonNull
    private final android.widget.TextView titleText;

    @NonNull
    private final android.widget.FrameLayout contentContainer2;

    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    @Nullable
    private final com.weldero.hightail.android.databinding.adapters.EditTextBindings.EditorActionCallback textChangeListener;

    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x100. Bits
     * 0x1 to 0x20 follow registration slots 0 to 5, with slot 5 being the scope itself. 0x40 marks
     * the view controller, 0x80 the scope's headline property and 0x100 a full rebind.
     * executeBindings adds 0x200 or 0x400 to its local copy for loading false or true.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and returns the 12 views or bindings that the
     * private constructor unpacks by index.
     */
    public ActivityDiscussionThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityDiscussionThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // 6 is the number of observable slots, matching cases 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (com.google.android.material.appbar.AppBarLayout) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
                , (com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView) bindings[5]
                , (android.widget.FrameLayout) bindings[11]
                , (com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_) bindings[0]
                , (com.weldero.hightail.android.databinding.DiscussionLoadingBackgroundBinding) bindings[7]
                , (com.weldero.hightail.android.widget.ObservableEditText) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
        );
        this.backIcon = (android.widget.ImageView) bindings[1];
        // Clears the binding tag that mapBindings used to locate the view.
        this.backIcon.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.contentContainer2 = (android.widget.FrameLayout) bindings[3];
        this.contentContainer2.setTag(null);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.navigationView.setTag(null);
        this.replyText.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        textChangeListener = new com.weldero.hightail.android.generated.callback.ActionCallback(this, 3);
        refreshListener = new com.weldero.hightail.android.generated.callback.OnRefreshListener(this, 2);
        // Called last, so the first executeBindings pass sees the full-rebind bit only after every
        // field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Every mask executeBindings tests against the incoming flags
            // includes 0x100, so this alone re-runs every block.
            mDirtyFlags = 0x100L;
        }
        // The included layout keeps its own dirty state, so it is invalidated too; its bindings
        // run from executeBindingsOn at the end of executeBindings.
        loadingBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included loading background still has
        // dirty bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 27 and 23 route to the two variables; any other id returns false, so the caller
        // knows the variable was not accepted.
        if (27 == variableId) {
            setViewController((DiscussionThreadActivity.ViewController) variable);
        } else if (23 == variableId) {
            setScope((DiscussionThreadActivity.Scope) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only the field and bit 0x40 change here, and no view is bound from the controller. The
     * callbacks read mViewController when they fire, so a new controller takes effect on the next
     * back click, refresh or reply.
     */
    public void setViewController(@Nullable DiscussionThreadActivity.ViewController viewController) {
        this.mViewController = viewController;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setScope(@Nullable DiscussionThreadActivity.Scope scope) {
        // Registers the scope in slot 5 before storing it, so its property changes reach
        // onScopeChanged. Bit 0x20 then forces every scope-derived value to be re-read.
        updateRegistration(5, scope);
        this.mScope = scope;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes the same lifecycle.
        loadingBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. For these slots, fieldId 0
        // means the whole observable changed, so the handler sets its bit and returns true to
        // request a rebind.
        switch (localFieldId) {
            case 0:
                return onLoadingBindingChanged((com.weldero.hightail.android.databinding.DiscussionLoadingBackgroundBinding) object, fieldId);
            case 1:
                return onLoadingFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onCommentsChanged((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel>) object, fieldId);
            case 3:
                return onIncludedChanged((androidx.databinding.ViewDataBinding) object, fieldId);
            case 4:
                return onRefreshingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5:
                return onScopeChanged((DiscussionThreadActivity.Scope) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingBindingChanged(com.weldero.hightail.android.databinding.DiscussionLoadingBackgroundBinding ViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingFlagChanged(androidx.databinding.ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCommentsChanged(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel> Comments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onIncludedChanged(androidx.databinding.ViewDataBinding Included, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onRefreshingChanged(androidx.databinding.ObservableBoolean Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onScopeChanged(DiscussionThreadActivity.Scope Scope, int fieldId) {
        // For the scope, fieldId 0 re-reads everything derived from it. The headline property only
        // sets 0x80, which appears in just the 0x1b6 and 0x1a0 masks and so updates only the
        // title.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 24) {
            // property id of the thread headline
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the lock, so changes arriving during this pass set fresh
            // bits and lead to another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DiscussionThreadActivity.ViewController viewController = this.mViewController;
        int comments1AndroidxDatabindingViewUtilsViewVISIBLEGONE = 0;
        androidx.databinding.ObservableBoolean refreshBoolean = null;
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel> comments = null;
        boolean loading = false;
        boolean refreshing = false;
        boolean notRefreshing = false;

        java.lang.String scopeThreadHeadline = null;
        int comments1AndroidxDatabindingViewUtilsViewVISIBLE = 0;

        androidx.databinding.ObservableBoolean loadingBoolean = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel> commentsItemBinding = null;
        DiscussionThreadActivity.Scope scope = this.mScope;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter commentsAdapter = null;

        // 0x1b6 is the union 0x2, 0x4, 0x10, 0x20, 0x80 and 0x100 of every flag that affects a
        // scope-derived value; a change carrying only 0x40 skips this block.
        if ((dirtyFlags & 0x1b6L) != 0) {


            // 0x1a0 covers a full rebind, a replaced scope or a changed headline.
            if ((dirtyFlags & 0x1a0L) != 0) {

                if (scope != null) {
                    // read scope.threadHeadline
                    scopeThreadHeadline = scope.getThreadHeadline();
                }
            }
            // 0x132 includes 0x10 because the loading background's visibility also depends on the
            // refreshing flag.
            if ((dirtyFlags & 0x132L) != 0) {


                if (scope != null) {
                    // read scope.loading
                    loadingBoolean = scope.loading;
                }
                // Registers slot 1 on the current scope's loading flag, which is null when there
                // is no scope, so toggling the flag comes back through onLoadingFlagChanged.
                updateRegistration(1, loadingBoolean);


                if (loadingBoolean != null) {
                    // read scope.loading.get()
                    loading = loadingBoolean.get();
                }
                if ((dirtyFlags & 0x132L) != 0) {
                    // The branch bit lands only in the local copy. 0x400 tells a later block to
                    // compute notRefreshing, which the visibility expression needs only when
                    // loading is true.
                    if (loading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {


                if (scope != null) {
                    // read scope.comments
                    comments = scope.comments;
                    // read scope.adapter
                    commentsAdapter = scope.adapter;
                    // read scope.itemBinding
                    commentsItemBinding = scope.itemBinding;
                }
                updateRegistration(2, comments);


                // read scope.comments.size()
                int commentsSize = comments != null ? comments.size() : 0;
                // read scope.comments.size() > 0
                boolean hasComments = commentsSize > 0;


                comments1AndroidxDatabindingViewUtilsViewVISIBLEGONE = ViewUtil.visibleOrGone(hasComments);
            }
            if ((dirtyFlags & 0x130L) != 0) {


                if (scope != null) {
                    // read scope.refreshing
                    refreshBoolean = scope.refreshing;
                }
                // Registers slot 4 on the refreshing flag, so a change sets 0x10 and re-runs both
                // this read and the loading-background visibility.
                updateRegistration(4, refreshBoolean);


                if (refreshBoolean != null) {
                    // read scope.refreshing.get()
                    refreshing = refreshBoolean.get();
                }
            }
        }
        // Re-reads refreshing because the 0x130 block may not have run. For example, when only
        // loading changed (flag 0x2), refreshing would otherwise still be false.
        if ((dirtyFlags & 0x400L) != 0) {


            if (scope != null) {
                // read scope.refreshing
                refreshBoolean = scope.refreshing;
            }
            updateRegistration(4, refreshBoolean);


            if (refreshBoolean != null) {
                // read scope.refreshing.get()
                refreshing = refreshBoolean.get();
            }


            // read !scope.refreshing.get()
            notRefreshing = !refreshing;
        }
        if ((dirtyFlags & 0x132L) != 0) {


            // read scope.loading.get() ? !scope.refreshing.get() : false
            comments1AndroidxDatabindingViewUtilsViewVISIBLE = ViewUtil.visibleOrGone(loading ? notRefreshing : false);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Only invalidateAll sets 0x100. So listeners, the spacing decoration, the linear
            // layout manager and the reply-field behaviours are applied on a full rebind, not on
            // ordinary data changes.
            this.backIcon.setOnClickListener(backClickListener);
            this.refreshLayout.setOnRefreshListener(refreshListener);
            com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.setItemDecoration(this.recyclerView,
                    com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.createVerticalSpaceDecoration(this.recyclerView.getResources().getDimension(R.dimen.space_detail_discussion_card_spacing)));
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDone(this.replyText, textChangeListener);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnEditorActionDoneClearFocus(this.replyText, true);
            com.weldero.hightail.android.databinding.adapters.EditTextBindings.bindOnFocusLostHideKeyboard(this.replyText, true);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // A null headline, as when no scope is set, is passed through to the text adapter
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, scopeThreadHeadline);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // The refresh layout and the recycler view share one visibility value, derived from
            // whether the comment list is non-empty.
            this.refreshLayout.setVisibility(comments1AndroidxDatabindingViewUtilsViewVISIBLEGONE);
            this.recyclerView.setVisibility(comments1AndroidxDatabindingViewUtilsViewVISIBLEGONE);
            // Rebinds the recycler view with the scope's item binding, list and adapter, each null
            // when no scope is set; item ids and the view-holder factory are left null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(commentsItemBinding), comments, commentsAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x130L) != 0) {

            // refreshing stays false here whenever the scope or its flag is null.
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x132L) != 0) {

            this.loadingBackground.getRoot().setVisibility(comments1AndroidxDatabindingViewUtilsViewVISIBLE);
        }
        // Runs the included binding's own pending updates after this binding's views are set.
        executeBindingsOn(loadingBackground);
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // viewController.onBack()
        DiscussionThreadActivity.ViewController viewController = this.mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = (viewController) != (null);
        // The controller is null until setViewController supplies one; until then a back click
        // does nothing.
        if (viewControllerJavaLangObjectNull) {


            viewController.onBack();
        }
    }
    @Override
    public final void onAction(int sourceId) {
        // viewController.postComment(replyText.getText().toString())
        DiscussionThreadActivity.ViewController viewController = this.mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = (viewController) != (null);
        // Posts the reply text only when a controller exists and the field's text is non-null. The
        // text is passed as a string with no trimming or emptiness check.
        if (viewControllerJavaLangObjectNull && this.replyText != null) {
            this.replyText.getText();
            if (this.replyText.getText() != null) {
                this.replyText.getText().toString();
                viewController.postComment(this.replyText.getText().toString());
            }
        }
    }
    @Override
    public final void onRefresh2(int sourceId) {
        // viewController.onRefresh()
        DiscussionThreadActivity.ViewController viewController = this.mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = (viewController) != (null);
        // With no controller, a refresh gesture reaches no handler beyond this check.
        if (viewControllerJavaLangObjectNull) {


            viewController.onRefresh();
        }
    }
}
