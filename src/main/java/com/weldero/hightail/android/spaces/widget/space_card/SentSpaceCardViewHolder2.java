/*
 * Card for a space the user sent. After the shared binding, the title becomes a file-count phrase,
 * using a separate plural resource for link-type shares. Tapping opens the detail as a SENT query,
 * while a menu tap or a long press notifies the listener.
 */
package com.weldero.hightail.android.spaces.widget.space_card;

import android.view.View;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;

public class SentSpaceCardViewHolder2 extends SentReceivedSpaceCardViewHolder {
    private static final String TAG = "SentSpaceCardViewHolder2";

    public SentSpaceCardViewHolder2(View view, SentReceivedSpaceCardClickListener listener) {
        super(view, listener);

        cardView.setOnClickListener(this::onCardClick);
        menuView.setOnClickListener(this::onMenuClick);
        cardView.setOnLongClickListener(this::onCardLongClick);
    }

    private void onCardClick(View view) {
        openSpace(SpaceSummaryV2Model.SpaceQueryType.SENT);
    }

    private void onMenuClick(View view) {
        notifyClick(SpaceSummaryV2Model.SpaceQueryType.SENT);
    }

    /**
     * Returns true so the long press is consumed and no click follows.
     */
    private boolean onCardLongClick(View view) {
        notifyClick(SpaceSummaryV2Model.SpaceQueryType.SENT);
        return true;
    }

    @Override
    public void bind(SpaceShareInsightSummaryModel summary) {
        super.bind(summary);

        String info;
        // Both branches use the same empty-space string; only the plural text differs between link
        // shares and other shares.
        if (summary.isTypeLink()) {
            info = SpacesApplication.getPluralString(R.plurals.you_sent_x_files_link, R.string.you_sent_an_empty_space, summary.getFiles().size());
        } else {
            info = SpacesApplication.getPluralString(R.plurals.you_sent_x_files, R.string.you_sent_an_empty_space, summary.getFiles().size());
        }
        nameText.setText(info);
    }

}
