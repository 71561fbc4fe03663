/*
 * Shows one collection of space summaries as a scrolling card list, either all spaces or sent
 * files, depending on the type passed to newInstance. onCreate injects services, builds the card
 * adapter and loads entitlements and collections. afterViews wires the RecyclerView and picks the
 * starting collection id. onResume, pull-to-refresh and a collection picked in the dialog reload
 * the whole list into the adapter by id, while infinite scroll appends further pages. Event-bus
 * events received between onStart and onStop edit, remove or refetch individual cards.
 * currentCollectionId, spaceCardAdapter and subscriptionManager are the state these paths share.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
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
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.weldero.hightail.android.spaces.events.AnalyticsEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.collection.CollectionModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.pusher.PushHelper;
import com.weldero.hightail.android.spaces.pusher.events.CollectionUpdatedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceBroadcastEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceDeletedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceUnfollowedEvent;
import com.weldero.hightail.android.spaces.pusher.events.UploadStatusEvent;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.CollectionViewStateResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.SubscriptionResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.services.AnalyticsService;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceCardMenuOptionsDialogFragment;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceModelHolder;
import com.weldero.hightail.android.widget.NpaLinearLayoutManager;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.collection_adapter.CollectionUpdateInfo;
import com.weldero.hightail.android.widget.recyclerview.FadeInToolbarScrollListener;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Shows the spaces (or sent files) of the selected collection.
 */
@EFragment(R.layout.space_collections_fragment)
public class SpaceCollectionsFragment extends HtFragment {
  private static final String TAG = SpaceCollectionsFragment.class.getSimpleName();

  /**
   * Card spacing converted once from 12dp and 7dp to pixels, when the class loads. The horizontal
   * value is used both by the grid decoration and by the adapter.
   */
  private static final int cardPaddingHorizontal = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 12);
  private static final int cardPaddingVertical = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 7);

  /**
   * Filled by SpacesApplication.inject in onCreate through the inject adapter, which assigns these
   * public fields directly. They are null before that call.
   */
  @Inject public EventBus eventBus;
  @Inject public SpacesDatabaseService spacesDatabaseService;
  @Inject public CollectionResource collectionResource;
  @Inject public SubscriptionResource subscriptionResource;
  @Inject public LogService logService;
  @Inject public PushHelper pushHelper;
  @Inject public AnalyticsService analyticsService;
  @Inject public SpaceResource spaceResource;
  @Inject public UserResource userResource;
  @Inject public UserPreferenceResource userPreferenceResource;
  @Inject public CollectionViewStateResource collectionViewStateResource;

  /**
   * Bound by the AndroidAnnotations-generated subclass once the layout is inflated. They can be
   * used from afterViews onward, not in onCreate.
   */
  @ViewById public FrameLayout vContentFrame;
  @ViewById public AppBarLayout vAppBarLayout;
  @ViewById public Toolbar vToolBar;
  @ViewById public RelativeLayout vCollectionsSelector;
  @ViewById public SvgImageView vLayoutToggleIcon;
  @ViewById public TextView vTitle;
  @ViewById public RecyclerView vRecyclerView;
  @ViewById public SwipeRefreshLayout vSwipeRefresh;
  @ViewById public ViewGroup vProgressContainer;
  @ViewById public ViewGroup vEmptyContainer;
  @ViewById public TextView vEmptyText;
  @ViewById public View vHeader;

  /**
   * vToolbarFadeDistance is the scroll distance handed to the toolbar fade listener in
   * setupRecyclerView.
   */
  public int vToolbarFadeDistance;
  public int vSpacingPx;
  public int primaryDarkSemiTransparentColor;
  public int primaryDarkColor;

  /**
   * Read from the arguments in onCreate. It stays null when no arguments were set, and afterViews
   * then treats it like SPACES.
   */
  private CollectionFragmentType collectionFragmentType;

  /**
   * Every listSpaces call reads this id. afterViews sets it to a system collection and a
   * collection-dialog result replaces it.
   */
  private String currentCollectionId;
  private LinearLayoutManager layoutManager;
  /**
   * Exactly one of the list or grid decorations is attached at a time. toggleLayoutMode swaps them
   * together with the adapter's view type.
   */
  private DividerItemDecoration listItemDecoration;

  private InfiniteScrollListener infiniteScrollListener;
  private SpaceCardAdapter spaceCardAdapter;
  private FadeInToolbarScrollListener fadeInToolbarListener;
  private SpacesItemDecoration gridItemDecoration;

  /**
   * Set from the entitlements response and false until that response arrives with a DTO.
   */
  private boolean sendEnabled = false;
  /**
   * Created in onCreate. Full refreshes and page loads hand their subscriptions to it, and onStop
   * clears it.
   */
  private SubscriptionManager subscriptionManager;

  /**
   * A PublishSubject replays nothing. Subscribers only see collection ids chosen after they
   * subscribe, not the initial system collection.
   */
  private final PublishSubject<String> collectionIdSubject = PublishSubject.create();

  /**
   * Emits the collection id each time another collection is selected.
   */
  public Observable<String> getCollectionIdSubject() {
    return collectionIdSubject;
  }

  /**
   * TRACKER shows the sent-files collection and SPACES the all-spaces collection, as chosen in
   * afterViews.
   */
  public enum CollectionFragmentType { SPACES, TRACKER }

  /**
   * Returns the generated subclass, which carries the view binding. onCreate reads the type back
   * with this exact key string, trailing space included, so both literals must stay identical.
   */
  public static SpaceCollectionsFragment_ newInstance(CollectionFragmentType collectionFragmentType) {
    SpaceCollectionsFragment_ fragment = new SpaceCollectionsFragment_();
    Bundle arguments = new Bundle();
    arguments.putSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ", collectionFragmentType);
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Sets sendEnabled only when both the model and its DTO are present. Otherwise, and on error, it
   * only logs.
   */
  private void loadEntitlements() {
    subscriptionResource.getEntitlements()
        .compose(this.<EntitlementsModel>destroyTransformer())
        .subscribe(new SimpleSubscriber<EntitlementsModel>() {
          @Override
          public void onNext(EntitlementsModel model) {
            handleEntitlements(model);
          }

          void handleEntitlements(EntitlementsModel model) {
            if (model != null && model.getDto() != null) {
              sendEnabled = model.isSendEnabled();
            } else {
              logService.e(TAG, "Entitlements are null");
            }
          }

          @Override
          public void onError(Throwable t) {
            logService.e(TAG, t.getMessage(), t);
          }
        });
  }

  /**
   * Requests all collections and logs failures. It runs in onCreate and again on every
   * pull-to-refresh.
   */
  private void loadCollections() {
    collectionResource.getAllCollections()
        .compose(this.<List<CollectionModel>>destroyTransformer())
        .subscribe(new SimpleSubscriber<List<CollectionModel>>() {
          @Override
          public void onNext(List<CollectionModel> collections) {
            handleCollections(collections);
          }

          void handleCollections(List<CollectionModel> collections) {
            int i = collections.size();
          }

          @Override
          public void onError(Throwable t) {
            logService.e(TAG, t.getMessage(), t);
          }
        });
  }

  /**
   * Uses a vertical linear layout for both modes. It starts with the grid decoration attached,
   * which toggleLayoutMode pairs with view type 0. The adapter must already exist, which onCreate
   * ensures.
   */
  private void setupRecyclerView() {
    layoutManager = new NpaLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
    gridItemDecoration = new SpacesItemDecoration(1);
    gridItemDecoration.setSpacing(new Rect(cardPaddingHorizontal, cardPaddingVertical, cardPaddingHorizontal, cardPaddingVertical));
    listItemDecoration = new DividerItemDecoration(vRecyclerView.getContext(),
        layoutManager.getOrientation());
    vRecyclerView.setLayoutManager(layoutManager);
    vRecyclerView.setAdapter(spaceCardAdapter);
    vRecyclerView.setItemAnimator(new DefaultItemAnimator());
    vRecyclerView.addItemDecoration(gridItemDecoration);

    // The page size of 20 matches the threshold. onLoadMore passes the current item count as the
    // offset, so with 40 cards loaded the request is for limit 20, offset 40.
    infiniteScrollListener = new InfiniteScrollListener() {
      @Override
      public int getThreshold() {
        return 20;
      }

      @Override
      public void onLoadMore(int itemCount) {
        eventBus.post(new NotificationEvent(getString(R.string.checking_for_more_spaces),
            NotificationType.INFO));
        loadSpacePage(20, itemCount);
      }
    };

    vRecyclerView.addOnScrollListener(infiniteScrollListener);

    // Fades the toolbar over the first vToolbarFadeDistance pixels of scrolling.
    fadeInToolbarListener = new FadeInToolbarScrollListener(vToolBar, 0, vToolbarFadeDistance);
    vRecyclerView.addOnScrollListener(fadeInToolbarListener);
  }

  //region Lifecycle
  @Override
  public void onStart() {
    super.onStart();
    // Registration makes the @Subscribe handlers below live only between onStart and onStop.
    eventBus.register(this);
    pushHelper.onStart(getActivity());
  }

  @Override
  public void onStop() {
    // Drops the in-flight list requests before unregistering, so no handler runs against a stopped
    // fragment.
    subscriptionManager.clear();
    pushHelper.onStop(getActivity());
    eventBus.unregister(this);
    super.onStop();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run first, since loadEntitlements and loadCollections below use injected resources.
    SpacesApplication.inject(this);

    if (getArguments() != null) {
      collectionFragmentType = (CollectionFragmentType)getArguments().getSerializable("com.weldero.hightail.android.ARG_COLLECTION_TYPE ");
    }

    subscriptionManager = new SubscriptionManager();

    // Created before afterViews so setupRecyclerView can attach it. A card click opens the
    // per-space menu dialog.
    spaceCardAdapter = new SpaceCardAdapter(cardPaddingHorizontal);
    spaceCardAdapter.setClickListener(this::showSpaceCardMenu);

    loadEntitlements();

    loadCollections();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume without scrolling or skipping the pulse. currentCollectionId was
    // already set in afterViews.
    refreshSpaceData(false, false);  // onResume refresh
  }
  //endregion

  @AfterViews
  public void afterViews() {
    setupRecyclerView();

    pushHelper.listenToCurrentUser();
    pushHelper.listenToCurrentOrg();

    // Hidden until the first list arrives. updateSpaceList then shows it only for an empty list.
    vEmptyContainer.setVisibility(View.GONE);

    vSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A manual refresh jumps to the top and skips the pulse. It also refetches the
        // collections.
        refreshSpaceData(true, true); // Pull to refresh
        loadCollections();
      }

    });

    // Only TRACKER selects sent files; SPACES and a null type both fall to the all-spaces branch.
    if (collectionFragmentType == CollectionFragmentType.TRACKER) {
      currentCollectionId = CollectionResource.SystemCollection.SENT_FILES.getId();
      vTitle.setText(getString(R.string.sent_files));
      vEmptyText.setText(getString(R.string.no_files_here_yet));
    } else {
      currentCollectionId = CollectionResource.SystemCollection.ALL_SPACES.getId();
      vTitle.setText(getString(R.string.all_spaces));
      vEmptyText.setText(getString(R.string.no_spaces_here_yet));
    }
    collectionViewStateResource.setCollectionId(currentCollectionId);

    vCollectionsSelector.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showCollectionsDialog();
      }
    });

    vLayoutToggleIcon.setOnClickListener(this::onLayoutToggleClicked);
  }

  private void onLayoutToggleClicked(View v) {
    toggleLayoutMode();
  }

  private void toggleLayoutMode() {
    // View type 0 pairs with the grid decoration and 1 with the list decoration. The icon shows
    // the mode a tap would switch to.
    if (spaceCardAdapter.getViewType() == 0) {
      spaceCardAdapter.setViewType(1);

      vLayoutToggleIcon.setVectorResourceId(R.drawable.grid);

      vRecyclerView.removeItemDecoration(gridItemDecoration);
      vRecyclerView.addItemDecoration(listItemDecoration);
    } else {
      spaceCardAdapter.setViewType(0);

      vLayoutToggleIcon.setVectorResourceId(R.drawable.list);

      vRecyclerView.removeItemDecoration(listItemDecoration);
      vRecyclerView.addItemDecoration(gridItemDecoration);
    }
    // Rebinds every card so the new view type takes effect.
    spaceCardAdapter.notifyDataSetChanged();
  }

  private void showCollectionsDialog() {
    // Removes any dialog already tagged "dialog" in the same transaction, so only one is shown.
    // addToBackStack lets Back pop it.
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    Fragment oldFragment = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");

    if (oldFragment != null) {
      ft.remove(oldFragment);
    }

    ft.addToBackStack(null);
    CollectionsDialogFragment dialogFragment = CollectionsDialogFragment.newInstance(collectionFragmentType,
        currentCollectionId, R.id.vMainLayout);
    // The target fragment and request code route the dialog's result to onActivityResult below.
    dialogFragment.setTargetFragment(SpaceCollectionsFragment.this,
        HtIntent.RequestCode.COLLECTIONS_DIALOG_FRAGMENT.getCode());
    dialogFragment.show(ft, "dialog");
  }

  private void showSpaceCardMenu(SpaceSummaryV2Model spaceSummary) {
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    Fragment oldFragment = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");

    if (oldFragment != null) {
      ft.remove(oldFragment);
    }

    ft.addToBackStack(null);
    SpaceCardMenuOptionsDialogFragment dialogFragment = SpaceCardMenuOptionsDialogFragment.newInstance(R.id.vMainLayout);
    dialogFragment.setTargetFragment(SpaceCollectionsFragment.this,
        HtIntent.RequestCode.SPACE_CARD_MENU_OPTIONS_DIALOG_FRAGMENT.getCode());
    dialogFragment.show(ft, "dialog");

    // The summary reaches the dialog through the shared SpaceModelHolder instead of fragment
    // arguments, and a later card click overwrites it.
    SpaceModelHolder.getInstance().setSummary(spaceSummary);
  }

  /**
   * Shows the list or the empty view, then merges the new list into the adapter by id. When
   * updateItems reports hasError, the cards are cleared and an error notice is posted.
   * Otherwise, if exactly one card was added and the logged-in user created it, the list scrolls
   * to the top so the new card is visible.
   */
  private void updateSpaceList(List<SpaceSummaryV2Model> listOfSpaces, boolean skipPulse) {
    // Set display elements
    if (listOfSpaces.size() > 0) {
      vProgressContainer.setVisibility(View.GONE);
      vEmptyContainer.setVisibility(View.GONE);
      vSwipeRefresh.setVisibility(View.VISIBLE);
    } else {
      vProgressContainer.setVisibility(View.GONE);
      vEmptyContainer.setVisibility(View.VISIBLE);
      vSwipeRefresh.setVisibility(View.GONE);
    }

    // Merges by space id rather than replacing the list. skipPulse is passed through to the
    // adapter.
    CollectionUpdateInfo<SpaceSummaryV2Model> updateInfo = spaceCardAdapter.updateItems(listOfSpaces,
        new SpaceSummaryV2Model.IdComparator(), skipPulse);

    if (updateInfo.hasError) {
      spaceCardAdapter.clearItems();
      String msg = "Error loading space information. ERROR: " + updateInfo.message;
      logService.e(TAG, msg);
      eventBus.post(new NotificationEvent("Error loading space information. Pull to refresh.",
          NotificationType.ERROR));
    } else {
      // Scrolls only for a single add; a refresh that adds two new spaces leaves the position
      // alone.
      if (updateInfo.pendingAdds.size() == 1) {
        for (SpaceSummaryV2Model spaceAdded : updateInfo.pendingAdds) {
          if (spaceAdded.wasCreatedByLoggedInUser()) {
            layoutManager.scrollToPosition(0);
            break;
          }
        }
      }
    }

    // Recomputes the toolbar fade after the content height may have changed.
    fadeInToolbarListener.refresh();
  }

  /**
   * Unlike updateSpaceList, adds the page as it is, with no id merge and no empty-view change.
   */
  private void appendSpaces(List<SpaceSummaryV2Model> listOfSpaces) {
    spaceCardAdapter.addItems(listOfSpaces);
  }

  private void showLoadError(Throwable t) {
    logService.e(TAG, "Unable to load user spaces");
    logService.e(TAG, t.getMessage(), t);
    eventBus.post(new NotificationEvent(getString(R.string.error_loading_spaces),
        NotificationType.ERROR));
  }

  /**
   * Fetches the whole list for the current collection off the UI thread and handles it on the UI
   * thread. The swipe spinner is stopped on both success and error.
   */
  private void refreshSpaceData(final boolean scrollToTop, final boolean skipPulse) {
    logService.d(TAG, String.format("[refreshSpaceData] scrollToTop: %s", scrollToTop));

    subscriptionManager.setSubscription(spaceResource.getApiResource().listSpaces(currentCollectionId)
        .compose(RxTransformers.scheduleBgUi())
        .subscribe(new SimpleSubscriber<List<SpaceSummaryV2Model>>() {
          @Override
          public void onNext(List<SpaceSummaryV2Model> listOfSpaces) {
            handleSpaces(listOfSpaces);
          }

          void handleSpaces(List<SpaceSummaryV2Model> listOfSpaces) {
            updateSpaceList(listOfSpaces, skipPulse);
            if (scrollToTop) {
              layoutManager.scrollToPosition(0);
            }
            vSwipeRefresh.setRefreshing(false);
          }

          @Override
          public void onError(Throwable t) {
            showLoadError(t);
            vSwipeRefresh.setRefreshing(false);
          }
        }));
  }

  /**
   * Reports the page size to the infinite-scroll listener even when it is 0, or 0 on error. A
   * "loaded" notice is posted only when count is above 0.
   */
  private void loadSpacePage(int limit, final int offset) {
    subscriptionManager.setSubscription(spaceResource.getApiResource().listSpaces(currentCollectionId, limit, offset)
        .compose(RxTransformers.scheduleBgUi())
        .subscribe(new SimpleSubscriber<List<SpaceSummaryV2Model>>() {
          @Override
          public void onNext(List<SpaceSummaryV2Model> spaces) {
            handleSpacePage(spaces);
          }

          void handleSpacePage(List<SpaceSummaryV2Model> spaces) {
            int count = (spaces == null) ? 0 : spaces.size();
            appendSpaces(spaces);
            infiniteScrollListener.onItemCountUpdated(count);
            if (count > 0) {
              eventBus.post(new NotificationEvent(
                  String.format(getString(R.string.loaded_x_spaces), count),
                  NotificationType.INFO));
            }
          }

          @Override
          public void onError(Throwable t) {
            showLoadError(t);
            infiniteScrollListener.onItemCountUpdated(0);
          }
        }));
  }

  // Removes every card with this id and returns the last one removed, or null.
  private SpaceSummaryV2Model removeSpaceById(String spaceId) {
    // Loops because the same id may appear more than once; with two such cards, both are removed
    // and the second is returned.
    SpaceSummaryV2Model removedSpace = null;
    int pos;
    while ((pos = spaceCardAdapter.indexOfTag(spaceId)) >= 0) {
      removedSpace = (SpaceSummaryV2Model) spaceCardAdapter.removeItem(pos);
    }
    return removedSpace;
  }

  //region Event handlers
  @Subscribe
  public void onEvent(final SpaceBroadcastEvent event) {
    // Turns the broadcast URL into an intent and routes it the same way as other space URLs.
    Intent spaceUrlIntent = HtIntent.applyRouteInfo(new Intent(),
        Uri.parse(event.broadcastUrl));
    HtIntent.handleSpaceUrlIntent(spaceUrlIntent, getActivity(), spaceResource, logService);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Acts only on an OK result from the collections dialog. super is called for every result.
    if (HtIntent.RequestCode.COLLECTIONS_DIALOG_FRAGMENT.matchesCode(requestCode)) {
      if (resultCode == Activity.RESULT_OK) {
        String collectionName = data.getStringExtra("com.weldero.hightail.android.EXTRA_COLLECTION_NAME");
        // Titles longer than 25 characters are cut by StringUtil.truncate.
        vTitle.setText(StringUtil.truncate(collectionName, 25));
        currentCollectionId = data.getStringExtra("com.weldero.hightail.android.EXTRA_COLLECTION_ID");
        collectionViewStateResource.setCollectionId(currentCollectionId);

        // The new id is stored in the field, the view-state resource and the subject before
        // reloading.
        collectionIdSubject.onNext(currentCollectionId);

        // Resets paging so offsets start over for the new collection.
        infiniteScrollListener.reset();
        refreshSpaceData(true, true);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Subscribe
  public void onEvent(final SpaceDeletedEvent event) {
    logService.d(TAG, "[onEvent(SpaceDeletedEvent)] " + event.spaceId);
    // Events for spaces not on screen are ignored. The refresh runs, but the card is also removed
    // at once, so it disappears before the new list arrives.
    int pos = spaceCardAdapter.indexOfTag(event.spaceId);
    if (pos >= 0) {
      refreshSpaceData(false, false);  // deleted space refresh
      SpaceSummaryV2Model removedSpace = removeSpaceById(event.spaceId);
      if (removedSpace != null) {
        UserModel deletingUser = new UserModel(event.deletingUser);
        String message = String.format(getString(R.string.user_x_removed_space_x),
            deletingUser.getDisplayName(), removedSpace.getDisplayName());
        eventBus.post(new NotificationEvent(message,
            NotificationType.WARNING));
      }
    }
  }

  @Subscribe
  public void onEvent(final SpaceModifiedEvent event) {
    // Only spaces shown in this list are handled. The refetched summary is written back at the
    // position the space holds when the response arrives, if it is still listed.
    final String spaceId = new SpaceModel(event.space).getId();
    // pos is taken when the event arrives. The async callback looks the id up again, because the
    // list may have changed by then.
    final int pos = spaceCardAdapter.indexOfTag(spaceId);
    if (pos >= 0) {
      final SpaceSummaryV2Model existingSpace = (SpaceSummaryV2Model) spaceCardAdapter.getItem(pos);
      if (existingSpace != null) {
        switch (event.changeType) {
          case "ACCESS_CODE_ADDED":
            // ACCESS_CODE_ADDED removes the card and then falls through to refetch; the refetched
            // summary is put back where the card was.
            spaceCardAdapter.removeItem(pos);
            // falls through: the space is fetched again as well
          case "ACCESS_CODE_REMOVED":
          case "FILE_ADDED":
          case "FILE_DELETED":
            // Refetches with the existing card's query type.
            spaceResource.getApiResource().getSpaceSummary(spaceId, existingSpace.getQueryType())
                .compose(RxTransformers.scheduleBgUi())
                .subscribe(new SimpleSubscriber<SpaceSummaryV2Model>() {
                  @Override
                  public void onNext(SpaceSummaryV2Model updatedSpace) {
                    handleUpdatedSpace(updatedSpace);
                  }

                  void handleUpdatedSpace(SpaceSummaryV2Model updatedSpace) {
                    int currentPos = spaceCardAdapter.indexOfTag(spaceId);
                    if (currentPos >= 0) {
                      spaceCardAdapter.setItem(currentPos, updatedSpace);
                    } else if ("ACCESS_CODE_ADDED".equals(event.changeType)) {
                      // The card removed above comes back, refreshed, where it was.
                      int at = Math.min(pos, spaceCardAdapter.getItemCount());
                      spaceCardAdapter.getItems().add(at, updatedSpace);
                      spaceCardAdapter.notifyItemInserted(at);
                    }
                  }

                  @Override
                  public void onError(Throwable t) {
                    logService.e(TAG, t.getMessage(), t);
                  }
                });
            break;
          case "SPACE_MEMBERS_CHANGED":
            // Removes the card only when the current user is among the removed members. A null
            // list leaves it in place.
            if (event.userIdsRemoved != null && event.userIdsRemoved.contains(userResource.getCurrentUserId())) {
              spaceCardAdapter.removeItem(pos);
              final String message = String.format(getString(R.string.you_stopped_following_space_x),
                  existingSpace.getName());
              eventBus.post(new NotificationEvent(message, NotificationType.WARNING));
            }
            break;
          default:
            break;
        }
      }
    }
  }

  @Subscribe
  public void onEvent(final UploadStatusEvent event) {
    final String spaceId = event.spaceId;

    // Reads the pending-upload percent from the local database and shows it on the card with that
    // space id.
    spacesDatabaseService.getPendingUploadPercent(spaceId)
        .compose(RxTransformers.scheduleBgUi())
        .subscribe(new SimpleSubscriber<Double>() {
          @Override
          public void onNext(Double percent) {
            handleProgress(percent);
          }

          void handleProgress(Double percent) {
            spaceCardAdapter.setCardProgress(spaceId, percent);
          }

          @Override
          public void onError(Throwable t) {
            logService.e(TAG, t.getMessage(), t);
          }
        });
  }

  @Subscribe
  public void onEvent(final AnalyticsEvent analyticsEvent) {
    logService.d(TAG, "[onEvent(AnalyticsEvent)]");
    // Forwards every posted analytics event to the tracking service.
    analyticsService.track(analyticsEvent);
  }

  @Subscribe
  public void onEvent(final SpaceUnfollowedEvent event) {
    logService.d(TAG, "[onEvent(SpaceUnfollowedEvent)]");
    // Reloads the list without scrolling or skipping the pulse.
    refreshSpaceData(false, false);  // space unfollowed refresh
  }

  @Subscribe
  public void onEvent(CollectionUpdatedEvent collectionUpdatedEvent) {
    logService.d(TAG, "[onEvent(CollectionUpdatedEvent)]");

    // Reload space page if updated collection is current
    if (StringUtil.equalsNullSafe(currentCollectionId, collectionUpdatedEvent.collectionId)) {
      refreshSpaceData(false, true);
    }
  }

  //endregion
}
