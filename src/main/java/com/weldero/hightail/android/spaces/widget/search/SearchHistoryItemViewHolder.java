/*
 * Shows one past search query and turns taps into events. A tap on the text area emits the query
 * on selectSubject, and a tap on the remove icon emits it on removeSubject. Listeners are set once
 * in the constructor and read currentQuery at click time, so a reused holder reports whatever
 * query bind stored last.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import rx.Observable;
import rx.subjects.PublishSubject;

public class SearchHistoryItemViewHolder extends BindableRecyclerViewHolder<String> {
    private final PublishSubject<String> selectSubject = PublishSubject.create();
    private final PublishSubject<String> removeSubject = PublishSubject.create();

    private ViewGroup container;
    private View textContainer;
    private TextView searchText;
    private View removeIcon;

    /**
     * Set by bind and null until the first bind, which is what a click before binding would emit.
     */
    private String currentQuery;

    public Observable<String> getSelectSubject() {
        return selectSubject;
    }

    public Observable<String> getRemoveSubject() {
        return removeSubject;
    }

    public SearchHistoryItemViewHolder(View view) {
        super(view);

        container = (ViewGroup)view.findViewById(R.id.vItemContainer);
        textContainer = view.findViewById(R.id.vSearchTextContainer);
        searchText = (TextView)view.findViewById(R.id.vSearchText);
        removeIcon = view.findViewById(R.id.vRemoveHistoryIcon);

        RxView.clicks(textContainer)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        selectSubject.onNext(currentQuery);
                    }
                });

        RxView.clicks(removeIcon)
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        removeSubject.onNext(currentQuery);
                    }
                });
    }

    @Override
    public void bind(String item) {
        // Stored before display so both click handlers pick up the new query when the holder is
        // reused for another row.
        currentQuery = item;

        searchText.setText(currentQuery);
    }
}
