/*
 * Answers preview, thumbnail and category questions for an extension by looking it up in the
 * extension-keyed SupportedFileTypeMapDTO, then layering hard-coded extension lists over the
 * preview and category answers. Thumbnail support comes from the map alone. FileModel overloads
 * pass file.getExtension() to the String versions, and every isMacroType variant goes through
 * getMacroType, so its overrides apply there too.
 */
package com.weldero.hightail.android.spaces.model.preview;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel.MacroType;

/**
 * A model object that translates the supported file type map. It allows the app to ask
 * which file-types support previews and thumbnails.
 */
public class SupportedFileTypeMapModel extends BaseDtoModel<SupportedFileTypeMapDTO> {

    public SupportedFileTypeMapModel() {
        super();
    }

    public SupportedFileTypeMapModel(SupportedFileTypeMapDTO dto) {
        super(dto);
    }

    public boolean isPreviewAvailable(String extension) {
        // Keys are matched exactly, so an extension missing from the map, or differing in case,
        // starts as not previewable.
        SupportedFileTypeDTO supportedFileType = dto.get(extension);

        boolean isPreviewSupported = (supportedFileType != null) ? supportedFileType.previewAvailable : false;

        // Hard code these extensions as previewable.
        if (!isPreviewSupported) {
            // The list only adds previewability: an extension the map marks previewable stays
            // true, and one the map rejects becomes true if listed, e.g. "mkv" with
            // previewAvailable false still returns true.
            switch (extension) {
                case "3gp":
                case "avi":
                case "dv":
                case "mkv":
                case "ogv":          // Ogg Video
                case "ts":
                case "webm":
                case "mxf":
                case "flv":
                case "wmv":
                case "mov":
                case "mpg":
                case "asf":
                case "divx":
                case "html":
                    isPreviewSupported = true;
                    break;
            }
        }

        return isPreviewSupported;
    }

    public boolean isThumbnailAvailable(String extension) {
        SupportedFileTypeDTO supportedFileType = dto.get(extension);

        // No hard-coded list applies here, so a listed video extension such as "avi" that is
        // absent from the map reports no thumbnail.
        boolean isThumbnailSupported = (supportedFileType != null) ? supportedFileType.thumbnailAvailable : false;

        return isThumbnailSupported;
    }

    public MacroType getMacroType(final FileModel file) {
        return getMacroType(file.getExtension());
    }

    public MacroType getMacroType(final String extension) {
        MacroType macroType = MacroType.unknown;

        // Stays unknown when the map lacks the extension; when the entry exists, its macroType is
        // used even if that field is null.
        SupportedFileTypeDTO supportedFileType = dto.get(extension);
        if (supportedFileType != null) {
            macroType = supportedFileType.macroType;
        }

        // Hard code these extensions as video.
        switch (extension) {
            // Runs after the map lookup, so these extensions are video whatever the map says, e.g.
            // "ts" mapped to document still returns video.
            case "xvid":
            case "dv":
            case "ts":
            case "asf":
            case "avi":
            case "divx":
                macroType = MacroType.video;
                break;
        }

        return macroType;
    }

    public boolean isMacroType(final FileModel file,
                               final MacroType macroType) {
        return isMacroType(file.getExtension(), macroType);
    }

    public boolean isMacroType(final String extension,
                               final MacroType macroType) {
        return macroType == getMacroType(extension);
    }

    public boolean isMacroType(final FileModel file,
                               final MacroType... macroTypes) {
        return isMacroType(file.getExtension(), macroTypes);
    }

    public boolean isMacroType(final String extension,
                               final MacroType... macroTypes) {
        final MacroType actualMacroType = getMacroType(extension);
        // Returns true on the first match; an empty varargs array returns false.
        for (MacroType currentType : macroTypes) {
            if (actualMacroType == currentType) {
                return true;
            }
        }
        return false;
    }
}
