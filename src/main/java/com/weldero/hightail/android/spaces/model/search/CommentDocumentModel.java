/*
 * Adapts a comment search result to ISearchableDocumentModel so it can be shown and opened like
 * any other hit. Creator details come from the comment author's user fields, and the content
 * description is the comment text itself. Opening and previewing both target the file the comment
 * sits on, using the file, version and space ids carried in the DTO.
 */
package com.weldero.hightail.android.spaces.model.search;

import android.app.Activity;

import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;

public class CommentDocumentModel extends BaseDtoModel<CommentDocumentDTO> implements ISearchableDocumentModel {

    private static final String LOG_TAG = CommentDocumentModel.class.getSimpleName();

    public CommentDocumentModel() {
    }

    public CommentDocumentModel(CommentDocumentDTO dto) {
        super(dto);
    }

    @Override
    public String getId() {
        return dto.id;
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

    public String getFileId() {
        return dto.fileId;
    }

    public String getFileName() {
        return dto.fileName;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    @Override
    public String getCreatorId() {
        return dto.userId;
    }

    @Override
    public String getCreatorName() {
        return dto.userName;
    }

    @Override
    public String getCreatorPictureUrl() {
        return dto.userPictureUrl;
    }

    /**
     * Unboxes dto.creationTime, as getUpdateTime does dto.updateTime; a null value throws
     * NullPointerException, so the DTO must carry both timestamps.
     */
    @Override
    public long getCreationTime() {
        return dto.creationTime;
    }

    @Override
    public long getUpdateTime() {
        return dto.updateTime;
    }

    @Override
    public String getContentDescription() {
        return dto.comment;
    }

    @Override
    public void startCoorespondingActivity(Activity activity) {
        // Builds a file-detail intent from the space url and id, the file id, the annotation id
        // and this comment's own id, then hands it to HtIntent.startIfResolvable rather than
        // starting it directly.
        HtIntent.startIfResolvable(activity,
                HtIntent.fileDetailIntent(getSpaceUrl(),
                        getSpaceId(),
                        getFileId(),
                        getAnnotationId(),
                        getId()));
    }

    @Override
    public String getPreviewUrl() {
        return FilePreviewResource.addSizeParameters(
                FilePreviewResource.buildPreviewUri(getSpaceId(), getFileId(), getVersionId(), getFileName()).toString(),
                FilePreviewResource.getThumbnailPreviewSize()
        );
    }

    // Getters

    public String getAnnotationId() {
        return dto.annotationId;
    }
}
