/*
 * Binds the space detail screen's views to a view controller and a scope. The controller supplies
 * scroll, page-change and touch handlers. The scope supplies observable tab options, title,
 * content visibility, busy state and space model. Setters and change callbacks only set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits in one step, then recomputes and applies only the expressions whose masks they hit.
 * Bit 11 is in every mask, so it drives both the one-time scroll group wiring and a full rebuild,
 * and inflated header stubs are flushed at the end of each pass.
 */
package com.weldero.hightail.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.adapters.ImageBindings;
import com.weldero.hightail.android.databinding.adapters.TabLayoutBindings;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.spaces.activities.SpaceDetailActivity;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.spacedetail.ui.SendFilesOverlay_;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.navigation.HtNavigationView_;
import com.weldero.hightail.android.widget.TouchProxyView;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class ActivitySpaceDetailBindingImpl extends ActivitySpaceDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The four views listed carry ids but no binding
        // expressions; each value is the slot in the bindings array where mapBindings stores that
        // view, after slots 0 to 10, which hold the tagged views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vHeaderBackgroundContainer, 11);
        sViewsWithIds.put(R.id.vSpaceHeaderStub, 12);
        sViewsWithIds.put(R.id.vSendHeaderStub, 13);
        sViewsWithIds.put(R.id.vSendFilesOverlay, 14);
    }

    public ActivitySpaceDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots, indices 0 to 14, matching the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySpaceDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local observable fields, ids 0 to 8, match the cases in onFieldChange. Each array
        // slot is cast to the view type the base class expects, and the two stubs are wrapped in
        // ViewStubProxy so their content can be bound once inflated.
        super(bindingComponent, root, 9
            , (CoordinatorLayout) bindings[1]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[11]
            , (RelativeLayout) bindings[4]
            , (HtNavigationView_) bindings[0]
            , (SendFilesOverlay_) bindings[14]
            , new ViewStubProxy((ViewStub) bindings[13])
            , new ViewStubProxy((ViewStub) bindings[12])
            , (ViewPager) bindings[3]
            , (TabLayout) bindings[9]
            , (RelativeLayout) bindings[10]
            , (TouchProxyView) bindings[8]
            , (Toolbar) bindings[5]
            , (TextView) bindings[6]
            );
        // The layout tags on these views were only needed for mapBindings to find them, so they
        // are cleared once the references are held.
        this.coordinatorLayout.setTag(null);
        this.contentContainer.setTag(null);
        this.headerBackgroundImage.setTag(null);
        this.headerLayout.setTag(null);
        this.navigationView.setTag(null);
        // Linking each stub proxy to this binding lets a layout inflated from the stub later be
        // bound as part of this one; see the end of executeBindings.
        this.sendHeaderStub.setContainingBinding(this);
        this.spaceHeaderStub.setContainingBinding(this);
        this.viewPager.setTag(null);
        this.tabLayout.setTag(null);
        this.tabContainer.setTag(null);
        this.touchProxyView.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarTitle.setTag(null);
        // setRootTag records this binding on the root view. invalidateAll then schedules the first
        // pass, replacing the all-ones initial value of mDirtyFlags with bit 11 alone.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every mask tested in
                // executeBindings contains 0x800, so bit 11 alone reruns every block.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a change that has not yet been applied keeps this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 selects the view controller and 23 the scope. Any other id returns false,
        // while a value of the wrong type fails the cast with ClassCastException.
        if (27 == variableId) {
            setViewController((SpaceDetailActivity.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((SpaceDetailActivity.Scope) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The controller itself is not observed. Only replacing it marks bit 9 (0x200), which reruns
     * the listener binding guarded by 0xa00.
     */
    public void setViewController(@Nullable SpaceDetailActivity.ViewController viewController) {
        this.mViewController = viewController;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable SpaceDetailActivity.Scope scope) {
        // Registers the new scope as local field 8 so its whole-object change notifications reach
        // onScopeChanged, dropping the listener on any previous scope.
        updateRegistration(8, scope);
        this.mScope = scope;
        synchronized(this) {
            // Bit 8 (0x100) is in every scope-derived mask, for example 0x901 and 0xd82, so a new
            // scope rereads all of its values.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration when the object was registered. A
        // handler returns true only when it set a dirty bit, which is what lets the change trigger
        // a rebind.
        switch (localFieldId) {
            case 0 :
                return onTabOptionsChanged((ObservableList<SpaceDetailActivity.SpaceDetailTabOptions>) object, fieldId);
            case 1 :
                return onSpaceModelChanged((SpaceModel) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onIncludedBindingChanged((ViewDataBinding) object, fieldId);
            case 5 :
                return onOverlayBindingChanged((ViewDataBinding) object, fieldId);
            case 6 :
                return onBusyChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onSpaceModelFieldChanged((ObservableField<SpaceModel>) object, fieldId);
            case 8 :
                return onScopeChanged((SpaceDetailActivity.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onTabOptionsChanged(ObservableList<SpaceDetailActivity.SpaceDetailTabOptions> tabOptions, int fieldId) {
        // fieldId 0 means the whole list changed; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpaceModelChanged(SpaceModel spaceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlagChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIncludedBindingChanged(ViewDataBinding includedBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOverlayBindingChanged(ViewDataBinding overlayBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onBusyChanged(ObservableBoolean busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpaceModelFieldChanged(ObservableField<SpaceModel> spaceModelField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onScopeChanged(SpaceDetailActivity.Scope scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives while this
            // pass applies values therefore sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works on the same controller and scope
        // even if a setter runs meanwhile.
        SpaceDetailActivity.ViewController viewController = this.mViewController;
        SpaceDetailActivity.Scope scope = this.mScope;
        TouchInterceptor viewControllerTouchInterceptor = null;
        ViewPager.OnPageChangeListener viewControllerPageChangeListener = null;
        com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks viewControllerScrollListener = null;
        OnItemBind<SpaceDetailActivity.SpaceDetailTabOptions> scopeTabItemBinding = null;
        ObservableList scopeTabOptions = null;
        BindingViewPagerAdapter scopePagerAdapter = null;
        TabLayoutBindings.TabAdapter scopeTabBinder = null;
        String scopeSpaceModelBackgroundImageUrl = null;
        String scopeTitleGet = null;
        int scopeContentVisibility = 0;
        int tabContainerBackgroundColor = 0;
        int scopeTabOptionsVisibility = 0;

        // Runs on bit 9 or bit 11. With a null controller, all three handlers stay null and are
        // bound as null below.
        if ((dirtyFlags & 0xa00L) != 0 && viewController != null) {
            viewControllerTouchInterceptor = viewController.touchInterceptor;
            viewControllerPageChangeListener = viewController.pageChangeListener;
            viewControllerScrollListener = viewController.scrollListener;
        }
        // 0xdcf is the union of every scope-derived mask, so one check skips all scope reads when
        // only the controller changed: 0x200 & 0xdcf is 0.
        if ((dirtyFlags & 0xdcfL) != 0) {
                // Example: a tab list change sets 0x1, and 0x1 & 0x901 is nonzero, so the tab
                // values are read here and the matching apply block below reruns.
                if ((dirtyFlags & 0x901L) != 0) {
                        if (scope != null) {
                            scopeTabItemBinding = scope.tabItemBinding;
                            scopeTabOptions = scope.tabOptions;
                            scopePagerAdapter = scope.pagerAdapter;
                            scopeTabBinder = scope.tabBinder;
                        }
                        // Re-registering slot 0 with the current list moves the change listener
                        // when the scope's list is replaced. With a null scope the list is null
                        // and the slot is cleared.
                        updateRegistration(0, scopeTabOptions);

                        // tabs are only shown when there is more than one
                        scopeTabOptionsVisibility = ViewUtil.toVisibility((scopeTabOptions != null ? scopeTabOptions.size() : 0) > 1);
                }
                if ((dirtyFlags & 0x904L) != 0) {
                        ObservableField<String> scopeTitle = null;
                        if (scope != null) {
                            scopeTitle = scope.title;
                        }
                        // The title is registered as slot 2, so a new title value sets 0x4. A null
                        // scope or null field leaves the text null.
                        updateRegistration(2, scopeTitle);

                        if (scopeTitle != null) {
                            scopeTitleGet = scopeTitle.get();
                        }
                }
                if ((dirtyFlags & 0x908L) != 0) {
                        ObservableBoolean scopeContentVisible = null;
                        if (scope != null) {
                            scopeContentVisible = scope.contentVisible;
                        }
                        updateRegistration(3, scopeContentVisible);

                        // A null scope or null flag counts as false.
                        scopeContentVisibility = ViewUtil.toVisibility(scopeContentVisible != null ? scopeContentVisible.get() : false);
                }
                if ((dirtyFlags & 0x940L) != 0) {
                        ObservableBoolean scopeBusy = null;
                        if (scope != null) {
                            scopeBusy = scope.busy;
                        }
                        updateRegistration(6, scopeBusy);

                        // Without a scope or flag the busy state defaults to false, which selects
                        // the transparent color.
                        boolean scopeBusyGet = false;
                        if (scopeBusy != null) {
                            scopeBusyGet = scopeBusy.get();
                        }
                    if((dirtyFlags & 0x940L) != 0) {
                        if(scopeBusyGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        // The color is resolved from resources here and becomes a drawable
                        // background in the 0x940 apply block.
                        tabContainerBackgroundColor = getColorFromResource(this.tabContainer, scopeBusyGet ? R.color.primary_overlay_color : R.color.transparent);
                }
                // The model needs two registrations. Slot 7 watches the field holding it, so
                // replacing the model sets 0x80. Slot 1 watches the model itself, so its changes
                // set 0x2 or 0x400. Rereading here moves slot 1 to whichever model the field now
                // holds.
                if ((dirtyFlags & 0xd82L) != 0) {
                        ObservableField<SpaceModel> scopeSpaceModelField = null;
                        if (scope != null) {
                            scopeSpaceModelField = scope.spaceModel;
                        }
                        updateRegistration(7, scopeSpaceModelField);

                        SpaceModel scopeSpaceModel = null;
                        if (scopeSpaceModelField != null) {
                            scopeSpaceModel = scopeSpaceModelField.get();
                        }
                        updateRegistration(1, scopeSpaceModel);

                        if (scopeSpaceModel != null) {
                            // With no model the url stays null and is still passed to setAssetUrl.
                            scopeSpaceModelBackgroundImageUrl = scopeSpaceModel.getBackgroundImageUrl();
                        }
                }
        }
        // Only bit 11 guards this block, so these bindings run on the first pass and after a later
        // invalidateAll, not on ordinary changes. The shared group name ties the coordinator,
        // headers, toolbar and title into one scroll group.
        if ((dirtyFlags & 0x800L) != 0) {
            ScrollGroup.bindCoordinatorHeaderHeight(this.coordinatorLayout, "spaceDetailScrollGroup", this.coordinatorLayout.getResources().getDimension(R.dimen.space_header_height));
            ScrollGroup.bindParallaxHeader(this.headerBackgroundImage, "spaceDetailScrollGroup");
            ScrollGroup.bindParallaxHeader(this.headerLayout, "spaceDetailScrollGroup");
            this.viewPager.setOffscreenPageLimit(3);
            // The thresholds use the header and toolbar heights as measured when this runs. For
            // example, a toolbar 56 pixels high gives the title a threshold of 112.
            ScrollGroup.bindFadeInOnScrollY(this.toolbar, "spaceDetailScrollGroup", this.headerLayout.getHeight(), 0);
            ScrollGroup.bindShowOnScrollY(this.toolbarTitle, "spaceDetailScrollGroup", this.toolbar.getHeight() * 2);
        }
        // Rebinding replaces the previous handlers, and setOnPageChangeListener keeps a single
        // listener on the pager.
        if ((dirtyFlags & 0xa00L) != 0) {
            ScrollGroup.bindCoordinatorListener(this.coordinatorLayout, "spaceDetailScrollGroup", viewControllerScrollListener);
            this.viewPager.setOnPageChangeListener(viewControllerPageChangeListener);
            TouchProxyView.bindInterceptHandler(this.touchProxyView, viewControllerTouchInterceptor);
        }
        // Apply blocks come after all values are computed and use the same masks, so each view is
        // touched only when its inputs may have changed.
        if ((dirtyFlags & 0x908L) != 0) {
            this.contentContainer.setVisibility(scopeContentVisibility);
        }
        if ((dirtyFlags & 0xd82L) != 0) {
            ImageBindings.setAssetUrl(this.headerBackgroundImage, scopeSpaceModelBackgroundImageUrl);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            // The pager adapter is set before the tab layout is linked to the same pager, both
            // from the same tab list and with null page titles.
            BindingCollectionAdapters.setAdapter(this.viewPager, BindingCollectionAdapters.toItemBinding(scopeTabItemBinding), scopeTabOptions, scopePagerAdapter, (BindingViewPagerAdapter.PageTitles) null);
            TabLayoutBindings.setupTabLayout(this.tabLayout, this.viewPager, scopeTabOptions, scopeTabBinder);
            this.touchProxyView.setVisibility(scopeTabOptionsVisibility);
        }
        if ((dirtyFlags & 0x940L) != 0) {
            ViewBindingAdapter.setBackground(this.tabContainer, Converters.convertColorToDrawable(tabContainerBackgroundColor));
        }
        if ((dirtyFlags & 0x904L) != 0) {
            TextViewBindingAdapter.setText(this.toolbarTitle, scopeTitleGet);
        }
        // A stub that has not been inflated has no binding and is skipped. Once inflated, its
        // pending bindings run in this same pass.
        if (this.sendHeaderStub.getBinding() != null) {
            executeBindingsOn(this.sendHeaderStub.getBinding());
        }
        if (this.spaceHeaderStub.getBinding() != null) {
            executeBindingsOn(this.spaceHeaderStub.getBinding());
        }
    }
    // dirty flags: bits 0-8 follow the local field ids of onFieldChange,
    // bit 9 the view controller, bit 10 the space model's background url, bit 11 a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
