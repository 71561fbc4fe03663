/*
 * Adapts a file search result to ISearchableDocumentModel. The result's own id doubles as the file
 * id, and its name serves both as the content description and as the file name in the preview
 * request. Opening it goes to the file's detail screen by file id and space id.
 */
package com.weldero.hightail.android.spaces.model.search;

import android.app.Activity;

import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

public class FileDocumentModel extends BaseDtoModel<FileDocumentDTO> implements ISearchableDocumentModel {

    private static final String LOG_TAG = FileDocumentModel.class.getSimpleName();

    public FileDocumentModel() {
    }

    public FileDocumentModel(FileDocumentDTO dto) {
        super(dto);
    }

    @Override
    public String getId() {
        return dto.id;
    }

    /**
     * Same value as getId, since the document here is the file itself.
     */
    public String getFileId() {
        return getId();
    }

    public String getName() {
        return dto.name;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    @Override
    public String getSpaceId() {
        return dto.spaceId;
    }

    @Override
    public String getSpaceUrl() {
        return dto.spaceUrl;
    }

    @Override
    public String getSpaceName() {
        return dto.spaceName;
    }

    @Override
    public String getCreatorId() {
        return dto.creatorId;
    }

    @Override
    public String getCreatorName() {
        return dto.creatorName;
    }

    @Override
    public String getCreatorPictureUrl() {
        return dto.creatorPictureUrl;
    }

    @Override
    public long getCreationTime() {
        // Unboxes dto.creationTime, as getUpdateTime does dto.updateTime; either throws
        // NullPointerException when the DTO field is null.
        return dto.creationTime;
    }

    @Override
    public long getUpdateTime() {
        return dto.updateTime;
    }

    @Override
    public String getContentDescription() {
        return getName();
    }

    @Override
    public void startCoorespondingActivity(Activity activity) {
        HtIntent.openFileDetail(activity, getFileId(), getSpaceId());
    }

    @Override
    public String getPreviewUrl() {
        // Builds the preview URI from space, file, version and name, turns it into a string, then
        // passes it with the thumbnail preview size to addSizeParameters.
        return FilePreviewResource.addSizeParameters(
                FilePreviewResource.buildPreviewUri(getSpaceId(), getFileId(), getVersionId(), getName()).toString(),
                FilePreviewResource.getThumbnailPreviewSize()
        );
    }
}
