/*
 * Abstract base for the collapsible comment viewer layout. It holds references to the close
 * control, comment count container and text, comment list and list container. It declares no
 * bindable variables, so a concrete binding only has to locate these five views and pass them in.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldero.hightail.android.spaces.widget.comments.CommentListView_;
import com.weldero.hightail.android.widget.SvgImageView;

public abstract class CollapsableCommentViewerBinding extends ViewDataBinding {
    @NonNull
    public final SvgImageView closeControl;
    @NonNull
    public final RelativeLayout commentCountContainer;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final CommentListView_ commentList;
    @NonNull
    public final RelativeLayout commentListContainer;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its observable slots from
     * it.
     */
    protected CollapsableCommentViewerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SvgImageView closeControl
        , RelativeLayout commentCountContainer
        , TextView commentCountText
        , CommentListView_ commentList
        , RelativeLayout commentListContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeControl = closeControl;
        this.commentCountContainer = commentCountContainer;
        this.commentCountText = commentCountText;
        this.commentList = commentList;
        this.commentListContainer = commentListContainer;
    }
}
