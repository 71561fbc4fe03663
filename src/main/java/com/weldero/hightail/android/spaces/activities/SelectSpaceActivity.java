/*
 * Shows a SelectSpaceResultsFragment for spaces below a search field and turns its selection into
 * this activity's result. The field's done or search action and the fragment's new-search event
 * both call runSearch on the fragment; the new-search event first clears the field and passes an
 * empty query. A selection returns RESULT_OK, carrying the space's id and name when a document is
 * given and no extras when it is null. The toolbar's up action returns RESULT_CANCELED.
 */
package com.weldero.hightail.android.spaces.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.weldero.hightail.android.BR;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.databinding.ActivitySelectSpaceBinding;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.resources.SearchResource;
import com.weldero.hightail.android.spaces.widget.HtActivity;
import com.weldero.hightail.android.spaces.widget.search.SelectSpaceResultsFragment;

/**
 * Chooses the space that new files go to: the user's spaces, or those found by a search. The
 * chosen space's id and name are returned; the new-space row returns none, so a new space is made.
 */
public class SelectSpaceActivity extends HtActivity {

    /**
     * Kept so that the listeners can still reach the search field after onCreate.
     */
    private ActivitySelectSpaceBinding binding;
    private SelectSpaceResultsFragment resultsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_space);
        binding.setVariable(BR.scope, this);
        setupToolbar(binding.toolbar, R.drawable.icon_close_x);

        resultsFragment = SelectSpaceResultsFragment.newInstance(SearchResource.SearchType.SPACES);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vSpacesResultsContainer, resultsFragment)
                .commit();

        resultsFragment.getSelectionSubject().subscribe(new SimpleSubscriber<ISearchableDocumentModel>() {
            @Override
            public void onNext(ISearchableDocumentModel document) {
                selectSpace(document);
            }
        });
        resultsFragment.getNewSearchSubject().subscribe(new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                binding.searchText.setText("");
                resultsFragment.runSearch("");
            }
        });

        binding.searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query is trimmed before it reaches the fragment; actions other than done
                    // and search return false for default handling.
                    resultsFragment.runSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setScreenName("Select Space");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Canceling with no data lets the caller tell a closed screen apart from a choice.
        setResult(Activity.RESULT_CANCELED);
        finish();
        return true;
    }

    private void selectSpace(ISearchableDocumentModel document) {
        Intent data = new Intent();
        // A null document still gives RESULT_OK, but the result then carries neither space extra.
        if (document != null) {
            data.putExtra("com.weldero.hightail.android.ARG_SPACE_ID", document.getSpaceId());
            data.putExtra("com.weldero.hightail.android.ARG_SPACE_NAME", document.getSpaceName());
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
