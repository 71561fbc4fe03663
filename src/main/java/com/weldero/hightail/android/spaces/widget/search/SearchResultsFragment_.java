/*
 * Binds SearchResultsFragment to its layout with AndroidAnnotations. onCreate installs this
 * fragment's OnViewChangedNotifier, registers the fragment as a listener, reads two colors and
 * restores the saved type and text. Only after that does it run the parent onCreate. Once the view
 * exists, onViewCreated notifies the listener, and onViewChanged looks up the five views and calls
 * initListeners. onDestroyView nulls those fields, so each new view is bound to fresh references.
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
import com.weldero.hightail.android.spaces.resources.SearchResource;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchResultsFragment_ extends SearchResultsFragment
    implements HasViews, OnViewChangedListener {
  private View rootView;

  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier in makes the registration inside initFromArguments attach to this
    // fragment's notifier. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    initFromArguments(savedInstanceState);
    // Runs after the restore, so the parent's argument read can override a restored search type.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView runs and after onDestroyView.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // When the parent supplies no view, search_results_page is inflated without being attached,
    // leaving the fragment manager to add it.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.search_results_page, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
    contentView = null;
    searchResultsList = null;
    loadingView = null;
    noResultsView = null;
    refreshLayout = null;
  }

  private void initFromArguments(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // getActivity() has to be non-null here, because the colors are read during onCreate.
    semiTransparentColor = ContextCompat
        .getColor(getActivity(), R.color.primary_dark_color_semi_transparent);
    primaryDarkColor = ContextCompat
        .getColor(getActivity(), R.color.primary_dark_color);
    restoreState(savedInstanceState);
    logSearchText();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    contentView = (FrameLayout) hasViews.internalFindViewById(R.id.vContentView);
    searchResultsList = (RecyclerView) hasViews.internalFindViewById(R.id.vSearchResultsCollection);
    loadingView = (ViewGroup) hasViews.internalFindViewById(R.id.vLoadingScreen);
    noResultsView = (ViewGroup) hasViews.internalFindViewById(R.id.vNoSearchResultsBackground);
    refreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.vPullToRefresh_search);
    // Runs again for each new view, which adds another empty-view holder, refresh listener and set
    // of list decorations.
    initListeners();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved under the same keys that restoreState reads back.
    outState.putSerializable("mSearchType", mSearchType);
    outState.putString("mSearchText", mSearchText);
  }

  private void restoreState(Bundle savedInstanceState) {
    // On first creation there is no saved bundle, so the fields keep their current values.
    if (savedInstanceState == null) {
      return;
    }
    mSearchType = (SearchResource.SearchType) savedInstanceState.getSerializable("mSearchType");
    mSearchText = savedInstanceState.getString("mSearchText");
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchResultsFragment> {

    @Override
    public SearchResultsFragment build() {
      SearchResultsFragment_ fragment_ = new SearchResultsFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
