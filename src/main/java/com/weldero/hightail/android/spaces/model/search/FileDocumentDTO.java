/*
 * Holds one file search result as Gson-exposed public fields: the file's id, name and version, its
 * creator, its space, its type and size, and timestamps. Equality and hashing are by value over
 * all thirteen fields.
 */
package com.weldero.hightail.android.spaces.model.search;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class FileDocumentDTO {

    public FileDocumentDTO() {
    }

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String versionId;

    @Expose
    public String creatorId;

    @Expose
    public String creatorName;

    @Expose
    public String creatorPictureUrl;

    /**
     * Boxed and nullable here, unlike size; FileDocumentModel unboxes it and throws
     * NullPointerException when it is null.
     */
    @Expose
    public Long creationTime;

    @Expose
    public Long updateTime;

    @Expose
    public String spaceId;

    @Expose
    public String spaceName;

    @Expose
    public String spaceUrl;

    @Expose
    public String type;

    /**
     * When absent from a response it reads as 0.
     */
    @Expose
    public long size;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Requires the exact same class, so subclasses never compare equal to this type.
        if (other == null || getClass() != other.getClass()) return false;
        FileDocumentDTO that = (FileDocumentDTO) other;
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(creatorId, that.creatorId)
                && Objects.equal(creatorName, that.creatorName)
                && Objects.equal(creatorPictureUrl, that.creatorPictureUrl)
                && Objects.equal(creationTime, that.creationTime)
                && Objects.equal(updateTime, that.updateTime)
                && Objects.equal(spaceId, that.spaceId)
                && Objects.equal(spaceName, that.spaceName)
                && Objects.equal(spaceUrl, that.spaceUrl)
                && Objects.equal(versionId, that.versionId)
                && Objects.equal(type, that.type)
                && Objects.equal(size, that.size);
    }

    @Override
    public int hashCode() {
        // Same field set as equals, keeping hashCode consistent with it.
        return Objects.hashCode(id, name, creatorId, creatorName, creatorPictureUrl,
                creationTime, updateTime, spaceId, spaceName, spaceUrl, versionId, type, size);
    }
}
