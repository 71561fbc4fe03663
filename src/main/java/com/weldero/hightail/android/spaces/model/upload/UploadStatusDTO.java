package com.weldero.hightail.android.spaces.model.upload;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

/**
 * Holds the current state of an ongoing upload, keyed by the upload's resumable id.
 */
public class UploadStatusDTO extends HtBaseModel {

    /**
     * resumableId has no Expose, so Gson skips it when filtering by Expose. It is the table key
     * and the value an upload row links to.
     */
    public String resumableId;

    /**
     * UploadModel.getFileOffset reports this value as the upload's byte offset.
     */
    @Expose
    public long currentFileSize;

    @Expose
    public long expectedFileSize;

    @Expose
    public long lastResumableChunkNumber;

    @Override
    public String toString() {
        return String.format("currentFileSize: %d expectedFileSize: %d lastResumableChunkNumber:%d",
                currentFileSize, expectedFileSize, lastResumableChunkNumber);
    }

}
