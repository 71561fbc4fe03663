/*
 * Binds a space's file list screen. It observes a Scope's loading flag, refreshing flag, file
 * list, space and scroll group, plus a ViewController, and maps them onto two swipe-refresh
 * containers, a recycler view and four included placeholder layouts. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the values the bits cover, works out visibilities
 * and applies them to the views. A pull-to-refresh on either container is routed through
 * onRefresh2 to the view controller's refresh.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.LayoutBindings;
import com.weldero.hightail.android.databinding.adapters.ItemDecorationBindings;
import com.weldero.hightail.android.generated.callback.OnRefreshListener;
import com.weldero.hightail.android.spaces.model.file.IFileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.widget.observablescrollview.ObservableRecyclerView;
import com.weldero.hightail.android.widget.observablescrollview.ObservableScrollView;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Each observed value gets a local field id from 0 to 10. onFieldChange turns a change on one of
 * them into a dirty bit, so the bit layout is what links the callbacks to the masks tested in
 * executeBindings.
 */
public class SpaceFilesViewBindingImpl extends SpaceFilesViewBinding implements com.weldero.hightail.android.generated.callback.OnRefreshListener.RefreshHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven binding slots. The four placeholder layouts are included inside view
        // slot 4, the background frame, and their bindings land in slots 7 to 10, which the
        // constructor casts in that same order.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(4, 
            new String[] {"space_detail_loading_background", "no_files_background", "add_files_background", "expired_space_background"},
            new int[] {7, 8, 9, 10},
            new int[] {com.weldero.hightail.android.R.layout.space_detail_loading_background,
                com.weldero.hightail.android.R.layout.no_files_background,
                com.weldero.hightail.android.R.layout.add_files_background,
                com.weldero.hightail.android.R.layout.expired_space_background});
        // No view is looked up by id; the code reaches every view it uses through its slot in the
        // bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final SwipeRefreshLayout mEmptySwipeRefreshLayout;
    /**
     * On a full rebind this frame gets a minimum height taken from the screen height of the root
     * layout.
     */
    @NonNull
    private final FrameLayout mEmptyContentFrame;
    /**
     * Hosts the included placeholders; its bottom margin tracks the scroll group's scroll
     * position.
     */
    @NonNull
    private final FrameLayout mBackgroundFrame;
    /**
     * Visible only when the file list has at least one item; the empty-state container uses the
     * opposite condition.
     */
    @NonNull
    private final SwipeRefreshLayout mFilesSwipeRefreshLayout;
    // listeners
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mEmptyRefreshCallback;
    /**
     * Source ids 1 and 2 let onRefresh2 tell the empty-state container from the files container,
     * though both end in the same refresh call.
     */
    @Nullable
    private final SwipeRefreshLayout.OnRefreshListener mFilesRefreshCallback;

    /**
     * mapBindings walks the root view and fills an 11-slot array using the include table; the
     * private constructor then unpacks that array by index.
     */
    public SpaceFilesViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SpaceFilesViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass stores these views and included bindings as the public fields used below,
        // such as recyclerView, scrollView and rootLayout.
        super(bindingComponent, root, 11,
            (com.weldero.hightail.android.databinding.AddFilesBackgroundBinding) bindings[9],
            (com.weldero.hightail.android.databinding.ExpiredSpaceBackgroundBinding) bindings[10],
            (ObservableRecyclerView) bindings[6],
            (com.weldero.hightail.android.databinding.SpaceDetailLoadingBackgroundBinding) bindings[7],
            (com.weldero.hightail.android.databinding.NoFilesBackgroundBinding) bindings[8],
            (ObservableScrollView) bindings[2],
            (RelativeLayout) bindings[0]
            );
        this.mEmptySwipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        // Clears the tag that mapBindings used to locate this view; the other views get the same
        // treatment below.
        this.mEmptySwipeRefreshLayout.setTag(null);
        this.mEmptyContentFrame = (FrameLayout) bindings[3];
        this.mEmptyContentFrame.setTag(null);
        this.mBackgroundFrame = (FrameLayout) bindings[4];
        this.mBackgroundFrame.setTag(null);
        this.mFilesSwipeRefreshLayout = (SwipeRefreshLayout) bindings[5];
        this.mFilesSwipeRefreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.scrollView.setTag(null);
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mEmptyRefreshCallback = new OnRefreshListener(this, 1);
        mFilesRefreshCallback = new OnRefreshListener(this, 2);
        // Marks a full rebind, so the first executeBindings pass attaches the listeners and sets
        // up the recycler view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-rebind bit. Every mask that executeBindings tests before
                // reading Scope includes it, so a full rebind reads every value and also runs the
                // one-time view setup.
                mDirtyFlags = 0x4000L;
        }
        // The included placeholder bindings are invalidated as well so their own contents rebind
        // too.
        loadingBackground.invalidateAll();
        noFilesBackground.invalidateAll();
        addFilesBackground.invalidateAll();
        expiredSpaceBackground.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Pending own bits are enough; the included bindings are only asked when this
                // binding has nothing pending.
                return true;
            }
        }
        if (loadingBackground.hasPendingBindings()) {
            return true;
        }
        if (noFilesBackground.hasPendingBindings()) {
            return true;
        }
        if (addFilesBackground.hasPendingBindings()) {
            return true;
        }
        if (expiredSpaceBackground.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 27 and 23 match the ids that the two setters pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller that this binding does not hold that
        // variable.
        if (27 == variableId) {
            setViewController((SpaceFilesViewComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((SpaceFilesViewComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view controller is not registered as an observable, so it only refreshes on a new
     * assignment. Bit 0x800 is part of the placeholder mask, so a new controller re-runs the
     * add-files and no-files checks.
     */
    public void setViewController(@Nullable SpaceFilesViewComponent.ViewController viewController) {
        this.mViewController = viewController;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable SpaceFilesViewComponent.Scope scope) {
        // Moves the change listener to this Scope so its own field-0 notifications reach
        // onScopeChanged. A null scope drops the registration, and every later read then falls
        // back to null, false or 0.
        updateRegistration(10, scope);
        this.mScope = scope;
        synchronized(this) {
            // Bit 0x400 is in every Scope mask, so a new scope makes the next pass re-read all of
            // its values.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner so any LiveData inside them is observed for the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBackground.setLifecycleOwner(lifecycleOwner);
        noFilesBackground.setLifecycleOwner(lifecycleOwner);
        addFilesBackground.setLifecycleOwner(lifecycleOwner);
        expiredSpaceBackground.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Returning true asks for a rebind;
        // unknown slots return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onScrollGroupChanged((ScrollGroup) object, fieldId);
            case 1 :
                return onLoadingBackgroundChanged((SpaceDetailLoadingBackgroundBinding) object, fieldId);
            case 2 :
                return onExpiredBackgroundChanged((ExpiredSpaceBackgroundBinding) object, fieldId);
            case 3 :
                return onAddFilesBackgroundChanged((AddFilesBackgroundBinding) object, fieldId);
            case 4 :
                return onIsLoadingChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onSpaceModelChanged((SpaceModel) object, fieldId);
            case 6 :
                return onFilesListChanged((ObservableList<IFileModel>) object, fieldId);
            case 7 :
                return onNoFilesBackgroundChanged((NoFilesBackgroundBinding) object, fieldId);
            case 8 :
                return onSpaceFieldChanged((ObservableField<SpaceModel>) object, fieldId);
            case 9 :
                return onIsRefreshingChanged((ObservableBoolean) object, fieldId);
            case 10 :
                return onScopeChanged((SpaceFilesViewComponent.Scope) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole object changed and id 44 is one property of it. Both bits, 0x1 and
     * 0x1000, lie only in the bottom-margin mask 0x5401.
     */
    private boolean onScrollGroupChanged(ScrollGroup ScrollGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included bindings dirty bits 0x2, 0x4, 0x8 and 0x80, which no mask below tests. The pass
     * they trigger still ends by calling executeBindingsOn on each included binding.
     */
    private boolean onLoadingBackgroundChanged(SpaceDetailLoadingBackgroundBinding LoadingBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onExpiredBackgroundChanged(ExpiredSpaceBackgroundBinding ExpiredBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAddFilesBackgroundChanged(AddFilesBackgroundBinding AddFilesBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the loading, placeholder and expired visibility masks.
     */
    private boolean onIsLoadingChanged(ObservableBoolean IsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 sets 0x20, which counts in both the placeholder and expired masks. Property 19 sets
     * 0x2000, which of those two is tested only by the expired mask 0x6530, so it re-runs just the
     * expiry check.
     */
    private boolean onSpaceModelChanged(SpaceModel SpaceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 re-reads the list, adapter and item binding and recomputes the container
     * visibilities and placeholder prompts.
     */
    private boolean onFilesListChanged(ObservableList<IFileModel> FilesList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onNoFilesBackgroundChanged(NoFilesBackgroundBinding NoFilesBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new SpaceModel in the field sets 0x100, which re-runs the expiry and controller checks
     * against the new model.
     */
    private boolean onSpaceFieldChanged(ObservableField<SpaceModel> SpaceField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 updates both containers' refreshing state and the loading placeholder, which is
     * shown only while not refreshing.
     */
    private boolean onIsRefreshingChanged(ObservableBoolean IsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Matches setScope's bit, so a notifyChange on the scope itself triggers the same full
     * re-read.
     */
    private boolean onScopeChanged(SpaceFilesViewComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the variables once so the whole pass works on one consistent pair, even if a
        // setter runs meanwhile.
        SpaceFilesViewComponent.ViewController viewController = mViewController;
        SpaceFilesViewComponent.Scope scope = mScope;
        float scopeScrollGroupBottomMargin;
        boolean scopeIsNotLoading;
        boolean scopeIsLoadingGet;
        ObservableList scopeFilesList;
        me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass<IFileModel> scopeItemBinding;
        int scopeFilesListEmptyVisibility;
        int scopeFilesListNotEmptyVisibility;
        ObservableBoolean scopeIsRefreshing;
        boolean scopeIsRefreshingGet;
        BindingRecyclerViewAdapter scopeFilesAdapter;

        // 0x7f71 covers every bit tied to a Scope or ViewController value. If only
        // placeholder-binding bits are set, all locals take their defaults and no views are
        // touched except through executeBindingsOn.
        if ((dirtyFlags & 0x7f71L) != 0) {
            if ((dirtyFlags & 0x5401L) != 0) {
                ScrollGroup scopeScrollGroup;
                if (scope != null) {
                    // read scope.scrollGroup
                    scopeScrollGroup = scope.scrollGroup;
                } else {
                    scopeScrollGroup = null;
                }
                // Watches the current scroll group, or drops the watch when there is none.
                updateRegistration(0, scopeScrollGroup);
                // The scroll position, or 0 when there is no scroll group, is clamped between the
                // two margin dimensions. So scrolling changes the background frame's bottom margin
                // within those bounds.
                scopeScrollGroupBottomMargin = MathUtil.clampFloat(scopeScrollGroup != null ? scopeScrollGroup.getScrollY() : 0,
                        mBackgroundFrame.getResources().getDimension(R.dimen.space_detail_background_bottom_margin),
                        mBackgroundFrame.getResources().getDimension(R.dimen.space_detail_background_bottom_margin_max));
            } else {
                scopeScrollGroupBottomMargin = 0.0F;
            }
            // isLoading is read whenever the loading, placeholder or expired visibility may
            // change, since all three depend on it.
            if ((dirtyFlags & 0x6f70L) != 0) {
                ObservableBoolean scopeIsLoading;
                if (scope != null) {
                    // read scope.isLoading
                    scopeIsLoading = scope.isLoading;
                } else {
                    scopeIsLoading = null;
                }
                updateRegistration(4, scopeIsLoading);
                if (scopeIsLoading != null) {
                    // read scope.isLoading.get()
                    scopeIsLoadingGet = scopeIsLoading.get();
                } else {
                    scopeIsLoadingGet = false;
                }
                // Records which branch applies as derived bits. 0x100000 means loading, so
                // isRefreshing must be read further down; 0x80000 means not loading, and that
                // later read is skipped.
                if ((dirtyFlags & 0x4610L) != 0) {
                    if (scopeIsLoadingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x6d70L) != 0) {
                    // read !scope.isLoading.get()
                    scopeIsNotLoading = !scopeIsLoadingGet;
                    // When not loading, 0x10000 and 0x400000 ask for the no-files and add-files
                    // controller checks; otherwise 0x8000 and 0x200000 mark them as skipped.
                    if ((dirtyFlags & 0x4d70L) != 0) {
                        if (scopeIsNotLoading) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // 0x40000 asks for the expiry check only when not loading; while loading, the
                    // expired placeholder stays hidden.
                    if ((dirtyFlags & 0x6530L) != 0) {
                        if (scopeIsNotLoading) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                } else {
                    scopeIsNotLoading = false;
                }
            } else {
                scopeIsLoadingGet = false;
                scopeIsNotLoading = false;
            }
            // The list, adapter and item binding are read together because the recycler adapter
            // binding below needs all three.
            if ((dirtyFlags & 0x4440L) != 0) {
                if (scope != null) {
                    // read scope.filesList
                    scopeFilesList = scope.files;
                    scopeFilesAdapter = scope.fileAdapter;
                    scopeItemBinding = scope.itemBinding;
                } else {
                    scopeItemBinding = null;
                    scopeFilesList = null;
                    scopeFilesAdapter = null;
                }
                updateRegistration(6, scopeFilesList);
                int scopeFilesListSize;
                if (scopeFilesList != null) {
                    // read scope.filesList.size()
                    scopeFilesListSize = scopeFilesList.size();
                } else {
                    scopeFilesListSize = 0;
                }
                // For example, three files give empty=false and notEmpty=true, so only the files
                // container is shown. A null list counts as size 0 and shows the empty-state
                // container.
                boolean scopeFilesListNotEmpty = scopeFilesListSize > 0;
                scopeFilesListEmptyVisibility = ViewUtil.toVisibility(scopeFilesListSize < 1);
                scopeFilesListNotEmptyVisibility = ViewUtil.toVisibility(scopeFilesListNotEmpty);
            } else {
                scopeItemBinding = null;
                scopeFilesList = null;
                scopeFilesAdapter = null;
                scopeFilesListEmptyVisibility = 0;
                scopeFilesListNotEmptyVisibility = 0;
            }
            // Bit 0x200 or a new scope means the refreshing flag must be re-read for both
            // containers and the loading placeholder.
            if ((dirtyFlags & 0x4600L) != 0) {
                if (scope != null) {
                    // read scope.isRefreshing
                    scopeIsRefreshing = scope.isRefreshing;
                } else {
                    scopeIsRefreshing = null;
                }
                updateRegistration(9, scopeIsRefreshing);
                if (scopeIsRefreshing != null) {
                    // read scope.isRefreshing.get()
                    scopeIsRefreshingGet = scopeIsRefreshing.get();
                } else {
                    scopeIsRefreshingGet = false;
                }
            } else {
                scopeIsRefreshing = null;
                scopeIsRefreshingGet = false;
            }
        } else {
            // Nothing relevant is dirty. Each value gets a default, but the view updates below are
            // guarded by the same masks, so these defaults are never applied.
            scopeIsRefreshing = null;
            scopeItemBinding = null;
            scopeFilesList = null;
            scopeFilesAdapter = null;
            scopeScrollGroupBottomMargin = 0.0F;
            scopeIsRefreshingGet = false;
            scopeIsLoadingGet = false;
            scopeFilesListEmptyVisibility = 0;
            scopeFilesListNotEmptyVisibility = 0;
            scopeIsNotLoading = false;
        }
        // The controller checks need the list even when the 0x4440 block did not read it, so
        // scope.files is read again here.
        if ((dirtyFlags & 0x410000L) != 0) {
            if (scope != null) {
                // read scope.filesList
                scopeFilesList = scope.files;
            }
            updateRegistration(6, scopeFilesList);
        }
        boolean scopeSpaceModelExpired;
        boolean viewControllerShowAddFiles;
        boolean viewControllerShowNoFiles;
        // The space is read only when at least one of the expiry or controller checks was
        // requested above.
        if ((dirtyFlags & 0x450000L) != 0) {
            ObservableField<SpaceModel> scopeSpaceField;
            if (scope != null) {
                // read scope.spaceField
                scopeSpaceField = scope.space;
            } else {
                scopeSpaceField = null;
            }
            updateRegistration(8, scopeSpaceField);
            SpaceModel scopeSpaceModel;
            if (scopeSpaceField != null) {
                // read scope.spaceField.get()
                scopeSpaceModel = scopeSpaceField.get();
            } else {
                scopeSpaceModel = null;
            }
            // Registers the current SpaceModel so its own property changes reach
            // onSpaceModelChanged.
            updateRegistration(5, scopeSpaceModel);
            // Each result counts only if its request bit was set. For example, while loading
            // 0x40000 stays clear, so expired is false whatever the model says.
            scopeSpaceModelExpired = (dirtyFlags & 0x40000L) != 0 && scopeSpaceModel != null ? scopeSpaceModel.isExpired() : false;
            viewControllerShowAddFiles = (dirtyFlags & 0x400000L) != 0 && viewController != null ? viewController.shouldShowAddFilesPrompt(scopeSpaceModel, scopeFilesList) : false;
            viewControllerShowNoFiles = (dirtyFlags & 0x10000L) != 0 && viewController != null ? viewController.shouldShowNoFilesReadOnly(scopeSpaceModel, scopeFilesList) : false;
        } else {
            viewControllerShowNoFiles = false;
            scopeSpaceModelExpired = false;
            viewControllerShowAddFiles = false;
        }
        boolean scopeIsNotRefreshing;
        // isRefreshing is read here only on the loading branch. With isLoading true and
        // isRefreshing true, scopeIsNotRefreshing is false, so the loading placeholder hides while
        // a pull-to-refresh is in progress.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (scope != null) {
                // read scope.isRefreshing
                scopeIsRefreshing = scope.isRefreshing;
            }
            updateRegistration(9, scopeIsRefreshing);
            if (scopeIsRefreshing != null) {
                scopeIsRefreshingGet = scopeIsRefreshing.get();
            }
            scopeIsNotRefreshing = !scopeIsRefreshingGet;
        } else {
            scopeIsNotRefreshing = false;
        }
        // The add-files and no-files placeholders share one mask because both depend on loading
        // state, the controller, the space and the file list.
        long placeholderFlags = dirtyFlags & 0x4d70L;
        int noFilesVisibility;
        int addFilesVisibility;
        if (placeholderFlags != 0) {
            // read !scope.isLoading.get() && viewController.shouldShowAddFiles(...)
            boolean showAddFiles = !scopeIsNotLoading ? false : viewControllerShowAddFiles;
            noFilesVisibility = ViewUtil.toVisibility(!scopeIsNotLoading ? false : viewControllerShowNoFiles);
            addFilesVisibility = ViewUtil.toVisibility(showAddFiles);
        } else {
            noFilesVisibility = 0;
            addFilesVisibility = 0;
        }
        // The expired placeholder depends on loading state and the space model, including property
        // 19 through 0x2000.
        boolean expiredChanged = (dirtyFlags & 0x6530L) != 0;
        int expiredVisibility;
        if (expiredChanged) {
            // read !scope.isLoading.get() && scope.spaceModel.isExpired()
            expiredVisibility = ViewUtil.toVisibility(!scopeIsNotLoading ? false : scopeSpaceModelExpired);
        } else {
            expiredVisibility = 0;
        }
        // The loading placeholder depends only on isLoading, isRefreshing and the scope.
        boolean loadingChanged = (dirtyFlags & 0x4610L) != 0;
        int loadingVisibility;
        if (loadingChanged) {
            // read scope.isLoading.get() && !scope.isRefreshing.get()
            loadingVisibility = ViewUtil.toVisibility(!scopeIsLoadingGet ? false : scopeIsNotRefreshing);
        } else {
            loadingVisibility = 0;
        }
        // 0x4000 marks a full rebind, which also sets the static attributes
        if ((dirtyFlags & 0x4000L) != 0) {
            this.mEmptySwipeRefreshLayout.setOnRefreshListener(mEmptyRefreshCallback);
            // Sets the empty content frame's minimum height from DisplayUtil.getScreenHeight of
            // the root layout.
            LayoutBindings.setMinHeight(this.mEmptyContentFrame, (DisplayUtil.getScreenHeight(this.rootLayout)));
            this.mFilesSwipeRefreshLayout.setOnRefreshListener(mFilesRefreshCallback);
            // The recycler view gets a linear layout manager and an item decoration built from the
            // file card size and spacing dimensions.
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, LayoutManagers.linear());
            ItemDecorationBindings.setItemDecoration(this.recyclerView, ItemDecorationBindings.createCenterItemsDecoration((recyclerView.getResources().getDimension(R.dimen.space_detail_file_card_size)), (recyclerView.getResources().getDimension(R.dimen.space_detail_file_card_spacing))));
            // Registers the recycler view and the scroll view under the same scroll group name.
            ScrollGroup.bindScrollableRecyclerView(recyclerView, "spaceDetailScrollGroup");
            ScrollGroup.bindScrollableScrollView(scrollView, "spaceDetailScrollGroup");
        }
        if ((dirtyFlags & 0x4600L) != 0) {
            // Both containers get the same refreshing state; their visibilities come from opposite
            // list-size conditions, so only one is visible at a time.
            this.mEmptySwipeRefreshLayout.setRefreshing(scopeIsRefreshingGet);
            this.mFilesSwipeRefreshLayout.setRefreshing(scopeIsRefreshingGet);
        }
        if ((dirtyFlags & 0x4440L) != 0) {
            this.mEmptySwipeRefreshLayout.setVisibility(scopeFilesListEmptyVisibility);
            this.mFilesSwipeRefreshLayout.setVisibility(scopeFilesListNotEmptyVisibility);
            // Hands the list, adapter and item binding to the recycler view; no item ids and no
            // view holder factory are supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(scopeItemBinding), scopeFilesList, scopeFilesAdapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x5401L) != 0) {
            // Applies the clamped scroll-derived margin computed in the first block.
            LayoutBindings.setLayoutMarginBottom(this.mBackgroundFrame, scopeScrollGroupBottomMargin);
        }
        if (placeholderFlags != 0) {
            this.addFilesBackground.getRoot().setVisibility(addFilesVisibility);
            this.noFilesBackground.getRoot().setVisibility(noFilesVisibility);
        }
        if (expiredChanged) {
            this.expiredSpaceBackground.getRoot().setVisibility(expiredVisibility);
        }
        if (loadingChanged) {
            this.loadingBackground.getRoot().setVisibility(loadingVisibility);
        }
        // Flushes any pending changes in the four included placeholder bindings within this same
        // pass.
        executeBindingsOn(loadingBackground);
        executeBindingsOn(noFilesBackground);
        executeBindingsOn(addFilesBackground);
        executeBindingsOn(expiredSpaceBackground);
    }
    // callback impls
    @Override
    public final void onRefresh2(int sourceId) {
        // Both sources call the same refresh; a null view controller turns either gesture into a
        // no-op.
        switch(sourceId) {
            case 1: {
                // viewController
                SpaceFilesViewComponent.ViewController viewController = mViewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {
                    viewController.refresh();
                }
                break;
            }
            case 2: {
                // viewController
                SpaceFilesViewComponent.ViewController viewController = mViewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = (viewController) != (null);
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
