/*
 * Describes one space summary as a plain object. Gson reads and writes it through its @Expose
 * fields, and DBFlow stores it as one SpaceSummaryV2DTO table row through HtBaseModel and the
 * matching adapter. Equality and hashing compare the 16 scalar fields and ignore creator.
 */
package com.weldero.hightail.android.spaces.model.space;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserDTO;

public class SpaceSummaryV2DTO extends HtBaseModel {

    /**
     * Three sort keys in snake_case, which differ from the camelCase field and column names used
     * elsewhere in this type.
     */
    public static final String[] SORT_FIELDS = {"name", "active_at", "created_at"};
    private static final String LOG_TAG = "SpaceSummaryV2DTO";

    public SpaceSummaryV2DTO() {
    }

    @Expose
    public String spaceId;

    @Expose
    public String spaceUrl;

    @Expose
    public String previewUrl;

    @Expose
    public String spaceName;

    @Expose
    public String sampleFileName;

    @Expose
    public int numberFiles;

    @Expose
    public int numberComments;

    @Expose
    public int numberSubscribers;

    @Expose
    public String filesMacroType;

    @Expose
    public boolean hasAccessCode;

    @Expose
    public boolean isObfuscated;

    /**
     * Nested user object. In the table only its id is kept, in the userId column, and it is filled
     * back in by a separate lookup.
     */
    @Expose
    public UserDTO creator;

    @Expose
    public long createdAt;

    @Expose
    public long activeAt;

    @Expose
    public boolean isNew;

    @Expose
    public String queryType;

    @Expose
    public boolean isPublic;


    /**
     * Compares every field except creator. Two summaries with the same spaceId but numberComments
     * of 3 and 4 are not equal, even though both map to the same table row.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        SpaceSummaryV2DTO that = (SpaceSummaryV2DTO) object;

        return Objects.equal(spaceId, that.spaceId)
                && Objects.equal(spaceUrl, that.spaceUrl)
                && Objects.equal(previewUrl, that.previewUrl)
                && Objects.equal(spaceName, that.spaceName)
                && Objects.equal(sampleFileName, that.sampleFileName)
                && Objects.equal(numberFiles, that.numberFiles)
                && Objects.equal(numberComments, that.numberComments)
                && Objects.equal(numberSubscribers, that.numberSubscribers)
                && Objects.equal(filesMacroType, that.filesMacroType)
                && Objects.equal(hasAccessCode, that.hasAccessCode)
                && Objects.equal(isObfuscated, that.isObfuscated)
                && Objects.equal(createdAt, that.createdAt)
                && Objects.equal(activeAt, that.activeAt)
                && Objects.equal(isNew, that.isNew)
                && Objects.equal(queryType, that.queryType)
                && Objects.equal(isPublic, that.isPublic);
    }

    /**
     * Hashes exactly the fields that equals compares, so equal objects always hash alike.
     * Primitives are boxed for the varargs call.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(spaceId,
                spaceUrl,
                previewUrl,
                spaceName,
                sampleFileName,
                numberFiles,
                numberComments,
                numberSubscribers,
                filesMacroType,
                hasAccessCode,
                isObfuscated,
                createdAt,
                activeAt,
                isNew,
                queryType,
                isPublic);
    }
}
