/*
 * Declares the seven views of a pinned discussion comment card as public final fields. It also
 * holds bindable pinned comment, scope and view controller fields for a subclass to fill and bind.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DiscussionPinnedCommentCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView authorText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final TextView pinnedLabel;
    // variables
    @Bindable
    protected com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel mPinnedComment;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.Scope mScope;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController mViewController;

    /**
     * Stores each view argument exactly as given, so a subclass must pass them in this order. The
     * types alone would let two TextViews or two ImageViews be swapped without any error.
     */
    protected DiscussionPinnedCommentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView authorText
        , TextView timeText
        , ImageView avatarView
        , TextView commentText
        , androidx.cardview.widget.CardView cardView
        , ImageView menuButton
        , TextView pinnedLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.authorText = authorText;
        this.timeText = timeText;
        this.avatarView = avatarView;
        this.commentText = commentText;
        this.cardView = cardView;
        this.menuButton = menuButton;
        this.pinnedLabel = pinnedLabel;
    }
}
