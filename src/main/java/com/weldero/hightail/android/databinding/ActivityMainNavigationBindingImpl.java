/*
 * Binds the main navigation layout to a Scope and a ViewController. Changes set bits in
 * mDirtyFlags and request a rebind; executeBindings copies and clears those bits, then re-reads
 * only the affected values. The selected option sets the main frame and search icon visibility,
 * the option list and tab adapter set up the tabs, and the create-menu flag sets the overlay
 * colour. The controller supplies the touch interceptor and page-change listener. Clicks on the
 * hightop and search icons arrive in onClick2 and are forwarded to the controller by source id.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.activities.MainNavigationActivity;
import com.weldero.hightail.android.spaces.util.ViewUtil;

/**
 * Implements ClickHandler so the two ClickCallback instances can report back with source ids 1 and
 * 2.
 */
public class ActivityMainNavigationBindingImpl extends ActivityMainNavigationBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No other binding is included here. Views with ids but no expressions take binding slots
        // 8 to 10.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vMainLayout, 8);
        sViewsWithIds.put(R.id.vCoordinatorLayout_main_nav, 9);
        sViewsWithIds.put(R.id.vSearchIconContainer, 10);
    }

    @Nullable
    private final android.view.View.OnClickListener hightopClickListener;
    @Nullable
    private final android.view.View.OnClickListener searchClickListener;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x40. Bits 0x1 to
     * 0x10 follow registration slots 0 to 4, with slot 4 being the scope. 0x20 marks the view
     * controller and 0x40 a full rebind. executeBindings adds 0x80 or 0x100 to its local copy for
     * the create-menu flag.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMainNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                              Object[] bindings) {
        // 5 observable slots, matching onFieldChange cases 0 to 4.
        super(bindingComponent, root, 5
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[4]
                , (com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.RelativeLayout) bindings[10]
                , (com.google.android.material.tabs.TabLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[7]
                , (com.weldero.hightail.android.widget.TouchProxyView) bindings[5]
                , (android.widget.ImageView) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
        );
        // Clears the binding tags used to locate each view; the three views found by id are left
        // untouched.
        this.mainFrame.setTag(null);
        this.navigationView.setTag(null);
        this.searchIcon.setTag(null);
        this.tabLayout.setTag(null);
        this.overlayContainer.setTag(null);
        this.touchProxy.setTag(null);
        this.hightopIcon.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        hightopClickListener = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        searchClickListener = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        // Called last, so the first pass binds everything after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask executeBindings tests, so a full invalidate re-runs all
            // blocks.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 27 or 23 is rejected with false.
        if (27 == variableId) {
            setViewController((MainNavigationActivity.ViewController) variable);
        } else if (23 == variableId) {
            setScope((MainNavigationActivity.Scope) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The controller feeds the touch interceptor and the page-change listener, so bit 0x20 makes
     * executeBindings rebind both.
     */
    public void setViewController(@Nullable MainNavigationActivity.ViewController viewController) {
        this.mViewController = viewController;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public void setScope(@Nullable MainNavigationActivity.Scope scope) {
        // Registers the scope in slot 4 so a whole-scope notification reaches onScopeChanged; bit
        // 0x10 re-reads the options, the selection and the create-menu state.
        updateRegistration(4, scope);
        this.mScope = scope;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 selectedOption, 1 options, 3 createMenuOpen,
        // 4 scope. Each handler reacts only to fieldId 0, sets its bit and returns true.
        switch (localFieldId) {
            case 0:
                return onOptionChanged((androidx.databinding.ObservableField<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption>) object, fieldId);
            case 1:
                return onOptionsChanged((androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption>) object, fieldId);
            case 2:
                return onIncludedChanged((androidx.databinding.ViewDataBinding) object, fieldId);
            case 3:
                return onFolderFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onScopeChanged((MainNavigationActivity.Scope) object, fieldId);
        }
        return false;
    }

    private boolean onOptionChanged(androidx.databinding.ObservableField<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption> Option, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onOptionsChanged(androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption> Options, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onIncludedChanged(androidx.databinding.ViewDataBinding Included, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onFolderFlagChanged(androidx.databinding.ObservableBoolean FolderFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onScopeChanged(MainNavigationActivity.Scope Scope, int fieldId) {
        // Only a whole-scope notification counts; any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so changes arriving during this pass set fresh bits
        // and cause another rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.touch.TouchInterceptor viewControllerTouchInterceptor = null;
        androidx.viewpager.widget.ViewPager.OnPageChangeListener viewControllerPageChangeListener = null;
        int optionVisibility = 0;
        int overlayColor = 0;
        androidx.databinding.ObservableList<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption> options = null;
        MainNavigationActivity.ViewController viewController = this.mViewController;

        androidx.databinding.ObservableField<com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption> option = null;
        MainNavigationActivity.Scope scope = this.mScope;
        com.weldero.hightail.android.spaces.activities.MainNavigationActivity.MainNavigationOption optionGet = null;
        com.weldero.hightail.android.databinding.adapters.TabLayoutBindings.TabAdapter tabLayoutTabAdapter = null;
        androidx.databinding.ObservableBoolean folderFlag = null;

        boolean folderFlagBoolean = false;

        // 0x60 means a full rebind or a replaced controller; with a null controller both values
        // stay null and are bound as null.
        if ((dirtyFlags & 0x60L) != 0) {
            if (viewController != null) {
                // read viewController.touchInterceptor
                viewControllerTouchInterceptor = viewController.touchInterceptor;
                // read viewController.pageChangeListener
                viewControllerPageChangeListener = viewController.pageChangeListener;
            }
        }
        // 0x5b unites every flag that affects a scope-derived value: 0x1, 0x2, 0x8, 0x10 and 0x40.
        if ((dirtyFlags & 0x5bL) != 0) {

            if ((dirtyFlags & 0x51L) != 0) {


                if (scope != null) {
                    // read scope.selectedOption
                    option = scope.selectedOption;
                }
                // Re-registers slot 0 on the current selectedOption, so setting it reports back
                // through onOptionChanged.
                updateRegistration(0, option);


                if (option != null) {
                    // read option.get()
                    optionGet = option.get();
                }


                // read option.get() != MainNavigationOption.FOLDERS
                boolean notFolders = (optionGet) != (MainNavigationActivity.MainNavigationOption.FOLDERS);


                optionVisibility = ViewUtil.visibleOrGone(notFolders);
            }
            if ((dirtyFlags & 0x52L) != 0) {


                if (scope != null) {
                    // read scope.options
                    options = scope.options;
                    // read scope.tabPresenter
                    tabLayoutTabAdapter = scope.tabPresenter;
                }
                // Registers slot 1 on the options list, so a change marks 0x2 and re-runs
                // setupTabLayout.
                updateRegistration(1, options);


            }
            if ((dirtyFlags & 0x58L) != 0) {


                if (scope != null) {
                    // read scope.createMenuOpen
                    folderFlag = scope.createMenuOpen;
                }
                updateRegistration(3, folderFlag);


                if (folderFlag != null) {
                    // read scope.createMenuOpen.get()
                    folderFlagBoolean = folderFlag.get();
                }
                if ((dirtyFlags & 0x58L) != 0) {
                    if (folderFlagBoolean) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read scope.createMenuOpen.get() ? @color/primary_overlay_color : @color/transparent
                overlayColor = (folderFlagBoolean) ? getColorFromResource(overlayContainer, R.color.primary_overlay_color) : getColorFromResource(overlayContainer, R.color.transparent);
            }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The main frame and the search icon share the visibility derived from the selected
            // option.
            this.mainFrame.setVisibility(optionVisibility);
            this.searchIcon.setVisibility(optionVisibility);
        }
        // Only a full invalidate sets 0x40, so the click listeners and the search and hightop
        // vector images are assigned then and not on each data change.
        if ((dirtyFlags & 0x40L) != 0) {

            searchIcon.setOnClickListener(searchClickListener);
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setVectorResId(searchIcon, R.drawable.icon_search);
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setVectorResId(hightopIcon, R.drawable.icon_hightop_small);
            hightopIcon.setOnClickListener(hightopClickListener);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Passes the tab layout, the view pager, and the scope's list and tab adapter; the
            // last two are null when no scope is set.
            com.weldero.hightail.android.databinding.adapters.TabLayoutBindings.setupTabLayout(this.tabLayout, this.viewPager, options, tabLayoutTabAdapter);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The colour int is wrapped into a drawable and set as the overlay's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.overlayContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(overlayColor));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both values come from the controller and are rebound whenever 0x20 or 0x40 is set.
            com.weldero.hightail.android.widget.TouchProxyView.bindInterceptHandler(this.touchProxy, viewControllerTouchInterceptor);
            this.viewPager.setOnPageChangeListener(viewControllerPageChangeListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        boolean flag = false;
        com.weldero.hightail.android.spaces.activities.MainNavigationActivity.ViewController viewController;
        // viewController.openNavigationDrawer()
        boolean viewControllerOpenNavigationDrawer = false;
        // viewController.openSearch()
        boolean viewControllerOpenSearch = false;

        viewController = null;
        // sourceId 1 opens the navigation drawer and 2 opens search. Each case does nothing
        // without a controller, and any other id matches no case.
        switch (sourceId) {
            case 1: {
                // viewController
                viewController = this.mViewController;
                // viewController != null
                flag = (viewController) != (null);
                // viewController != null ? viewController.openNavigationDrawer() : void
                viewControllerOpenNavigationDrawer = flag;
                if (viewControllerOpenNavigationDrawer) {

                    viewController.openNavigationDrawer();
                }
                break;
            }
            case 2: {
                // viewController
                viewController = this.mViewController;
                // viewController != null
                flag = (viewController) != (null);
                // viewController != null ? viewController.openSearch() : void
                viewControllerOpenSearch = flag;
                if (viewControllerOpenSearch) {

                    viewController.openSearch();
                }
                break;
            }
        }
    }

}
