/*
 * RecyclerView adapter that shows a list of option titles and reports clicks to a listener.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder sets the title at a
 * position and attaches a click handler that passes the view and that position to
 * itemClickListener. The item count comes from the titles array.
 */
package com.weldero.hightail.android.spaces.widget.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;

public class NavigationOptionsAdapter extends RecyclerView.Adapter {

    private OnItemClickListener itemClickListener;
    private String[] titles;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder's own itemView with the same view passed to the
         * constructor.
         */
        private final View itemView;
        private final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.vOptionTitle);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.drawer_list_item, parent, false);

        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, final int position) {
        holder.setTitle(titles[position]);
        // A new listener replaces the old one on every bind. It captures the position at bind
        // time, so the reported position is the one that was last bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null titles array counts as an empty list.
        return titles == null ? 0 : titles.length;
    }
}
