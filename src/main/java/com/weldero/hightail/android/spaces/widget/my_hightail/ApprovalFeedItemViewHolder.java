/*
 * Renders an approval activity as a dashboard feed card. bind first fills the shared card fields
 * through the base class. It then loads the file preview, sets the footer file name and swaps in
 * an overlay chosen by the activity verb and the payload's first approval. The description link
 * and the card click both lead to file detail for the payload's file and space. The stored payload
 * is cast to ApprovalPayloadModel, and the adapter creates this holder for the APPROVAL view type.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.dashboard.ApprovalPayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;

public class ApprovalFeedItemViewHolder extends DashboardItemViewHolder {

    private static final String TAG = ApprovalFeedItemViewHolder.class.getSimpleName();

    /**
     * Field initializers run after the super constructor returns, and that constructor has already
     * inflated the file footer named by getFooterLayout, so the footer's file name view can be
     * found here.
     */
    protected final TextView fileNameView = (TextView) findView(R.id.vFilename_feedItemFooter);
    protected ViewGroup overlayView;

    public ApprovalFeedItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BasePayloadModel payload) {
        // super.bind stores the payload and calls buildDescription, so the getApprovalPayload
        // calls there and below read this item and not the previous one.
        super.bind(payload);
        ApprovalPayloadModel approvalPayload = getApprovalPayload();
        loadPreview(approvalPayload.getFilePreviewUrl());
        fileNameView.setText(approvalPayload.getFileName());
        // Only the first approval drives the overlay; an empty approvals list fails here.
        showApprovalOverlay(approvalPayload.getApprovals().get(0));
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.dashboard_feed_item_footer_file;
    }

    @Override
    public Spanned buildDescription(BasePayloadModel payload) {
        String creator = payload.getCreator().getDisplayName();
        CharSequence approval = FeedItemSpanFactory.createApprovalSpan(getContext(), getApprovalPayload());
        CharSequence space = FeedItemSpanFactory.createSpaceSpan(getContext(), payload);

        // Each known verb picks a format string with three placeholders, filled with the creator
        // name, a bold file link and a space link; any other verb falls back to the generic
        // changed-status text.
        switch (payload.getActivityVerb()) {
            case APPROVED:
                return SpanFormatter.format(getString(R.string.x_approved_x_in_x), creator, approval, space);
            case REQUESTED:
                return SpanFormatter.format(getString(R.string.x_requested_approval_for_x_in_x), creator, approval, space);
            case UNAPPROVED:
                return SpanFormatter.format(getString(R.string.x_unapproved_x_in_x), creator, approval, space);
            default:
                return SpanFormatter.format(getString(R.string.x_changed_approval_status_for_x_in_x), creator, approval, space);
        }
    }

    @Override
    public void onItemClick() {
        HtIntent.openFileDetail(getContext(), getApprovalPayload().getFileId(), getApprovalPayload().getSpaceId());
    }

    /**
     * Unchecked cast of the stored payload, valid only after bind has run with an approval
     * payload.
     */
    private ApprovalPayloadModel getApprovalPayload() {
        return (ApprovalPayloadModel) getPayload();
    }

    /**
     * Approval layout in feed item
     */

    private void showApprovalOverlay(ApprovalModel approvalModel) {
        int overlayLayout;
        // REQUESTED shows the active pending overlay only when the approver is the logged-in user,
        // e.g. a request addressed to the viewer; UNAPPROVED and every other unlisted verb share
        // the unapproved overlay.
        switch (getApprovalPayload().getActivityVerb()) {
            case APPROVED:
                overlayLayout = R.layout.approval_approved_overlay;
                break;
            case REQUESTED:
                overlayLayout = approvalModel.getApprover().isLoggedInUser() ? R.layout.approval_pending_active_overlay : R.layout.approval_pending_overlay;
                break;
            default:
                overlayLayout = R.layout.approval_unapproved_overlay;
        }
        // Recycled holders still carry the previous item's overlay, so it is removed first.
        // Because attachToRoot is true, inflate returns the container itself, so overlayView ends
        // up holding overlayContainer and not the inflated root.
        overlayContainer.removeAllViews();
        overlayView = (ViewGroup) getInflater().inflate(overlayLayout, overlayContainer, true);

    }

}
