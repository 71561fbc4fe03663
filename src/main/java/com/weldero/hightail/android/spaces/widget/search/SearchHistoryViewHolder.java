/*
 * Runs the search-history panel. It lists past queries from a SearchResource in a height-capped
 * list, switches to an empty view when there are none, and relays user actions. bind stores the
 * resource, subscribes to its history stream until the context is destroyed, and shows the current
 * history at once. Selecting a row is forwarded on selectHistorySubject, while removing a row or
 * tapping clear calls the resource directly. The panel redraws whenever the history observable
 * emits.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.view.RxView;
import com.google.common.collect.FluentIterable;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IBindable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.widget.NpaLinearLayoutManager;
import com.weldero.hightail.android.widget.observablescrollview.MaxHeightObservableScrollView;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchHistoryViewHolder implements IBindable<SearchResource> {
    private static final String TAG = "SearchHistoryViewHolder";

    private MaxHeightObservableScrollView historyList;
    private ViewGroup clearControl;
    private ViewGroup historyContainer;
    private ViewGroup emptyView;

    /**
     * Held weakly so this holder does not keep the context alive; getContext returns null once it
     * is collected.
     */
    private WeakReference<Context> contextRef;

    private RecyclerView.LayoutManager layoutManager;
    private HistoryItemAdapter adapter;

    private SearchResource resource;

    /**
     * Fires when the empty view is tapped, not the clear control; the clear control clears through
     * the resource instead.
     */
    private final PublishSubject<Void> clearHistorySubject = PublishSubject.create();
    private final PublishSubject<String> selectHistorySubject = PublishSubject.create();

    public Observable<Void> getClearHistorySubject() {
        return clearHistorySubject;
    }

    public Observable<String> getSelectHistorySubject() {
        return selectHistorySubject;
    }

    public SearchHistoryViewHolder(View view) {
        contextRef = new WeakReference<>(view.getContext());

        historyList = (MaxHeightObservableScrollView)view.findViewById(R.id.vSearchHistoryList);
        clearControl = (ViewGroup)view.findViewById(R.id.vClearHistoryControl);
        historyContainer = (ViewGroup)view.findViewById(R.id.vSearchHistory);
        emptyView = (ViewGroup)view.findViewById(R.id.vNoSearchHistory);

        layoutManager = new NpaLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new HistoryItemAdapter();
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(layoutManager);
        historyList.setAdapter(adapter);

        Point screenSize = DisplayUtil.getScreenSize(getContext());
        Resources res = getContext().getResources();
        // The list may grow to the screen height minus one button height and the status bar. For
        // example, a 1920 px screen with a 144 px button and a 72 px status bar caps it at 1704
        // px.
        int restrictHeight = screenSize.y - res.getDimensionPixelSize(R.dimen.ht_button_height) - DisplayUtil.getStatusBarHeight(res);

        SpacesApplication.getLogService().d(TAG, "[SearchHistoryViewHolder] maxHeight: " + restrictHeight);

        historyList.setMaxHeight(restrictHeight);

        RxView.clicks(clearControl)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // Relies on bind having stored the resource.
                        getResource().clearHistory();
                    }
                });

        RxView.clicks(emptyView)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        clearHistorySubject.onNext(null);
                    }
                });
    }

    @Override
    public void bind(SearchResource model) {
        resource = model;

        // The subscription lasts until the context's destroy event; each bind call adds its own
        // subscription.
        resource.getHistoryObservable()
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        showHistory(strings);
                    }
                });

        // Shows the current history at once instead of waiting for the observable's next emission.
        showHistory(resource.getHistory());
    }

    /**
     * Shows at most 9 rows: 12 entries show the first 9 in order, while 8 show as given.
     * Visibility is decided on the full history, so the list shows whenever at least one entry
     * exists.
     */
    private void showHistory(List<String> history) {
        // only show up to 9 history items on the UI
        List<String> showingHistory = history.size() > 9
                ?
                FluentIterable.from(history)
                .limit(9)
                .toList()
                :
                history;

        adapter.setItems(showingHistory);

        boolean hasHistory = history != null && history.size() > 0;

        ViewUtil.setVisible(emptyView, !hasHistory);
        ViewUtil.setVisible(historyContainer, hasHistory);
    }

    private Context getContext() {
        return contextRef.get();
    }

    private SearchResource getResource() {
        return resource;
    }

    /**
     * Creates a row holder per view and wires its events. Selection goes out through
     * selectHistorySubject, and removal goes straight to the resource's removeFromHistory.
     */
    public class HistoryItemAdapter extends BindableRecyclerAdapter<String, SearchHistoryItemViewHolder> {
        @Override
        public SearchHistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_history_list_item, parent,false);
            SearchHistoryItemViewHolder holder = new SearchHistoryItemViewHolder(view);

            holder.getSelectSubject().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    selectHistorySubject.onNext(s);
                }
            });

            holder.getRemoveSubject().subscribe(new SimpleSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    getResource().removeFromHistory(s);
                }
            });

            return holder;
        }
    }
}
