/*
 * Holds one comment search result as Gson-exposed public fields: the comment text and annotation,
 * the file and version it sits on, its author, its space and timestamps. Equality and hashing are
 * by value over every field, so two results match only when all sixteen agree.
 */
package com.weldero.hightail.android.spaces.model.search;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

public class CommentDocumentDTO {

    public CommentDocumentDTO() {
    }

    @Expose
    public String id;

    @Expose
    public String fileId;

    @Expose
    public String fileName;

    @Expose
    public String versionId;

    @Expose
    public String userId;

    @Expose
    public String userName;

    @Expose
    public String userPictureUrl;

    /**
     * Boxed Long, so it stays null when the response omits it; CommentDocumentModel unboxes it and
     * then throws NullPointerException.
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
    public String annotationId;

    @Expose
    public String comment;

    @Expose
    public String type;

    /**
     * Primitive long, so an absent value reads as 0 rather than null.
     */
    @Expose
    public long size;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        CommentDocumentDTO that = (CommentDocumentDTO) other;
        // Objects.equal treats two nulls as equal, so results missing the same optional fields
        // still match.
        return Objects.equal(id, that.id)
                && Objects.equal(userId, that.userId)
                && Objects.equal(userName, that.userName)
                && Objects.equal(userPictureUrl, that.userPictureUrl)
                && Objects.equal(creationTime, that.creationTime)
                && Objects.equal(updateTime, that.updateTime)
                && Objects.equal(spaceId, that.spaceId)
                && Objects.equal(spaceName, that.spaceName)
                && Objects.equal(spaceUrl, that.spaceUrl)
                && Objects.equal(fileId, that.fileId)
                && Objects.equal(fileName, that.fileName)
                && Objects.equal(versionId, that.versionId)
                && Objects.equal(type, that.type)
                && Objects.equal(size, that.size)
                && Objects.equal(annotationId, that.annotationId)
                && Objects.equal(comment, that.comment);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal results always share a hash code.
        return Objects.hashCode(id, userId, userName, userPictureUrl,
                creationTime, updateTime, spaceId, spaceName, spaceUrl,
                fileId, fileName, versionId, type, size, annotationId, comment);
    }
}
