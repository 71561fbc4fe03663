/*
 * Holds one share-insight record: the shared space, its download and view counts, recipients,
 * files, sender and two long time values. Fields marked @Expose take part in Gson mapping when
 * exposure filtering is on. _id is the local table key that the adapter sets. equals and hashCode
 * compare every field except _id, so two instances with the same content are equal even if only
 * one of them has been stored.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

import java.util.List;
import java.util.Set;

public class SpaceShareInsightSummaryDTO extends HtBaseModel {
    public SpaceShareInsightSummaryDTO() {
    }

    public int _id;

    @Expose
    public SpaceDTO space;

    @Expose
    public int downloads;

    @Expose
    public int views;

    @Expose
    public Set<String> recipients;

    @Expose
    public List<FileDTO> files;

    @Expose
    public UserDTO sender;

    @Expose
    public long timestamp;

    @Expose
    public long downloadedAt;

    @Expose
    public boolean hasAccessCode;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        SpaceShareInsightSummaryDTO that = (SpaceShareInsightSummaryDTO) other;

        return Objects.equal(this.space, that.space) &&
                Objects.equal(this.downloads, that.downloads) &&
                Objects.equal(this.views, that.views) &&
                Objects.equal(this.recipients, that.recipients) &&
                Objects.equal(this.files, that.files) &&
                Objects.equal(this.sender, that.sender) &&
                Objects.equal(this.timestamp, that.timestamp) &&
                Objects.equal(this.downloadedAt, that.downloadedAt) &&
                Objects.equal(this.hasAccessCode, that.hasAccessCode);
    }

    @Override
    public int hashCode() {

        return Objects.hashCode(space, downloads, views, recipients, files,
                sender, timestamp, downloadedAt, hasAccessCode);
    }
}
