/*
 * A FileDTO that also carries its nested versions and an insights record, read through Gson.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.gson.annotations.Expose;

import java.util.List;

public class FileInfoWithInsightsDTO extends FileDTO {
    @Expose
    public List<FileInfoWithInsightsDTO>versions;
    @Expose
    public FileInsightsWithUserDTO insights;

}
