/*
 * Binds a discussion thread card. The headline and creator avatar come from the thread, the footer
 * text comes from the view controller's summary, and the footer's visibility depends on whether
 * the initial comment's text is empty. The thread is observed as local field 0 and its initial
 * comment as field 1, and field 1 is re-registered on each pass that rereads the thread. Changes
 * to either one set bits in mDirtyFlags and request a rebind. executeBindings masks those bits to
 * redo only the affected views, and a card click reaches onClick2, which calls openThread on the
 * controller set at that time.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DiscussionCardBindingImpl extends DiscussionCardBinding implements com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With neither table set, mapBindings finds all four views by tag alone.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DiscussionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the card itself, 1 the avatar, 2 the headline and 3 the footer, as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiscussionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 for the thread, 1 for its initial comment and 2 for the scope,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.cardView.setTag(null);
        this.footerText.setTag(null);
        this.headlineText.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        // The listener is built first because the invalidate-all bit is what attaches it in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and each mask tested in executeBindings includes
                // it. This one value therefore makes the next pass refresh every view and attach
                // the listener.
                mDirtyFlags = 0x10L;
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
        // 10: thread
        if (10 == variableId) {
            setThread((com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel) variable);
        }
        // 27: viewController
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.ViewController) variable);
        }
        // 23: scope
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThread(@Nullable com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel Thread) {
        // Registering before storing moves the observer from the old thread to the new one, so
        // changes on the previous thread no longer dirty this card.
        updateRegistration(0, Thread);
        this.mThread = Thread;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.ViewController ViewController) {
        // The controller is not observed. Setting it marks bit 0x8, which makes the next pass
        // reread getSummary for the footer.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.Scope Scope) {
        // Only stores the field; no bit is set and no rebind is requested.
        this.mScope = Scope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot goes to its own handler, so each source sets a distinct bit. An unknown slot
        // returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeThread((com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel) object, fieldId);
            case 1 :
                return onChangeThreadInitialComment((com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel) object, fieldId);
            case 2 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThread(com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel Thread, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThreadInitialComment(com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel ThreadInitialComment, int fieldId) {
        // A whole-object change on the initial comment sets 0x2. Of the masks in executeBindings,
        // only 0x13, which drives footer visibility, includes that bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.Scope Scope, int fieldId) {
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
        com.weldero.hightail.android.spaces.model.user.UserSummaryModel threadCreator = null;
        java.lang.String threadHeadline = null;
        com.weldero.hightail.android.spaces.model.discussion.DiscussionCommentModel threadInitialComment = null;
        boolean footerTextVISIBLEStringUtilIsEmptyThreadInitialCommentComment = false;
        int footerTextVisibility = 0;
        java.lang.String footerTextAndroidStringWidgetSpaceDetailDiscussionCardFooter = null;
        boolean stringUtilIsEmptyThreadInitialCommentComment = false;
        java.lang.String threadInitialCommentComment = null;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change made during this pass set
            // a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.weldero.hightail.android.spaces.model.discussion.DiscussionThreadModel thread = mThread;
        com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.ViewController viewController = mViewController;

        // 0x13 covers the thread, initial comment and invalidate-all bits. For example, if only
        // the initial comment changed, dirtyFlags is 0x2: this block reruns but the nested 0x11
        // check fails. threadHeadline and threadCreator then stay null, but the headline and
        // avatar setters below are skipped by the same mask, so nothing is cleared.
        if ((dirtyFlags & 0x13L) != 0) {

                if ((dirtyFlags & 0x11L) != 0) {
                    if (thread != null) {
                        // read thread.creator
                        threadCreator = thread.getCreator();
                        // read thread.headline
                        threadHeadline = thread.getHeadline();
                    }
                }

                // The initial comment is read whenever this block runs, even when only its own bit
                // is set, because the registration below must follow the current object.
                if (thread != null) {
                    // read thread.initialComment
                    threadInitialComment = thread.getInitialComment();
                }
                // Ties field 1 to whatever initial comment the thread now holds, so a comment
                // swapped in later is the one being watched.
                updateRegistration(1, threadInitialComment);


                if (threadInitialComment != null) {
                    // read thread.initialComment.comment
                    threadInitialCommentComment = threadInitialComment.getComment();
                }


                // read StringUtil.isEmpty(thread.initialComment.comment)
                stringUtilIsEmptyThreadInitialCommentComment = com.weldero.hightail.android.spaces.util.StringUtil.isEmpty(threadInitialCommentComment);


                // read !StringUtil.isEmpty(thread.initialComment.comment)
                footerTextVISIBLEStringUtilIsEmptyThreadInitialCommentComment = !stringUtilIsEmptyThreadInitialCommentComment;
                // The flag passed to ViewUtil.toVisibility is the negation of StringUtil.isEmpty
                // on the comment text. That text stays null when the thread or its initial comment
                // is null.
                footerTextVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(footerTextVISIBLEStringUtilIsEmptyThreadInitialCommentComment);
        }
        // 0x18 covers the viewController and invalidate-all bits. A null controller leaves the
        // footer text null, and that null is still applied below.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewController != null) {
                    // read viewController.getSummary()
                    footerTextAndroidStringWidgetSpaceDetailDiscussionCardFooter = viewController.getSummary();
                }
        }
        // Only the invalidate-all pass attaches the listener, since onClick2 reads mViewController
        // when the card is clicked.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextAndroidStringWidgetSpaceDetailDiscussionCardFooter);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Footer visibility and footer text use different masks: the text follows the
            // controller bits and the visibility follows the thread bits.
            this.footerText.setVisibility(footerTextVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The headline and avatar depend only on the thread bit, so a change to the initial
            // comment leaves them untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headlineText, threadHeadline);
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setUserAvatar(this.avatarView, threadCreator);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.DiscussionCardComponent.ViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;



        // Reading mViewController once into a local keeps the check and the call on the same
        // object; with no controller the click does nothing.
        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {


            viewController.openThread();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thread
        flag 1 (0x2L): threadInitialComment
        flag 2 (0x4L): scope
        flag 3 (0x8L): viewController
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
