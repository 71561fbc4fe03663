/*
 * Persistent record of one upload, keyed by resumableId: target space, file uri as a string, start
 * time, byte offset, file name and an optional linked status.
 */
package com.weldero.hightail.android.spaces.model.upload;

import android.net.Uri;

import com.google.common.base.Objects;
import com.weldero.hightail.android.dbflow.HtBaseModel;

public class UploadDTO extends HtBaseModel {

    private static final String LOG_TAG = "UploadDTO";

    public String resumableId;

    public String spaceId;

    public String uri;

    public long startTime;

    public long fileOffset;

    public String fileName;

    public UploadStatusDTO uploadStatus;

    public UploadDTO(){
        // default constructor
    }

    /**
     * Starts a fresh upload with offset 0 and startTime set to the current epoch milliseconds. A
     * null fileUri throws NullPointerException at toString.
     */
    public UploadDTO (Uri fileUri, String resumableId, String spaceId, String fileName) {
        this.resumableId = resumableId;
        this.spaceId = spaceId;
        this.fileName = fileName;
        this.uri = fileUri.toString();
        startTime = System.currentTimeMillis();
        fileOffset = 0;
    }

    /**
     * Equality covers resumableId, spaceId, uri, startTime and fileOffset and ignores fileName and
     * uploadStatus. hashCode uses the same five fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadDTO that = (UploadDTO) o;

        return Objects.equal(this.resumableId, that.resumableId) &&
                Objects.equal(this.spaceId, that.spaceId) &&
                Objects.equal(this.uri, that.uri) &&
                Objects.equal(this.startTime, that.startTime) &&
                Objects.equal(this.fileOffset, that.fileOffset);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(resumableId, spaceId, uri, startTime, fileOffset);
    }
}
