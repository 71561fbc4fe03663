/*
 * Shows a comment search result like other results, but sets its content description as styled
 * text from TextUtil.toSpanned.
 */
package com.weldero.hightail.android.spaces.widget.search;

import android.text.Spanned;
import android.view.View;

import com.weldero.hightail.android.spaces.model.search.ISearchableDocumentModel;
import com.weldero.hightail.android.spaces.util.TextUtil;

public class CommentSearchItemViewHolder extends SearchItemViewHolder {
    public CommentSearchItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ISearchableDocumentModel item) {
        super.bind(item);

        // Runs after super.bind so this spanned body replaces the plain text the base class set.
        Spanned actualBodyText = TextUtil.toSpanned(item.getContentDescription());
        contentDescription.setText(actualBodyText);
    }
}
