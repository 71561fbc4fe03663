/*
 * Maps CommentMetadataDTO objects to and from the CommentMetadataDTO SQLite table for DBFlow. The
 * four fields are bound by position into a prepared insert, put by column name into ContentValues,
 * and read back by column name from a Cursor. fileId is the key in every role: it is the table's
 * primary key, the where-clause for existence checks and the caching id. The positions in
 * bindToStatement must follow the placeholder order of getInsertStatementQuery, and the names used
 * elsewhere must match the columns in getCreationQuery.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CommentMetadataDTO$Adapter extends ModelAdapter<CommentMetadataDTO> {
    @Override
    public final Class<CommentMetadataDTO> getModelClass() {
        return CommentMetadataDTO.class;
    }

    /**
     * Indexes 1 to 4 follow the insert statement's column order: fileId, versionId, totalComments,
     * timestamp. Null strings are bound with bindNull because SQLiteStatement.bindString rejects
     * null.
     */
    @Override
    public final void bindToStatement(SQLiteStatement sqLiteStatement, CommentMetadataDTO commentMetadataDTO) {
        if (commentMetadataDTO.fileId != null) {
            sqLiteStatement.bindString(1, commentMetadataDTO.fileId);
        } else {
            sqLiteStatement.bindNull(1);
        }
        if (commentMetadataDTO.versionId != null) {
            sqLiteStatement.bindString(2, commentMetadataDTO.versionId);
        } else {
            sqLiteStatement.bindNull(2);
        }
        // The int is widened to long because SQLiteStatement only binds integers as 64-bit values.
        sqLiteStatement.bindLong(3, (long)commentMetadataDTO.totalComments);
        sqLiteStatement.bindLong(4, commentMetadataDTO.timestamp);
    }

    /**
     * Null strings are written with putNull, so the column is explicitly set to NULL rather than
     * left out of the map.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, CommentMetadataDTO commentMetadataDTO) {
        if (commentMetadataDTO.fileId != null) {
            contentValues.put("fileId", commentMetadataDTO.fileId);
        } else {
            contentValues.putNull("fileId");
        }
        if (commentMetadataDTO.versionId != null) {
            contentValues.put("versionId", commentMetadataDTO.versionId);
        } else {
            contentValues.putNull("versionId");
        }
        contentValues.put("totalComments", Integer.valueOf(commentMetadataDTO.totalComments));
        contentValues.put("timestamp", Long.valueOf(commentMetadataDTO.timestamp));
    }

    /**
     * Fills the same four columns with the same null handling as bindToContentValues, for use as
     * insert values.
     */
    public final void bindToInsertValues(ContentValues contentValues, CommentMetadataDTO commentMetadataDTO) {
        if (commentMetadataDTO.fileId != null) {
            contentValues.put("fileId", commentMetadataDTO.fileId);
        } else {
            contentValues.putNull("fileId");
        }
        if (commentMetadataDTO.versionId != null) {
            contentValues.put("versionId", commentMetadataDTO.versionId);
        } else {
            contentValues.putNull("versionId");
        }
        contentValues.put("totalComments", Integer.valueOf(commentMetadataDTO.totalComments));
        contentValues.put("timestamp", Long.valueOf(commentMetadataDTO.timestamp));
    }

    @Override
    public final boolean exists(CommentMetadataDTO commentMetadataDTO) {
        return new Select().from(CommentMetadataDTO.class).where(getPrimaryModelWhere(commentMetadataDTO)).hasData();
    }

    /**
     * This template clause puts a '?' where the fileId value goes, unlike getPrimaryModelWhere,
     * which puts in the given DTO's own fileId.
     */
    @Override
    public final ConditionQueryBuilder<CommentMetadataDTO> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(CommentMetadataDTO.class, Condition.column("fileId").is((Object) "?"));
    }

    @Override
    public final ConditionQueryBuilder<CommentMetadataDTO> getPrimaryModelWhere(CommentMetadataDTO commentMetadataDTO) {
        return new ConditionQueryBuilder<>(CommentMetadataDTO.class, Condition.column("fileId").is((Object) commentMetadataDTO.fileId));
    }

    /**
     * fileId is the only primary key column. IF NOT EXISTS lets the statement run again against an
     * existing table without failing.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `CommentMetadataDTO`(`fileId` TEXT, `versionId` TEXT, `totalComments` INTEGER, `timestamp` INTEGER, PRIMARY KEY(`fileId`));";
    }

    /**
     * The upper-case column names still match the table because SQLite compares identifiers
     * case-insensitively.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `CommentMetadataDTO` (`FILEID`, `VERSIONID`, `TOTALCOMMENTS`, `TIMESTAMP`) VALUES (?, ?, ?, ?)";
    }

    @Override
    public final CommentMetadataDTO newInstance() {
        return new CommentMetadataDTO();
    }

    /**
     * Each column is looked up by name and skipped when the cursor lacks it (index -1), so a
     * narrower projection leaves those fields unchanged. The numeric columns are read without a
     * null check.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, CommentMetadataDTO commentMetadataDTO) {
        int columnIndex = cursor.getColumnIndex("fileId");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                commentMetadataDTO.fileId = null;
            } else {
                commentMetadataDTO.fileId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex("versionId");
        if (columnIndex != -1) {
            if (cursor.isNull(columnIndex)) {
                commentMetadataDTO.versionId = null;
            } else {
                commentMetadataDTO.versionId = cursor.getString(columnIndex);
            }
        }
        columnIndex = cursor.getColumnIndex("totalComments");
        if (columnIndex != -1) {
            commentMetadataDTO.totalComments = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("timestamp");
        if (columnIndex != -1) {
            commentMetadataDTO.timestamp = cursor.getLong(columnIndex);
        }
    }

    /**
     * Caching is keyed by fileId. getCachingId reads it from a DTO, and
     * getCachingIdFromCursorIndex reads it as a string from the column index the caller passes,
     * which can be located by the name from getCachingColumnName.
     */
    @Override
    public final boolean hasCachingId() {
        return true;
    }

    @Override
    public final Object getCachingId(CommentMetadataDTO commentMetadataDTO) {
        return commentMetadataDTO.fileId;
    }

    @Override
    public final Object getCachingIdFromCursorIndex(Cursor cursor, int i) {
        return cursor.getString(i);
    }

    @Override
    public final String getCachingColumnName() {
        return "fileId";
    }

    @Override
    public final String getTableName() {
        return "CommentMetadataDTO";
    }
}
