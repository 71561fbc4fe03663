/*
 * Shows a three-column grid of spaces to pick from, starting with a fixed header cell, and swaps
 * to search results when a query is set. View setup loads the first batch of spaces, and scrolling
 * pages in more only while no query is set. A non-empty query replaces the list with search hits,
 * and pull-to-refresh repeats the current query. A LoadingStateMachine2 driven by load, succeed
 * and fail decides whether the loading, results or no-results view is visible. Taps and new-search
 * requests are re-emitted through two subjects for the host.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.oxo42.stateless4j.transitions.Transition;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.resources.CollectionResource;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.LoadingStateMachine2;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;
import com.weldero.hightail.android.widget.recyclerview.InfiniteScrollListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public class SelectSpaceResultsFragment extends HtFragment {

    private static final String TAG = SelectSpaceResultsFragment.class.getSimpleName();

    // ------------------------------------------------------------------------
    // vars
    // ------------------------------------------------------------------------
    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    @Inject
    public SearchResource searchResource;

    @Inject
    public SpaceResource spaceResource;

    public FrameLayout contentView;

    public RecyclerView resultsList;

    public ViewGroup loadingView;

    public ViewGroup noResultsView;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Empty or null means the full space list is shown. A non-empty value switches paging off in
     * onLoadMore and is the query that pull-to-refresh repeats.
     */
    public String searchText;
    public int semiTransparentColor;
    public int primaryDarkColor;

    /**
     * Kept as a field so scrollToTop can reach the grid.
     */
    private RecyclerView.LayoutManager layoutManager;
    private SearchItemAdapter adapter;
    private NoSearchResultsViewHolder noResultsHolder;

    private InfiniteScrollListener scrollListener;
    private LoadingStateMachine2 stateMachine;
    /**
     * Set by the first downward scroll and cleared when the state machine enters COMPLETE, so the
     * scroll analytics event fires at most once per load.
     */
    private boolean hasTrackedScroll = false;

    /**
     * Emits when the no-results view asks for a new search; exposed through getNewSearchSubject.
     */
    private final PublishSubject<Void> refreshRequests = PublishSubject.create();

    /**
     * Emits the model of each tapped grid cell, header placeholder included; exposed through
     * getSelectionSubject.
     */
    private final PublishSubject<ISearchableDocumentModel> selectionRequests = PublishSubject.create();

    public Observable<Void> getNewSearchSubject() {
        return refreshRequests;
    }

    public Observable<ISearchableDocumentModel> getSelectionSubject() {
        return selectionRequests;
    }

    /**
     * The search type is stored as a Serializable argument. The returned object is the
     * SelectSpaceResultsFragment_ subclass, so its view lookup and saved state apply.
     */
    public static SelectSpaceResultsFragment newInstance(SearchResource.SearchType searchQuery) {
        SelectSpaceResultsFragment result = new SelectSpaceResultsFragment_();

        Bundle args = new Bundle();
        args.putSerializable("com.weldero.hightail.android.ARG_SEARCH_ITEM_TYPE", searchQuery);
        result.setArguments(args);
        return result;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inject dependencies
        SpacesApplication.inject(this);
        // The adapter and state machine are created here, before any view exists, because
        // setupListeners later needs both.
        this.adapter = new SearchItemAdapter();

        // init the state machine
        this.stateMachine = new LoadingStateMachine2();
        // Entering LOADING shows only the spinner. Entering COMPLETE picks the results or the
        // no-results view from the adapter's count, and entering ERROR shows the no-results view.
        // The loading view itself is hidden by the leave handler below.
        this.stateMachine.getTransitions().compose(RxTransformers.scheduleBgUi()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onEnterState((Transition) o);
            }
            public void onEnterState(Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> trans) {
                logService.d(TAG, "[LoadingStateMachine2.enterState]" + trans.getDestination());
                switch (trans.getDestination()) {
                    case LOADING:
                        SelectSpaceResultsFragment.this.noResultsView.setVisibility(View.GONE);
                        SelectSpaceResultsFragment.this.resultsList.setVisibility(View.GONE);
                        SelectSpaceResultsFragment.this.loadingView.setVisibility(View.VISIBLE);
                        break;
                    case COMPLETE:
                        // Each completed load jumps back to the first cell and rearms the one-time
                        // scroll analytics.
                        scrollToTop();
                        resetScrollTracking();
                        if (SelectSpaceResultsFragment.this.adapter.getItemCount() > 0) {
                            SelectSpaceResultsFragment.this.noResultsView.setVisibility(View.GONE);
                            SelectSpaceResultsFragment.this.resultsList.setVisibility(View.VISIBLE);
                        } else {
                            SelectSpaceResultsFragment.this.resultsList.setVisibility(View.GONE);
                            SelectSpaceResultsFragment.this.noResultsView.setVisibility(View.VISIBLE);
                        }
                        // Reset once the COMPLETE view changes are made, ready for the next load
                        // call.
                        SelectSpaceResultsFragment.this.stateMachine.reset();
                        break;
                    case ERROR:
                        SelectSpaceResultsFragment.this.resultsList.setVisibility(View.GONE);
                        SelectSpaceResultsFragment.this.noResultsView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Leaving LOADING, whatever the destination, hides the spinner; this handler is the only
        // place in the fragment that sets the loading view to GONE.
        this.stateMachine.getEvents().compose(RxTransformers.scheduleBgUi()).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onLeaveState((Transition) o);
            }
            public void onLeaveState(Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> event) {
                switch (event.getSource()) {
                    case LOADING :
                        SelectSpaceResultsFragment.this.loadingView.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    public void logSearchText() {
        Log.d(TAG, "[sendForm_afterInject] mSearchText:" + searchText);
    }

    /**
     * Called once the views are bound, so every view field must be non-null by then.
     * setUpRecyclerView runs first and already starts the first load, before the infinite scroll
     * listener is added.
     */
    public void setupListeners() {

        setUpRecyclerView();
        setUpScrollListener();

        // forward new search requests from the no search results view
         noResultsHolder = new NoSearchResultsViewHolder(noResultsView);
        this.noResultsHolder.getNewSearchSubject().subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                onSearchRequested((Void) o);
            }

            public void onSearchRequested(Void ignore) {
                SelectSpaceResultsFragment.this.refreshRequests.onNext(ignore);
            }
        });

        // Pull-to-refresh reruns searchSpaces with the current text. With a query it searches
        // again; with an empty one it reloads all spaces and emits an empty list at once, so the
        // spinner stops right away. Either way a result resets the infinite scroll listener, while
        // an error only stops the spinner.
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SelectSpaceResultsFragment.this
                        .searchSpaces(getSearchText())
                        .compose(getHtActivity().destroyTransformer())
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onRefreshed((List) o);
                            }

                            public void onRefreshed(List<ISearchableDocumentModel> ignore) {
                                SelectSpaceResultsFragment.this.scrollListener.reset();
                                SelectSpaceResultsFragment.this.refreshLayout.setRefreshing(false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                SelectSpaceResultsFragment.this.refreshLayout.setRefreshing(false);
                            }
                        });
            }
        });
    }

    private void setUpRecyclerView() {
        // Three items per row.
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        this.resultsList.setHasFixedSize(true);
        this.resultsList.setLayoutManager(layoutManager);

        this.resultsList.setAdapter(adapter);
        // This listener only records analytics; paging has its own listener, added in
        // setUpScrollListener.
        this.resultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // track the scroll the first time it happens only
                if (!SelectSpaceResultsFragment.this.hasTrackedScroll && dy > 0) {
                    SelectSpaceResultsFragment.this.hasTrackedScroll = true;
                    new AnalyticsEventBuilder("search_scroll_results")
                            .setProperty("searchResultCount", SelectSpaceResultsFragment.this.adapter.getItemCount())
                            .track();
                }
            }
        });
        // go ahead and pre-load the first batch of spaces
        loadAllSpaces();
    }

    private void setUpScrollListener() {
        // set up the infinite scroll listener
        this.scrollListener = new InfiniteScrollListener() {
            @Override
            public void onLoadMore(int currentItemCount) {
                // Paging applies to the full space list only; search results are a single page.
                if (StringUtil.isNotEmpty(SelectSpaceResultsFragment.this.searchText)) {
                    // Clears the loading flag, so paging works again once the full list is back.
                    reset();
                    return;
                }
                // The info notification is posted before the request starts, so it appears even
                // when no more spaces come back.
                SelectSpaceResultsFragment.this.eventBus.post(new NotificationEvent(getString(R.string.checking_for_more_spaces), NotificationType.INFO));
                loadMoreSpaces(currentItemCount);
            }

            @Override
            public int getThreshold() {
                // Passed to InfiniteScrollListener as its threshold; it equals the 30 used in each
                // listSpaces request.
                return 30;
            }
        };
        this.resultsList.addOnScrollListener(scrollListener);
    }

    /**
     * Resets the query to empty, calls stateMachine.load and requests the all-spaces collection
     * with the arguments 30, 0 and active_at. On success the adapter's items are replaced and
     * succeed is called. On failure the error is logged and fail is called instead.
     */
    public void loadAllSpaces() {
        setSearchText("");
        this.stateMachine.load();
        this.spaceResource.getApiResource()
            .listSpaces(
                CollectionResource.SystemCollection.ALL_SPACES.getId(),
                30,
                0,
                "active_at"
            )
            .compose(this.<List<SpaceSummaryV2Model>>destroyTransformer())
            .subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    onSpacesLoaded((List) o);
                }

                public void onSpacesLoaded(List<SpaceSummaryV2Model> spaces) {
                    // Items are set before succeed, so the state handlers see the new count.
                    SelectSpaceResultsFragment.this.adapter.setItems(spaces);
                    SelectSpaceResultsFragment.this.stateMachine.succeed();
                }

                @Override
                public void onError(Throwable error) {
                    SelectSpaceResultsFragment.this.logService.e(TAG, error.getMessage(), error);
                    SelectSpaceResultsFragment.this.stateMachine.fail();
                }
            });
    }


    /**
     * Sends the same request as loadAllSpaces, but with currentItemCount in place of 0, and
     * appends the results instead of replacing the list. The state machine is not touched, so no
     * loading view appears, and failures are only logged.
     */
    public void loadMoreSpaces(final int currentItemCount) {
        this.spaceResource.getApiResource()
                .listSpaces(
                        CollectionResource.SystemCollection.ALL_SPACES.getId(),
                        30,
                        currentItemCount,
                        "active_at"
                )
                .compose(this.<List<SpaceSummaryV2Model>>destroyTransformer())
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onMoreSpaces((List) o);
                    }

                    public void onMoreSpaces(List<SpaceSummaryV2Model> moreSearchResults) {
                        // A null page counts as 0 loaded. For example, a page of 12 reports 12 to
                        // the scroll listener and posts the loaded_x_spaces message formatted with
                        // 12.
                        int loadCount = moreSearchResults == null ? 0 : moreSearchResults.size();
                        SelectSpaceResultsFragment.this.adapter.addItems(moreSearchResults);
                        SelectSpaceResultsFragment.this.scrollListener.onItemCountUpdated(loadCount);
                        // trigger a notification to inform the user that we found more items
                        if (loadCount > 0) {
                            String message = String.format(getString(R.string.loaded_x_spaces), loadCount);
                            SelectSpaceResultsFragment.this.eventBus.post(new NotificationEvent(message, NotificationType.INFO));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        SelectSpaceResultsFragment.this.logService.e(TAG, error.getMessage(), error);
                    }
                });
    }

    /**
     * Fire-and-forget form of searchSpaces. Subscribing is what lets the doOnEach updates attached
     * there run, and the emitted list is ignored.
     */
    public void runSearch(String query) {
        searchSpaces(query)
                .compose(this.<List<ISearchableDocumentModel>>destroyTransformer())
                .subscribe(new SimpleSubscriber());
    }

    /**
     * Stores the query first, so onLoadMore and refresh see it even before results arrive. A
     * non-empty query calls load immediately and returns the search Observable with adapter and
     * state updates attached by doOnEach, which run only when something subscribes. Results
     * replace the list and call succeed; errors are logged, call fail, and still reach the
     * subscriber.
     */
    public Observable<List<ISearchableDocumentModel>> searchSpaces(String query) {
        this.searchText = query;

        if (StringUtil.isNotEmpty(searchText)) {
            stateMachine.load();

            return searchResource
                    .search(SearchResource.SearchType.SPACES, query, 30)
                    .compose(this.<List<ISearchableDocumentModel>>destroyTransformer())
                    .doOnEach((Observer) new SimpleSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            onSearchResults((List) o);
                        }

                        public void onSearchResults(List<ISearchableDocumentModel> searchResults) {
                            SelectSpaceResultsFragment.this.adapter.setItems(searchResults);
                            SelectSpaceResultsFragment.this.stateMachine.succeed();
                        }

                        @Override
                        public void onError(Throwable error) {
                            SelectSpaceResultsFragment.this.logService.e(TAG, error.getMessage(), error);
                            SelectSpaceResultsFragment.this.stateMachine.fail();
                        }
                    });
        } else {
            // refresh the UI to show everything
            loadAllSpaces();
            // The empty list is only a signal to the caller; the grid is filled by loadAllSpaces,
            // not by this value.
            return Observable.<List<ISearchableDocumentModel>>just(new ArrayList<ISearchableDocumentModel>());
        }
    }

    // ------------------------------------------------------------------------
    // util methods
    // ------------------------------------------------------------------------
    private void resetScrollTracking() {
        this.hasTrackedScroll = false;
    }

    private void scrollToTop() {
        // Does nothing while layoutManager is still null, since instanceof is false for null. Once
        // setUpRecyclerView has run, it is the grid manager.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
        }
    }

    // ------------------------------------------------------------------------
    // nested classes
    // ------------------------------------------------------------------------

    public class SearchItemAdapter extends BindableRecyclerAdapter {

        /**
         * Both bind entry points route to bindItem. The cast holds because createItemViewHolder
         * only makes SelectSpaceItemViewHolder or its header subclass.
         */
        @Override
        public void bindItemViewHolder(BindableRecyclerViewHolder holder, int position) {
            bindItem((SelectSpaceItemViewHolder) holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((SelectSpaceItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // One row more than the stored items, for the header at position 0. For example, 30
            // loaded spaces give 31 rows, and an empty list still gives 1.
            return getItems().size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                // View type 0 marks the header; createItemViewHolder picks the layout and holder
                // class from this value.
                return 0;
            } else {
                return 1;
            }
        }

        // get the model at the given location
        @Override
        public ISearchableDocumentModel getItem(int position) {
            // The header gets a fresh placeholder model on each call, named New Space with an
            // empty previewUrl so its holder clears the image.
            if (isHeaderPosition(position)) {
                SpaceSummaryV2DTO spaceSummaryV2DTO = new SpaceSummaryV2DTO();
                spaceSummaryV2DTO.spaceName = "New Space";
                spaceSummaryV2DTO.previewUrl = "";
                return new SpaceSummaryV2Model(spaceSummaryV2DTO);
            } else {
                // Positions are shifted by one for the header; for example, position 3 returns
                // stored item 2.
                return (ISearchableDocumentModel)getItems().get(position-1);
            }
        }

        public void bindItem(SelectSpaceItemViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        public SelectSpaceItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            SelectSpaceItemViewHolder result;
            // the view holder is layout-dependent
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            logService.d(TAG, "[onCreateViewHolder] viewType:" + viewType);
            if (viewType != 0) {
                View view = inflater.inflate(R.layout.select_space_list_item, parent, false);
                result = new SelectSpaceItemViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.select_space_list_header_item, parent, false);
                result = new SelectSpaceHeaderItemViewHolder(view);
            }
            // Each created holder gets its own subscription, so a tap on any cell, header
            // included, reaches selectionRequests.
            result.getItemClicks().subscribe(new SimpleSubscriber() {
                @Override
                public void onNext(Object o) {
                    onItemClicked((ISearchableDocumentModel) o);
                }
                public void onItemClicked(ISearchableDocumentModel document) {
                    SelectSpaceResultsFragment.this.selectionRequests.onNext(document);
                }
            });

            return result;
        }
        private boolean isHeaderPosition(int position) {
            return position == 0;
        }
    }
}
