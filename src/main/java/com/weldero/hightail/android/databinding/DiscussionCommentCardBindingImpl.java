/*
 * Binds one discussion comment card. The comment text, author name, avatar and a relative creation
 * time all come from the comment and its creator. A click on the FrameLayout from binding slot 2
 * reaches onClick2, which passes the menu button to the view controller's showMenu. The comment is
 * observed as local field 0, so a whole-object change sets bit 0x1 and requests a rebind.
 * executeBindings then reapplies the four comment-driven views together under mask 0x9, while the
 * controller is read only at click time.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weldero.hightail.android.R;

public class DiscussionCommentCardBindingImpl extends DiscussionCommentCardBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The menu button is found by this id rather than by tag, so it lands in slot 6 and the
        // constructor leaves its tag alone.
        sViewsWithIds.put(R.id.vMenuOptions, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DiscussionCommentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 come from tagged views and 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiscussionCommentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for the comment and 1 for the scope, as routed by onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // mboundView0 holds slot 2, a FrameLayout, while slot 0 is the CardView passed up as
        // cardView. The click listener goes on this FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.commentText.setTag(null);
        this.timeText.setTag(null);
        this.cardView.setTag(null);
        this.avatarView.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings tests, so one full pass sets
                // every view and attaches the listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12: comment
        if (12 == variableId) {
            setComment((com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel) variable);
        }
        // 27: viewController
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.ViewController) variable);
        }
        // 23: scope
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel Comment) {
        // Moves the observer from the previous comment to this one before storing it, so only the
        // bound comment's changes dirty the card.
        updateRegistration(0, Comment);
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.ViewController ViewController) {
        // Marks 0x4 and notifies observers of the binding. The next click picks up the new
        // controller through mViewController.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.Scope Scope) {
        // Only stores the field; no bit is set and no rebind is requested.
        this.mScope = Scope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false, so no rebind is requested for it.
        switch (localFieldId) {
            case 0 :
                return onChangeComment((com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel) object, fieldId);
            case 1 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeComment(com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel Comment, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Long commentLongTimeCreatedAt = null;
        android.text.Spanned commentStringUtilRenderCommentWithLinksReturnSSpanned = null;
        java.lang.String creatorDisplayName = null;
        java.lang.String dynamicPastTimeTextViewAndroidCommentTimeText = null;
        com.weldero.hightail.android.spaces.model.user.UserSummaryModel creator = null;
        long timeCreatedAt = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass leaves a bit for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel comment = mComment;
        com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.ViewController viewController = mViewController;

        // 0x9 joins the comment bit with invalidate all. For example, with a null comment,
        // creator, creatorDisplayName and the boxed createdAt all stay null. safeUnbox turns that
        // null box into 0, so TimeUtil.formatPastTime receives 0, and its result is still applied
        // to timeText.
        if ((dirtyFlags & 0x9L) != 0) {

                if (comment != null) {
                    // read comment.spannedComment
                    commentStringUtilRenderCommentWithLinksReturnSSpanned = comment.getSpannedComment();
                    // read comment.creator
                    creator = comment.getCreator();
                    // read comment.createdAt
                    commentLongTimeCreatedAt = comment.getCreatedAt();
                }


                // Covers both a null comment and a comment whose creator is null, since creator
                // stays null in either case.
                if (creator != null) {
                    // read comment.creator.displayName
                    creatorDisplayName = creator.getDisplayName();
                }


                // read safeUnbox(comment.createdAt)
                timeCreatedAt = androidx.databinding.ViewDataBinding.safeUnbox(commentLongTimeCreatedAt);


                // read TimeUtil.formatPastTime(safeUnbox(comment.createdAt))
                dynamicPastTimeTextViewAndroidCommentTimeText = com.weldero.hightail.android.spaces.util.TimeUtil.formatPastTime(timeCreatedAt);
        }
        // Only the invalidate-all pass attaches the listener, because onClick2 reads the
        // controller itself at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentStringUtilRenderCommentWithLinksReturnSSpanned);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, dynamicPastTimeTextViewAndroidCommentTimeText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // setUserAvatar is passed null when the comment or its creator is null.
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setUserAvatar(this.avatarView, creator);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, creatorDisplayName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCommentCardComponent.ViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;



        // Reading mViewController once into a local keeps the check and the call on one object; a
        // null controller makes the click a no-op. showMenu receives menuButton, the view from
        // slot 6.
        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {


            viewController.showMenu(menuButton);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): scope
        flag 2 (0x4L): viewController
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
