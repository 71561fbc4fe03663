/*
 * A subclass binds the five view fields and then calls initViews. initViews builds one
 * SearchResultsFragment per SearchType, reusing any fragment already in the manager, and wires the
 * tabs, the history holder and the search field. The fragments' new-search events and the
 * history's select and clear events all end in search or showHistory. search records a non-empty
 * query in the history, hides the history and hands the query to every results fragment.
 */
package com.weldero.hightail.android.spaces.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.search.SearchHistoryViewHolder;
import com.weldero.hightail.android.spaces.widget.search.SearchResultsFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the user's spaces, files and comments, one tab each. Until a search runs, the recent
 * searches are shown; picking one runs it again.
 */
public class SearchActivity extends HtActivity {

    /**
     * Supplies the stored history to the history holder and records each new query.
     */
    @Inject
    public SearchResource searchResource;

    // Views, set by the generated subclass once the layout is in place.
    public Toolbar toolbar;
    public EditText searchText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View historyContainer;

    /**
     * Index i holds the fragment for SearchType.values()[i]; getItem and getPageTitle both rely on
     * that.
     */
    private final List<SearchResultsFragment> resultsFragments = new ArrayList<>();
    private SearchHistoryViewHolder historyViewHolder;

    /**
     * Called once the views are bound.
     */
    public void initViews() {
        setupToolbar(toolbar, R.drawable.icon_close_x);

        for (SearchResource.SearchType type : SearchResource.SearchType.values()) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", and
            // the item id defaults to the position, which here is the type's ordinal. After a
            // recreation this finds the existing fragment instead of adding a duplicate.
            SearchResultsFragment restored = (SearchResultsFragment) getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + type.ordinal());
            final SearchResultsFragment fragment = restored != null ? restored : SearchResultsFragment.newInstance(type);
            fragment.getNewSearchSubject().subscribe(new SimpleSubscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    searchText.setText("");
                    showHistory(true);
                }
            });
            resultsFragments.add(fragment);
        }
        // A limit as large as the page count keeps every tab's fragment alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(resultsFragments.size());
        viewPager.setAdapter(new ResultsPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);

        historyViewHolder = new SearchHistoryViewHolder(historyContainer);
        historyViewHolder.bind(searchResource);
        historyViewHolder.getSelectHistorySubject().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onNext(String query) {
                // The chosen entry goes into the field first, so the text shown matches the query
                // that runs.
                searchText.setText(query);
                search(query);
            }
        });
        historyViewHolder.getClearHistorySubject().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                showHistory(false);
            }
        });

        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the done and the search keyboard actions search; true marks the action
                // handled, false leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Search");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Runs the query on every tab and keeps it in the history; an empty query shows the history.
     */
    public void search(String query) {
        // Text from the field is trimmed before it gets here, so a query of only spaces also shows
        // the history.
        if (StringUtil.isEmpty(query)) {
            showHistory(true);
            return;
        }
        // Each accepted query is recorded, then passed to every tab in list order.
        searchResource.addToHistory(query);
        showHistory(false);
        for (SearchResultsFragment fragment : resultsFragments) {
            fragment.runSearch(query);
        }
    }

    private void showHistory(boolean show) {
        ViewUtil.setVisible(historyContainer, show);
    }

    private class ResultsPagerAdapter extends FragmentPagerAdapter {
        ResultsPagerAdapter() {
            // With this behavior only the selected tab's fragment is resumed; the others stop at
            // STARTED.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance rather than a new one, so the fragments on screen are
            // the ones search calls and whose subjects are subscribed.
            return resultsFragments.get(position);
        }

        @Override
        public int getCount() {
            return resultsFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (SearchResource.SearchType.values()[position]) { // the fragments are made in this order; theirs is read in onCreate
                case SPACES:
                    return getString(R.string.spaces);
                case FILES:
                    return getString(R.string.files);
                // Every type other than SPACES and FILES gets the comments title.
                default:
                    return getString(R.string.comments);
            }
        }
    }
}
