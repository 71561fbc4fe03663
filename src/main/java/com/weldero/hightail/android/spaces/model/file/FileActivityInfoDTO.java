/*
 * Carries a file's name, file id, version id, source and preview URL, and defines equality and
 * hashing over exactly those five fields.
 */
package com.weldero.hightail.android.spaces.model.file;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;

public class FileActivityInfoDTO extends HtBaseModel implements Serializable {
    private static final String LOG_TAG = "FileActivityInfoDTO";

    @Expose
    public String name;
    @Expose
    public String fileId;
    @Expose
    public String versionId;
    @Expose
    public FileSource source;
    @Expose
    public String previewUrl;

    // region: Hightail overrides

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        // Comparing getClass instead of using instanceof means a subclass instance is never equal
        // to a plain instance, even with the same field values.
        if (other == null || getClass() != other.getClass()) return false;

        final FileActivityInfoDTO likelyMatch = FileActivityInfoDTO.class.cast(other);
        // Each field comparison is null-safe, so records with nulls in the same fields can still
        // be equal. Source equality depends on FileSource's own equals.
        return (Objects.equal(name, likelyMatch.name)) &&
               (Objects.equal(fileId, likelyMatch.fileId)) &&
               (Objects.equal(versionId, likelyMatch.versionId)) &&
               (Objects.equal(source, likelyMatch.source)) &&
               (Objects.equal(previewUrl, likelyMatch.previewUrl));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, fileId, versionId, source, previewUrl);
    }

    // endregion

}
