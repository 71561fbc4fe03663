/*
 * ViewHolder that is also IBindable for model type M, so an adapter can hand it an item to bind.
 */
package com.weldero.hightail.android.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.spaces.app.IBindable;

public abstract class BindableRecyclerViewHolder<M> extends RecyclerView.ViewHolder implements IBindable<M> {
    public BindableRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
