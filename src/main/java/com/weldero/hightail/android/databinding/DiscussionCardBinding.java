/*
 * Declares the views and bindable variables of the discussion card binding. A subclass passes in
 * four views, which are kept as public final fields, and the subclass's setters fill the thread,
 * scope and view controller.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DiscussionCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final ImageView avatarView;
    // variables
    @Bindable
    protected com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel mThread;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.Scope mScope;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.ViewController mViewController;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observed slots the
     * subclass may register. The view arguments arrive already cast by the subclass.
     */
    protected DiscussionCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , TextView footerText
        , TextView headlineText
        , ImageView avatarView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.footerText = footerText;
        this.headlineText = headlineText;
        this.avatarView = avatarView;
    }
}
