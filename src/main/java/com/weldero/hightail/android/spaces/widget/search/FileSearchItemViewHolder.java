/*
 * Shows a file search result with the base layout and makes the space name visible, so each file
 * hit shows its space.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.view.View;

import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;

public class FileSearchItemViewHolder extends SearchItemViewHolder {
    public FileSearchItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ISearchableDocumentModel item) {
        super.bind(item);

        spaceName.setVisibility(View.VISIBLE);
    }
}
