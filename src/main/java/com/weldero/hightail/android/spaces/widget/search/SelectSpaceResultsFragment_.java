/*
 * Adds view lookup and instance-state handling to SelectSpaceResultsFragment. In onCreate it
 * registers itself with its own OnViewChangedNotifier, loads two colours and restores the saved
 * search text before the parent's onCreate runs. onCreateView keeps or inflates the root view, and
 * onViewCreated fires the notifier. onViewChanged then looks up the five views and calls
 * setupListeners, which needs them all. onDestroyView drops every view reference, and
 * onSaveInstanceState writes the search text under the key restoreState reads.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.weldero.hightail.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectSpaceResultsFragment_
    extends SelectSpaceResultsFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for injectAndRestore, so registerOnViewChangedListener
        // lands in this fragment's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAndRestore(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no root view is held.
        return ((T)((rootView_ == null)?null:rootView_.findViewById(id)));
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Falls back to the search results page layout when the parent creates no view.
            rootView_ = inflater.inflate(R.layout.search_results_page, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView_ = null;
        contentView = null;
        resultsList = null;
        loadingView = null;
        noResultsView = null;
        refreshLayout = null;
    }

    private void injectAndRestore(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is used here, so the fragment must already be attached when onCreate runs.
        semiTransparentColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color_semi_transparent);
        primaryDarkColor = ContextCompat.getColor(getActivity(), R.color.primary_dark_color);
        restoreState(savedInstanceState);
        logSearchText();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        contentView = ((FrameLayout) hasViews.internalFindViewById(R.id.vContentView));
        resultsList = ((RecyclerView) hasViews.internalFindViewById(R.id.vSearchResultsCollection));
        loadingView = ((ViewGroup) hasViews.internalFindViewById(R.id.vLoadingScreen));
        noResultsView = ((ViewGroup) hasViews.internalFindViewById(R.id.vNoSearchResultsBackground));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.vPullToRefresh_search));
        // Runs on every view creation, so the listeners, the no-results holder and the first space
        // load are set up again each time the view is rebuilt.
        setupListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("mSearchText", searchText);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        searchText = savedInstanceState.getString("mSearchText");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SelectSpaceResultsFragment>
    {


        @Override
        public SelectSpaceResultsFragment build() {
            // Builds the subclass so arguments set on the builder reach a fragment that has this
            // view lookup and state handling.
            SelectSpaceResultsFragment_ fragment_ = new SelectSpaceResultsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
