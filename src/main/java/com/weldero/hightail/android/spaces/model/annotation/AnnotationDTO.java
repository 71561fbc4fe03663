/*
 * Holds one annotation: its IDs, creation time, four coordinates, shape, page, an optional time
 * range, flags, its latest follow-up comment and its comment list. Fields are marked for Gson's
 * @Expose handling, and the persisted ones are stored by the generated adapter. Comments are
 * fetched lazily by annotation ID and cached in the comments field; the adapter relies on
 * getComments when saving, deleting or loading a row.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.database.Cursor;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.List;

/**
 * Data transfer object representation of an annotation.
 */
public class AnnotationDTO extends HtBaseModel implements java.io.Serializable, Cloneable {

    private static final String LOG_TAG = "AnnotationDTO";

    @Expose
    public String annotationId;

    @Expose
    public String spaceId;

    @Expose
    public String fileId;

    @Expose
    public String versionId;

    @Expose
    public long timestamp;

    @Expose
    public float locationX;

    @Expose
    public float locationY;

    @Expose
    public float locationA;

    @Expose
    public float locationB;

    /**
     * Encoded representation of the drawn path.
     */
    @Expose
    public String paths;

    /**
     * Type of the drawn shape.
     */
    @Expose
    public String shapeType;

    @Expose
    public int pageNumber;

    /**
     * Boxed so that an absent start time stays null and is stored as NULL.
     */
    @Expose
    public Long startTime;

    @Expose
    public Long endTime;

    /**
     * Persisted through the Boolean converter but not compared by equals.
     */
    @Expose
    public boolean isDeleted;

    @Expose
    public boolean isFileLevel;

    @Expose
    public CommentDTO latestFollowUpComment;

    /**
     * Null means not yet loaded; getComments fills it on first use.
     */
    @Expose
    public List<CommentDTO> comments;

    /**
     * Queries CommentDTO rows whose annotationId matches this annotation only when the field is
     * null; after that the same list is returned even if rows change, until something sets
     * comments back to null, as the adapter's delete does.
     */
    public List<CommentDTO> getComments() {
        if (comments == null) {
            // Lazily load the comments that belong to this annotation
            comments = new Select()
                    .from(CommentDTO.class)
                    .where(new SQLCondition[]{Condition.column("annotationId").is((Object) annotationId)})
                    .queryList();
        }
        return comments;
    }

    @Override
    public void save() {
        super.save();
    }

    @Override
    public void deepSave() {
        // Uses the comments field directly instead of getComments, so it saves only a list that
        // was loaded or assigned earlier.
        super.deepSave();
        saveList(comments);
    }

    /**
     * Called when the model is loaded from a cursor; loads the annotation's comments.
     *
     * @param cursor The cursor that was loaded form
     */
    public void onLoadFromCursor(final Cursor cursor) {

        getComments();

    }

    /**
     * Compares the ids, timestamp, location, paths, shape, page and time range of the annotation.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AnnotationDTO other = (AnnotationDTO)obj;

        // Fields are compared through Objects.equal, so the float coordinates compare as boxed
        // Float: 0.0f and -0.0f differ and NaN equals NaN. isDeleted, isFileLevel,
        // latestFollowUpComment and comments are left out.
        return !(
                !Objects.equal(annotationId, other.annotationId)
                || !Objects.equal(fileId, other.fileId)
                || !Objects.equal(spaceId, other.spaceId)
                || !Objects.equal(versionId, other.versionId)
                || !Objects.equal(timestamp, other.timestamp)
                || !Objects.equal(locationX, other.locationX)
                || !Objects.equal(locationY, other.locationY)
                || !Objects.equal(locationA, other.locationA)
                || !Objects.equal(locationB, other.locationB)
                || !Objects.equal(paths, other.paths)
                || !Objects.equal(shapeType, other.shapeType)
                || !Objects.equal(pageNumber, other.pageNumber)
                || !Objects.equal(startTime, other.startTime)
                || !Objects.equal(endTime, other.endTime)
                );
    }

    /**
     * Hashes the same fields that {@link #equals(Object)} compares.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(
                annotationId,
                fileId,
                spaceId,
                versionId,
                timestamp,
                locationX,
                locationY,
                locationA,
                locationB,
                paths,
                shapeType,
                pageNumber,
                startTime,
                endTime);
    }

    @Override
    public AnnotationDTO clone() throws CloneNotSupportedException {
        AnnotationDTO clone = (AnnotationDTO)super.clone();
        return clone;
    }

}
