/*
 * Shared view holder for sent and received space cards in a RecyclerView. The constructor looks up
 * each child view once and posts a task that widens the menu's touch area after layout. bind fills
 * the preview, first-file name, relative sent date, download/view status, expiry line and sender
 * avatar from one SpaceShareInsightSummaryModel, and keeps that model in summary. Subclasses
 * attach the click handlers and call openSpace or notifyClick with their own query type, and they
 * overwrite the title after calling super.bind.
 */
package com.weldero.hightail.android.spaces.widget.space_card;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;
import com.weldero.hightail.android.spaces.widget.card_action_overlay.SpaceCardActionOverlay;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

public class SentReceivedSpaceCardViewHolder extends BindableRecyclerViewHolder<SpaceShareInsightSummaryModel> {
    private static final String TAG = "SentReceivedSpaceCardViewHolder";

    /**
     * Holds the item from the latest bind and is null before the first one. openSpace checks it
     * for null, while notifyClick forwards it as it is.
     */
    protected SpaceShareInsightSummaryModel summary;
    protected SpaceCardActionOverlay actionOverlay;

    protected final CardView cardView;
    protected final TextView nameText;
    protected final TextView commentCountText;
    protected final UserAvatarView avatar;
    protected final FilePreviewPlaceholder filePreview;
    protected final ImageView lockIcon;
    protected final View metaView;
    protected final View menuView;
    protected TextView sentDateText;
    protected TextView previewFileNameText;
    protected final TextView expiresText;
    protected final View view;

    /**
     * May be null, and notifyClick then does nothing.
     */
    private SentReceivedSpaceCardClickListener clickListener;

    public SentReceivedSpaceCardViewHolder(View view, SentReceivedSpaceCardClickListener clickListener) {
        super(view);
        this.view = view;
        cardView = (CardView) view.findViewById(R.id.vSpaceCard);
        nameText = (TextView) view.findViewById(R.id.vSpaceNameText);
        filePreview = (FilePreviewPlaceholder) view.findViewById(R.id.vFilePreviewPlaceholder_card);
        sentDateText = (TextView) view.findViewById(R.id.vSpaceSentDate);
        previewFileNameText = (TextView) view.findViewById(R.id.vSpacePreviewFileName);
        lockIcon = (ImageView) view.findViewById(R.id.vSpaceLockIcon);
        commentCountText = (TextView) view.findViewById(R.id.vCommentCountText_card);
        expiresText = (TextView) view.findViewById(R.id.vExpiresAt);
        avatar = (UserAvatarView) view.findViewById(R.id.vUserAvatar_card);
        metaView = view.findViewById(R.id.vSpaceMeta);
        menuView = view.findViewById(R.id.vMenu);

        this.clickListener = clickListener;

        // Posted so the task runs after the card has been laid out; before layout, the menu's hit
        // rectangle would not reflect its final position.
        cardView.post(this::expandMenuTouchArea);
    }

    /**
     * Grows the menu's hit rectangle by 100 px on every side and has the card forward touches
     * inside it to the menu. Example: a 48x48 menu with left 200 and top 10 becomes the area from
     * (100,-90) to (348,158), which is 248x248, in its parent's coordinates.
     */
    private void expandMenuTouchArea() {
        Rect hitRect = new Rect();
        menuView.getHitRect(hitRect);
        int expandAmount = 100;
        hitRect.top -= expandAmount;
        hitRect.left -= expandAmount;
        hitRect.bottom += expandAmount;
        hitRect.right += expandAmount;
        cardView.setTouchDelegate(new TouchDelegate(hitRect, menuView));
    }

    /**
     * Opens the detail screen for the bound space with the caller's query type, and does nothing
     * before the first bind. Unlike bind, it relies on getSpace() being non-null.
     */
    protected void openSpace(SpaceSummaryV2Model.SpaceQueryType spaceQueryType) {
        if (summary != null) {
            HtIntent.openSpaceDetail(view.getContext(), summary.getSpace().getUrl(), summary.getSpace().getId(), spaceQueryType);
        }
    }

    /**
     * The subclasses send both the menu tap and the card long press here, passing the bound
     * summary and their query type to the listener.
     */
    protected void notifyClick(SpaceSummaryV2Model.SpaceQueryType spaceQueryType) {
        if (clickListener != null) {
            clickListener.onSpaceClick(summary, spaceQueryType);
        }
    }

    public interface SentReceivedSpaceCardClickListener {
        void onSpaceClick(SpaceShareInsightSummaryModel summary, SpaceSummaryV2Model.SpaceQueryType spaceQueryType);
    }

    private void bindPreview(SpaceShareInsightSummaryModel summary) {
        filePreview.setSpaceShareInsightSummary(summary);
    }

    /**
     * summary is stored before anything else reads it, so subclass code running after super.bind
     * sees the new item. Most views are set in both branches because a recycled holder still shows
     * the previous item.
     */
    @Override
    public void bind(SpaceShareInsightSummaryModel summary) {
        // Hides an overlay that may still be open from the item previously bound to this recycled
        // holder.
        if (actionOverlay != null) {
            actionOverlay.hide();
        }
        this.summary = summary;
        bindPreview(summary);

        // Shows the first file's name; an empty list leaves it blank, and subclasses offer an
        // empty-space string.
        if (summary.getFiles().isEmpty()) {
            previewFileNameText.setText("");
        } else {
            previewFileNameText.setText(summary.getFiles().get(0).getFileName());
        }

        // A null space leaves the date blank instead of being dereferenced.
        if (summary.getSpace() == null) {
            sentDateText.setText("");
        } else {
            sentDateText.setText(TimeUtil.formatRelativeTime(summary.getSpace().getCreationTime()));
        }

        // Status text is empty when the space is null, and so are the date and expiry lines.
        String downloadsAndViewsString = buildStatusText(summary);
        commentCountText.setText(downloadsAndViewsString);

        // Expired spaces get a black meta strip and live ones the green one. A null space clears
        // only the text, so the strip keeps its previous color.
        if (summary.getSpace() == null) {
            expiresText.setText("");
        } else if (summary.getSpace().isExpired()) {
            expiresText.setText("Expired");
            metaView.setBackgroundColor(view.getContext().getColor(R.color.black));
        } else {
            expiresText.setText(String.format("Expires: %s", summary.getSpace().getDisplayExpiresAt()));
            metaView.setBackgroundColor(view.getContext().getColor(R.color.ht_green_1));
        }
        // getSender() is used without a null check, so the summary must carry a sender.
        avatar.loadAvatar(summary.getSender().getPictureUrl());
    }

    /**
     * Builds the status line. A deleted space gives the deleted string. Otherwise the downloads
     * and views phrases are joined with ", "; for counts 3 and 1, each phrase comes from its
     * plural resource and the two are joined. A null space is logged and yields an empty string.
     */
    private static String buildStatusText(SpaceShareInsightSummaryModel summary) {
        String downloadsAndViewsString = "";
        SpaceModel space = summary.getSpace();
        if (space != null) {
            if (space.isStatus(SpaceModel.SpaceStatus.DELETED)) {
                downloadsAndViewsString = SpacesApplication.getString2(R.string.deleted);
            } else {
                String downloadsString = SpacesApplication.getPluralString(R.plurals.x_downloads, R.string.zero_downloads, summary.getDownloads());
                String viewsString = SpacesApplication.getPluralString(R.plurals.x_views, R.string.zero_views, summary.getViews());
                downloadsAndViewsString = String.format("%s, %s", downloadsString, viewsString);
            }
        } else {
            SpacesApplication.getLogService().e(TAG, "SpaceShareInsightSummary has null space.");
        }
        return downloadsAndViewsString;
    }
}
