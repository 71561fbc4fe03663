/*
 * Feeds a RecyclerView a short row of subscriber avatars, capped at five cells. getItemCount
 * limits the row. getItemViewType marks positions 0–3 as user avatars and position 4 as a count
 * cell. onCreateViewHolder builds a fixed-size view of the matching kind, and onBindViewHolder
 * fills it from the shared subscriber list.
 */
package com.weldero.hightail.android.spaces.widget.space_header;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.model.subscriber.SubscriberModel;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.widget.avatar.TextAvatarView;
import com.weldero.hightail.android.spaces.widget.avatar.TextAvatarView_;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;

import java.util.List;

public class SubscriberAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SubscriberModel> subscribers;

    /**
     * Side length in pixels of every avatar cell: 40dp, converted once when the class loads.
     */
    private static final int avatarSize = DisplayUtil.toPixels(TypedValue.COMPLEX_UNIT_DIP, 40.0F);

    public SubscriberAvatarAdapter(Context context, List<SubscriberModel> subscribers) {
        this.context = context;
        this.subscribers = subscribers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        // Both view types share one square size, avatarSize by avatarSize.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(avatarSize, avatarSize);

        // Type 0 comes from getItemViewType for positions 0–3, and every other type gets a
        // TextAvatarView.
        if (viewType == 0) {
            UserAvatarView v = new UserAvatarView(context);
            v.setLayoutParams(lp);
            v.requestLayout();
            holder = new UserAvatarViewHolder(v);
        } else {
            TextAvatarView v = TextAvatarView_.create(context);
            v.setLayoutParams(lp);
            v.requestLayout();
            holder = new TextAvatarViewHolder(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserAvatarViewHolder) {
            ((UserAvatarViewHolder) holder).avatarView.setUser(subscribers.get(position));
        } else if (holder instanceof TextAvatarViewHolder) {
            // Counts the subscribers not drawn as avatars, since four are drawn: with 9
            // subscribers the count cell gets 9 - 5 + 1 = 5.
            int quantity = subscribers.size() - 5 + 1;
            ((TextAvatarViewHolder) holder).avatarView.setQuantity(quantity);
        }
    }

    @Override
    public int getItemCount() {

        // Caps the row at five cells, so the count cell at position 4 appears only when the list
        // has five or more entries; with 3 subscribers this returns 3.
        return (subscribers.size() <= 5) ? subscribers.size() : 5;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 4 is the last cell that getItemCount allows, and the only one typed 1.
        return (position < 4) ? 0 : 1;
    }

    public class UserAvatarViewHolder extends RecyclerView.ViewHolder {

        public UserAvatarView avatarView;

        public UserAvatarViewHolder(UserAvatarView v) {
            super(v);
            avatarView = v;
        }
    }

    public class TextAvatarViewHolder extends RecyclerView.ViewHolder {

        public TextAvatarView avatarView;

        public TextAvatarViewHolder(TextAvatarView v) {
            super(v);
            avatarView = v;
        }
    }
}
