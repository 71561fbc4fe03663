/*
 * Renders a dashboard feed row for a space share. bind loads the preview, then sets the space name
 * and a comment-count line taken from the space summary. buildDescription picks one of four
 * headline templates, depending on whether the creator has a display name and whether the share
 * lists recipients. A click opens the space from the share payload, and the payload is always read
 * back as a SpaceSharePayloadModel.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.SpaceSharePayloadModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;

public class ShareFeedItemViewHolder extends DashboardItemViewHolder {
    private static final String LOG_TAG = "ShareFeedItemViewHolder";

    protected final TextView spaceNameView;
    protected final TextView spaceInfoView;

    public ShareFeedItemViewHolder(View itemView) {
        super(itemView);
        spaceNameView = (TextView) findView(R.id.vSpaceName_feedItemFooter);
        spaceInfoView = (TextView) findView(R.id.vSpaceInfo_feedItemFooter);
    }

    @Override
    public void bind(BasePayloadModel payload) {
        // The superclass bind runs first, so getPayload() returns this payload when
        // getSpaceSharePayload is called next.
        super.bind(payload);

        loadPreview(payload.getSpacePreviewUrl());

        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();

        SpaceSummaryV2Model spaceSummary = sharePayload.getSpaceSummary();

        spaceNameView.setText(sharePayload.getSpaceDisplayName());
        // The comment count from the space summary is formatted by the shared text resource, for
        // example into a pluralised label.
        String commentsText = displayTextResource.getCommentsText(spaceSummary.getCommentCount());
        spaceInfoView.setText(commentsText);
    }

    @Override
    public Spanned buildDescription(BasePayloadModel payload) {
        String sender = payload.getCreator().getDisplayName();
        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();
        CharSequence spanSpacename = FeedItemSpanFactory.createSpaceSpan(getContext(), sharePayload);

        Spanned description;
        // A null creator display name selects the passive templates. For example, with no name and
        // no recipients, the result is "space was shared" with only the space span filled in.
        if (sender == null) {
            //no sender
            if (sharePayload.hasSharedUsers()) {
                // Recipient names are summarised by the text resource rather than listed here, so
                // long recipient lists stay within one phrase.
                String recipientNames = displayTextResource.getPeopleSummary(sharePayload.getSharedUsers());

                description = SpanFormatter.format(
                        getString(R.string.x_was_shared_with_x),
                        spanSpacename, recipientNames);
            } else {
                description = SpanFormatter.format(
                        getString(R.string.x_was_shared),
                        spanSpacename);
            }
        } else {
            //there is a sender
            if (sharePayload.hasSharedUsers()) {
                String recipientNames = displayTextResource.getPeopleSummary(sharePayload.getSharedUsers());

                // This template needs three arguments, in this order: sender, space span,
                // recipients. It must match the placeholders in the string resource.
                description = SpanFormatter.format(
                        getString(R.string.x_shared_x_with_x),
                        sender, spanSpacename, recipientNames);

            } else {
                description = SpanFormatter.format(
                        getString(R.string.x_shared_x),
                        sender, spanSpacename);
            }
        }

        return description;
    }

    @Override
    public void onItemClick() {
        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();
        HtIntent.openSpaceFromShare(getContext(), sharePayload);
    }

    private SpaceSharePayloadModel getSpaceSharePayload() {
        // This cast fails with ClassCastException if the holder is bound to a payload that is not
        // a space share.
        return (SpaceSharePayloadModel) getPayload();
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.dashboard_feed_item_footer_share;
    }
}
