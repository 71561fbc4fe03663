/*
 * Gson-mapped file entry with comment metadata, plus a flag for a file removed from its space.
 */
package com.weldero.hightail.android.spaces.model.discussion;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.FileInfoWithCommentMetadataDTO;

public class DiscussFileSamplingDTO extends FileInfoWithCommentMetadataDTO {
    @Expose
    public boolean deletedFromSpace;
}
