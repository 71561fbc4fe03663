/*
 * Holds the six views of a discussion comment card as public final fields, along with the bindable
 * comment, scope and view controller that a subclass sets. The constructor only stores what the
 * subclass casts and passes in.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DiscussionCommentCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView commentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final TextView authorText;
    // variables
    @Bindable
    protected com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel mComment;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.Scope mScope;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.ViewController mViewController;

    /**
     * The parameter order is a contract with the subclass, which passes slots 5, 4, 0, 6, 1 and 3
     * of its binding array in that order. The types alone would not catch two TextViews or
     * ImageViews that were swapped, so reordering here means reordering there.
     */
    protected DiscussionCommentCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView commentText
        , TextView timeText
        , androidx.cardview.widget.CardView cardView
        , ImageView menuButton
        , ImageView avatarView
        , TextView authorText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.commentText = commentText;
        this.timeText = timeText;
        this.cardView = cardView;
        this.menuButton = menuButton;
        this.avatarView = avatarView;
        this.authorText = authorText;
    }
}
