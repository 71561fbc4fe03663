/*
 * Per-extension entry of the supported file type map, read by SupportedFileTypeMapModel and
 * SupportedFileTypeModel for preview, thumbnail and category flags.
 */
package com.weldero.hightail.android.spaces.model.preview;

import com.google.gson.annotations.Expose;

public class SupportedFileTypeDTO {
    @Expose
    public String contentType;
    @Expose
    public String description;
    @Expose
    public String extension;
    @Expose
    public SupportedFileTypeModel.MacroType macroType;
    @Expose
    public boolean previewAvailable;
    @Expose
    public boolean thumbnailAvailable;
}
