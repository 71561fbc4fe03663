/*
 * Holds one space search result as Gson-exposed public fields: the space's id, name, description
 * and url, its creator and its timestamps, compared and hashed by value over all nine fields.
 */
package com.weldero.hightail.android.spaces.model.search;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class SpaceDocumentDTO {

    public SpaceDocumentDTO() {
    }

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String description;

    @Expose
    public String url;

    @Expose
    public String creatorId;

    @Expose
    public String creatorName;

    @Expose
    public String creatorPictureUrl;

    /**
     * Boxed Long that stays null when absent; SpaceDocumentModel unboxes both timestamps and would
     * then throw NullPointerException.
     */
    @Expose
    public Long creationTime;

    @Expose
    public Long updateTime;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        SpaceDocumentDTO that = (SpaceDocumentDTO) other;
        // Objects.equal makes two null fields match, so results missing the same values still
        // compare equal.
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(description, that.description)
                && Objects.equal(url, that.url)
                && Objects.equal(creatorId, that.creatorId)
                && Objects.equal(creatorName, that.creatorName)
                && Objects.equal(creatorPictureUrl, that.creatorPictureUrl)
                && Objects.equal(creationTime, that.creationTime)
                && Objects.equal(updateTime, that.updateTime);
    }

    @Override
    public int hashCode() {
        // Same nine fields as equals.
        return Objects.hashCode(id, name, description, url, creatorId, creatorName, creatorPictureUrl,
                creationTime, updateTime);
    }
}
