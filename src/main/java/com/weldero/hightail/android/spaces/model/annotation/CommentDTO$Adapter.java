/*
 * Maps CommentDTO to the CommentDTO SQLite table for DBFlow. It supplies the table's creation SQL,
 * binds DTO fields for insert statements and ContentValues, and reads rows back from a cursor.
 * commentId is the primary key and also the caching id. The user is stored only as a userId
 * foreign key: binding saves the user first, and loading fetches it with a separate query per row.
 * The mentions, isNew and followUp fields have no column and are not persisted here.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CommentDTO$Adapter extends ModelAdapter<CommentDTO> {
    /**
     * Casts the generic model to CommentDTO; any other model type throws ClassCastException.
     */
    public void bindToInsertValues(ContentValues values, Model model) {
        bindToInsertValues(values, (CommentDTO) model);
    }

    public String getTableName() {
        return "CommentDTO";
    }

    public String getCreationQuery() {
        // The %1s placeholder is filled with the UserDTO table name for the userId foreign key.
        // commentId is the primary key.
        return String.format("CREATE TABLE IF NOT EXISTS `CommentDTO`(`commentId` TEXT, `annotationId` TEXT, `comment` TEXT,  `userId` TEXT, `timestamp` INTEGER, `updatedAt` INTEGER, `isRead` INTEGER, `isDeleted` INTEGER, PRIMARY KEY(`commentId`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(UserDTO.class));
    }

    protected final String getInsertStatementQuery() {
        // Placeholder order must match bind indexes 1 to 8 in bindToStatement. The upper-case
        // names still resolve because SQLite identifiers are case-insensitive.
        return "INSERT INTO `CommentDTO` (`COMMENTID`, `ANNOTATIONID`, `COMMENT`, `userId`, `TIMESTAMP`, `UPDATEDAT`, `ISREAD`, `ISDELETED`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    }

    public Class<CommentDTO> getModelClass() {
        return CommentDTO.class;
    }

    public boolean hasCachingId() {
        return true;
    }

    public Object getCachingId(CommentDTO dto) {
        return dto.commentId;
    }

    /**
     * The cursor index must point at the commentId column, which is read as a string to match
     * getCachingId.
     */
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    public ConditionQueryBuilder<CommentDTO> getPrimaryModelWhere(CommentDTO dto) {
        return new ConditionQueryBuilder<>(CommentDTO.class, Condition.column("commentId").is((Object)dto.commentId));
    }

    public ConditionQueryBuilder<CommentDTO> createPrimaryModelWhere() {
        // Builds the same primary-key condition as getPrimaryModelWhere, with "?" in place of a
        // real id.
        return new ConditionQueryBuilder<>(CommentDTO.class, Condition.column("commentId").is((Object)"?"));
    }

    public String getCachingColumnName() {
        return "commentId";
    }

    /**
     * Null strings are bound as SQL NULL rather than skipped, so every index from 1 to 8 is always
     * bound.
     */
    public void bindToStatement(SQLiteStatement statement, CommentDTO dto) {
        if(dto.commentId != null) {
            statement.bindString(1, dto.commentId);
        } else {
            statement.bindNull(1);
        }

        if(dto.annotationId != null) {
            statement.bindString(2, dto.annotationId);
        } else {
            statement.bindNull(2);
        }

        if(dto.comment != null) {
            statement.bindString(3, dto.comment);
        } else {
            statement.bindNull(3);
        }

        if(dto.user != null) {
            // Binding writes the referenced user row as a side effect before its id is bound. A
            // comment with no user stores a NULL userId.
            dto.user.save();
            if(dto.user.id != null) {
                statement.bindString(4, dto.user.id);
            } else {
                statement.bindNull(4);
            }
        } else {
            statement.bindNull(4);
        }

        // Primitive longs are bound directly, so an unset timestamp is stored as 0, not NULL.
        statement.bindLong(5, dto.timestamp);
        statement.bindLong(6, dto.updatedAt);
        // Booleans go through DBFlow's registered Boolean converter, whose result is cast to
        // Integer. A null result binds NULL.
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isRead);
        if(dbValue != null) {
            statement.bindLong(7, ((Integer)dbValue).intValue());
        } else {
            statement.bindNull(7);
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isDeleted);
        if(dbValue != null) {
            statement.bindLong(8, ((Integer)dbValue).intValue());
        } else {
            statement.bindNull(8);
        }

    }

    /**
     * Fills the same columns as bindToStatement, by name. Like the statement path, it also saves
     * the user.
     */
    public void bindToContentValues(ContentValues values, CommentDTO dto) {
        if(dto.commentId != null) {
            values.put("commentId", dto.commentId);
        } else {
            values.putNull("commentId");
        }

        if(dto.annotationId != null) {
            values.put("annotationId", dto.annotationId);
        } else {
            values.putNull("annotationId");
        }

        if(dto.comment != null) {
            values.put("comment", dto.comment);
        } else {
            values.putNull("comment");
        }

        if(dto.user != null) {
            dto.user.save();
            if(dto.user.id != null) {
                values.put("userId", dto.user.id);
            } else {
                values.putNull("userId");
            }
        } else {
            values.putNull("userId");
        }

        values.put("timestamp", Long.valueOf(dto.timestamp));
        values.put("updatedAt", Long.valueOf(dto.updatedAt));
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isRead);
        if(dbValue != null) {
            values.put("isRead", (Integer)dbValue);
        } else {
            values.putNull("isRead");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isDeleted);
        if(dbValue != null) {
            values.put("isDeleted", (Integer)dbValue);
        } else {
            values.putNull("isDeleted");
        }

    }

    /**
     * Identical to bindToContentValues, including the user save; the two must be changed together.
     */
    public void bindToInsertValues(ContentValues values, CommentDTO dto) {
        if(dto.commentId != null) {
            values.put("commentId", dto.commentId);
        } else {
            values.putNull("commentId");
        }

        if(dto.annotationId != null) {
            values.put("annotationId", dto.annotationId);
        } else {
            values.putNull("annotationId");
        }

        if(dto.comment != null) {
            values.put("comment", dto.comment);
        } else {
            values.putNull("comment");
        }

        if(dto.user != null) {
            dto.user.save();
            if(dto.user.id != null) {
                values.put("userId", dto.user.id);
            } else {
                values.putNull("userId");
            }
        } else {
            values.putNull("userId");
        }

        values.put("timestamp", Long.valueOf(dto.timestamp));
        values.put("updatedAt", Long.valueOf(dto.updatedAt));
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isRead);
        if(dbValue != null) {
            values.put("isRead", (Integer)dbValue);
        } else {
            values.putNull("isRead");
        }

        dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isDeleted);
        if(dbValue != null) {
            values.put("isDeleted", (Integer)dbValue);
        } else {
            values.putNull("isDeleted");
        }

    }

    public boolean exists(CommentDTO dto) {
        // A comment exists when a row with its commentId is present.
        return (new Select()).from(CommentDTO.class).where(this.getPrimaryModelWhere(dto)).hasData();
    }

    public void loadFromCursor(Cursor cursor, CommentDTO dto) {
        // A column missing from the cursor (index -1) leaves the field untouched, so partial
        // projections keep existing values.
        int columnIndex = cursor.getColumnIndex("commentId");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.commentId = null;
            } else {
                dto.commentId = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("annotationId");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.annotationId = null;
            } else {
                dto.annotationId = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("comment");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.comment = null;
            } else {
                dto.comment = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("userId");
        // A NULL or absent userId leaves dto.user as it was; otherwise one extra UserDTO query
        // runs for this row.
        if(columnIndex != -1 && !cursor.isNull(columnIndex)) {
            dto.user = (UserDTO) (new Select()).from(UserDTO.class).where().and(Condition.column("id").is((Object)cursor.getString(columnIndex))).querySingle();
        }

        columnIndex = cursor.getColumnIndex("timestamp");
        if(columnIndex != -1) {
            dto.timestamp = cursor.getLong(columnIndex);
        }

        columnIndex = cursor.getColumnIndex("updatedAt");
        if(columnIndex != -1) {
            dto.updatedAt = cursor.getLong(columnIndex);
        }

        columnIndex = cursor.getColumnIndex("isRead");
        if(columnIndex != -1) {
            // Reads the stored integer back through the same Boolean converter used when binding.
            dto.isRead = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
        }

        columnIndex = cursor.getColumnIndex("isDeleted");
        if(columnIndex != -1) {
            // Same conversion as isRead, for the deleted flag.
            dto.isDeleted = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
        }

    }

    public final CommentDTO newInstance() {
        return new CommentDTO();
    }
}
