/*
 * A RecyclerView adapter for square share-insight cards, tagged by each model's space id. All
 * positions report the same view type, taken from the viewType field, so the list shows only one
 * kind of card at a time. Type 1, the default, builds a sent-card holder; any other value builds a
 * received-card holder.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.insight.SpaceShareInsightSummaryModel;
import com.weldero.hightail.android.spaces.widget.space_card.ReceivedSpaceCardViewHolder2;
import com.weldero.hightail.android.spaces.widget.space_card.SentReceivedSpaceCardViewHolder;
import com.weldero.hightail.android.spaces.widget.space_card.SentSpaceCardViewHolder2;
import com.weldero.hightail.android.widget.recyclerview.StrategyRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.TagStrategies;

/**
 * Sent Receive share card adapter.
 *
 */
public class SentReceivedAdapter extends StrategyRecyclerAdapter<SpaceShareInsightSummaryModel, SentReceivedSpaceCardViewHolder> {

    private int cardMargin;

    private SentReceivedSpaceCardViewHolder.SentReceivedSpaceCardClickListener clickListener;

    private int viewType;

    @Override
    public TagStrategies.TagStrategy<SpaceShareInsightSummaryModel> createTagStrategy() {
        return new TagStrategies.TagStrategy<SpaceShareInsightSummaryModel>() {
            @Override
            public String getTag(SpaceShareInsightSummaryModel spaceShareSummaryModel) {
                // The tag is the model's space id, so models belonging to the same space share a
                // tag.
                return spaceShareSummaryModel.getSpace().getId();
            }
        };
    }


    public SentReceivedAdapter(int cardMargin, SentReceivedSpaceCardViewHolder.SentReceivedSpaceCardClickListener clickListener) {
        this.cardMargin = cardMargin;
        // Sent cards by default
        this.viewType = 1;
        this.clickListener = clickListener;
    }

    /**
     * Changes the type reported for every position, which decides whether later holders are sent
     * or received cards.
     */
    public void setViewType(int type) {
        viewType = type;
    }

    @NonNull
    @Override
    public SentReceivedSpaceCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Make the card square, as wide as the parent minus the margins on both sides.
        int width = viewGroup.getWidth() - 2 * cardMargin;


        int itemWidth = width;

        View contentView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.sent_received_space_card, viewGroup, false);

        com.weldero.hightail.android.spaces.util.ViewUtil.setSize(contentView, itemWidth, itemWidth);
        // The parameter i is the value from getItemViewType: 1 builds a sent card, and any other
        // value builds a received card.
        if (i == 1) {
            return new SentSpaceCardViewHolder2(contentView, clickListener);
        } else {
            return new ReceivedSpaceCardViewHolder2(contentView, clickListener);
        }
    }



    @Override
    public int getItemViewType(int position) {
        // The position is ignored, and every item reports the current viewType.
        return viewType;
    }
}
