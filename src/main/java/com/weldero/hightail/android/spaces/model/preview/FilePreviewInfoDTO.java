package com.weldero.hightail.android.spaces.model.preview;

import com.google.gson.annotations.Expose;

/**
 * A data Transfer object representing a file preview info object
 */
public class FilePreviewInfoDTO {
    /**
     * Zero-based page index; see FilePreviewInfoModel.create, which sets page 0 of 1.
     */
    @Expose
    public int page;
    @Expose
    public int pageCount;
    @Expose
    public int fullPixelWidth;
    @Expose
    public int fullPixelHeight;

}
