/*
 * Holds the views of a file card layout and the three bindable variables (file, view controller
 * and scope) that FileCardBindingImpl reads when it binds. The constructor only stores the views
 * it is handed, in the order its parameters list them. A caller must therefore pass each view in
 * its own parameter slot.
 */
package com.weldero.hightail.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FileCardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView approvedIcon;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.RelativeLayout actionsLayout;
    @NonNull
    public final android.widget.ImageView greenCircleIcon;
    @NonNull
    public final android.widget.TextView downloadsText;
    @NonNull
    public final android.widget.TextView fileNameText;
    @NonNull
    public final android.widget.LinearLayout fileSizeAndCommentLayout;
    @NonNull
    public final android.widget.TextView fileSizeText;
    @NonNull
    public final android.widget.ImageView fileIcon;
    /**
     * FileCardBindingImpl's setters write these three fields, and its executeBindings and
     * callbacks read them.
     */
    @Bindable
    protected com.weldero.hightail.android.spaces.model.file.FileModel mFile;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.ViewController mViewController;
    @Bindable
    protected com.weldero.hightail.android.spaces.widget.space_detail.FileCardComponent.Scope mScope;
    /**
     * Parameter names follow the layout's view ids, while the fields carry other names. For
     * example, vApprovalText becomes statusText, vFileCommentCountIcon becomes greenCircleIcon and
     * vFilenameBackgroundIcon becomes fileIcon. Keep the parameter order when editing, since
     * callers pass the views by position.
     */
    protected FileCardBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, android.widget.TextView vApprovalText,
            android.widget.TextView vApproversText, android.widget.ImageView
            vFileApprovalIcon, androidx.cardview.widget.CardView cardView,
            android.widget.RelativeLayout vFileCardActions, android.widget.ImageView
            vFileCommentCountIcon, android.widget.TextView vFileDownloadsText,
            android.widget.TextView vFileName, android.widget.LinearLayout
            vFileSizeAndCommentLayout, android.widget.TextView vFileSizeText,
            android.widget.ImageView vFilenameBackgroundIcon) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = vApprovalText;
        this.detailText = vApproversText;
        this.approvedIcon = vFileApprovalIcon;
        this.cardView = cardView;
        this.actionsLayout = vFileCardActions;
        this.greenCircleIcon = vFileCommentCountIcon;
        this.downloadsText = vFileDownloadsText;
        this.fileNameText = vFileName;
        this.fileSizeAndCommentLayout = vFileSizeAndCommentLayout;
        this.fileSizeText = vFileSizeText;
        this.fileIcon = vFilenameBackgroundIcon;
    }
}
