/*
 * Keeps a file card's views in step with a scope, a selected file and a view controller, and
 * routes its checkbox, click and long-click events back to the controller. Setters and
 * property-change callbacks OR bits into mDirtyFlags. executeBindings takes and clears those bits
 * under the lock and recomputes only the values whose masks they hit. The scope's file and space
 * are nested observables, registered again in slots 0 and 1 each time they are read. The
 * separately set file sits in slot 2 and the scope in slot 3.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FileCardBindingImpl extends FileCardBinding implements com.weldero.hightail.android.generated.callback.CheckedChangeCallback.CheckedChangeHandler, com.weldero.hightail.android.generated.callback.ClickCallback.ClickHandler, com.weldero.hightail.android.generated.callback.LongClickCallback.LongClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The downloads text and the size-and-comment layout have ids but no binding expressions.
        // They land at indices 13 and 14 of the 15-entry array.
        sViewsWithIds.put(com.weldero.hightail.android.R.id.vFileDownloadsText, 13);
        sViewsWithIds.put(com.weldero.hightail.android.R.id.vFileSizeAndCommentLayout, 14);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.CheckBox mboundView12;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener callbackThree;
    @Nullable
    private final android.view.View.OnClickListener callbackOne;
    @Nullable
    private final android.view.View.OnLongClickListener callbackTwo;

    /**
     * Bit layout: 0x1 scope's file, 0x2 scope's space, 0x4 selected file, 0x8 scope, 0x10 view
     * controller, 0x20 the file property feeding the name, 0x40 the one feeding the size, 0x80 the
     * space's send flag, 0x100 the scope's approval info, 0x200 its actions flag, 0x400 its
     * comment count, 0x800 full rebind.
     */
    private long mDirtyFlags = -1L;

    public FileCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 15 views. Indices 0 to 14 are fixed by the layout and consumed by
        // position below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FileCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.CheckBox) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.approvedIcon.setTag(null);
        this.cardView.setTag(null);
        this.actionsLayout.setTag(null);
        this.greenCircleIcon.setTag(null);
        this.fileNameText.setTag(null);
        this.fileSizeText.setTag(null);
        this.fileIcon.setTag(null);
        setRootTag(root);
        // listeners
        callbackThree = new com.weldero.hightail.android.generated.callback.CheckedChangeCallback(this, 3);
        callbackOne = new com.weldero.hightail.android.generated.callback.ClickCallback(this, 1);
        callbackTwo = new com.weldero.hightail.android.generated.callback.LongClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is in every mask in executeBindings, so one full rebind refreshes every
                // view and attaches the listeners.
                mDirtyFlags = 0x800L;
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
        // Returns false for any id other than 18, 27 or 23. Each of these matches the id its
        // setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (18 == variableId) {
            setFile((com.weldero.hightail.android.spaces.model.file.FileModel) variable);
        }
        else if (27 == variableId) {
            setViewController((com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController) variable);
        }
        else if (23 == variableId) {
            setScope((com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFile(@Nullable com.weldero.hightail.android.spaces.model.file.FileModel File) {
        // The file set here goes in slot 2, which onFieldChange routes to onChangeSelectedFile. It
        // drives only the checkbox's checked state, through mask 0x804.
        updateRegistration(2, File);
        this.mFile = File;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public void setViewController(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController ViewController) {
        // The controller is not observed. Replacing it sets 0x10, which only mask 0x918 contains,
        // so only the approval views are recomputed.
        this.mViewController = ViewController;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setScope(@Nullable com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope Scope) {
        // The scope goes in slot 3. Its whole-object bit 0x8 lies in every scope-derived mask, so
        // setting a new scope refreshes the file, space, approval, comment and action views.
        updateRegistration(3, Scope);
        this.mScope = Scope;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 is the scope's file, 1 the
        // scope's space, 2 the set file and 3 the scope. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFile((com.weldero.hightail.android.spaces.model.file.FileModel) object, fieldId);
            case 1 :
                return onChangeSpace((com.weldero.hightail.android.spaces.model.space.SpaceModel) object, fieldId);
            case 2 :
                return onChangeSelectedFile((com.weldero.hightail.android.spaces.model.file.FileModel) object, fieldId);
            case 3 :
                return onChangeScope((com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFile(com.weldero.hightail.android.spaces.model.file.FileModel File, int fieldId) {
        // Field 0 means the whole object changed. Fields 42 and 39 set bits that reach only the
        // name mask (0x829) and the size mask (0x849), plus mask 0x869, which re-reads scope.file.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpace(com.weldero.hightail.android.spaces.model.space.SpaceModel Space, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedFile(com.weldero.hightail.android.spaces.model.file.FileModel SelectedFile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScope(com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope Scope, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so changes arriving during the pass set bits
            // for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String scopeCommentCountToString = null;
        com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel approvalInfo = null;
        // The fields are copied to locals once so the whole pass works on one consistent set of
        // values.
        com.weldero.hightail.android.spaces.model.file.FileModel selectedFile = mFile;
        int scopeActionsVisibleVisibility = 0;
        int approvalStatusColor = 0;
        boolean viewControllerIsApproved = false;
        com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController viewController = mViewController;
        com.weldero.hightail.android.spaces.model.space.SpaceModel space = null;
        boolean spaceSendSpace = false;
        java.lang.String approvalStatusText = null;
        boolean notSpaceSendSpace = false;
        java.lang.String approversStatusText = null;
        com.weldero.hightail.android.spaces.model.file.FileModel scopeFile = null;
        boolean selectedFileSelected = false;
        com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope scope = mScope;
        int commentCount = 0;
        int commentCountVisibility = 0;
        java.lang.String scopeFileGetName = null;
        java.lang.String scopeFileFileSize = null;
        int spaceSendSpaceVisibility = 0;
        int notSpaceSendSpaceVisibility = 0;
        int approvedVisibility = 0;


        // Mask 0x804 covers the selected file or a full rebind. With no selected file, the
        // checkbox is set unchecked.
        if ((dirtyFlags & 0x804L) != 0) {
                if (selectedFile != null) {
                    // read selectedFile.selected
                    selectedFileSelected = selectedFile.isSelected();
                }
        }
        // Mask 0x918 covers a full rebind, the approval info, the view controller or the scope.
        // Without a controller, every approval value keeps its default: null texts, colour 0 and
        // not approved.
        if ((dirtyFlags & 0x918L) != 0) {


                if (scope != null) {
                    // read scope.approvalInfo
                    approvalInfo = scope.getApprovalInfo();
                }
                if (viewController != null) {
                    // read viewController.getApprovalStatusText(scope.approvalInfo)
                    approvalStatusText = viewController.getApprovalStatusText(approvalInfo);
                    // read viewController.getApprovalStatusColor(scope.approvalInfo)
                    approvalStatusColor = viewController.getApprovalStatusColor(approvalInfo);
                    // read viewController.getApproversStatusText(scope.approvalInfo)
                    approversStatusText = viewController.getApproversStatusText(approvalInfo);
                    // read viewController.isApproved(scope.approvalInfo)
                    viewControllerIsApproved = viewController.isApproved(approvalInfo);
                }
            approvedVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(viewControllerIsApproved);
        }
        // 0xffb is every bit except 0x4, so this block is skipped only when the selected file
        // alone changed. For example, dirty 0x4 gives 0x4 & 0xffb = 0.
        if ((dirtyFlags & 0xffbL) != 0) {


            if ((dirtyFlags & 0x869L) != 0) {
                    if (scope != null) {
                        // read scope.file
                        scopeFile = scope.getFile();
                    }
                // Slot 0 is pointed at the current scope file, or cleared when it is null, so
                // later changes to that file arrive through onChangeFile.
                updateRegistration(0, scopeFile);
            }
            if ((dirtyFlags & 0xffbL) != 0) {
                if ((dirtyFlags & 0x849L) != 0) {
                    if (scopeFile != null) {
                        // read scope.file.fileSize
                        scopeFileFileSize = scopeFile.getFileSize();
                    }
                }
                if ((dirtyFlags & 0x829L) != 0) {
                    if (scopeFile != null) {
                        // read scope.file.getName()
                        scopeFileGetName = scopeFile.getName();
                    }
                }
            }
            // For example, commentCount 3 gives the text "3" and toVisibility(true). A count of 0,
            // or a null scope, gives "0" and toVisibility(false).
            if ((dirtyFlags & 0xc08L) != 0) {


                if ((dirtyFlags & 0xc08L) != 0) {
                        if (scope != null) {
                            // read scope.commentCount
                            commentCount = scope.getCommentCount();
                        }
                    // read Integer.toString(scope.commentCount)
                    scopeCommentCountToString = java.lang.Integer.toString(commentCount);
                    // read (scope.commentCount > 0)
                    commentCountVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility((commentCount) > (0));
                }
            }
            if ((dirtyFlags & 0x88aL) != 0) {


                if ((dirtyFlags & 0x88aL) != 0) {
                        if (scope != null) {
                            // read scope.space
                            space = scope.getSpace();
                        }
                    // Slot 1 follows the scope's current space, so its send flag changes arrive
                    // through onChangeSpace.
                    updateRegistration(1, space);


                    if ((dirtyFlags & 0x88aL) != 0) {
                            if (space != null) {
                                // read scope.space.sendSpace
                                spaceSendSpace = space.isSendSpace();
                            }
                        // read !scope.space.sendSpace
                        notSpaceSendSpace = !spaceSendSpace;
                    }


                    if ((dirtyFlags & 0x88aL) != 0) {
                        spaceSendSpaceVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(spaceSendSpace);
                        notSpaceSendSpaceVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(notSpaceSendSpace);
                    }
                }
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                boolean scopeActionsVisible = false;
                if (scope != null) {
                    // read scope.isActionsVisible()
                    scopeActionsVisible = scope.isActionsVisible();
                }
                scopeActionsVisibleVisibility = com.weldero.hightail.android.spaces.util.ViewUtil.toVisibility(scopeActionsVisible);
            }
        }
        // Runs only on a full rebind. The fixed icons and the listeners do not depend on any data,
        // so they are set once.
        if ((dirtyFlags & 0x800L) != 0) {

            com.weldero.hightail.android.databinding.adapters.ImageBindings.setVectorResId(this.mboundView10, com.weldero.hightail.android.R.drawable.icon_chat_bubble);
            // Passing a null inverse listener means the checkbox reports changes only through
            // callbackThree. Nothing is written back into the file model here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView12, callbackThree, (androidx.databinding.InverseBindingListener)null);
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setVectorResId(this.approvedIcon, com.weldero.hightail.android.R.drawable.icon_approved_on_small_file_card);
            this.cardView.setOnClickListener(callbackOne);
            this.cardView.setOnLongClickListener(callbackTwo);
            com.weldero.hightail.android.databinding.adapters.ImageBindings.setVectorResId(this.greenCircleIcon, com.weldero.hightail.android.R.drawable.icon_green_circle);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, scopeCommentCountToString);
            this.mboundView9.setVisibility(commentCountVisibility);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView12, selectedFileSelected);
        }
        if ((dirtyFlags & 0x88aL) != 0) {

            // The checkbox uses the negated flag and the size text the plain flag, so the two
            // follow opposite senses of sendSpace.
            this.mboundView12.setVisibility(notSpaceSendSpaceVisibility);
            this.fileSizeText.setVisibility(spaceSendSpaceVisibility);
        }
        if ((dirtyFlags & 0x918L) != 0) {

            this.statusText.setTextColor(approvalStatusColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, approvalStatusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, approversStatusText);
            this.approvedIcon.setVisibility(approvedVisibility);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            this.actionsLayout.setVisibility(scopeActionsVisibleVisibility);
        }
        if ((dirtyFlags & 0x829L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, scopeFileGetName);
        }
        if ((dirtyFlags & 0x849L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileSizeText, scopeFileFileSize);
        }
        // Mask 0x809 covers a full rebind, the scope or the scope file. The preview ignores the
        // name and size changes, which only set 0x20 or 0x40.
        if ((dirtyFlags & 0x809L) != 0) {

            com.weldero.hightail.android.databinding.adapters.ImageBindings.setFilePreview(this.fileIcon, scopeFile);
        }
    }
    // callback impls
    @Override
    public final void onCheckedChanged2(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;


        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {



            // Forwards the new checked state. sourceId is not checked because callbackThree is the
            // only checked-change source.
            viewController.postSelectedEvent(callbackArg_1);
        }
    }
    @Override
    public final void onClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;


        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {



            // Opens the file for a card click; with no controller set, the click does nothing.
            viewController.openFile();
        }
    }
    @Override
    public final boolean onLongClick2(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewController
        com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController viewController = mViewController;
        // viewController != null
        boolean viewControllerJavaLangObjectNull = false;
        // viewController.onLongClick()
        boolean viewControllerOnLongClick = false;


        viewControllerJavaLangObjectNull = (viewController) != (null);
        if (viewControllerJavaLangObjectNull) {


            // The controller decides whether the long click is consumed. With no controller, false
            // is returned, so Android treats the long click as unhandled.
            viewControllerOnLongClick = viewController.onLongClick();
            return viewControllerOnLongClick;
        }
        return false;
    }
}
