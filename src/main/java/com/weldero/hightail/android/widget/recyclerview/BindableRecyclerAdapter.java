/*
 * Binds each row by casting the holder to VH and the item from getItem to M, then calling the
 * holder's bind; onBindViewHolder and bindItemViewHolder both go through bindItem.
 */
package com.weldero.hightail.android.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableRecyclerAdapter<M, VH extends BindableRecyclerViewHolder<M>> extends HtRecyclerAdapter {

    private static final String TAG = "BindableRecyclerAdapter";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VH) holder, position);
    }

    public void bindItemViewHolder(VH holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(VH holder, int position) {
        holder.bind((M) getItem(position));
    }
}
