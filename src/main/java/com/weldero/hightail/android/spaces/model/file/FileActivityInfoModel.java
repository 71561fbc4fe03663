/*
 * Gives read access to a file activity record with one getter per field, each returning the
 * wrapped value unchanged. Unlike the discussion models, it extends BaseDtoModel rather than
 * ObservableDtoModel.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

public class FileActivityInfoModel extends BaseDtoModel<FileActivityInfoDTO> {

    public FileActivityInfoModel() {
    }

    public FileActivityInfoModel(FileActivityInfoDTO dto) {
        super(dto);
    }

    public String getName() {
        return dto.name;
    }

    public String getFileId() {
        return dto.fileId;
    }

    public String getVersionId() {
        return dto.versionId;
    }

    public FileSource getSource() {
        return dto.source;
    }

    public String getPreviewUrl() {
        return dto.previewUrl;
    }
}
