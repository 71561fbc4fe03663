/*
 * Shows one space after two chained requests have both answered: first the space, then its
 * summary. Until then `busy` is set and `contentVisible` stays false. `onCreate` reads the space
 * id and url from the intent, binds the layout to a `WilsonComponent` whose `Scope` and
 * `ViewController` the layout reads, and starts the load. `onSpaceLoaded` then inflates one of two
 * headers, fills the tab list that the pager and tabs are built from, builds the options menu and
 * attaches the create-menu fragment. File selections arrive as bus events, go to the view model,
 * and drive the send overlay and the create button, while the view model's live data opens the
 * send form, a share, or an access-code screen whose result sends the link again with the code.
 */
package com.weldero.hightail.android.spaces.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivitySpaceDetailBinding;
import com.weldero.hightail.android.databinding.SpaceDiscussionsViewBinding;
import com.weldero.hightail.android.databinding.SpaceFilesViewBinding;
import com.weldero.hightail.android.databinding.SpacePinnedViewBinding;
import com.weldero.hightail.android.databinding.adapters.TabLayoutBindings;
import com.weldero.hightail.android.rxjava.BaseSchedulerProvider;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.SpaceFileCardSelectedEvent;
import com.weldero.hightail.android.spaces.model.organisation.OrganisationModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.SnackBarHelper;
import com.weldero.hightail.android.spaces.spacedetail.ui.SendFilesOverlay;
import com.weldero.hightail.android.spaces.spacedetail.viewmodel.SpaceDetailViewModel;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu;
import com.weldero.hightail.android.spaces.widget.all_spaces.CreateActionsMenu_;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDetailHeaderComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceDiscussionsViewComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceFilesViewComponent;
import com.weldero.hightail.android.spaces.widget.space_detail.SpaceOptionsMenu;
import com.weldero.hightail.android.spaces.widget.space_detail.SpacePinnedViewComponent;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.viewmodelutil.SpaceDetailViewModelFactory;
import com.weldero.hightail.android.viewmodelutil.StateResult;
import com.weldero.hightail.android.wilson.ViewScope;
import com.weldero.hightail.android.wilson.WilsonComponent;
import com.weldero.hightail.android.wilson.WilsonComponentDialogFragment;
import com.weldero.hightail.android.wilson.WilsonViewController;
import com.weldero.hightail.android.widget.observablescrollview.ScrollGroup;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Func1;

/**
 * One space: its header (name, description, members), and tabs for its files, its pinned
 * comments and its discussions. The toolbar menu holds the space's actions (adding files goes
 * through the chooser of the base class), the create menu's button adds to the tab shown, and
 * files selected on their cards can be sent from the overlay.
 */
public class SpaceDetailActivity extends FileChooserActivity<ActivitySpaceDetailBinding, SpaceDetailActivity.Scope, SpaceDetailActivity.ViewController>
        implements WilsonComponentDialogFragment.Host {
    /**
     * Log tag for the failure reported by `loadSpace`.
     */
    private static final String TAG = "SpaceDetailActivity";

    /**
     * The tabs of a space, each with the layout of its page.
     */
    public enum SpaceDetailTabOptions {
        FILES(R.layout.space_files_view, R.drawable.icon_add_files_boxed),
        PINNED(R.layout.space_pinned_view, R.drawable.icon_pin_lightgrey),
        DISCUSSIONS(R.layout.space_discussions_view, R.drawable.icon_discussion_no_flip);

        /**
         * The page layout that `Scope.tabItemBinding` chooses for this tab. The icon is all a tab
         * shows, because `tabBinder` gives every tab an empty title.
         */
        private final int layoutResId;
        private final int iconResId;

        SpaceDetailTabOptions(@LayoutRes int layoutResId, int iconResId) {
            this.layoutResId = layoutResId;
            this.iconResId = iconResId;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    @Inject
    public EventBus eventBus;

    @Inject
    public SpaceResource spaceResource;

    @Inject
    public BaseSchedulerProvider schedulerProvider;

    /**
     * Owns the binding and the `Scope`, and both `getScope` and `getBinding` read through it. It
     * must therefore exist before either is called, which is why `onCreate` builds it before
     * `setupSendFilesOverlay` and `loadSpace`.
     */
    private WilsonComponent<ActivitySpaceDetailBinding, Scope, ViewController> component;
    /**
     * Null until the header stub is inflated in `onSpaceLoaded`. `Scope.getMembers` falls back to
     * an empty list while it is null.
     */
    private SpaceDetailHeaderComponent headerComponent;
    /**
     * Null until the space has loaded. Until then `onCreateOptionsMenu` returns false and
     * `addFiles` does nothing.
     */
    private SpaceOptionsMenu optionsMenu;
    private CreateActionsMenu createMenu;
    private SpaceDetailViewModel viewModel;
    private SnackBarHelper snackBarHelper;

    /**
     * Starts as the intent's extra and may be null when the screen is opened by url.
     * `onSpaceLoaded` replaces it with the loaded space's id, so `SpaceDeletedEvent` matching and
     * the error log use the id the server returned.
     */
    private String spaceId;
    private String spaceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Either extra may be absent; both are handed to `fetchSpace` as they are.
        spaceId = intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_ID");
        spaceUrl = intent.getStringExtra("com.weldero.hightail.android.ARG_SPACE_URL");

        // Everything below reads the layout through `component`, so the binding is wrapped
        // immediately.
        ActivitySpaceDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_space_detail);
        component = new WilsonComponent<>(binding, new Scope());
        component.setViewController(new ViewController());

        // The close icon is the home button, which `onOptionsItemSelected` turns into `finish()`.
        setupToolbar(binding.toolbar, R.drawable.icon_close_x);
        snackBarHelper = new SnackBarHelper(this, binding.coordinatorLayout);

        // `ViewModelProvider` keeps one view model per activity across configuration changes; the
        // factory gives it the scheduler provider.
        viewModel = new ViewModelProvider(this, new SpaceDetailViewModelFactory(schedulerProvider))
                .get(SpaceDetailViewModel.class);
        viewModel.loadOrgOptionsIfAny();
        // The overlay's listeners and the live-data observers are attached before any data is
        // loaded, so no result from the view model arrives unobserved.
        setupSendFilesOverlay();

        // Started last, once every field its callbacks touch (component, snack bar helper, view
        // model) is set.
        loadSpace();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in `onStop`, so the `@Subscribe` handlers run only while the
        // screen is started. EventBus rejects a second registration of the same subscriber, which
        // this pairing avoids.
        eventBus.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Space Detail");
    }

    @Override
    protected void onStop() {
        // Unregisters before `super.onStop()`, mirroring the registration after `super.onStart()`.
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The named scroll group holds this screen's views through their subscriptions; the next
        // space screen makes a group of its own.
        ScrollGroup.GROUPS.remove("spaceDetailScrollGroup");
    }

    @Override
    public Scope getScope() {
        return component.getScope();
    }

    private ActivitySpaceDetailBinding getBinding() {
        return component.getBinding();
    }

    /**
     * The space (by url, else by id) and then its summary; a space that can't be loaded closes the
     * screen.
     */
    private void loadSpace() {
        // Cleared again either by `onSpaceLoaded` or by the error path below.
        getScope().busy.set(true);
        // May be null when the intent carries no type; it is passed to the summary request
        // unchanged.
        final SpaceSummaryV2Model.SpaceQueryType queryType = (SpaceSummaryV2Model.SpaceQueryType)
                getIntent().getSerializableExtra("com.weldero.hightail.android.ARG_SPACE_TYPE");
        // `flatMap` asks for the summary only after the space arrives, and uses `space.getId()`
        // rather than `spaceId` so a url-only open still works. The pair travels as a two-element
        // array: index 0 is the space and index 1 is the summary.
        spaceResource.getApiResource().fetchSpace(spaceUrl, spaceId)
                .flatMap(new Func1<SpaceModel, Observable<Object[]>>() {
                    @Override
                    public Observable<Object[]> call(final SpaceModel space) {
                        return spaceResource.getApiResource().getSpaceSummary(space.getId(), queryType)
                                .map(new Func1<SpaceSummaryV2Model, Object[]>() {
                                    @Override
                                    public Object[] call(SpaceSummaryV2Model summary) {
                                        return new Object[]{space, summary};
                                    }
                                });
                    }
                })
                .compose(this.<Object[]>destroyTransformer())
                .subscribe(new SimpleSubscriber<Object[]>() {
                    @Override
                    public void onNext(Object[] loaded) {
                        // The indexes match the array built in the `map` above.
                        onSpaceLoaded((SpaceModel) loaded[0], (SpaceSummaryV2Model) loaded[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request ends here: the screen logs it, clears
                        // `busy`, posts an error notification and closes.
                        logService.e(TAG, "[loadSpace.onError] " + spaceId, e);
                        getScope().busy.set(false);
                        eventBus.post(new NotificationEvent(getString(R.string.error_loading_space_information), NotificationType.ERROR));
                        finish();
                    }
                });
    }

    private void onSpaceLoaded(SpaceModel space, SpaceSummaryV2Model summary) {
        // From here on `spaceId` is the server's id, even when the intent gave only a url.
        spaceId = space.getId();
        Scope scope = getScope();
        scope.spaceModel.set(space);
        scope.title.set(summary.getDisplayName().toString());

        // A send space shows its recipients and its files only; a shared space has all tabs.
        // The header gets its scope as it is inflated, before its first binding pass reads it.
        final ViewStubProxy headerStub = space.isSendSpace() ? getBinding().sendHeaderStub : getBinding().spaceHeaderStub;
        // `ViewStub.inflate()` calls this listener synchronously, so it has to be set before the
        // inflate call below. Set any later, the header component would never be made.
        headerStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // `ViewStubProxy` has stored the inflated binding by the time this runs, so
                // `getBinding()` is not null here.
                headerComponent = new SpaceDetailHeaderComponent(headerStub.getBinding(),
                        new SpaceDetailHeaderComponent.Scope(space, summary, null));
            }
        });
        // The list order is the pager order. A send space has `FILES` at 0; a shared space has
        // `FILES` at 0, `PINNED` at 1 and `DISCUSSIONS` at 2. `setupCreateMenu` and
        // `showCreateMenuFor` index this list by page position.
        if (space.isSendSpace()) {
            getBinding().sendHeaderStub.getViewStub().inflate();
            scope.tabOptions.add(SpaceDetailTabOptions.FILES);
        } else {
            getBinding().spaceHeaderStub.getViewStub().inflate();
            scope.tabOptions.add(SpaceDetailTabOptions.FILES);
            scope.tabOptions.add(SpaceDetailTabOptions.PINNED);
            scope.tabOptions.add(SpaceDetailTabOptions.DISCUSSIONS);
        }
        optionsMenu = new SpaceOptionsMenu(this, new SpaceOptionsMenu.Scope(space, summary));
        // Now that `optionsMenu` exists, this makes the system call `onCreateOptionsMenu` again so
        // the space's actions appear.
        invalidateOptionsMenu();
        // Runs after the tabs are added, because `showCreateMenuFor` reads `tabOptions` at the
        // current page.
        setupCreateMenu(space);

        scope.busy.set(false);
        scope.contentVisible.set(true);
    }

    //
    // OPTIONS MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns false before the space loads, so no menu shows until `invalidateOptionsMenu`
        // runs in `onSpaceLoaded`.
        return optionsMenu != null && optionsMenu.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The space menu gets the first chance at an item; only items it does not handle go to the
        // superclass.
        return (optionsMenu != null && optionsMenu.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    //
    // CREATE MENU

    /**
     * In this screen the create menu's button only reports a click: it starts a discussion on the
     * discussions tab and adds files on the files tab.
     */
    private void setupCreateMenu(SpaceModel space) {
        // A fragment already in the container (for example one the fragment manager restored) is
        // reused; otherwise one is built for this space. `commitNowAllowingStateLoss` adds it
        // synchronously, so it is in place before its subjects are subscribed below.
        createMenu = (CreateActionsMenu) getSupportFragmentManager().findFragmentById(R.id.vCreateActionsMenu);
        if (createMenu == null) {
            createMenu = CreateActionsMenu_.builder().arg("com.weldero.hightail.android.ARG_SPACE_ID", space.getId()).build();
            getSupportFragmentManager().beginTransaction().add(R.id.vCreateActionsMenu, createMenu).commitNowAllowingStateLoss();
        }
        // The click is turned into an action from the current page. On a shared space, page 2 is
        // `DISCUSSIONS` and gives `NEW_DISCUSSION`, while pages 0 and 1 give `ADD_FILES`; on a
        // send space, page 0 gives `ADD_FILES`.
        createMenu.getActionSubject().subscribe(new SimpleSubscriber<CreateActionsMenu.ActionType>() {
            @Override
            public void onNext(CreateActionsMenu.ActionType action) {
                if (action == CreateActionsMenu.ActionType.CLICK) {
                    boolean discussions = getScope().tabOptions.get(getBinding().viewPager.getCurrentItem()) == SpaceDetailTabOptions.DISCUSSIONS;
                    createMenu.onActionSelected(discussions ? CreateActionsMenu.ActionType.NEW_DISCUSSION : CreateActionsMenu.ActionType.ADD_FILES);
                }
            }
        });
        // The emitted value is ignored; every emission opens the same add-files action as the
        // toolbar.
        createMenu.getAddFilesSubject().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean add) {
                addFiles();
            }
        });
        // Sets the button's first visibility for the page the pager starts on.
        showCreateMenuFor(getBinding().viewPager.getCurrentItem());
    }

    /**
     * The button shows on the discussions tab, and on the files tab where files may be added; not
     * while files are selected for sending (position -1).
     */
    private void showCreateMenuFor(int position) {
        // Returns without change when the fragment or its menu view is missing, or when the
        // position has no tab. Before tabs are added the list size is 0, so position 0 returns.
        // Position -1 passes this guard and gives a null tab, which hides the button.
        if (createMenu == null || createMenu.floatingActionMenu == null || position >= getScope().tabOptions.size()) {
            return;
        }
        SpaceDetailTabOptions tab = position < 0 ? null : getScope().tabOptions.get(position);
        // Files count only when the space's allowed actions include `ADD_FILES`, so members who
        // can't add files see no button on that tab.
        if (tab == SpaceDetailTabOptions.DISCUSSIONS || (tab == SpaceDetailTabOptions.FILES
                && SpaceActions.getAllowedActions(getScope().spaceModel.get()).contains(SpaceActions.Action.ADD_FILES))) {
            createMenu.floatingActionMenu.showMenuButton(true);
        } else {
            createMenu.floatingActionMenu.hideMenuButton(true);
        }
    }

    //
    // SEND SELECTED FILES

    private void setupSendFilesOverlay() {
        getBinding().sendFilesOverlay.setActionListener(new SendFilesOverlay.SendFilesOverlayActionListener() {
            @Override
            public void onClickClose() {
                clearSelection();
            }

            @Override
            public void onClickSendFiles() {
                viewModel.sendFiles();
            }

            @Override
            public void onClickSendViaLink() {
                // The first try sends with no access code; `onActivityResult` repeats it with the
                // code the user entered.
                viewModel.sendViaLink(null);
            }
        });
        // The selected-file count is read while the intent is built, before `clearSelection`
        // empties `selectedFiles`. Swapping the two steps would pass 0.
        viewModel.getSpaceModelStateLiveData().observe(this, new Observer<StateResult<SpaceModel>>() {
            @Override
            public void onChanged(StateResult<SpaceModel> result) {
                if (result.getStatus() == StateResult.Status.SUCCESS) {
                    // The new send space gets the selected files; the send form completes it.
                    HtIntent.startForResultIfResolvable(SpaceDetailActivity.this,
                            HtIntent.sendFormIntent(SpaceDetailActivity.this, result.getData().getId(), viewModel.selectedFiles.size()),
                            HtIntent.RequestCode.SEND_SPACE.getCode());
                    clearSelection();
                } else if (result.getStatus() == StateResult.Status.ERROR) {
                    eventBus.post(new NotificationEvent(getString(R.string.forward_send_error_generic), NotificationType.ERROR));
                }
            }
        });
        // On success the new space is shared and the selection ends. On error the selection stays,
        // so the user can try again.
        viewModel.getSpaceModelSendViaLinkStateLiveData().observe(this, new Observer<StateResult<SpaceModel>>() {
            @Override
            public void onChanged(StateResult<SpaceModel> result) {
                if (result.getStatus() == StateResult.Status.SUCCESS) {
                    HtIntent.shareSpace(SpaceDetailActivity.this, result.getData());
                    clearSelection();
                } else if (result.getStatus() == StateResult.Status.ERROR) {
                    eventBus.post(new NotificationEvent(getString(R.string.forward_send_error_generic), NotificationType.ERROR));
                }
            }
        });
        // A send via link that the organisation wants protected: the access-code screen asks for
        // the code, and the send is made again with it (onActivityResult).
        viewModel.getOrganisationModelStateLiveData().observe(this, new Observer<StateResult<OrganisationModel>>() {
            // Only `SUCCESS` acts. The organisation's complexity flag tells the access-code screen
            // how strict the code must be.
            @Override
            public void onChanged(StateResult<OrganisationModel> result) {
                if (result.getStatus() == StateResult.Status.SUCCESS) {
                    HtIntent.startForResultIfResolvable(SpaceDetailActivity.this,
                            HtIntent.inputAccessCodeIntent(SpaceDetailActivity.this, viewModel.selectedFiles.size(),
                                    result.getData().getDto().isAccessCodesComplexityRequiredForSend()),
                            HtIntent.RequestCode.INPUT_ACCESS_CODE.getCode());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed access-code screen sends nothing and leaves the files selected.
        if (HtIntent.RequestCode.INPUT_ACCESS_CODE.matchesCode(requestCode) && resultCode == RESULT_OK) {
            viewModel.sendViaLink(HtIntent.getAccessCode(data));
        }
    }

    private void clearSelection() {
        // Each card model is unselected before the list is emptied, so the cards lose their
        // checked state as well.
        for (int i = viewModel.selectedFiles.size() - 1; i >= 0; i--) {
            viewModel.selectedFiles.get(i).setSelected(false);
        }
        viewModel.selectedFiles.clear();
        updateSendFilesOverlay();
    }

    private void updateSendFilesOverlay() {
        // The view model decides visibility. The count is set only when the overlay shows, and
        // while it shows the create button is hidden by passing -1.
        boolean show = viewModel.showFileSendOverlay();
        ViewUtil.setVisible(getBinding().sendFilesOverlay, show);
        if (show) {
            getBinding().sendFilesOverlay.setSendFilesCount(viewModel.getSendFileCount());
        }
        showCreateMenuFor(show ? -1 : getBinding().viewPager.getCurrentItem());
    }

    //
    // EVENTS

    @Subscribe
    public void onEvent(SpaceFileCardSelectedEvent event) {
        // The view model updates its selection first, so the overlay then reads the new count.
        viewModel.onFileCardSelected(event);
        updateSendFilesOverlay();
    }

    @Subscribe
    public void onEvent(NotificationEvent event) {
        // Every `NotificationEvent` on the bus, including the ones this screen posts, becomes a
        // snack bar in the coordinator layout.
        snackBarHelper.notifyUser(event);
    }

    /**
     * A deleted space closes its screen.
     */
    @Subscribe
    public void onEvent(SpaceDeletedEvent event) {
        // The null check keeps a deletion event from matching before any id is known.
        if (spaceId != null && spaceId.equals(event.spaceId)) {
            finish();
        }
    }

    //
    // SCOPE

    public class Scope extends ViewScope {
        /**
         * Observable fields, so bound views see the changes made in `loadSpace` and
         * `onSpaceLoaded`.
         */
        public final ObservableBoolean busy = new ObservableBoolean(false);
        public final ObservableBoolean contentVisible = new ObservableBoolean(false);
        public final ObservableField<String> title = new ObservableField<>();
        public final ObservableField<SpaceModel> spaceModel = new ObservableField<>();
        /**
         * Filled once in `onSpaceLoaded`; being observable lets the pager pick up the added pages.
         */
        public final ObservableList<SpaceDetailTabOptions> tabOptions = new ObservableArrayList<>();

        /**
         * Each tab page is the layout of its option; its component sets the page's variables.
         */
        public final OnItemBind<SpaceDetailTabOptions> tabItemBinding = new OnItemBind<SpaceDetailTabOptions>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position, SpaceDetailTabOptions item) {
                // `VAR_NONE` sets no binding variable, so a page stays empty until `bindTab`'s
                // component fills it.
                itemBinding.set(ItemBinding.VAR_NONE, item.getLayoutResId());
            }
        };

        public final BindingViewPagerAdapter<SpaceDetailTabOptions> pagerAdapter = new BindingViewPagerAdapter<SpaceDetailTabOptions>() {
            @Override
            public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, SpaceDetailTabOptions item) {
                // Each time the adapter binds a page, a new component is made for that page's
                // binding, and this happens before the adapter's own binding step.
                bindTab(binding, item);
                super.onBindBinding(binding, variableId, layoutRes, position, item);
            }
        };

        public final TabLayoutBindings.TabAdapter<SpaceDetailTabOptions> tabBinder = new TabLayoutBindings.SimpleTabAdapter<SpaceDetailTabOptions>() {
            @Override
            public CharSequence getTabTitle(int index, SpaceDetailTabOptions item) {
                return "";
            }

            @Override
            public int getTabIconResId(int index, SpaceDetailTabOptions item, boolean selected) {
                return item.getIconResId();
            }
        };

        /**
         * The members the header loaded; empty until it has.
         */
        public List<IUserModel> getMembers() {
            // When no header exists, a new empty list is returned on each call, so anything added
            // to it is not kept.
            return headerComponent != null ? headerComponent.getScope().users : new ArrayList<IUserModel>();
        }
    }

    private void bindTab(ViewDataBinding binding, SpaceDetailTabOptions option) {
        // Never null here, because tabs are added only after `spaceModel` has been set in
        // `onSpaceLoaded`.
        SpaceModel space = getScope().spaceModel.get();
        switch (option) {
            case FILES:
                // The casts hold because `tabItemBinding` chose this option's own layout for the
                // page. The files page's own add-files prompt leads to the same `addFiles` as the
                // toolbar.
                SpaceFilesViewComponent files = new SpaceFilesViewComponent((SpaceFilesViewBinding) binding,
                        new SpaceFilesViewComponent.Scope(space, true));
                files.getAddFilesSelected().subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        addFiles();
                    }
                });
                break;
            case PINNED:
                new SpacePinnedViewComponent((SpacePinnedViewBinding) binding,
                        new SpacePinnedViewComponent.Scope(space.getId(), space.getUrl()));
                break;
            case DISCUSSIONS:
                new SpaceDiscussionsViewComponent((SpaceDiscussionsViewBinding) binding,
                        new SpaceDiscussionsViewComponent.Scope(space.getId(), space.getUrl()));
                break;
        }
    }

    /**
     * Adding files goes through the options menu's add-files action.
     */
    private void addFiles() {
        // Does nothing until the options menu exists, or when the toolbar menu has no add-files
        // item.
        if (optionsMenu != null) {
            Menu menu = getBinding().toolbar.getMenu();
            MenuItem item = menu.findItem(R.id.menu_item_add_files);
            if (item != null) {
                optionsMenu.onOptionsItemSelected(item);
            }
        }
    }

    //
    // VIEW CONTROLLER

    public class ViewController extends WilsonViewController {
        public final TouchInterceptor touchInterceptor = new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent e) {
                // Returning false means no touch is ever consumed here.
                return false;
            }
        };

        public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // While files are selected for sending, the button stays hidden whatever page is
                // chosen.
                showCreateMenuFor(viewModel.showFileSendOverlay() ? -1 : position);
            }
        };

        public final ObservableScrollViewCallbacks scrollListener = new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotionEvent() {
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
            }
        };
    }
}
