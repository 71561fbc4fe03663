/*
 * Card for a space someone else sent to the user. It reuses the shared sent/received binding, then
 * replaces the title with the sender's name followed by a file-count phrase, and shows the lock
 * icon when an access code is required. Tapping the card opens the space detail as a RECEIVED
 * query. A menu tap or a long press passes the bound summary to the click listener instead.
 */
package com.weldero.hightail.android.spaces.widget.space_card;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.widget.dialog.SpaceAccessCodeDialogBuilder;

public class ReceivedSpaceCardViewHolder2 extends SentReceivedSpaceCardViewHolder {

    private static final String TAG = "ReceivedSpaceCardViewHolder2";

    /**
     * The base constructor has already looked up cardView and menuView, so the listeners can be
     * attached right after super returns.
     */
    public ReceivedSpaceCardViewHolder2(View view, SentReceivedSpaceCardClickListener listener) {
        super(view, listener);

        cardView.setOnClickListener(this::onCardClick);
        menuView.setOnClickListener(this::onMenuClick);
        cardView.setOnLongClickListener(this::onCardLongClick);
    }

    private void onCardClick(View view) {
        openSpace(SpaceSummaryV2Model.SpaceQueryType.RECEIVED);
    }

    private void onMenuClick(View view) {
        notifyClick(SpaceSummaryV2Model.SpaceQueryType.RECEIVED);
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    private boolean onCardLongClick(View view) {
        notifyClick(SpaceSummaryV2Model.SpaceQueryType.RECEIVED);
        return true;
    }

    @Override
    public void bind(SpaceShareInsightSummaryModel summary) {
        super.bind(summary);

        // The count is the number of files in the summary, and the second string id is passed for
        // the empty-space case.
        String fileText = SpacesApplication.getPluralString(R.plurals.sent_you_x_files, R.string.sent_you_an_empty_space, summary.getFiles().size());

        // This reads the field this.summary, which super.bind has just set to the same argument.
        // With a code required, the sender name is cut to 15 characters instead of 18 while the
        // lock icon is shown.
        if (SpaceAccessCodeDialogBuilder.isAccessCodeRequired(this.summary)) {
            String truncatedName = StringUtil.truncate(summary.getSender().getDisplayName(), 15);
            nameText.setText(String.format("%s %s", truncatedName, fileText));
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            String truncatedName = StringUtil.truncate(summary.getSender().getDisplayName(), 18);
            nameText.setText(String.format("%s %s", truncatedName, fileText));
            lockIcon.setVisibility(View.GONE);
        }
    }
}
