/*
 * Header row of the space selection list. A tap on its info container sends the bound document
 * through clickSubject, and bind only stores that document, so a tap sends whichever document was
 * bound most recently.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;

public class SelectSpaceHeaderItemViewHolder extends SelectSpaceItemViewHolder {

    private static final String TAG = SelectSpaceHeaderItemViewHolder.class.getSimpleName();

    public SelectSpaceHeaderItemViewHolder(View itemView) {
        super(itemView);

        itemContainer = itemView.findViewById(R.id.vItemInfoContainer);

        itemContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                clickSubject.onNext(document);
            }
        });
    }

    @Override
    public void bind(ISearchableDocumentModel document) {
        this.document = document;
    }
}
