/*
 * Binds a discussions screen to a Scope and a ViewController: Scope supplies observable threads,
 * refreshing and empty-state flags, a scroll group, an adapter and an item binding, and the
 * controller reports whether the thread list is empty and performs refreshes. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, then recomputes only the view properties whose masks overlap
 * them. Bit 0x100, set by invalidateAll, drives one-time wiring of refresh listeners, scroll
 * groups, decorations and the layout manager. An included loading-background binding is
 * invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.util.MathUtil;

// space_detail_loading_background
public class SpaceDiscussionsViewBindingImpl extends SpaceDiscussionsViewBinding
        implements com.weldero.hightail.android.generated.callback.OnRefreshListener.RefreshHandler {

    /**
     * Nine binding slots. Slot 4, the background container, hosts the included loading-background
     * layout, and that layout's binding is placed in slot 8, which the constructor passes to the
     * superclass.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag; vNoDiscussionItemsBackground is stored in
     * slot 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4,
                new String[] {"space_detail_loading_background"},
                new int[] {8},
                new int[] {R.layout.space_detail_loading_background});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vNoDiscussionItemsBackground, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout cardContainer;
    /**
     * Its bottom margin follows the scroll group's scroll position; see the 0x1a1 path in
     * executeBindings.
     */
    @NonNull
    private final android.widget.FrameLayout backgroundContainer;
    @NonNull
    private final com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView scrollView;
    /**
     * Uses refresh listener mCallback1, while emptyRefreshLayout uses mCallback2; both layouts
     * show the same refreshing flag.
     */
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout emptyRefreshLayout;
    // listeners
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback2;
    /**
     * Created with source ids 2 and 1, so onRefresh2 can tell which layout was pulled, although
     * both ids lead to the same refresh call.
     */
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback1;

    /**
     * mapBindings walks the root view and fills a 9-slot array using binding tags, sIncludes and
     * sViewsWithIds; the private constructor then casts each slot to its view type.
     */
    public SpaceDiscussionsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SpaceDiscussionsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is the number of observable local fields, matching ids 0 to 5 in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView) bindings[6]
            , (com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.cardContainer = (android.widget.FrameLayout) bindings[3];
        // Clears the binding tag that was used to locate the view during mapping.
        this.cardContainer.setTag(null);
        this.backgroundContainer = (android.widget.FrameLayout) bindings[4];
        this.backgroundContainer.setTag(null);
        this.contentLayout.setTag(null);
        this.emptyRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5];
        this.emptyRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.scrollView = (com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView) bindings[2];
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.weldero.hightail.android.generated.callback.OnRefreshListener(this, 2);
        mCallback1 = new com.weldero.hightail.android.generated.callback.OnRefreshListener(this, 1);
        // Field initializers have already set mDirtyFlags to all ones by now; invalidateAll
        // replaces that with 0x100 so the first executeBindings performs the full setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is needed here, because every recompute mask in executeBindings
                // (0x1fd, 0x1a1, 0x17c, 0x134, 0x16c, 0x128, 0x130) includes it, so every property
                // is recomputed.
                mDirtyFlags = 0x100L;
        }
        // The included binding must be invalidated as well, since this binding's flags do not
        // cover its contents.
        loadingBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that setters and observers use when they write the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending if the included binding still has work, even when this binding's own
        // flags are clear.
        if (loadingBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 27 selects the view controller and id 23 the scope; the setters report the change
            // using the same ids.
            if (27 == variableId) {
                setViewController((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.ViewController) variable);
            }
            else if (23 == variableId) {
                setScope((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.Scope) variable);
            }
            else {
                // Returns false for any other id so the caller knows the variable was not handled
                // here.
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.ViewController ViewController) {
        this.viewController = ViewController;
        synchronized(this) {
            // Bit 0x40 overlaps masks 0x17c and 0x16c but not 0x134. A new controller therefore
            // re-reads the empty state and recomputes the placeholder visibility, but leaves the
            // loading background alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.Scope Scope) {
        // Moves the local-field-5 listener from the previous scope to the new one, so later
        // property changes on the scope arrive at onChangeScope.
        updateRegistration(5, Scope);
        this.scope = Scope;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration for that observable. Returning
        // true marks the binding dirty and leads the base class to schedule a rebind; unknown ids
        // return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeScopeScrollGroup((com.weldero.hightail.android.widget.observablescrollview.ScrollGroup) object, fieldId);
            case 1 :
                return onChangeLoadingBackground((com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding) object, fieldId);
            case 2 :
                return onChangeScopeEmptyState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeScopeThreads((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel>) object, fieldId);
            case 4 :
                return onChangeScopeRefreshing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScopeScrollGroup(com.weldero.hightail.android.widget.observablescrollview.ScrollGroup ScopeScrollGroup, int fieldId) {
        // Field id 0 signals a change to the whole object, while id 44 is one specific property.
        // Both bits (0x1 and 0x80) lie in mask 0x1a1, so either one recomputes the background
        // margin.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingBackground(com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding LoadingBackground, int fieldId) {
        // Bit 0x2 lies outside 0x1fd, so nothing in this binding is recomputed; the included
        // binding is still rebound by executeBindingsOn at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeEmptyState(androidx.databinding.ObservableBoolean ScopeEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: 0x4 & 0x134 and 0x4 & 0x16c are nonzero but 0x4 & 0x1a1 is 0, so
                    // only the two visibility paths re-run and the margin is left untouched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeThreads(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel> ScopeThreads, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 hits 0x128 (list, adapter, list visibility) and 0x16c (placeholder),
                    // because the controller's emptiness check depends on the list.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScopeRefreshing(androidx.databinding.ObservableBoolean ScopeRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 hits 0x130 (setRefreshing) and 0x134 (loading background) but not
                    // 0x16c, so the placeholder is not recomputed.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 is in every read mask, so a change to the scope re-reads all of its
                    // members.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during the binding
        // pass then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.ViewController viewController = this.viewController;
        com.weldero.hightail.android.widget.observablescrollview.ScrollGroup scopeScrollGroup = null;
        androidx.databinding.ObservableBoolean scopeEmptyState = null;
        androidx.databinding.ObservableBoolean scopeRefreshing = null;
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.Scope scope = this.scope;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter scopeAdapter = null;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel> scopeItemBinding = null;
        boolean scopeRefreshingGet = false;
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel> scopeThreads = null;
        int ViewUtilScopeThreadsSizeScopeThreadsSize0 = 0;
        int scopeThreadsSize = 0;
        float backgroundContainerResourcesGetDi = 0;
        float backgroundContainerResourcesGetDi1 = 0;
        float backgroundContainerMarginBottom = 0;
        boolean scopeEmptyStateGet = false;
        boolean notScopeEmptyStateGet = false;
        boolean notScopeRefreshingGet = false;
        boolean viewControllerIsEmptyScopeThreads = false;
        int placeholderViewVisibility = 0;
        int loadingBackgroundVisibility = 0;

        // 0x1fd is every input bit except 0x2, the included binding's bit.
        if ((dirtyFlags & 0x1fdL) != 0) {


                if ((dirtyFlags & 0x1a1L) != 0) {
                        // read scope.scrollGroup
                        scopeScrollGroup = (scope != null) ? scope.scrollGroup : null;
                        // Re-registers local field 0 on the current scroll group so scroll changes
                        // keep reaching onChangeScopeScrollGroup.
                        updateRegistration(0, scopeScrollGroup);
                        // read backgroundContainer.getResources().getDi...
                        backgroundContainerResourcesGetDi = backgroundContainer.getResources().getDimension(R.dimen.space_detail_background_bottom_margin);
                        // read backgroundContainer.getResources().getDi...
                        backgroundContainerResourcesGetDi1 = backgroundContainer.getResources().getDimension(R.dimen.space_detail_background_bottom_margin_max);


                                // read scopeScrollGroup.scrollY, clamped between the two margins
                                backgroundContainerMarginBottom = MathUtil.clampFloat((scopeScrollGroup != null) ? scopeScrollGroup.getScrollY() : 0, backgroundContainerResourcesGetDi, backgroundContainerResourcesGetDi1);
                }
                // 0x17c is the union of 0x134 and 0x16c; the empty state is read whenever either
                // visibility that depends on it must be recomputed.
                if ((dirtyFlags & 0x17cL) != 0) {


                                // read scope.emptyState
                                scopeEmptyState = (scope != null) ? scope.emptyState : null;
                                updateRegistration(2, scopeEmptyState);


                                // read scopeEmptyState.get()
                                scopeEmptyStateGet = scopeEmptyState != null ? scopeEmptyState.get() : false;


                        // Records which branch the loading-background condition needs. Bit 0x1000
                        // (empty) means the refreshing flag must be read; bit 0x800 (not empty)
                        // means it can be skipped.
                        if ((dirtyFlags & 0x134L) != 0) {
                                if(scopeEmptyStateGet) {
                                        dirtyFlags |= 0x1000L;
                                }
                                else {
                                        dirtyFlags |= 0x800L;
                                }
                        }
                        // Same pattern for the placeholder: 0x400 (not empty) asks for the
                        // controller's emptiness check, while 0x200 skips it.
                        if ((dirtyFlags & 0x16cL) != 0) {

                                        // read !scopeEmptyState.get()
                                        notScopeEmptyStateGet = !scopeEmptyStateGet;

                                if((dirtyFlags & 0x16cL) != 0) {
                                        if(notScopeEmptyStateGet) {
                                                dirtyFlags |= 0x400L;
                                        }
                                        else {
                                                dirtyFlags |= 0x200L;
                                        }
                                }
                        }
                }
                if ((dirtyFlags & 0x128L) != 0) {


                                // read scope.threads
                                scopeThreads = (scope != null) ? scope.threads : null;
                                // read scope.adapter
                                scopeAdapter = (scope != null) ? scope.adapter : null;
                                // read scope.itemBinding
                                scopeItemBinding = (scope != null) ? scope.itemBinding : null;
                                // Threads are registered as local field 3 so that list changes set
                                // 0x8 and resize, re-adapt and re-show the list.
                                updateRegistration(3, scopeThreads);


                                // read ObservableList.size()
                                scopeThreadsSize = scopeThreads != null ? scopeThreads.size() : 0;


                                // read ViewUtil.toVisibility(ScopeThreadsSize > 0)
                                ViewUtilScopeThreadsSizeScopeThreadsSize0 = ViewUtil.toVisibility(scopeThreadsSize > 0);
                }
                if ((dirtyFlags & 0x130L) != 0) {


                                // read scope.refreshing
                                scopeRefreshing = (scope != null) ? scope.refreshing : null;
                                // Registered as local field 4 so that toggling refreshing sets
                                // 0x10.
                                updateRegistration(4, scopeRefreshing);



                                // read scopeRefreshing.get()
                                scopeRefreshingGet = scopeRefreshing != null ? scopeRefreshing.get() : false;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

                // Threads are read again here because the 0x128 block may have been skipped. For
                // example, a controller-only change (0x40 & 0x128 = 0) still needs the list for
                // isEmpty.
                if (scope != null) {
                        // read scope.threads
                        scopeThreads = scope.threads;
                }
                updateRegistration(3, scopeThreads);

                // With no controller, the emptiness result stays false and the placeholder is
                // hidden.
                if (viewController != null) {
                        // read viewController.isEmpty(ObservableList)
                        viewControllerIsEmptyScopeThreads = viewController.isEmpty(scopeThreads);
                }
        }
        // Refreshing is read again for the same reason: an empty-state-only change (0x4 & 0x130 =
        // 0) never ran the refreshing block.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (scope != null) {
                        // read scope.refreshing
                        scopeRefreshing = scope.refreshing;
                }
                updateRegistration(4, scopeRefreshing);
                if (scopeRefreshing != null) {
                        scopeRefreshingGet = scopeRefreshing.get();
                }

                        // read !scopeRefreshing.get()
                        notScopeRefreshingGet = !scopeRefreshingGet;
        }
        if ((dirtyFlags & 0x16cL) != 0) {
                // The placeholder is shown only when the empty state is false and the controller
                // reports the threads as empty. With an empty state of true, the argument is false
                // whatever the list holds.
                placeholderViewVisibility = ViewUtil.toVisibility(notScopeEmptyStateGet ? viewControllerIsEmptyScopeThreads : false);
        }
        if ((dirtyFlags & 0x134L) != 0) {
                // The loading background is shown only when the empty state is true and refreshing
                // is false. For example, empty=true and refreshing=true gives false.
                loadingBackgroundVisibility = ViewUtil.toVisibility(scopeEmptyStateGet ? notScopeRefreshingGet : false);
        }

        // One-time setup that runs only after invalidateAll, because nothing else sets 0x100.
        if ((dirtyFlags & 0x100L) != 0) {

                this.refreshLayout.setOnRefreshListener(mCallback1);
                // The scroll view and the recycler view join the same named scroll group, so they
                // share one scroll position, and that position drives the background margin.
                com.weldero.hightail.android.widget.observablescrollview.ScrollGroup.bindScrollableScrollView(this.scrollView, "spaceDetailScrollGroup");
                // Gives the card container a minimum height equal to the screen height reported
                // for contentLayout.
                com.weldero.hightail.android.databinding.adapters.LayoutBindings.setMinHeight(this.cardContainer, DisplayUtil.getScreenHeight(contentLayout));
                this.emptyRefreshLayout.setOnRefreshListener(mCallback2);
                com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.setItemDecoration(recyclerView, com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.createVerticalSpaceDecoration(this.recyclerView.getResources().getDimension(R.dimen.space_detail_discussion_card_spacing)));
                // Both decorations use the same card spacing dimension; the second also takes
                // contentLayout as an argument.
                com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.setSecondItemDecoration(this.recyclerView, com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings.createMinHeightDecoration(contentLayout, recyclerView.getResources().getDimension(R.dimen.space_detail_discussion_card_spacing)));
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
                com.weldero.hightail.android.widget.observablescrollview.ScrollGroup.bindScrollableRecyclerView(this.recyclerView, "spaceDetailScrollGroup");
        }
        if ((dirtyFlags & 0x130L) != 0) {

                // Both layouts always show the same refreshing state, so the spinner matches
                // whichever layout is visible.
                this.refreshLayout.setRefreshing(scopeRefreshingGet);
                this.emptyRefreshLayout.setRefreshing(scopeRefreshingGet);
        }
        if ((dirtyFlags & 0x1a1L) != 0) {

                com.weldero.hightail.android.databinding.adapters.LayoutBindings.setLayoutMarginBottom(this.backgroundContainer, backgroundContainerMarginBottom);
        }
        if ((dirtyFlags & 0x128L) != 0) {

                this.emptyRefreshLayout.setVisibility(ViewUtilScopeThreadsSizeScopeThreadsSize0);
                this.recyclerView.setVisibility(ViewUtilScopeThreadsSizeScopeThreadsSize0);
                // Passes the scope's adapter, item binding and list, with no item-id provider or
                // view-holder factory.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(scopeItemBinding), scopeThreads, scopeAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x134L) != 0) {

                // Visibility is applied to the included layout's root view, which sits inside
                // backgroundContainer.
                this.loadingBackground.getRoot().setVisibility(loadingBackgroundVisibility);
        }
        if ((dirtyFlags & 0x16cL) != 0) {

                this.placeholderView.setVisibility(placeholderViewVisibility);
        }
        // Runs last so the included binding rebinds after its visibility is set; it also runs on a
        // pass where only 0x2 was dirty.
        executeBindingsOn(loadingBackground);
    }
    // callback impls
    @Override
    public final void onRefresh2(int sourceId) {
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent.ViewController viewController = this.viewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;



                // Ids 1 and 2 both call refresh when a controller is set; a null controller or any
                // other id does nothing.
                switch (sourceId) {
                    case 1: {
                        viewControllerJavaLangObjectNull = (viewController) != (null);
                        if (viewControllerJavaLangObjectNull) {




                            viewController.refresh();
                        }
                        break;
                    }
                    case 2: {
                        viewControllerJavaLangObjectNull = (viewController) != (null);
                        if (viewControllerJavaLangObjectNull) {




                            viewController.refresh();
                        }
                        break;
                    }
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
