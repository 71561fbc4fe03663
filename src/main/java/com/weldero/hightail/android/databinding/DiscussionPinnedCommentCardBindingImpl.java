/*
 * Keeps a pinned-comment card's views in step with a pinned comment model and a view controller.
 * Setters and change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, then refreshes only the views whose masks they
 * hit. The comment nested inside the pinned comment is registered again for change tracking on
 * every rebind that reads it, so edits to either object reach the text views. Clicks on the card
 * and on its menu area go through two numbered click callbacks into onClick2, which forwards to
 * the current view controller.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiscussionPinnedCommentCardBindingImpl extends DiscussionPinnedCommentCardBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the menu options view has an id without a binding expression. mapBindings places it
        // at index 7 of the array it fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.weldero.hightail.android.R.id.vMenuOptions, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout menuLayout;
    @Nullable
    private final android.view.View.OnClickListener callbackOne;
    @Nullable
    private final android.view.View.OnClickListener callbackTwo;

    /**
     * Bit layout: 0x1 pinned comment, 0x2 nested comment, 0x4 scope, 0x8 view controller, 0x10
     * full rebind. The field starts at -1, but the constructor's invalidateAll overwrites it
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public DiscussionPinnedCommentCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects 8 views into an array. The private constructor picks
        // them out by index, so the indices and the count must stay matched with the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DiscussionPinnedCommentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view's tag is cleared because lookup by tag is finished once the array has
        // been filled.
        this.menuLayout = (android.widget.FrameLayout) bindings[3];
        this.menuLayout.setTag(null);
        this.commentText.setTag(null);
        this.timeText.setTag(null);
        this.pinnedLabel.setTag(null);
        this.cardView.setTag(null);
        this.avatarView.setTag(null);
        this.authorText.setTag(null);
        setRootTag(root);
        // listeners
        callbackOne = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        callbackTwo = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 2);
        // Setting the full-rebind bit here makes the first executeBindings also attach the click
        // listeners, which are only set under bit 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 alone matches every mask in
                // executeBindings (0x13, 0x18 and 0x10), so any other pending bits add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from change callbacks that have not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare and leaves the variables untouched.
        // Each accepted id is the one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (35 == variableId) {
            setPinnedComment((com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel) variable);
        }
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPinnedComment(@Nullable com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel PinnedComment) {
        // Slot 0 observes the pinned comment, so a later change on it reaches
        // onChangePinnedComment and sets bit 0x1 again.
        updateRegistration(0, PinnedComment);
        this.mPinnedComment = PinnedComment;
        synchronized(this) {
            // Bit 0x1 hits mask 0x13 but not 0x18. So only the comment text, time, avatar and
            // author are refreshed, not the pinned label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController ViewController) {
        // The controller is not observed; only replacing it sets 0x8, which refreshes the pinned
        // label through mask 0x18. Click handlers read the field at click time, so they need no
        // rebind.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.Scope Scope) {
        // Only stores the scope. Unlike the other setters, it sets no dirty bit, sends no
        // notification and requests no rebind.
        this.mScope = Scope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the pinned comment, 1 its
        // nested comment and 2 the scope. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePinnedComment((com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel) object, fieldId);
            case 1 :
                return onChangeComment((com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangePinnedComment(com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel PinnedComment, int fieldId) {
        // Only field id 0, meaning the whole object, is handled. Any other property change on the
        // pinned comment returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeComment(com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel Comment, int fieldId) {
        // Bit 0x2 is in mask 0x13, so a whole-object change on the nested comment re-reads its
        // creator, text and creation time.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.Scope Scope, int fieldId) {
        // Bit 0x4 appears in none of executeBindings' masks, so it only makes hasPendingBindings
        // report true until the next pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned commentSpannedComment = null;
        java.lang.Long commentCreatedAt = null;
        com.weldero.hightail.android.spaces.model.user.UserSummaryModel commentCreator = null;
        java.lang.String commentCreatorDisplayName = null;
        java.lang.String timeUtilFormatPastTimeCommentCreatedAt = null;
        android.text.Spanned viewControllerGetPinnedByText = null;
        // The fields are copied to locals once so the whole pass works on one consistent pair even
        // if a setter runs meanwhile.
        com.weldero.hightail.android.spaces.model.discussion.PinnedDiscussionCommentModel pinnedComment = mPinnedComment;
        com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController viewController = mViewController;
        com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel comment = null;

        // Mask 0x13 covers the pinned comment (0x1), the nested comment (0x2) and a full rebind
        // (0x10). For example, a nested-comment change sets 0x2, and 0x2 & 0x13 = 0x2, so this
        // block runs.
        if ((dirtyFlags & 0x13L) != 0) {


                if (pinnedComment != null) {
                    // read pinnedComment.discussionComment
                    comment = pinnedComment.getDiscussionComment();
                }
            // Runs even when comment is null, so slot 1 follows whichever comment the pinned
            // comment currently holds and drops the previous one.
            updateRegistration(1, comment);


            if ((dirtyFlags & 0x13L) != 0) {
                if (comment != null) {
                    // read comment.creator
                    commentCreator = comment.getCreator();
                    // read comment.spannedComment
                    commentSpannedComment = comment.getSpannedComment();
                    // read comment.createdAt
                    commentCreatedAt = comment.getCreatedAt();
                }


                if (commentCreator != null) {
                    // read comment.creator.displayName
                    commentCreatorDisplayName = commentCreator.getDisplayName();
                }
                // read com.weldero.hightail.android.spaces.util.TimeUtil.formatPastTime(safeUnbox(comment.createdAt))
                timeUtilFormatPastTimeCommentCreatedAt = com.weldero.hightail.android.spaces.util.TimeUtil.formatPastTime(androidx.databinding.ViewDataBinding.safeUnbox(commentCreatedAt));
            }
        }
        // Mask 0x18 covers the view controller (0x8) and a full rebind (0x10). With no controller,
        // the label text is set to null.
        if ((dirtyFlags & 0x18 /* 0b11000 */) != 0) {


                if (viewController != null) {
                    // read viewController.getPinnedByText()
                    viewControllerGetPinnedByText = viewController.getPinnedByText();
                }
        }
        // The listeners are attached only on a full rebind. They remain valid afterwards because
        // the callbacks look up the controller at click time.
        if ((dirtyFlags & 0x10 /* 0b10000 */) != 0) {

            this.menuLayout.setOnClickListener(callbackTwo);
            this.cardView.setOnClickListener(callbackOne);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, commentSpannedComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeUtilFormatPastTimeCommentCreatedAt);
            // commentCreator is null here when there is no comment or no creator, and it is passed
            // through as is.
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setUserAvatar(this.avatarView, commentCreator);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, commentCreatorDisplayName);
        }
        if ((dirtyFlags & 0x18 /* 0b11000 */) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinnedLabel, viewControllerGetPinnedByText);
        }
    }
    // callback impls
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // sourceId comes from the ClickCallback constructor: 1 opens the thread from the card and
        // 2 shows the menu from the menu layout. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewController
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController viewController = mViewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;


                viewControllerJavaLangObjectNull = (viewController) != (null);
                // With no controller set, a click does nothing.
                if (viewControllerJavaLangObjectNull) {



                    viewController.openThread();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewController
                com.weldero.hightail.android.spaces.widget.space_detail.DiscussionPinnedCommentCardComponent.ViewController viewController = mViewController;
                // viewController != null
                boolean viewControllerJavaLangObjectNull = false;


                viewControllerJavaLangObjectNull = (viewController) != (null);
                if (viewControllerJavaLangObjectNull) {



                    viewController.showMenu(menuButton);
                }
                break;
            }
        }
    }
}
