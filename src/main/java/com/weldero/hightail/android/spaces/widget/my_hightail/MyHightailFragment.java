/*
 * Shows the dashboard feed as a vertically scrolling list with pull-to-refresh, a filter menu,
 * paged loading and an empty-state prompt with links. After injection in onCreate and view binding
 * by the subclass, initView wires the toolbar, list, scroll listener, prompt links and click
 * handlers, then makes the first refresh. refreshDashboardItems fills the list for the current
 * feedType and loadNextPage appends pages when the scroll listener asks; both store their request
 * through the shared SubscriptionManager, which onStop clears. Messages for the user go out as
 * NotificationEvents on the EventBus, and two PublishSubjects let outside code react to finished
 * activity results and to taps on the spaces link.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.io.FileUploadHelper;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.rxjava.SubscriptionManager;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FeedType;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.resources.DashboardSearchResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.spaces.widget.dialog.FiltersMenuDialog;
import com.weldero.hightail.android.spaces.widget.dialog.OnboardingDialog;
import com.weldero.hightail.android.widget.NpaLinearLayoutManager;
import com.weldero.hightail.android.widget.SvgImageView;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;
import com.weldero.hightail.android.widget.recyclerview.SpacesItemDecoration;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.subjects.PublishSubject;

public class MyHightailFragment extends HtFragment {
  private static final String TAG = "MyHightailFragment";
  @Inject public EventBus eventBus;
  @Inject public LogService logService;
  @Inject public UserPreferenceResource userPreferences;
  @Inject public DashboardSearchResource dashboardSearch;
  /**
   * Created in setupSendPrompt during initView, so onActivityResult depends on the view having
   * been initialised first.
   */
  FileUploadHelper fileUploadHelper;

  private DashboardCardAdapter cardAdapter;
  private LinearLayoutManager layoutManager;
  private InfiniteScrollListener scrollListener;

  private SubscriptionManager subscriptions;

  public RecyclerView dashboardItems;
  public ViewGroup loadingScreen;
  public ViewGroup emptyBackground;
  public SwipeRefreshLayout refreshLayout;

  public Toolbar toolbar;
  public ViewGroup toolbarLayout;
  public TextView toolbarText;

  public TextView emptyFeedPrompt;
  public SvgImageView refreshIcon;

  public int semiTransparentColor = 0;
  /**
   * Both stay 0 until the subclass reads them from resources before onCreate runs. itemMargin sets
   * the card adapter's margin and the gap below each list item.
   */
  public int itemMargin = 0;
  private FiltersMenuDialog filtersDialog;

  /**
   * Starting filter. The filter menu replaces it, and every later refresh, page load and toolbar
   * label reads it.
   */
  FeedType feedType = FeedType.ALL_WHATSNEW;
  /**
   * Emits the upload helper after any activity result with RESULT_OK, so subscribers can read
   * upload state from it.
   */
  private final PublishSubject<FileUploadHelper> uploadSubject = PublishSubject.create();
  public Observable<FileUploadHelper> getUploadSubject() { return uploadSubject; }
  /**
   * Emits null each time the spaces link in the empty-feed prompt is tapped; the event carries no
   * payload.
   */
  final PublishSubject<Void> spacesClicked = PublishSubject.create();
  public Observable<Void> getSpacesClickSubject() { return spacesClicked; }

  /**
   * Returns the subclass so that its resource loading and view binding take effect. The empty
   * Bundle gives the fragment an arguments object with no values.
   */
  public static MyHightailFragment_ newInstance() {
    MyHightailFragment_ fragment = new MyHightailFragment_();
    Bundle bundle = new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void onStop() {
    // Ends whatever feed request is still held before the fragment stops.
    subscriptions.clear();
    super.onStop();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restores the label of the current filter when the screen comes back.
    toolbarText.setText(feedType.getDisplayTextResource());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes before the fields are used. The subscription manager and adapter are created
    // once per fragment instance, so a recreated view reuses the same adapter.
    SpacesApplication.inject(this);
    subscriptions = new SubscriptionManager();
    cardAdapter = new DashboardCardAdapter(itemMargin);
  }

  public void initView() {
    setupActionBar();
    setupRecyclerView();
    setupScrollListener();
    // Must run before any activity result arrives, since it creates fileUploadHelper.
    setupSendPrompt();
    showOnboardingIfNeeded();

    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh, the refresh icon and startup all ask for the current filter's feed,
        // replacing the list and scrolling to the top.
        refreshDashboardItems(feedType, true, true);
      }
    });

    com.jakewharton.rxbinding.view.RxView.clicks(toolbarLayout).subscribe(new SimpleSubscriber<Void>() {
      @Override public void onNext(Void aVoid) {
        super.onNext(aVoid);
        showFiltersMenu();
      }
    });

    com.jakewharton.rxbinding.view.RxView.clicks(refreshIcon).subscribe(new SimpleSubscriber<Void>() {
      @Override public void onNext(Void aVoid) {
        super.onNext(aVoid);
        refreshDashboardItems(feedType, true, true);
      }
    });

    refreshDashboardItems(feedType, true, true);
  }

  private void setupActionBar() {
    getHtActivity().setSupportActionBar(toolbar);
    // Setup a black background for our actionbar
    int backgroundColor = getResources().getColor(R.color.black);
    getHtActivity().getSupportActionBar().setBackgroundDrawable(new ColorDrawable(backgroundColor));
    // Get rid of the title
    getHtActivity().setTitle(null);
  }

  private void setupRecyclerView() {
    layoutManager = new NpaLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    SpacesItemDecoration itemOffset = new SpacesItemDecoration(1);
    // Only the bottom edge gets itemMargin, so consecutive cards are separated by that gap.
    itemOffset.setSpacing(new Rect(0, 0, 0, itemMargin));

    dashboardItems.setHasFixedSize(true);
    dashboardItems.setLayoutManager(layoutManager);
    dashboardItems.setAdapter(cardAdapter);
    dashboardItems.setItemAnimator(new DefaultItemAnimator());
    dashboardItems.addItemDecoration(itemOffset);
  }

  private void setupScrollListener() {
    scrollListener = new InfiniteScrollListener() {
      @Override public void onLoadMore(int totalItemsCount) { // called when more data is ready to be loaded

        // Paging is requested only for spaces activity feeds; for other filters, reaching the end
        // of the list loads nothing more.
        if (feedType.isSpacesActivityFeed()) {
          postNotification(new NotificationEvent(getString(R.string.checking_for_more_items), NotificationType.INFO));
          loadNextPage(feedType);
        }
      }

      @Override public int getThreshold() {
        return 20;
      }
    };
    dashboardItems.addOnScrollListener(scrollListener);
  }

  private void showOnboardingIfNeeded() {
    if (!userPreferences.isOnboardingShown()) {
      new OnboardingDialog(getContext()).show();
      // The flag is saved right after the dialog is shown, so it appears at most once while the
      // stored preference holds.
      userPreferences.setOnboardingShown(true);
    }
  }

  private void showFiltersMenu() {
    // A new dialog is built on each tap, seeded with the current filter and themed with the slide
    // animation style.
    filtersDialog = new FiltersMenuDialog(new ContextThemeWrapper(getActivity(), R.style.FiltersDialogSlideAnim), feedType);
    filtersDialog.getSelectionSubject().subscribe(new SimpleSubscriber<FeedType>() {
      @Override public void onNext(FeedType feedType) {
        super.onNext(feedType);
        // The callback parameter shadows the field, so the field is assigned through
        // MyHightailFragment.this.
        MyHightailFragment.this.feedType = feedType;
        toolbarText.setText(MyHightailFragment.this.feedType.getDisplayTextResource());
        refreshDashboardItems(MyHightailFragment.this.feedType, true, true);
        // The chosen filter's value is tracked after the refresh request has been sent.
        new AnalyticsEventBuilder("dashboard_filter_selected")
            .setProperty("filterName", feedType.getValue())
            .track();
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
      }
    });
    filtersDialog.show();
    new AnalyticsEventBuilder("dashboard_menu_opened").track();
  }

  final void refreshDashboardItems(FeedType feedType, final boolean scrollToTop, final boolean replace) {
    logService.d(TAG, String.format("[refreshDashboardItems] %s scrollToTop: %s", feedType, scrollToTop));
    // fetchFeed gets true here and false in loadNextPage. The request is wrapped by
    // destroyTransformer and held in the same subscription slot that page loads use.
    subscriptions.setSubscription(dashboardSearch.fetchFeed(feedType, true)
        .compose(this.<DashboardSearchResource.DashboardFeedItemResponse>destroyTransformer())
        .subscribe(new SimpleSubscriber<DashboardSearchResource.DashboardFeedItemResponse>() {

          @Override public void onNext(DashboardSearchResource.DashboardFeedItemResponse itemResponse) {
            logService.d(TAG, "Dashboard Items: " + itemResponse.items.size());
            showItems(itemResponse.items, replace);
            // Every caller in this class passes true for both flags, so a refresh always replaces
            // the list and jumps to the first item.
            if (scrollToTop) {
              layoutManager.scrollToPositionWithOffset(0, 0);
            }
            // The spinner is stopped on success and on error, so pull-to-refresh does not stay
            // spinning either way.
            refreshLayout.setRefreshing(false);
          }

          @Override public void onError(Throwable e) {
            logService.e(TAG, "Error loading dashboard items: ", e);
            refreshLayout.setRefreshing(false);
            postNotification(new NotificationEvent(getString(R.string.error_loading_feed_items), NotificationType.ERROR));
          }
        }));
  }

  private void loadNextPage(FeedType feedType) {
    subscriptions.setSubscription(dashboardSearch.fetchFeed(feedType, false)
        .compose(this.<DashboardSearchResource.DashboardFeedItemResponse>destroyTransformer())
        .subscribe(new SimpleSubscriber<DashboardSearchResource.DashboardFeedItemResponse>() {

          @Override public void onNext(DashboardSearchResource.DashboardFeedItemResponse itemResponse) {
            // New items are appended. totalCount is then reported to the scroll listener so it can
            // judge later page requests.
            cardAdapter.addItems(itemResponse.items);
            scrollListener.onItemCountUpdated(itemResponse.totalCount);
            // Only notify if new items were loaded
            if (itemResponse.items.size() > 0) {
              postNotification(new NotificationEvent(String.format(getString(R.string.loaded_x_items), itemResponse.items.size()), NotificationType.INFO));
            }
          }

          @Override public void onError(Throwable e) {
            logService.e(TAG, "Error loading dashboard items: ", e);
            // The listener's item count is reset to 0 on any failure before the message is built.
            scrollListener.onItemCountUpdated(0);
            NotificationEvent event = new NotificationEvent(getString(R.string.error_loading_feed_items), NotificationType.ERROR);
            // A 404 means the feed has expired
            if (e instanceof HttpException && ((HttpException) e).code() == 404) {
              event = new NotificationEvent(getString(R.string.feed_has_expired_click_here_to_refresh), NotificationType.INFO);
            }
            event.addPromptAction(getString(R.string.refresh), new View.OnClickListener() {
              // Reset scroll listener pagination number and refresh
              @Override public void onClick(View v) {
                setupScrollListener();
                // Uses the filter selected when the prompt is tapped, not necessarily the one this
                // page was requested for.
                refreshDashboardItems(MyHightailFragment.this.feedType, true, true);
              }
            });

            postNotification(event);
          }
        }));
  }

  private void showItems(List<BasePayloadModel> items, boolean replace) {
    // Example: an empty response hides the loading screen and the list and shows the empty
    // background, while a response with one or more items does the reverse. The loading screen is
    // hidden in both cases.
    if (items.size() > 0) {
      loadingScreen.setVisibility(View.GONE);
      emptyBackground.setVisibility(View.GONE);
      refreshLayout.setVisibility(View.VISIBLE);
    }
    else {
      loadingScreen.setVisibility(View.GONE);
      emptyBackground.setVisibility(View.VISIBLE);
      refreshLayout.setVisibility(View.GONE);
    }
    // The adapter is emptied before updateItems, so the new items are always merged into an empty
    // list whatever replace says.
    cardAdapter.clearItems();

    // If the update reports hasError, the list is emptied again and an error is posted, so no
    // partial list stays on screen.
    if (cardAdapter.updateItems(items, new BasePayloadModel.IdComparator(), replace).hasError) {
      cardAdapter.clearItems();
      logService.e(TAG, "Error loading dashboard items");
      postNotification(new NotificationEvent(getString(R.string.error_loading_feed_items), NotificationType.ERROR));
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The helper sees every result, whatever its code, before the checks below.
    fileUploadHelper.onActivityResult(requestCode, resultCode, data);
    fileUploadHelper.getSpaceId();

    if (resultCode == Activity.RESULT_OK) {
      if (HtIntent.RequestCode.SEND_SPACE.matchesCode(requestCode)) {
        // A pending send-space id in the result means files are still uploading, so an info
        // message is shown instead of the success message.
        if (HtIntent.hasPendingSendSpaceId(data)) {
          postNotification(NotificationEvent.create(
              getString(R.string.files_are_still_being_uploaded_in_the_background_you_will_be_notified_when_send_completes),
              NotificationType.INFO));
        } else {
          postNotification(NotificationEvent.create(getString(R.string.send_success), NotificationType.SUCCESS));
        }
      }
      // Emitted for every successful result, not only for send-space requests.
      uploadSubject.onNext(fileUploadHelper);
    }
  }

  private void setupSendPrompt() {
    fileUploadHelper = new FileUploadHelper(getContext(), true);

    // Each link is a span with its own action: create a space, send a file, or signal a tap on
    // spaces.
    CharSequence createSpaceString = createSpan(new OrangeLinkSpan() {
      @Override public void onClick(View widget) {
        fileUploadHelper.launchForNewSpace(getSelf(), SpaceModel.SpaceType.SPACE, null);
      }
    }, R.string.create_a_space);

    CharSequence sendAFileString = createSpan(new OrangeLinkSpan() {
      @Override public void onClick(View widget) {
        fileUploadHelper.launchForNewSpace(getSelf(), SpaceModel.SpaceType.SEND, null);
      }
    }, R.string.send_a_file);

    CharSequence spacesString = createSpan(new OrangeLinkSpan() {
      @Override public void onClick(View widget) {
        spacesClicked.onNext(null);
      }
    }, R.string.spaces);

    // The three links fill the three placeholders of the resource string in order.
    SpannedString disconnectedMessage = com.github.georgesteel.spanformatter.SpanFormatter.format(
        getResources().getString(R.string.x_or_x_review_creative_work_and_collaborate_in_x),
        createSpaceString, sendAFileString, spacesString);
    // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
    emptyFeedPrompt.setMovementMethod(LinkMovementMethod.getInstance());
    emptyFeedPrompt.setTypeface(null, Typeface.ITALIC);
    emptyFeedPrompt.setText(disconnectedMessage);
  }

  public void postNotification(NotificationEvent event) {
    // The subclass overrides this method so that the post runs on the UI thread.
    eventBus.post(event);
  }

  /**
   * An inner class so it can reach getResources. It is abstract so that each link supplies its own
   * onClick.
   */
  private abstract class OrangeLinkSpan extends ClickableSpan {
    @Override public void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // Links are drawn in orange with no underline.
      ds.setUnderlineText(false);
      ds.setColor(getResources().getColor(R.color.hightail_orange));
    }
  }

  private CharSequence createSpan(ClickableSpan clickableSpan, int clickableString) {
    // The span is pushed before the text is appended, so it covers the whole resource string.
    return new com.github.jakewharton.truss.Truss()
        .pushSpan(clickableSpan)
        .append(getResources().getString(clickableString))
        .build();
  }
}
