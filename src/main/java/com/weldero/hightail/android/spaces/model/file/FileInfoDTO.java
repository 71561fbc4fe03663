/*
 * Describes a file as Gson reads it, with optional nested children, version data and a source.
 * Equality and hashing use only five fields: name, spaceId, fileId, versionId and source.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

import java.util.List;

public class FileInfoDTO {

    public enum SORT_FIELD {
        NAME,
        CUSTOM;

        /**
         * Upper-cases the text before valueOf, so "name" and "Custom" both resolve. Any other text
         * throws IllegalArgumentException, and null throws NullPointerException.
         */
        public static SORT_FIELD fromString(String sortField) {
            return SORT_FIELD.valueOf( sortField.toUpperCase() );
        }
    }
    @Expose
    public String name;
    @Expose
    public String spaceId;
    @Expose
    public String fileId;
    @Expose
    public String versionId;
    @Expose
    public boolean isCurrent;
    @Expose
    public boolean isNew;
    /**
     * Null until Gson fills it; the element type is FileInfoDTO itself, so the entries form a
     * tree.
     */
    @Expose
    public List<FileInfoDTO> children = null;
    @Expose
    public boolean isDirectory;
    @Expose
    public boolean isDeleted;
    @Expose
    public FileSource source;
    @Expose
    public long size;
    @Expose
    public String type;
    @Expose
    public String creatorId;
    /**
     * Boxed types here can be null, which tells an absent value apart from 0.
     */
    @Expose
    public Long creationTime;
    @Expose
    public Long updatedAt;
    @Expose
    public Integer sequenceNumber;
    @Expose
    public Integer numberOfVersions;

    @Override
    public int hashCode() {
        return Objects.hashCode( name, spaceId, fileId, versionId, source );
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        // Uses instanceof rather than a class check, so a subclass instance can equal a base
        // FileInfoDTO when the five key fields match.
        if (object instanceof FileInfoDTO) {
            FileInfoDTO that = (FileInfoDTO) object;
            return Objects.equal( this.name, that.name ) &&
                    Objects.equal( this.spaceId, that.spaceId ) &&
                    Objects.equal( this.fileId, that.fileId ) &&
                    Objects.equal( this.versionId, that.versionId ) &&
                    Objects.equal( this.source, that.source );
        }
        return false;
    }

}
