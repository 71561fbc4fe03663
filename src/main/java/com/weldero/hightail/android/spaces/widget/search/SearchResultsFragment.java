/*
 * Shows search results of one SearchType in a RecyclerView, with a loading view, an empty-results
 * view and pull-to-refresh. A search goes through startSearch, which stores the text and moves
 * LoadingStateMachine2 to loading. For non-empty text it then queries SearchResource; for empty
 * text it fills the adapter with an empty list at once. Transitions of the state machine decide
 * which of the three views is visible, and non-empty searches also publish their results on
 * searchResultsSubject. onCreate must run before startSearch, since it builds the adapter and the
 * state machine, and initListeners needs the view fields already bound.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dgreenhalgh.android.simpleitemdecoration.linear.DividerItemDecoration;
import com.github.oxo42.stateless4j.transitions.Transition;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.model.search.CommentDocumentModel;
import com.weldero.hightail.android.spaces.model.search.FileDocumentModel;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.model.search.SearchableDocumentModel;
import com.weldero.hightail.android.spaces.model.search.SpaceDocumentModel;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.resources.SearchResource.SearchType;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.LoadingStateMachine2;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.widget.NpaLinearLayoutManager;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchResultsFragment extends HtFragment {

	private final static String TAG = SearchResultsFragment.class.getSimpleName();

    @Inject
	public EventBus eventBus;

	@Inject
	public LogService logService;

	@Inject
    public SearchResource searchResource;

    public RecyclerView searchResultsList;
    public ViewGroup loadingView;
    public ViewGroup noResultsView;
    public SwipeRefreshLayout refreshLayout;
	public FrameLayout contentView;

	/**
	 * Holds the text of the latest startSearch call, empty text included. Refresh, the empty-view
	 * message and search history all reuse it.
	 */
	public String mSearchText;
	/**
	 * Decides the layout manager, the item decoration, the analytics properties and which
	 * documents SearchResource is asked for.
	 */
	public SearchType mSearchType;

	public SearchType getSearchType() {
		return mSearchType;
	}

    private RecyclerView.LayoutManager layoutManager;
	private NoSearchResultsViewHolder noSearchResultsViewHolder;

	/**
	 * Limits the search_scroll_results event to one per result set; the COMPLETE transition clears
	 * it again.
	 */
	private boolean scrollEventSent = false;

    private SearchItemAdapter searchItemAdapter;
	private LoadingStateMachine2 loadingStateMachine;

	/**
	 * Used to locate a selected document in the adapter, so its position can be reported to
	 * analytics.
	 */
	private Comparator<ISearchableDocumentModel> comparator = new SearchableDocumentModel.IdComparator();

	/**
	 * Both colors are filled from resources by the subclass before this class's onCreate body
	 * runs.
	 */
	public int semiTransparentColor;
	public int primaryDarkColor;

    public
    @Override
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the subscribers below run, because they log through
        // logService.
        SpacesApplication.inject(this);
        // The subclass restores saved state before this body runs, so an argument, when present,
        // overrides a restored search type.
        if (getArguments() != null) {
            mSearchType = (SearchType) getArguments()
                    .getSerializable("com.weldero.hightail.android.ARG_SEARCH_ITEM_TYPE");
        }
        searchItemAdapter = new SearchItemAdapter();

		// Setup loading state machine
		loadingStateMachine = new LoadingStateMachine2();
		// The subscriber touches loadingView, noResultsView and searchResultsList, so those views
		// must already be bound when the first transition arrives.
		loadingStateMachine
				.getTransitions()
				.compose(RxTransformers.<Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>>scheduleBgUi())
				.subscribe(new SimpleSubscriber<Transition<LoadingStateMachine2.State,LoadingStateMachine2.Trigger>>() {
					@Override
					public void onNext(Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> transition) {
						logService.d(TAG, "[LoadingStateMachine2.enterState]" + transition.getDestination());
						switch(transition.getDestination()){

							case LOADING:
								noResultsView.setVisibility(View.GONE);
								searchResultsList.setVisibility(View.GONE);
								loadingView.setVisibility(View.VISIBLE);
								break;

							case COMPLETE:
								// Each finished search starts at the first item and re-arms the
								// one-time scroll event for the new result set.
								scrollToTop();
								resetScrollFlag();
								// startSearch fills the adapter before calling succeed(), so this
								// count already reflects the new results. With zero items, the
								// empty view gets a message built from the type and the text.
								if(searchItemAdapter.getItemCount() >0) {
									noResultsView.setVisibility(View.GONE);
									searchResultsList.setVisibility(View.VISIBLE);
								} else {
									searchResultsList.setVisibility(View.GONE);
									noSearchResultsViewHolder.setMessage(mSearchType,getSearchText());
									noResultsView.setVisibility(View.VISIBLE);

								}
                                // Every completion is followed by reset, so a later load() starts
                                // from the reset state rather than from COMPLETE.
                                loadingStateMachine.reset();

							break;

							// ERROR does not call setMessage, so the empty view keeps whatever
							// message it showed last.
							case ERROR:
								searchResultsList.setVisibility(View.GONE);
								noResultsView.setVisibility(View.VISIBLE);
								break;
						}
					}
				});
		// This stream is keyed on the source state. Leaving LOADING hides the loading view
		// whatever the destination is, which is why the COMPLETE and ERROR cases do not hide it
		// themselves.
		loadingStateMachine.getEvents()
				.compose(RxTransformers.<Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>>scheduleBgUi())
				.subscribe(new SimpleSubscriber<Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger>>() {
					@Override
					public void onNext(Transition<LoadingStateMachine2.State, LoadingStateMachine2.Trigger> transition) {
						switch(transition.getSource()) {
							case LOADING:
							loadingView.setVisibility(View.GONE);
								break;
						}
					}
				});
	}

    public
    @Override
    void onResume() {
        super.onResume();
		logService.d(TAG, String.format("[onResume] mSearchType:%s mSearchText:%s", mSearchType, mSearchText));
    }

    /**
     * Runs each time a view is bound. The empty-view holder and both listeners need noResultsView
     * and refreshLayout to be non-null.
     */
    public void initListeners() {
		setupRecyclerView();
		noSearchResultsViewHolder = new NoSearchResultsViewHolder(noResultsView);
		// Forwards "new search" taps from the empty view to getNewSearchSubject() subscribers.
		noSearchResultsViewHolder.getNewSearchSubject().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                noResultsClickSubject.onNext(aVoid);
            }
        });

		// Pull-to-refresh reruns the current text. The spinner stops on the first result list or
		// on an error; for empty text it stops at once, through Observable.just.
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This subscription is tied to the activity's destroy transformer, while
                // startSearch also ties the query to the fragment's.
                startSearch(getSearchText())
                        .compose(getHtActivity().<List<ISearchableDocumentModel>>destroyTransformer())
						.subscribe(new SimpleSubscriber<List<ISearchableDocumentModel>>() {

							@Override
							public void onNext(List<ISearchableDocumentModel> iSearchableDocumentModels) {
								refreshLayout.setRefreshing(false);
							}

							@Override
							public void onError(Throwable throwable) {
								refreshLayout.setRefreshing(false);
							}
						});
            }
        });
    }

	private void setupRecyclerView() {

		// COMMENTS uses a single vertical list; every other type uses a two-column grid.
		if (mSearchType == SearchType.COMMENTS) {
			layoutManager = new NpaLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		} else {
			layoutManager = new GridLayoutManager(getContext(), 2);
		}

		searchResultsList.setHasFixedSize(true);
		searchResultsList.setLayoutManager(layoutManager);
		searchResultsList.setAdapter(searchItemAdapter);

		// add decorator

		if (mSearchType == SearchType.COMMENTS) {
			// The divider style follows the layout: a single drawable line for the list, and a
			// two-column grid decoration otherwise.
			Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.line_divider_dull);
			searchResultsList.addItemDecoration(new DividerItemDecoration(d));
		} else {
			com.teltaren.DividerItemDecoration decoration =
					new com.teltaren.DividerItemDecoration(getContext(), searchResultsList, 2, false);
			searchResultsList.addItemDecoration(decoration);
		}

		// add on scroll listener
		searchResultsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A positive dy means a downward scroll. After one search, scrolling down, down
				// again and then up sends exactly one event.
				if(!scrollEventSent && dy >0){
					scrollEventSent = true;
					new AnalyticsEventBuilder("search_scroll_results")
							.setProperty("searchType", mSearchType.toString())
							.setProperty("searchResultCount", searchItemAdapter.getItemCount())
							.track();
				}
			}
		});

	}

    public
    void runSearch(String newText) {
        startSearch(newText).compose(this.<List<ISearchableDocumentModel>>destroyTransformer()).subscribe(new SimpleSubscriber());
    }

	public Observable<List<ISearchableDocumentModel>> startSearch(String newText){
		mSearchText = newText;
        // load() is called on both paths, so even an empty text passes through LOADING before
        // succeed() moves it on.
        loadingStateMachine.load();

		if(StringUtil.isNotEmpty(newText)){
			return searchResource.search(mSearchType, newText, 25)
					.compose(this.<List<ISearchableDocumentModel>>destroyTransformer())
					.doOnEach(new SimpleSubscriber<List<ISearchableDocumentModel>> () {
						@Override
						public void onNext(List<ISearchableDocumentModel> documents) {
							// The adapter is filled before succeed() so the COMPLETE handler sees
							// the new item count. Only after that are the results published.
							searchItemAdapter.setItems(documents);
							loadingStateMachine.succeed();
							searchResultsSubject.onNext(documents);
						}

						@Override
						public void onError(Throwable throwable) {
							// On failure, fail() drives the ERROR transition, and the events
							// stream hides the loading view.
							logService.e(TAG, throwable.getMessage(), throwable);
							loadingStateMachine.fail();
						}
					});
		} else {
			// This branch updates the adapter and the state machine right away, before anything
			// subscribes, and nothing is sent on searchResultsSubject.
			List<ISearchableDocumentModel> emptyResults = new ArrayList<>();
			searchItemAdapter.setItems(emptyResults);
			loadingStateMachine.succeed();
			return Observable.just(emptyResults);
		}
	}

	public void logSearchText() {
		Log.d(TAG, "[sendForm_afterInject] mSearchText:" + mSearchText);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Auxiliar functions
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////

	private void resetScrollFlag() { scrollEventSent = false;}

	private void scrollToTop() {
		// Scrolling to position 0 with offset 0 puts the first item flush against the top of the
		// list.
		if (layoutManager instanceof GridLayoutManager){
			((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
		} else if (layoutManager instanceof LinearLayoutManager){
			((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
		}
	}


	//////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// Classes
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////

    public class SearchItemAdapter extends BindableRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            // Each document class maps to a view type: comment 2, file 1, space 0, and anything
            // else -1.
            ISearchableDocumentModel item = (ISearchableDocumentModel) getItem(position);
            if (item instanceof CommentDocumentModel) {
                return 2;
            } else if (item instanceof FileDocumentModel) {
                return 1;
            } else if (item instanceof SpaceDocumentModel) {
                return 0;
            }
            return -1;
        }

        public SearchItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            SearchItemViewHolder holder;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            logService.d(TAG, "[onCreateViewHolder] viewType:" + viewType);

            switch (viewType) {
                case 1: { // file
                    // Files reuse the space item layout but get their own holder class.
                    View view = layoutInflater.inflate(R.layout.search_list_item_space, parent, false);
                    holder = new FileSearchItemViewHolder(view);
                    break;
                }

                case 2: { // comment
                    View view = layoutInflater.inflate(R.layout.search_list_item_comment, parent, false);
                    holder = new CommentSearchItemViewHolder(view);
                    break;
                }

                // default sits above case 0, so an unknown type such as -1 falls through to the
                // space holder.
                default:
                case 0: { // space
                    View view = layoutInflater.inflate(R.layout.search_list_item_space, parent, false);
                    holder = new SpaceSearchItemViewHolder(view);
                    break;
                }

            }

            // Hook up item click event
            final SearchItemViewHolder itemHolder = holder;
            // Each holder gets one selection subscription when it is created, and it stays for
            // every document the holder binds later.
            holder.getSelectSubject().subscribe(new SimpleSubscriber<ISearchableDocumentModel>(){
                @Override
                public void onNext(ISearchableDocumentModel document) {
                    // Every selection adds the current search text to history, whether or not it
                    // was added before.
                    searchResource.addToHistory(getSearchText());

					// The position is found with the comparator rather than taken from the holder,
					// and it is reported together with the total count.
					int position = searchItemAdapter.indexOf(document, comparator);

					new AnalyticsEventBuilder("search_result_selected")
							.setProperty("searchType", mSearchType.toString())
							.setProperty("searchResultPosition", position)
							.setProperty("searchResultCount", searchItemAdapter.getItemCount())
							.track();

                    // The holder's context is cast to Activity, so the list has to be hosted in an
                    // Activity context.
                    document.startCoorespondingActivity((Activity) itemHolder.getContext());
                }
            });
            return holder;
        }
    }

	public static SearchResultsFragment newInstance(SearchType searchType) {
		// Returns the subclass, whose onViewChanged binds the views and calls initListeners. The
		// argument key matches the one onCreate reads.
		SearchResultsFragment fragment = new SearchResultsFragment_();
		Bundle args = new Bundle();
		args.putSerializable("com.weldero.hightail.android.ARG_SEARCH_ITEM_TYPE", searchType);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Relays taps on the empty view. As a PublishSubject it replays nothing, so a subscriber sees
	 * only taps made after it subscribes.
	 */
	private final PublishSubject<Void> noResultsClickSubject = PublishSubject.create();
	public Observable<Void> getNewSearchSubject(){
		return noResultsClickSubject;
	}

	/**
	 * Emits each non-empty search's results after the adapter has been updated.
	 */
	private final PublishSubject<List<ISearchableDocumentModel>> searchResultsSubject = PublishSubject.create();

	public Observable<List<ISearchableDocumentModel>> getSearchResultsSubject() {
		return searchResultsSubject;
	}

	public String getSearchText() {
		return mSearchText;
	}

}
