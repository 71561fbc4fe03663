/*
 * Adapts space summaries into cards for a RecyclerView, shown either as full-width list rows or as
 * square grid tiles. The layout mode is one setting for the whole adapter: getItemViewType returns
 * it for every position, and onCreateViewHolder passes it to buildCardViewHolder.
 * buildCardViewHolder sizes the inflated card and gives the new holder the click listener. Each
 * item is tagged by its space id, which lets setCardProgress find a bound holder and send upload
 * progress to it.
 */
package com.weldero.hightail.android.spaces.widget.all_spaces;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.space_card.SpaceCardViewHolder;
import com.weldero.hightail.android.widget.recyclerview.StrategyRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.TagStrategies;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SpaceCardAdapter extends StrategyRecyclerAdapter {

    private int spacing = 0;
    private static int sharedCounter = 0;

    private static final int LIST_VIEW_TYPE = 1;
    private static final int GRID_VIEW_TYPE = 2;
    /**
     * Starts at 0, which matches neither constant; buildCardViewHolder treats any value other than
     * LIST_VIEW_TYPE as the square grid layout.
     */
    private int viewType = 0; // VIEW TYPE CHOOSE

    private SpaceCardViewHolder.SpaceCardClickListener clickListener;

    public SpaceCardAdapter(int spacing) {
        super();
        this.spacing = spacing;
    }

    /**
     * The listener is copied into each holder when that holder is created, so holders built before
     * this call keep whatever listener was set at that time.
     */
    public void setClickListener(SpaceCardViewHolder.SpaceCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SpaceCardType
    public int getViewType() {
        return viewType;
    }

    @Override
    public int getItemViewType(int position){
        return getViewType();
    }

    public void setViewType(@SpaceCardType int viewType) {
        this.viewType = viewType;
    }

    @Override
    public TagStrategies.TagStrategy<SpaceSummaryV2Model> createTagStrategy() {
        return new TagStrategies.TagStrategy<SpaceSummaryV2Model>() {
            @Override
            public String getTag(SpaceSummaryV2Model item) {
                // The space id is the tag that setCardProgress uses to look holders up.
                return item.getSpaceId();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildCardViewHolder(parent, viewType);
    }

    public SpaceCardViewHolder buildCardViewHolder(ViewGroup parent, int viewType) {
        View spaceButtonHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_card, parent, false);

        // Both branches read parent.getWidth(), which is 0 until the parent has been laid out.
        if (viewType == LIST_VIEW_TYPE) {
            // get full width
            ViewUtil.setSize(spaceButtonHolder, parent.getWidth(), DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 80.0F));
        } else {
            // Grid tiles are square: for a parent 1080 px wide and spacing 24, the card is 1080 -
            // 48 = 1032 px on each side.
            int width = parent.getWidth() - (spacing * 2);
            int height = width;
            ViewUtil.setSize(spaceButtonHolder, width, height);
        }
        SpaceCardViewHolder spaceCardViewHolder = new SpaceCardViewHolder((spaceButtonHolder), viewType);
        spaceCardViewHolder.setClickListener(clickListener);
        return spaceCardViewHolder;
    }

    public void setCardProgress(String spaceId, double progress) {
        // When no holder carries this tag, the lookup yields null and the progress value is
        // dropped.
        SpaceCardViewHolder holder = (SpaceCardViewHolder) getHolderByTag(spaceId);
        if (holder != null) {
            holder.setUploadProgress(progress);
        }
    }

    @IntDef({LIST_VIEW_TYPE, GRID_VIEW_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpaceCardType {
    }
}
