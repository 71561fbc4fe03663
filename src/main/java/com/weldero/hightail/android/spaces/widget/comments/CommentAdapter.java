/*
 * Inflates comment_list_item rows into CommentViewHolder and binds each CommentModel taken from
 * the base adapter's item list. Every row except the last shows its bottom divider.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.widget.recyclerview.HtRecyclerAdapter;

/**
 * Custom CommentAdapter to setup the custom holder
 */
public class CommentAdapter extends HtRecyclerAdapter {

    public CommentAdapter() {
        super();
        // setup is an empty hook called from the constructor. An override runs before a subclass's
        // own field initializers have run.
        setup();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder.
        bindCommentViewHolder((CommentViewHolder) holder,position);
    }

   @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent,viewType);
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params. attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);

        CommentViewHolder holder = new CommentViewHolder(view);
        return holder;
    }

    public void bindCommentViewHolder(CommentViewHolder holder, int position){
        holder.bind((CommentModel)getItem(position));
        // Example: with 3 items, positions 0 and 1 show the divider and position 2 hides it.
        holder.setDividerVisible(position < getItemCount() - 1);
    }

    public void setup() {

    }


}
