/*
 * Renders one dashboard feed row for a space that was sent, reading its payload as a
 * SpaceSharePayloadModel. bind shows the preview and space name at once, then requests the space's
 * share insight summary and fills the download, view and expiration footer when the result
 * arrives. buildDescription composes the headline with the sender, a span for the space and, when
 * there are other recipients, a summary of them. A click opens the shared space. insightResource
 * must be injected before bind runs, and one insightSubscription is reused for every bind of this
 * recycled holder.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.rxjava.SubscriptionManager;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.SpaceSharePayloadModel;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.util.ViewUtil;

import java.util.List;

import javax.inject.Inject;


public class SendFeedItemViewHolder extends DashboardItemViewHolder {
    private static final String LOG_TAG = "SendFeedItemViewHolder";

    /**
     * These footer views are looked up once in the constructor from the layout returned by
     * getFooterLayout.
     */
    protected final TextView spaceNameView;
    protected final TextView downloadCountView;
    protected final TextView viewCountView;
    protected final TextView expirationView;
    protected final ViewGroup viewInfoContainer;
    protected final ViewGroup expirationInfoContainer;

    @Inject
    public InsightResource insightResource;

    /**
     * Holds the single in-flight insight request for this holder. setSubscription replaces
     * whatever request the previous bind started.
     */
    private final SubscriptionManager insightSubscription = new SubscriptionManager();

    public SendFeedItemViewHolder(View itemView) {
        super(itemView);

        spaceNameView = (TextView) findView(R.id.vSpaceName_feedItemFooter);
        downloadCountView = (TextView) findView(R.id.vDownloadCount_feedItemFooter);
        viewCountView = (TextView) findView(R.id.vViewCount_feedItemFooter);
        expirationView = (TextView) findView(R.id.vExpiration_feedItemFooter);

        viewInfoContainer = (ViewGroup) findView(R.id.vViewInfoContainer);
        expirationInfoContainer = (ViewGroup) findView(R.id.vExpirationInfoContainer);
    }


    @Override
    public void bind(final BasePayloadModel payload) {
        // The superclass bind runs first, because getSpaceSharePayload below reads the payload
        // back through getPayload().
        super.bind(payload);

        loadPreview(payload.getSpacePreviewUrl());

        // The cast inside getSpaceSharePayload throws ClassCastException if this holder is bound
        // to a payload of another type.
        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();
        SpaceSummaryV2Model spaceSummary = sharePayload.getSpaceSummary();

        spaceNameView.setText(sharePayload.getSpaceDisplayName());

        // The insight request is bound to the context's lifecycle so that a late result does not
        // touch destroyed views. A new bind cancels the previous row's request, so its result
        // can't write into the new row.
        insightSubscription.setSubscription(insightResource.getApiResource().getSpaceShareSummary(payload.getSpaceId())
                .compose(RxLifecycle.untilDestroy(getContext()))
                .subscribe(new SimpleSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The observable emits untyped items, so each one is cast to the insight
                        // summary before binding.
                        bindInsight((SpaceShareInsightSummaryModel) o);
                    }

                    public void bindInsight(SpaceShareInsightSummaryModel insight) {
                        // The download and view counts are turned into display strings by the text
                        // resource. The expiration text comes from a static helper on the
                        // summary's space.
                        String downloadsText = displayTextResource.getDownloadsText(insight.getDownloads());
                        String viewsText = displayTextResource.getViewsText(insight.getViews());
                        String expirationText = DisplayTextResource.getExpirationText(insight.getSpace());

                        downloadCountView.setText(downloadsText);
                        viewCountView.setText(viewsText);
                        expirationView.setText(expirationText);

                        // view counts are only shown to the space's creator
                        boolean isByLoggedInUser = getSpaceSharePayload().getSpaceSummary().getCreator().isLoggedInUser();
                        // The view-count container is hidden when the creator is not the logged-in
                        // user. The download and expiration texts are still set either way.
                        ViewUtil.setVisible(viewInfoContainer, isByLoggedInUser);
                    }
                }));
    }

    @Override
    public Spanned buildDescription(BasePayloadModel payload) {
        // The sender name always comes from the payload's creator, whichever branch is taken
        // below.
        String sender = payload.getCreator().getDisplayName();
        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();
        CharSequence spanSpacename = FeedItemSpanFactory.createSpaceSpan(getContext(), sharePayload);

        Spanned realtionshipDescription;
        // The recipient form is used only when there are shared users and they are not just the
        // logged-in user. For example, a space shared only with the viewer reads as "sender sent
        // space", with no "to" part.
        if (sharePayload.hasSharedUsers() && !sharePayload.isOnlySharedToLoggedInUser()) {
            List<UserSummaryModel> recipients = sharePayload.getSharedUsers();
            String recipientSummary = displayTextResource.getPeopleSummary(recipients);

            // SpanFormatter is used instead of String.format so the styled space span keeps its
            // spans inside the formatted result.
            realtionshipDescription = SpanFormatter.format(
                    getString(R.string.x_sent_x_to_x),
                    sender, spanSpacename, recipientSummary);
        } else {
            realtionshipDescription = SpanFormatter.format(
                    getString(R.string.x_sent_x),
                    sender, spanSpacename);
        }
        return realtionshipDescription;
    }

    @Override
    public void onItemClick() {
        SpaceSharePayloadModel sharePayload = getSpaceSharePayload();
        // The click opens the space through the share payload, so the same action covers both sent
        // and shared rows.
        HtIntent.openSpaceFromShare(getContext(), sharePayload);
    }

    private SpaceSharePayloadModel getSpaceSharePayload() {
        // The holder expects every payload bound to it to be a SpaceSharePayloadModel. Any other
        // type fails here with ClassCastException.
        return (SpaceSharePayloadModel) getPayload();
    }

    @Override
    protected int getFooterLayout() {
        // Chooses the footer layout that supplies the name, count, expiration and container views
        // looked up in the constructor.
        return R.layout.dashboard_feed_item_footer_sent;
    }
}
