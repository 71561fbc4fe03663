package com.weldero.hightail.android.spaces.model.preview;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A DTO for a list of file preview metadata objects used for multi-page file types
 */
public class MultipageFilePreviewMetadataDTO {
    /**
     * One entry per page of a multi-page file.
     */
    @Expose
    public List<FilePreviewInfoDTO> metadataList;
}
