/*
 * Fills the empty-results view. setMessage writes a sentence naming the searched item type and the
 * query. Clicks on the new-search button are forwarded through newSearchSubject for the owner to
 * handle. It holds plain view references rather than extending a recycler holder.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.resources.SearchResource;

import rx.Observable;
import rx.subjects.PublishSubject;

public class NoSearchResultsViewHolder {
    private ImageView icon;
    private TextView text;
    private Button newSearchButton;

    /**
     * Carries no value: each emission only means the button was tapped, and later subscribers miss
     * earlier taps.
     */
    private final PublishSubject<Void> newSearchSubject = PublishSubject.create();

    public Observable<Void> getNewSearchSubject() {
        return newSearchSubject;
    }

    public NoSearchResultsViewHolder(View itemView) {
        icon = (ImageView)itemView.findViewById(R.id.vNoSearchResultsIcon);
        text = (TextView)itemView.findViewById(R.id.vNoSearchResultsText);
        newSearchButton = (Button)itemView.findViewById(R.id.vNewSearchButton);

        RxView.clicks(newSearchButton)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        newSearchSubject.onNext(aVoid);
                    }
                });
    }

    public void setMessage(SearchResource.SearchType searchType, String query) {
        text.setText(buildMessage(searchType, query));
    }

    private String buildMessage(SearchResource.SearchType searchType, String query) {
        Resources resources = text.getContext().getResources();

        String listItems;
        // FILES and COMMENTS get their own resource word; every other search type falls through to
        // the spaces word.
        switch (searchType) {
            case FILES:
                listItems = resources.getString(R.string.files);
                break;
            case COMMENTS:
                listItems = resources.getString(R.string.comments);
                break;
            default:
                listItems = resources.getString(R.string.spaces);
                break;
        }
        // For FILES and the query report, the result is No, then the files string, then found for
        // "report". The sentence frame is fixed in code, and only the item word comes from
        // resources.
        return String.format("No %1$s found for \"%2$s\"", listItems, query);
    }
}
