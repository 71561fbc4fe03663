package com.weldero.hightail.android.spaces.model.preview;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

/**
 * A model object for a single supported file type, with flags telling whether
 * preview and thumbnail are available for it.
 */
public class SupportedFileTypeModel extends BaseDtoModel<SupportedFileTypeDTO> {

    /*
     * Broad categories that group file types together.
     * */
    public static enum MacroType {
        file,
        image,
        audio,
        video,
        document,
        unknown
    }

    public SupportedFileTypeModel() {
    }

    public SupportedFileTypeModel(SupportedFileTypeDTO dto) {
        super(dto);
    }

    public MacroType getMacroType() {
        return dto.macroType;
    }

    public boolean isPreviewAvailable() {
        return dto.previewAvailable;
    }

    public boolean isThumbnailAvailable() {
        return dto.thumbnailAvailable;
    }

    public String getContentType() {
        return dto.contentType;
    }

    public String getDescription() {
        return dto.description;
    }
}
