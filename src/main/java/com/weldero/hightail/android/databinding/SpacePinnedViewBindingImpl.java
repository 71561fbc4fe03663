/*
 * Binds a pinned-comments screen to a SpacePinnedViewComponent.Scope and ViewController. The
 * scope's observables drive two SwipeRefreshLayouts, a RecyclerView of pinned comments, a
 * background margin that follows scrolling, and two included layouts (loading and
 * no-pinned-items). Setters and observable callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, recomputes just the values whose
 * inputs changed, and writes them to views. Every method here shares that bit map, so a new bound
 * value needs its own bit plus an entry in each mask that reads it.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings;
import com.weldero.hightail.android.databinding.adapters.LayoutBindings;
import com.weldero.hightail.android.generated.callback.OnRefreshListener;
import com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView;
import com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Implements RefreshHandler so the two OnRefreshListener instances can call back into onRefresh2
 * with their ids.
 */
public class SpacePinnedViewBindingImpl extends SpacePinnedViewBinding implements OnRefreshListener.RefreshHandler {

    /**
     * Describes the two layouts included inside the view at binding slot 4 (backgroundView); it is
     * filled in the static block and read by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    // views
    @NonNull
    private final SwipeRefreshLayout refreshLayout;
    @NonNull
    private final ObservableScrollView scrollView;
    @NonNull
    private final FrameLayout contentContainer;
    @NonNull
    private final FrameLayout backgroundView;
    @NonNull
    private final SwipeRefreshLayout secondaryRefreshLayout;
    // handlers
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback2;
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener refreshCallback1;
    // bit set of bindings that still have to run
    private long dirtyFlags = -1L;

    static {
        // Nine binding slots: indices 0-6 are views in this layout, and slots 7 and 8 hold the
        // bindings of the two layouts included under index 4.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(4,
                new String[] {"space_detail_loading_background", "no_pinned_items_background"},
                new int[] {7, 8},
                new int[] {R.layout.space_detail_loading_background, R.layout.no_pinned_items_background});
        viewsWithIds = null;
    }

    public SpacePinnedViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the nine-entry array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private SpacePinnedViewBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Local field count 7 matches slots 0-6 handled in onFieldChange; view slots 6 and 0
        // become the RecyclerView and root layout held by the superclass.
        super(bindingComponent, root, 7,
                (com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding) bindings[7],
                (com.weldero.hightail.android.databinding.NoPinnedItemsBackgroundBinding) bindings[8],
                (ObservableRecyclerView) bindings[6],
                (RelativeLayout) bindings[0]);
        this.refreshLayout = (SwipeRefreshLayout) bindings[1];
        // Each setTag(null) clears the tag mapBindings used to locate that view.
        this.refreshLayout.setTag(null);
        this.scrollView = (ObservableScrollView) bindings[2];
        this.scrollView.setTag(null);
        this.contentContainer = (FrameLayout) bindings[3];
        this.contentContainer.setTag(null);
        this.backgroundView = (FrameLayout) bindings[4];
        this.backgroundView.setTag(null);
        this.secondaryRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.secondaryRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.refreshCallback2 = new OnRefreshListener(this, 2);
        this.refreshCallback1 = new OnRefreshListener(this, 1);
        // Marks a full rebind so the first executeBindings pass runs the one-time setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is part of every mask in executeBindings, so this
                // bit alone recomputes everything, and it replaces the constructor's initial -1.
                dirtyFlags = 0x200L;
        }
        // Included layouts keep their own dirty state, so each is invalidated separately.
        loadingBackground.invalidateAll();
        noPinnedItemsBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or either included layout still has bits set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBackground.hasPendingBindings()) {
            return true;
        }
        if (noPinnedItemsBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27 and 23 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows this layout has no such variable.
        if (27 == variableId) {
            setViewController((SpacePinnedViewComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((SpacePinnedViewComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the controller and flags 0x80; it is not registered for observation, so changes
     * inside the controller are not tracked. It feeds the empty-card check and both refresh
     * callbacks.
     */
    public void setViewController(@Nullable SpacePinnedViewComponent.ViewController ViewController) {
        this.mViewController = ViewController;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable SpacePinnedViewComponent.Scope Scope) {
        // Registers the scope as local field 5 before storing it, so later field-0 notifications
        // from the scope reach onScopeChanged and set 0x20 again; this replaces any earlier
        // registration in that slot.
        updateRegistration(5, Scope);
        this.mScope = Scope;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to both includes so they observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBackground.setLifecycleOwner(lifecycleOwner);
        noPinnedItemsBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 scroll group, 2
        // scope.headerExpanded, 3 pinned list, 4 scope.toolbarExpanded, 5 scope; 1 and 6 are the
        // included bindings. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onScrollGroupChanged((com.weldero.hightail.android.widget.observablescrollview.ScrollGroup) object, fieldId);
            case 1 :
                return onLoadingBackgroundChanged((com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding) object, fieldId);
            case 2 :
                return onRefreshingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onPinnedItemsChanged((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel>) object, fieldId);
            case 4 :
                return onSecondaryRefreshingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onScopeChanged((com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent.Scope) object, fieldId);
            case 6 :
                return onEmptyBackgroundChanged((com.weldero.hightail.android.databinding.NoPinnedItemsBackgroundBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means a change to the whole object (0x1); field 44 sets its own bit 0x100, which
     * only the margin mask 0x321 and the outer 0x3bd test read.
     */
    private boolean onScrollGroupChanged(com.weldero.hightail.android.widget.observablescrollview.ScrollGroup ScrollGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, which no mask reads, so it only triggers a pass in which executeBindingsOn
     * rebinds the include.
     */
    private boolean onLoadingBackgroundChanged(com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, which executeBindings registers with scope.headerExpanded, and marks 0x4.
     */
    private boolean onRefreshingChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, the current pinned list; its notifications arrive with field id 0 and mark 0x8 so
     * visibility, adapter and empty card are recomputed.
     */
    private boolean onPinnedItemsChanged(androidx.databinding.ObservableList<PinnedDiscussionCommentModel> ObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, registered with scope.toolbarExpanded; 0x10 drives the refreshing state and the
     * loading background.
     */
    private boolean onSecondaryRefreshingChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the scope itself; sets the same 0x20 bit as setScope.
     */
    private boolean onScopeChanged(SpacePinnedViewComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the loading include, 0x40 is read by no mask and only forces a pass.
     */
    private boolean onEmptyBackgroundChanged(com.weldero.hightail.android.databinding.NoPinnedItemsBackgroundBinding ViewDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits: 0x1 scroll group, 0x2 loading include, 0x4 headerExpanded, 0x8 pinned list, 0x10
     * toolbarExpanded, 0x20 scope, 0x40 empty include, 0x80 controller, 0x100 scroll property 44,
     * 0x200 full rebind; 0x400/0x800 and 0x1000/0x2000 live only within one pass and record the
     * header state.
     */
    @Override
    protected void executeBindings() {
        long targetValue;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits for
            // the next pass instead of being lost.
            targetValue = dirtyFlags;
            dirtyFlags = 0;
        }
        // fields
        final SpacePinnedViewComponent.ViewController viewController = this.mViewController;
        final SpacePinnedViewComponent.Scope scope = this.mScope;
        // variables
        boolean notRefreshing = true;
        boolean headerExpandedGet;
        boolean headerCollapsed;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<PinnedDiscussionCommentModel> itemBinding;
        int listVisibility;
        ObservableBoolean toolbarExpanded;
        boolean toolbarExpandedGet;
        BindingRecyclerViewAdapter adapter;
        float backgroundBottomMargin;
        ObservableList pinnedComments;

        // 0x3bd covers every input bit except the two include bits; when none is set, all locals
        // take defaults and only the included bindings run.
        if ((targetValue & 0x3bdL) != 0) {
            // Margin inputs are full rebind, scroll property 44, scope or scroll group (0x321).
            if ((targetValue & 0x321L) != 0) {
                ScrollGroup scrollGroup;
                if (scope != null) {
                    scrollGroup = scope.scrollGroup;
                }
                else {
                    scrollGroup = null;
                }
                // Re-registering slot 0 on each pass follows a new scroll group after the scope
                // changes, and drops it when the scope is null.
                updateRegistration(0, scrollGroup);
                // The scroll offset, or 0 without a group, is passed with the two dimension bounds
                // to MathUtil.clampFloat; for example, a change of property 44 alone (0x100)
                // recomputes only this margin.
                backgroundBottomMargin = MathUtil.clampFloat(scrollGroup != null ? scrollGroup.getScrollY() : 0,
                        this.backgroundView.getResources().getDimension(R.dimen.space_detail_background_bottom_margin),
                        this.backgroundView.getResources().getDimension(R.dimen.space_detail_background_bottom_margin_max));
            }
            else {
                backgroundBottomMargin = 0.0f;
            }
            // headerExpanded is also read for list and controller changes, because the empty card
            // needs headerCollapsed.
            if ((targetValue & 0x2bcL) != 0) {
                ObservableBoolean headerExpanded;
                if (scope != null) {
                    headerExpanded = scope.headerExpanded;
                }
                else {
                    headerExpanded = null;
                }
                updateRegistration(2, headerExpanded);
                if (headerExpanded != null) {
                    headerExpandedGet = headerExpanded.get();
                }
                else {
                    headerExpandedGet = false;
                }
                // 0x2000 or 0x1000 records the header state for the loading check below, which
                // only needs toolbarExpanded when the header is expanded.
                if((targetValue & 0x234L) != 0) {
                    if(headerExpandedGet) {
                            targetValue |= 0x2000L;
                    }
                    else {
                            targetValue |= 0x1000L;
                    }
                }
                // 0x800 marks a collapsed header, the only case in which the controller's
                // isEmptyList is called below.
                if((targetValue & 0x2acL) != 0) {
                    headerCollapsed = !headerExpandedGet;
                    if((targetValue & 0x2acL) != 0) {
                        if(headerCollapsed) {
                                targetValue |= 0x800L;
                        }
                        else {
                                targetValue |= 0x400L;
                        }
                    }
                }
                else {
                    headerCollapsed = false;
                }
            }
            else {
                headerExpandedGet = false;
                headerCollapsed = false;
            }
            // List, adapter and item binding are read together; a null list counts as size 0, so
            // the visibility check receives false.
            if ((targetValue & 0x228L) != 0) {
                if (scope != null) {
                    pinnedComments = scope.pinnedComments;
                    adapter = scope.adapter;
                    itemBinding = scope.itemBinding;
                }
                else {
                    pinnedComments = null;
                    adapter = null;
                    itemBinding = null;
                }
                // Slot 3 is re-registered so edits to the current list set 0x8.
                updateRegistration(3, pinnedComments);
                listVisibility = ViewUtil.toVisibility((pinnedComments != null ? pinnedComments.size() : 0) > 0);
            }
            else {
                pinnedComments = null;
                adapter = null;
                itemBinding = null;
                listVisibility = 0;
            }
            // A null scope or observable yields false for the refreshing state.
            if ((targetValue & 0x230L) != 0) {
                if (scope != null) {
                    toolbarExpanded = scope.toolbarExpanded;
                }
                else {
                    toolbarExpanded = null;
                }
                updateRegistration(4, toolbarExpanded);
                if (toolbarExpanded != null) {
                    toolbarExpandedGet = toolbarExpanded.get();
                }
                else {
                    toolbarExpandedGet = false;
                }
            }
            else {
                toolbarExpanded = null;
                toolbarExpandedGet = false;
            }
        }
        else {
            pinnedComments = null;
            toolbarExpanded = null;
            itemBinding = null;
            adapter = null;
            headerExpandedGet = false;
            backgroundBottomMargin = 0.0f;
            headerCollapsed = false;
            toolbarExpandedGet = false;
            listVisibility = 0;
        }
        boolean pinnedCommentsEmpty;
        // Runs only when the header is collapsed; it re-reads the list in case the 0x228 block was
        // skipped, and with no controller the empty flag stays false.
        if((targetValue & 0x800L) != 0) {
            if (scope != null) {
                pinnedComments = scope.pinnedComments;
            }
            updateRegistration(3, pinnedComments);
            if (viewController != null) {
                pinnedCommentsEmpty = viewController.isEmptyList(pinnedComments);
            }
            else {
                pinnedCommentsEmpty = false;
            }
        }
        else {
            pinnedCommentsEmpty = false;
        }
        // notRefreshing stays true only when the header is expanded and toolbarExpanded is false;
        // an expanded header with toolbarExpanded true gives false, and a collapsed header leaves
        // 0x2000 unset, so the else branch gives false.
        if((targetValue & 0x2000L) != 0) {
            if (scope != null) {
                toolbarExpanded = scope.toolbarExpanded;
            }
            updateRegistration(4, toolbarExpanded);
            if (toolbarExpanded != null) {
                toolbarExpandedGet = toolbarExpanded.get();
            }
            if (toolbarExpandedGet) {
                notRefreshing = false;
            }
        }
        else {
            notRefreshing = false;
        }
        // Each visibility is written only when its mask is dirty, so the 0 placeholders are never
        // applied.
        long emptyCardFlags = targetValue & 0x2acL;
        int emptyCardVisibility = emptyCardFlags != 0 ? ViewUtil.toVisibility(headerCollapsed && pinnedCommentsEmpty) : 0;
        long loadingFlags = targetValue & 0x234L;
        int loadingIndicatorVisibility = loadingFlags != 0 ? ViewUtil.toVisibility(headerExpandedGet && notRefreshing) : 0;
        // One-time setup on a full rebind: refresh callbacks, both scrollers joined under the
        // spaceDetailScrollGroup key, content minimum height set to the screen height, two item
        // decorations and a linear layout manager.
        if ((targetValue & 0x200L) != 0) {
            this.refreshLayout.setOnRefreshListener(this.refreshCallback1);
            ScrollGroup.bindScrollableScrollView(this.scrollView, "spaceDetailScrollGroup");
            LayoutBindings.setMinHeight(this.contentContainer, DisplayUtil.getScreenHeight(this.rootLayout));
            this.secondaryRefreshLayout.setOnRefreshListener(this.refreshCallback2);
            ItemDecorationBindings.setItemDecoration(this.recyclerView,
                    ItemDecorationBindings.createVerticalSpaceDecoration(this.recyclerView.getResources().getDimension(R.dimen.space_detail_pinned_card_spacing)));
            ItemDecorationBindings.setSecondItemDecoration(this.recyclerView,
                    ItemDecorationBindings.createMinHeightDecoration(this.rootLayout, this.recyclerView.getResources().getDimension(R.dimen.space_detail_pinned_card_spacing)));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ScrollGroup.bindScrollableRecyclerView(this.recyclerView, "spaceDetailScrollGroup");
        }
        if ((targetValue & 0x230L) != 0) {
            // Both refresh spinners follow the same toolbarExpanded value.
            this.refreshLayout.setRefreshing(toolbarExpandedGet);
            this.secondaryRefreshLayout.setRefreshing(toolbarExpandedGet);
        }
        if ((targetValue & 0x321L) != 0) {
            LayoutBindings.setLayoutMarginBottom(this.backgroundView, backgroundBottomMargin);
        }
        if ((targetValue & 0x228L) != 0) {
            this.secondaryRefreshLayout.setVisibility(listVisibility);
            this.recyclerView.setVisibility(listVisibility);
            // Rebinds with the scope's list, adapter and item binding; no item ids or view holder
            // factory are supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, ItemBinding.of(itemBinding), pinnedComments, adapter,
                    (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if (loadingFlags != 0) {
            this.loadingBackground.getRoot().setVisibility(loadingIndicatorVisibility);
        }
        if (emptyCardFlags != 0) {
            this.noPinnedItemsBackground.getRoot().setVisibility(emptyCardVisibility);
        }
        // Includes are rebound on every pass, after their root visibility has been set here.
        executeBindingsOn(loadingBackground);
        executeBindingsOn(noPinnedItemsBackground);
    }
    @Override
    public final void onRefresh2(int id) {
        switch (id) {
            case 1: {
                // refreshLayout
                final SpacePinnedViewComponent.ViewController viewController = this.mViewController;
                final boolean hasViewController = viewController != null;
                if(hasViewController) {
                        viewController.onRefresh();
                }
                break;
            }
            case 2: {
                // secondaryRefreshLayout
                final SpacePinnedViewComponent.ViewController viewController = this.mViewController;
                final boolean hasViewController = viewController != null;
                if(hasViewController) {
                        viewController.onRefresh();
                }
                break;
            }
        }
    }
}
