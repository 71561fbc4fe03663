/*
 * Renders a comment activity as a dashboard feed card. After the shared card fields are bound, it
 * shows the commented file's preview and name in the file footer. It then runs the comment text
 * through displayTextResource and puts it into the expandable message area, which the base class
 * hides by default. The description links the file and space, and a click opens file detail
 * through an intent built from the comment payload.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.Intent;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.CommentPayloadModel;

public class CommentFeedItemViewHolder extends DashboardItemViewHolder {

    private static final String TAG = FileFeedItemViewHolder.class.getSimpleName();

    protected final TextView fileNameView = (TextView) findView(R.id.vFilename_feedItemFooter);
    /**
     * Holds a single entry, key 0, set to true in the constructor; it is passed with index 0 to
     * messageView on every bind.
     */
    private final SparseBooleanArray linkStates = new SparseBooleanArray();

    public CommentFeedItemViewHolder(View itemView) {
        super(itemView);
        linkStates.put(0, true);
    }

    @Override
    public void bind(BasePayloadModel payload) {
        super.bind(payload);

        loadPreview(getCommentPayload().getFilePreviewUrl());
        fileNameView.setText(getCommentPayload().getFileName());

        // Read after super.bind so getCommentPayload returns the item being bound.
        Spanned processedCommentText = displayTextResource.getSpannedText(getCommentPayload().getComment());
        messageView.setTextAndState(processedCommentText, linkStates, 0);
        // Must be set on every bind because the base constructor leaves the message container
        // GONE.
        messageContainer.setVisibility(View.VISIBLE);
    }
    @Override
    protected int getFooterLayout() {
        return R.layout.dashboard_feed_item_footer_file;
    }

    @Override
    public Spanned buildDescription(BasePayloadModel payload) {
        String creator = payload.getCreator().getDisplayName();
        CharSequence comment = FeedItemSpanFactory.createCommentSpan(getContext(), getCommentPayload());
        CharSequence space = FeedItemSpanFactory.createSpaceSpan(getContext(), payload);
        return SpanFormatter.format(getString(R.string.x_commented_on_x_in_x), creator, comment, space);
    }

    @Override
    public void onItemClick() {
        Intent intent = HtIntent.fileDetailIntentFromComment(getCommentPayload());
        // The intent is started only through HtIntent.startIfResolvable, so the resolvability
        // check it performs applies to this click.
        HtIntent.startIfResolvable(getContext(), intent);
    }

    /**
     * Unchecked cast of the stored payload, valid only after bind with a comment payload.
     */
    private CommentPayloadModel getCommentPayload() {
        return (CommentPayloadModel) getPayload();
    }
}
