/*
 * Recycler view holder that passes each bound FileStatusModel to its FileUploadView.
 */
package com.weldero.hightail.android.spaces.widget.file_preview;

import com.weldero.hightail.android.spaces.model.file.FileStatusModel;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

public class FileStatusViewHolder extends BindableRecyclerViewHolder<FileStatusModel> {

    private FileUploadView fileUploadView;
    private FileStatusModel fileStatus;

    protected FileStatusViewHolder() {
        super(null);
    }

    public FileStatusViewHolder(FileUploadView fileUploadView) {
        super(fileUploadView);
        this.fileUploadView = fileUploadView;
    }

    /**
     * Each bind replaces the stored status and pushes it to the view. The view must be non-null,
     * so only the public constructor suits binding.
     */
    @Override
    public void bind(FileStatusModel fileStatus) {
        this.fileStatus = fileStatus;
        fileUploadView.setFileStatus(fileStatus);
    }
}
