/*
 * Adapts dashboard activity payloads to a RecyclerView. getItemViewType maps each payload's
 * activity type to a ViewType integer, and onCreateViewHolder turns that integer back into the
 * matching feed card holder. Every holder is built on the same dashboard_list_item card layout.
 * Item tags for the strategy base class come from the payload id through createTagStrategy.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.widget.recyclerview.StrategyRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.TagStrategies;

public class DashboardCardAdapter extends StrategyRecyclerAdapter {
    private static final String TAG = DashboardCardAdapter.class.getSimpleName();

    private int mode = 0;

    public DashboardCardAdapter(int viewMode) {
        this.mode = viewMode;
    }

    @Override
    public TagStrategies.TagStrategy<BasePayloadModel> createTagStrategy() {
        // Payloads are tagged by their id, so two payloads with the same id get the same tag.
        return new TagStrategies.TagStrategy<BasePayloadModel>() {
            @Override
            public String getTag(BasePayloadModel model) {
                return model.getId();
            }
        };
    }

    /**
     * RecyclerView only stores view types as ints; getItemViewType returns getValue and
     * createFeedViewHolder decodes it with fromValue.
     */
    public enum ViewType {
        GENERIC(0),
        FILE(1),
        COMMENT(2),
        SEND(3),
        SHARE(4),
        MENTION(5),
        APPROVAL(6),
        FOLLOW_UP(7);

        private final int value;

        ViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear scan over all constants; a value matching none of them returns null.
         */
        public static ViewType fromValue(int value) {
            for (ViewType viewType: ViewType.values()) {
                if (value == viewType.value) {
                    return viewType;
                }
            }
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Starts at GENERIC so any activity type without a case below, as the switch has no
        // default, gets the generic holder.
        DashboardCardAdapter.ViewType viewTypeId = ViewType.GENERIC;
        BasePayloadModel payload = (BasePayloadModel) getItem(position);

        switch (payload.getActivityType()) {
            case COMMENT:
                viewTypeId = ViewType.COMMENT;
                break;
            case FILE:
                viewTypeId = ViewType.FILE;
                break;
            case APPROVAL:
                viewTypeId = ViewType.APPROVAL;
                break;
            case FOLLOWUP:
                viewTypeId = ViewType.FOLLOW_UP;
                break;
            case SPACE_SEND:
                viewTypeId = ViewType.SHARE;
                // A space-send activity uses the SEND holder only when the space status is SEND;
                // any other status is shown with the SHARE holder, the same as SPACE_SHARE.
                if (payload.getStatus() == SpaceModel.SpaceStatus.SEND) {
                    viewTypeId = ViewType.SEND;
                }
                break;
            case SPACE_SHARE:
                viewTypeId = ViewType.SHARE;
                break;
            case MENTION:
                viewTypeId = ViewType.MENTION;
                break;

        }
        return viewTypeId.getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        DashboardItemViewHolder vh = createFeedViewHolder(parent, viewType);
        return vh;
    }

    public DashboardItemViewHolder createFeedViewHolder(ViewGroup parent, int viewTypeInt) {
        // Every view type inflates the same card layout, and each holder's constructor fills the
        // footer and overlay containers inside it. attachToRoot is false because RecyclerView
        // attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list_item, parent, false);
        Log.e(TAG, "viewTypeInt: " + viewTypeInt);
        // GENERIC, and any known value without a case here, produces GenericFeedItemViewHolder.
        switch (ViewType.fromValue(viewTypeInt)) {
            case APPROVAL:
                return new ApprovalFeedItemViewHolder(view);
            case FILE:
                return new FileFeedItemViewHolder(view);
            case COMMENT:
                return new CommentFeedItemViewHolder(view);
            case MENTION:
                return new MentionFeedItemViewHolder(view);
            case FOLLOW_UP:
                return new FollowUpFeedItemViewHolder(view);
            case SEND:
                return new SendFeedItemViewHolder(view);
            case SHARE:
                return new ShareFeedItemViewHolder(view);
            default:
                return new GenericFeedItemViewHolder(view);
        }

    }

}
