/*
 * Reuses the base search row binding for a searchable document, then hides the space name view, so
 * this row shows everything the base holder fills in except that label.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.view.View;

import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;

public class SpaceSearchItemViewHolder extends SearchItemViewHolder {

    public SpaceSearchItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ISearchableDocumentModel searchableDocumentModel) {
        super.bind(searchableDocumentModel);
        spaceName.setVisibility(View.GONE);
    }
}
