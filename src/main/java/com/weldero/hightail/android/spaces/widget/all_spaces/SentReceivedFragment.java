/*
 * Shows a paged list of share-insight summaries, either sent link shares or received shares, and
 * switches between them through a collections dialog. On each resume, refreshSpaceData compares
 * collectionId with the sent-files system collection id to choose the request and loads the first
 * page of 12. onSpacesLoaded toggles the loading, empty and list views, updates the adapter and
 * installs a fresh InfiniteScrollListener whose onLoadMore calls loadPage for later pages. Every
 * request is passed to subscriptions, which onStop clears along with the EventBus registration
 * made in onStart. The subclass binds the view fields before afterViews runs, and
 * SpacesApplication.inject sets the injected fields in onCreate.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.rxjava.SubscriptionManager;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.events.SpaceBroadcastEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceModelHolder;
import com.weldero.hightail.android.spaces.widget.dialog.TrackerSentMenuOptionsDialogFragment;
import com.weldero.hightail.android.spaces.widget.space_card.SentReceivedSpaceCardViewHolder;
import com.weldero.hightail.android.widget.NpaLinearLayoutManager;
import com.weldero.hightail.android.widget.collection_adapter.CollectionUpdateInfo;
import com.weldero.hightail.android.widget.recyclerview.FadeInToolbarScrollListener;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.subjects.PublishSubject;

/**
 * Also receives card clicks from SentReceivedSpaceCardViewHolder through onSpaceClick.
 */
public class SentReceivedFragment extends HtFragment implements SentReceivedSpaceCardViewHolder.SentReceivedSpaceCardClickListener{

    private static final String TAG = SentReceivedFragment.class.getSimpleName();

    /**
     * Pixel value for 5 dp, computed once per class load and used as the top and bottom inset of
     * each card.
     */
    private final static int verticalSpacing = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 5.0f);

    /**
     * The subclass assigns these in onViewChanged and nulls them in onDestroyView, so they are
     * null before the view exists and after it is destroyed.
     */
    public FrameLayout contentView;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public RelativeLayout toolbarLayout;
    public TextView toolbarButton;
    public View toolbarDropdownIcon;
    public RecyclerView spaceRecyclerView;
    public ViewGroup loadingScreen;
    public ViewGroup noSpacesBackground;
    public TextView emptyCollectionText;
    public SwipeRefreshLayout pullToRefreshLayout;

    /**
     * The subclass resolves these in initResources before onCreate runs. The semi-transparent one
     * is passed to the toolbar fade listener.
     */
    public int primaryDarkSemiTransparentColor;
    public int primaryDarkColor;

    /**
     * Null until SpacesApplication.inject runs in onCreate.
     */
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public InsightResource insightResource;
    @Inject public CollectionViewStateResource collectionViewStateResource;
    private SpaceCollectionsFragment.CollectionFragmentType collectionType;
    /**
     * Starts as the sent-files system collection id and changes only when the collections dialog
     * returns RESULT_OK. It decides both the first-page request and the next-page request.
     */
    private String collectionId;
    /**
     * 10 dp in pixels, used as the left and right card inset and also passed to the adapter.
     */
    private final int horizontalSpacing = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
    private LinearLayoutManager layoutManager;
    private SentReceivedAdapter adapter;
    private InfiniteScrollListener infiniteScrollListener;
    private FadeInToolbarScrollListener toolbarScrollListener;

    /**
     * Every load passes its subscription to this manager through setSubscription, and onStop calls
     * clear on it.
     */
    private SubscriptionManager subscriptions;
    private final PublishSubject<String> collectionIdSubject = PublishSubject.create();

    /**
     * Returns the subclass, which inflates the layout and binds the views. The collection type is
     * stored under the same key string that onCreate reads, so the two literals must match
     * character for character.
     */
    public static SentReceivedFragment_ newInstance(SpaceCollectionsFragment.CollectionFragmentType collectionFragmentType){
        SentReceivedFragment_ fragment = new SentReceivedFragment_();

        Bundle bundle = new Bundle();
        bundle.putSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ", collectionFragmentType);
        fragment.setArguments(bundle);

        return fragment;
    }

    // ----------------------------------
    // Lifecycle Events
    // ----------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything uses eventBus, logService or the resources.
        SpacesApplication.inject(this);

        // Initialize data
        if(getArguments() != null) {
            Serializable type = getArguments().getSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ");
            // Cast back from Serializable. It stays null when no arguments were set, and it is
            // only passed on to the collections dialog.
            this.collectionType = (SpaceCollectionsFragment.CollectionFragmentType) type;
        }
        // Every new instance starts on sent files, whatever type argument it was given.
        this.collectionId = CollectionResource.SystemCollection.SENT_FILES.getId();
        this.subscriptions = new SubscriptionManager();
        // Created here rather than with the views, so the adapter and its items stay with the
        // fragment when its view is destroyed and recreated. setupRecyclerView attaches this same
        // instance each time.
        this.adapter = new SentReceivedAdapter(horizontalSpacing, this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so the @Subscribe handlers run only while
        // the fragment is started.
        eventBus.register(this);
        
    }

    @Override
    public void onStop() {
        // Clears pending loads before unregistering from the bus, then lets the superclass stop.
        subscriptions.clear();
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, with no scroll and no forced adapter update.
        refreshSpaceData(false, false);
    }

    // ----------------------------------
    // UI Actions
    // ----------------------------------

    public void afterViews() {
        // Relies on the view fields that onViewChanged binds just before this call; running it
        // earlier would dereference null views.
        setupRecyclerView();
        // Hidden until loading finishes.
        noSpacesBackground.setVisibility(View.GONE);

        // Setup pull-to-refresh.
        pullToRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always scrolls to the top and forces the adapter update.
                refreshSpaceData(true, true);
            }
        });

        // Setup button text.
        toolbarButton.setText(getString(R.string.sent_files));

        // Setup empty collection text.
        emptyCollectionText.setText(getString(R.string.no_files_here_yet));

        // Setup toolbar click listener.
        toolbarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollectionsDialog();
            }
        });
    }

    private void setupRecyclerView() {

        // Create RecyclerView components.
        layoutManager = new NpaLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Left and right get horizontalSpacing, and top and bottom get verticalSpacing.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(LinearLayoutManager.VERTICAL);
        itemDecoration.setSpacing(new Rect(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing));

        // Add components to RecyclerView.
        spaceRecyclerView.setHasFixedSize(true);
        spaceRecyclerView.setLayoutManager(layoutManager);
        spaceRecyclerView.setAdapter(adapter);
        spaceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        spaceRecyclerView.addItemDecoration(itemDecoration);

        // Add toolbar scrolling behavior.
        toolbarScrollListener = new FadeInToolbarScrollListener(toolbar, 0, primaryDarkSemiTransparentColor);
        spaceRecyclerView.addOnScrollListener(toolbarScrollListener);
    }

    /**
     * Load the first page of spaces.
     * @param scrollToTop flag to scroll the list back to the top after loading.
     * @param forceLoad flag passed on to the adapter when updating its items.
     */
    private void refreshSpaceData(final boolean scrollToTop, final boolean forceLoad) {
        logService.d(TAG, String.format("[refreshSpaceData] scrollToTop: %s", scrollToTop));

        // Sent files use view type 1 and the sent request with LINK; any other id uses view type 2
        // and the received request. For example, once the dialog returns a received collection id,
        // the next refresh takes the else branch.
        if(collectionId.equals(CollectionResource.SystemCollection.SENT_FILES.getId())){
            adapter.setViewType(1);
            loadSpacesWithLink(scrollToTop, forceLoad);
        }
        else {
            adapter.setViewType(2);
            loadSpaces(scrollToTop, forceLoad);
        }
    }

    private void loadSpacesWithLink(final boolean scrollToTop, final boolean forceLoad) {
        // Requests the first page, with 0 as the second argument, of 12 sent summaries, passing
        // FORM_SEND and LINK.
        subscriptions.setSubscription(insightResource.
                getApiResource()
                .getSentShareSummaries(12, 0,
                        "FORM_SEND",
                        "LINK")
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        // Unchecked cast: a non-list throws here, while a list with other element
                        // types fails only later, when its elements are read.
                        List<SpaceShareInsightSummaryModel> spaceSummaryModels = (List<SpaceShareInsightSummaryModel>) object;
                        showSpaces(spaceSummaryModels);
                    }
                    public void showSpaces(List<SpaceShareInsightSummaryModel> spaces) {
                        // Goes through onSpacesLoaded, which calls updateItems and rebuilds the
                        // infinite-scroll listener. Later pages only call addItems.
                        onSpacesLoaded(spaces, forceLoad);

                        // Scroll RecyclerView back to the top.
                        if(scrollToTop) {
                            layoutManager.scrollToPosition(0);
                        }

                        // Disable the refresh spinner.
                        pullToRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The spinner is turned off on failure too, so a failed pull does not keep
                        // spinning. No new scroll listener is built on this path.
                        showLoadError(throwable);

                        // Disable the refresh spinner.
                        pullToRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same flow as loadSpacesWithLink, but for received shares and with only the FORM_SEND
     * argument.
     */
    private void loadSpaces(final boolean scrollToTop, final boolean forceLoad) {
        subscriptions.setSubscription(insightResource.
                getApiResource()
                .getReceivedShareSummaries(12, 0, "FORM_SEND")
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        List<SpaceShareInsightSummaryModel> spaceSummaryModels = (List<SpaceShareInsightSummaryModel>) object;
                        showSpaces(spaceSummaryModels);
                    }
                    public void showSpaces(List<SpaceShareInsightSummaryModel> spaces) {
                        onSpacesLoaded(spaces, forceLoad);

                        // Scroll RecyclerView back to the top.
                        if(scrollToTop) {
                            layoutManager.scrollToPosition(0);
                        }

                        // Disable the refresh spinner.
                        pullToRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showLoadError(throwable);

                        // Disable the refresh spinner.
                        pullToRefreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Load the next page of spaces.
     * @param page page to load.
     */
    private void loadPage(int page) {
        // Uses the same collectionId test as refreshSpaceData, so later pages come from the same
        // kind of request as the first page unless the collection changed in between.
        if(collectionId.equals(CollectionResource.SystemCollection.SENT_FILES.getId())){
            loadPageWithLink(page);
        }
        else
            loadPageFormSend(page);

    }

    /**
     * page comes from InfiniteScrollListener's onLoadMore and goes in the slot where the
     * first-page request passes 0.
     */
    private void loadPageWithLink(int page) {
        subscriptions.setSubscription(insightResource
                .getApiResource()
                .getSentShareSummaries(12, page,
                        "FORM_SEND",
                        "LINK")
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        List<SpaceShareInsightSummaryModel> spaceSummaryModels = (List<SpaceShareInsightSummaryModel>) object;
                        showSpaces(spaceSummaryModels);
                    }
                    public void showSpaces(List<SpaceShareInsightSummaryModel> spaces) {
                        // A null result counts as zero items, so the listener is told nothing
                        // arrived and no notice is posted.
                        int size = spaces == null ? 0 : spaces.size();
                        SentReceivedFragment.this.showSpaces(spaces);
                        // Reports how many items arrived, which is 0 for a null or empty page.
                        infiniteScrollListener.onItemCountUpdated(size);

                        // Show notification message if we found spaces.
                        if (size > 0) {
                            // Example: a page of 7 items formats loaded_x_spaces with 7 and posts
                            // it as an INFO notice.
                            String str = String.format(getString(R.string.loaded_x_spaces), size);
                            eventBus.post(new NotificationEvent(str, NotificationType.INFO));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showLoadError(throwable);
                        // A failure reports 0, just as an empty page does.
                        infiniteScrollListener.onItemCountUpdated(0);
                    }
                }));
    }
    /**
     * Received-share counterpart of loadPageWithLink; only the request differs.
     */
    private void loadPageFormSend(int page) {
        subscriptions.setSubscription(insightResource
                .getApiResource()
                .getReceivedShareSummaries(12, page, "FORM_SEND")
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object object) {
                        List<SpaceShareInsightSummaryModel> spaceSummaryModels = (List<SpaceShareInsightSummaryModel>) object;
                        showSpaces(spaceSummaryModels);
                    }
                    public void showSpaces(List<SpaceShareInsightSummaryModel> spaces) {
                        int size = spaces == null ? 0 : spaces.size();
                        SentReceivedFragment.this.showSpaces(spaces);
                        infiniteScrollListener.onItemCountUpdated(size);

                        // Show notification message if we found spaces.
                        if (size > 0) {
                            String str = String.format(getString(R.string.loaded_x_spaces), size);
                            eventBus.post(new NotificationEvent(str, NotificationType.INFO));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showLoadError(throwable);
                        infiniteScrollListener.onItemCountUpdated(0);
                    }
                }));
    }

    /**
     * Add spaces to the adapter.
     * @param spaces spaces to show.
     */
    private void showSpaces(List<SpaceShareInsightSummaryModel> spaces) {

        // Appends to what the adapter already holds, unlike the first page, which goes through
        // updateItems.
        adapter.addItems(spaces);
    }

    /**
     * spaces must not be null, because spaces.size() is read at once and again later by
     * getThreshold.
     */
    private void onSpacesLoaded(final List<SpaceShareInsightSummaryModel> spaces, final boolean forceLoad) {
        // Show the recycler if we have items, otherwise show the empty view.
        if (spaces.size() > 0) {
            loadingScreen.setVisibility(View.GONE);
            noSpacesBackground.setVisibility(View.GONE);
            pullToRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            loadingScreen.setVisibility(View.GONE);
            noSpacesBackground.setVisibility(View.VISIBLE);
            pullToRefreshLayout.setVisibility(View.GONE);
        }

        // Process the adapter changes.
        CollectionUpdateInfo updateInfo = adapter.updateItems(spaces, new SpaceShareInsightSummaryModel.IdComparator(), forceLoad);

        // If we encounter an error, reset the adapter.
        if (updateInfo.hasError) {
            // The adapter is emptied and the user is asked to pull. The list view stays visible,
            // because the visibility choice above has already been made.
            adapter.clearItems();
            logService.e(TAG, "Error loading space information. ERROR: " + updateInfo.message);
            eventBus.post(new NotificationEvent("Error loading space information. Pull to refresh.", NotificationType.ERROR));
        }

        else if (updateInfo.pendingAdds.size() > 0) {
        }

        toolbarScrollListener.refresh();

        // The old listener is removed before a new one is added, so each first-page load leaves
        // one infinite-scroll listener attached. Without this, each refresh would add another
        // listener, and each listener would call loadPage on its own.
        if (infiniteScrollListener != null) {
            spaceRecyclerView.removeOnScrollListener(infiniteScrollListener);
        }

        infiniteScrollListener = new InfiniteScrollListener() {
            @Override
            public void onLoadMore(int page) {
                eventBus.post(new NotificationEvent(getString(R.string.checking_for_more_spaces), NotificationType.INFO));
                logService.d(TAG, "Load More Items");
                loadPage(page);
            }

            @Override
            public int getThreshold() {
                return spaces.size();
            }
        };

        spaceRecyclerView.addOnScrollListener(infiniteScrollListener);
    }

    private void showLoadError(Throwable throwable) {
        // Logs a fixed line, then the throwable's message together with the throwable itself.
        logService.e(TAG, "Unable to load user spaces");
        logService.e(TAG, throwable.getMessage(), throwable);
        eventBus.post(new NotificationEvent(getString(R.string.error_loading_spaces), NotificationType.ERROR));
    }

    private void showCollectionsDialog() {
        // getActivity() must be non-null here, so this runs only while the fragment is attached.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        // Any fragment tagged "dialog" is removed in the same transaction, so a new dialog
        // replaces an open one; addToBackStack lets Back undo the show.
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        CollectionsDialogFragment dialog = CollectionsDialogFragment.newInstance(collectionType, collectionId, R.id.vMainLayout);
        // Passes the current type, the current id and R.id.vMainLayout. The target fragment and
        // the COLLECTIONS_DIALOG_FRAGMENT code route the dialog's result to onActivityResult
        // below.
        dialog.setTargetFragment(this, HtIntent.RequestCode.COLLECTIONS_DIALOG_FRAGMENT.getCode());

        dialog.show(ft, "dialog");
    }

    // ------------------------------------------
    // Events
    // ------------------------------------------

    @Subscribe
    public void onEvent(SpaceBroadcastEvent event) {

    }

    @Subscribe
    public void onEvent(SpaceDeletedEvent event) {
        logService.d(TAG, "[onEvent(SpaceDeletedEvent)] " + event.spaceId);

        // Acts only when the deleted space is in the adapter; otherwise the event is ignored.
        int position = adapter.indexOfTag(event.spaceId);
        if (position >= 0) {
            // Refresh / reload the current view.
            refreshSpaceData(false, false);

            // Broadcast notification event.
            SpaceShareInsightSummaryModel model = removeSpaceById(event.spaceId);
            // A notice is posted only when removeSpaceById returned a model. It names the deleting
            // user and the space by their display names.
            if (model != null) {
                UserModel deletingUser = new UserModel(event.deletingUser);
                String messageFormat = getString(R.string.user_x_removed_space_x);
                String message = String.format(messageFormat, deletingUser.getDisplayName(), model.getDisplayName());
                eventBus.post(new NotificationEvent(message, NotificationType.WARNING));
            }
        }
    }

    /**
     * Loops until indexOfTag finds no match, so every row with that id is removed. Returns the
     * last removed model, or null when none matched.
     */
    private SpaceShareInsightSummaryModel removeSpaceById(String id) {
        SpaceShareInsightSummaryModel model = null;
        int idx;
        while ((idx = adapter.indexOfTag(id)) >= 0) {
            model = (SpaceShareInsightSummaryModel) adapter.removeItem(idx);
        }
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the collections dialog code is handled here; every result still goes to super
        // afterwards.
        if(HtIntent.RequestCode.COLLECTIONS_DIALOG_FRAGMENT.matchesCode(requestCode)) {
            if(resultCode == Activity.RESULT_OK) {
                // data must be non-null whenever the result is RESULT_OK.
                toolbarButton.setText(data.getStringExtra("com.weldero.hightail.android.EXTRA_COLLECTION_NAME"));
                // collectionId has to be set before refreshSpaceData below, which reads it to
                // choose the request.
                collectionId = data.getStringExtra("com.weldero.hightail.android.EXTRA_COLLECTION_ID");
                collectionViewStateResource.setCollectionId(collectionId);
                collectionIdSubject.onNext(collectionId);

                // infiniteScrollListener is null until a first page has loaded.
                if (infiniteScrollListener != null) {
                    infiniteScrollListener.reset();
                }
                // Scrolls to the top and forces the adapter update, because the list now shows
                // another collection.
                refreshSpaceData(true, true);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSpaceClick(SpaceShareInsightSummaryModel spaceModel, SpaceSummaryV2Model.SpaceQueryType trackerMetaData) {
        logService.d(TAG, trackerMetaData +" "+spaceModel.getDisplayName());
        showSpaceMenu(spaceModel,trackerMetaData);
    }

    /**
     * The chosen model travels through SpaceModelHolder; the dialog itself only gets the view id
     * and the query type.
     */
    private void showSpaceMenu(SpaceShareInsightSummaryModel spaceModel, SpaceSummaryV2Model.SpaceQueryType trackerMetaData) {
        // Save the space in a singleton.
        SpaceModelHolder.getInstance().setShareInsightSummary(spaceModel);

        // requireNonNull throws at once if the fragment is detached.
        FragmentTransaction ft = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        int viewId = R.id.vMainLayout;
        int requestCode = HtIntent.RequestCode.SPACE_CARD_MENU_OPTIONS_DIALOG_FRAGMENT.getCode();



        // Create and show the dialog.
        TrackerSentMenuOptionsDialogFragment dialog = TrackerSentMenuOptionsDialogFragment.newInstance(viewId, trackerMetaData);
        // The target fragment and this request code route the dialog's result back to this
        // fragment.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(ft, "dialog");
    }

}
