/*
 * Holds comment-count metadata for a file: file and version ids, a total and a timestamp, each
 * marked @Expose for Gson and stored through the adapter's table. equals and hashCode use all four
 * fields, so two instances are equal only when every value matches.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class CommentMetadataDTO extends HtBaseModel implements Serializable {

    // FIELDS

    @Expose
    public String fileId;

    @Expose
    public String versionId;

    @Expose
    public int totalComments;

    @Expose
    public long timestamp;


    // METHODS

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check rejects subclasses, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        CommentMetadataDTO that = (CommentMetadataDTO) o;

        return Objects.equal(this.fileId, that.fileId)
                && Objects.equal(this.versionId, that.versionId)
                && Objects.equal(this.totalComments, that.totalComments)
                && Objects.equal(this.timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.fileId, this.versionId, this.totalComments, this.timestamp);
    }
}
