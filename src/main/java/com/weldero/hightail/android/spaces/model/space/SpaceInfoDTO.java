/*
 * Holds one space's summary both as a persisted row and as a Gson-exposed object. The scalar
 * fields map to table columns through SpaceInfoDTO$Adapter; creator is stored only as a user id,
 * and fileSampling is not stored in this table. After the adapter fills a row it calls
 * onLoadFromCursor, which loads a file sample by spaceId when none is present. deepSave and
 * deepDelete hand the related models to the HtBaseModel base class.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class SpaceInfoDTO extends HtBaseModel {
    private static final String LOG_TAG = SpaceInfoDTO.class.getSimpleName();

    @Expose
    public String spaceId;

    @Expose
    public String spaceUrl;

    @Expose
    public String spaceName;

    @Expose
    public int numberAnnotations;

    @Expose
    public int numberComments;

    @Expose
    public int numberFiles;

    @Expose
    public boolean hasAccessCode;

    @Expose
    public boolean isObfuscated;

    @Expose
    public long createDate;

    @Expose
    public String filesMacroType;

    /**
     * Has no column in this table; its files are found through their spaceId.
     */
    @Expose
    public List<FileDTO> fileSampling;

    /**
     * Saved as its own row whenever this DTO is bound for writing, while this table keeps only its
     * id.
     */
    @Expose
    public UserDTO creator;

    // Lazily loads up to four files of this space, oldest first.
    private List<FileDTO> getFileSampling() {
        // Only a null list triggers the query, so a sample that is already set is kept, even an
        // empty one from JSON.
        if (fileSampling == null) {
            fileSampling = new Select()
                    .from(FileDTO.class)
                    .where(Condition.column("spaceId").is(spaceId))
                    .orderBy(true, "creationTime")
                    .limit(4)
                    .queryList();

        }

        return fileSampling;
    }

    /**
     * The adapter calls this after reading all columns, which is why the file query can rely on
     * spaceId.
     */
    public void onLoadFromCursor(Cursor cursor) {
        getFileSampling();
    }

    @Override
    public void deepSave() {
        // The creator comes first and the sampled files follow. A missing creator is logged as an
        // error, but the call still goes ahead with the files.
        List<HtBaseModel> mast =  new ArrayList<>();

        if (creator != null) {
            mast.add(creator);
        } else {
            Log.e(LOG_TAG, "Deep save has no creator");
        }

        if (fileSampling != null) {
            mast.addAll(fileSampling);
        }

        super.deepSave(mast);
    }

    @Override
    public void deepDelete() {
        // Only the sampled files go into this list; unlike deepSave, the creator is left out.
        List<HtBaseModel> mast =  new ArrayList<>();

        if (fileSampling != null) {
            mast.addAll(fileSampling);
        }

        super.deepDelete(mast);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpaceInfoDTO that = (SpaceInfoDTO) o;
        // equals and hashCode use the same ten fields and leave out creator and fileSampling. A
        // field added to one must be added to the other, so that equal objects keep equal hashes.
        return Objects.equal(spaceId, that.spaceId) &&
                Objects.equal(spaceName, that.spaceName) &&
                Objects.equal(spaceUrl, that.spaceUrl) &&
                Objects.equal(numberAnnotations, that.numberAnnotations) &&
                Objects.equal(numberComments, that.numberComments) &&
                Objects.equal(numberFiles, that.numberFiles) &&
                Objects.equal(hasAccessCode, that.hasAccessCode) &&
                Objects.equal(isObfuscated, that.isObfuscated) &&
                Objects.equal(createDate, that.createDate) &&
                Objects.equal(filesMacroType, that.filesMacroType);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(spaceId, spaceName, spaceUrl, numberAnnotations, numberComments, numberFiles,
                hasAccessCode, isObfuscated, createDate, filesMacroType);
    }
}
