/*
 * Maps FileDTO objects to and from rows of the SQLite table FileDTO for the DBFlow library. The
 * same fifteen columns appear in four places: the CREATE TABLE text, the positional INSERT
 * statement, the two ContentValues writers, and the cursor reader. A column change has to be made
 * in all of them, and in FileDTO$Table. Binding a row also saves the related creator and
 * commentMetadata models first, so writing a FileDTO writes those rows as a side effect. Reading a
 * row does the reverse: it runs one extra query per non-NULL foreign key to rebuild each related
 * object.
 */
package com.weldero.hightail.android.spaces.model.file;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.annotation.CommentMetadataDTO;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FileDTO$Adapter extends ModelAdapter<FileDTO> {


    public FileDTO$Adapter() {
    }

    /**
     * Untyped entry point that casts and delegates to the FileDTO overload, so passing any other
     * Model type throws ClassCastException.
     */
    public void bindToInsertValues(ContentValues contentValues, Model model) {
        bindToInsertValues(contentValues, (FileDTO) model);
    }

    public final String getTableName() {
        return "FileDTO";
    }

    public final FileDTO newInstance() {
        return new FileDTO();
    }

    public final Class<FileDTO> getModelClass() {
        return FileDTO.class;
    }

    /**
     * Turns on DBFlow's model cache keyed by the fileId column, read back from the model field and
     * from the cursor in the next three methods.
     */
    public boolean hasCachingId() {
        return true;
    }

    public String getCachingColumnName() {
        return "fileId";
    }

    public Object getCachingId(FileDTO model) {
        return model.fileId;
    }

    /**
     * fileId is a TEXT column, so the cached key is read with getString; using getLong here would
     * give keys that never match getCachingId.
     */
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    /**
     * fileId is the primary key; userId points at the UserDTO table's id and commentMetaDataId
     * points at the CommentMetadataDTO table's fileId, with NO ACTION on update and delete. Both
     * referenced table names are looked up through FlowManager when the query is built, and the
     * commenters list has no column at all.
     */
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `FileDTO`(`fileId` TEXT, `spaceId` TEXT, `versionId` TEXT,  `userId` TEXT, `name` TEXT, `path` TEXT, `isDirectory` INTEGER, `isDeleted` INTEGER, `size` INTEGER, `type` TEXT, `creationTime` INTEGER, `sequenceNumber` INTEGER,  `commentMetaDataId` TEXT, `listingType` TEXT, `_customSortOrder` INTEGER, PRIMARY KEY(`fileId`), FOREIGN KEY(`userId`) REFERENCES `" + FlowManager.getTableName(UserDTO.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`commentMetaDataId`) REFERENCES `" + FlowManager.getTableName(CommentMetadataDTO.class) + "` (`fileId`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
    }

    /**
     * Binds the fifteen values by position 1 to 15, which must follow the column order in
     * getInsertStatementQuery; for example, swapping two bind indexes would store name in path.
     * Reference fields bind NULL when empty, while primitive fields are always bound.
     */
    public final void bindToStatement(SQLiteStatement sqLiteStatement, FileDTO model) {
        if (model.fileId != null) {
            sqLiteStatement.bindString(1, model.fileId);
        } else {
            sqLiteStatement.bindNull(1);
        }

        if (model.spaceId != null) {
            sqLiteStatement.bindString(2, model.spaceId);
        } else {
            sqLiteStatement.bindNull(2);
        }

        if (model.versionId != null) {
            sqLiteStatement.bindString(3, model.versionId);
        } else {
            sqLiteStatement.bindNull(3);
        }

        // The creator is saved before its id is read, so the userId foreign key refers to a row
        // that has just been written. A null creator, or one without an id, leaves userId NULL.
        if (model.creator != null) {
            model.creator.save();
            if (model.creator.id != null) {
                sqLiteStatement.bindString(4, model.creator.id);
            } else {
                sqLiteStatement.bindNull(4);
            }
        } else {
            sqLiteStatement.bindNull(4);
        }

        if (model.name != null) {
            sqLiteStatement.bindString(5, model.name);
        } else {
            sqLiteStatement.bindNull(5);
        }

        if (model.path != null) {
            sqLiteStatement.bindString(6, model.path);
        } else {
            sqLiteStatement.bindNull(6);
        }

        // The primitive boolean is boxed and turned into an Integer by the registered Boolean
        // TypeConverter, matching the INTEGER column; the cast to Integer relies on that converter
        // returning Integer.
        Object databaseObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDirectory);
        if (databaseObject != null) {
            sqLiteStatement.bindLong(7, ((Integer) databaseObject).intValue());
        } else {
            sqLiteStatement.bindNull(7);
        }

        Object databaseObject2 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
        if (databaseObject2 != null) {
            sqLiteStatement.bindLong(8, ((Integer) databaseObject2).intValue());
        } else {
            sqLiteStatement.bindNull(8);
        }

        // size, creationTime, sequenceNumber and _customSortOrder are primitives, so they are
        // never NULL and an unset value is stored as 0.
        sqLiteStatement.bindLong(9, model.size);

        if (model.type != null) {
            sqLiteStatement.bindString(10, model.type);
        } else {
            sqLiteStatement.bindNull(10);
        }

        sqLiteStatement.bindLong(11, model.creationTime);

        sqLiteStatement.bindLong(12, (long) model.sequenceNumber);

        // Same save-then-reference step as for creator: the metadata row is saved, and its fileId,
        // not its own id, becomes commentMetaDataId.
        if (model.commentMetadata != null) {
            model.commentMetadata.save();
            if (model.commentMetadata.fileId != null) {
                sqLiteStatement.bindString(13, model.commentMetadata.fileId);
            } else {
                sqLiteStatement.bindNull(13);
            }
        } else {
            sqLiteStatement.bindNull(13);
        }

        if (model.listingType != null) {
            sqLiteStatement.bindString(14, model.listingType);
        } else {
            sqLiteStatement.bindNull(14);
        }

        sqLiteStatement.bindLong(15, (long) model._customSortOrder);
    }

    /**
     * Fills ContentValues keyed by column name rather than by position, so the order here does not
     * matter, but the key strings must match the table's column names exactly.
     */
    public final void bindToContentValues(ContentValues contentValues, FileDTO model) {
        if (model.fileId != null) {
            contentValues.put("fileId", model.fileId);
        } else {
            contentValues.putNull("fileId");
        }

        if (model.spaceId != null) {
            contentValues.put("spaceId", model.spaceId);
        } else {
            contentValues.putNull("spaceId");
        }

        if (model.versionId != null) {
            contentValues.put("versionId", model.versionId);
        } else {
            contentValues.putNull("versionId");
        }

        // Saving the creator here means that even building ContentValues writes to the database.
        if (model.creator != null) {
            model.creator.save();
            if (model.creator.id != null) {
                contentValues.put("userId", model.creator.id);
            } else {
                contentValues.putNull("userId");
            }
        } else {
            contentValues.putNull("userId");
        }

        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }

        if (model.path != null) {
            contentValues.put("path", model.path);
        } else {
            contentValues.putNull("path");
        }

        Object databaseObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDirectory);
        if (databaseObject != null) {
            contentValues.put("isDirectory", (Integer) databaseObject);
        } else {
            contentValues.putNull("isDirectory");
        }

        Object databaseObject2 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
        if (databaseObject2 != null) {
            contentValues.put("isDeleted", (Integer) databaseObject2);
        } else {
            contentValues.putNull("isDeleted");
        }

        contentValues.put("size", model.size);

        if (model.type != null) {
            contentValues.put("type", model.type);
        } else {
            contentValues.putNull("type");
        }

        contentValues.put("creationTime", model.creationTime);

        contentValues.put("sequenceNumber", model.sequenceNumber);

        if (model.commentMetadata != null) {
            model.commentMetadata.save();
            if (model.commentMetadata.fileId != null) {
                contentValues.put("commentMetaDataId", model.commentMetadata.fileId);
            } else {
                contentValues.putNull("commentMetaDataId");
            }
        } else {
            contentValues.putNull("commentMetaDataId");
        }

        if (model.listingType != null) {
            contentValues.put("listingType", model.listingType);
        } else {
            contentValues.putNull("listingType");
        }

        contentValues.put("_customSortOrder", model._customSortOrder);
    }

    /**
     * Puts the same keys and values as bindToContentValues, including the saves of creator and
     * commentMetadata.
     */
    public void bindToInsertValues(ContentValues contentValues, FileDTO model) {
        if (model.fileId != null) {
            contentValues.put("fileId", model.fileId);
        } else {
            contentValues.putNull("fileId");
        }

        if (model.spaceId != null) {
            contentValues.put("spaceId", model.spaceId);
        } else {
            contentValues.putNull("spaceId");
        }

        if (model.versionId != null) {
            contentValues.put("versionId", model.versionId);
        } else {
            contentValues.putNull("versionId");
        }

        if (model.creator != null) {
            model.creator.save();
            if (model.creator.id != null) {
                contentValues.put("userId", model.creator.id);
            } else {
                contentValues.putNull("userId");
            }
        } else {
            contentValues.putNull("userId");
        }

        if (model.name != null) {
            contentValues.put("name", model.name);
        } else {
            contentValues.putNull("name");
        }

        if (model.path != null) {
            contentValues.put("path", model.path);
        } else {
            contentValues.putNull("path");
        }

        Object databaseObject = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDirectory);
        if (databaseObject != null) {
            contentValues.put("isDirectory", (Integer) databaseObject);
        } else {
            contentValues.putNull("isDirectory");
        }

        Object databaseObject2 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
        if (databaseObject2 != null) {
            contentValues.put("isDeleted", (Integer) databaseObject2);
        } else {
            contentValues.putNull("isDeleted");
        }

        contentValues.put("size", model.size);

        if (model.type != null) {
            contentValues.put("type", model.type);
        } else {
            contentValues.putNull("type");
        }

        contentValues.put("creationTime", model.creationTime);

        contentValues.put("sequenceNumber", model.sequenceNumber);

        if (model.commentMetadata != null) {
            model.commentMetadata.save();
            if (model.commentMetadata.fileId != null) {
                contentValues.put("commentMetaDataId", model.commentMetadata.fileId);
            } else {
                contentValues.putNull("commentMetaDataId");
            }
        } else {
            contentValues.putNull("commentMetaDataId");
        }

        if (model.listingType != null) {
            contentValues.put("listingType", model.listingType);
        } else {
            contentValues.putNull("listingType");
        }

        contentValues.put("_customSortOrder", model._customSortOrder);
    }

    /**
     * Runs a SELECT filtered on this model's fileId and reports whether any row came back; a null
     * fileId builds an is-null condition through getPrimaryModelWhere.
     */
    public boolean exists(FileDTO model) {
        return new Select().from(FileDTO.class).where(this.getPrimaryModelWhere(model)).hasData();
    }

    /**
     * Copies each column that the cursor contains into the model. A column that is missing from
     * the cursor (index -1) leaves that field as it was, so a partial projection only overwrites
     * the columns it selected.
     */
    public void loadFromCursor(Cursor cursor, FileDTO model) {
        int index1 = cursor.getColumnIndex("fileId");
        if (index1 != -1) {
            if (cursor.isNull(index1)) {
                model.fileId = null;
            } else {
                model.fileId = cursor.getString(index1);
            }
        }

        int index2 = cursor.getColumnIndex("spaceId");
        if (index2 != -1) {
            if (cursor.isNull(index2)) {
                model.spaceId = null;
            } else {
                model.spaceId = cursor.getString(index2);
            }
        }

        int index3 = cursor.getColumnIndex("versionId");
        if (index3 != -1) {
            if (cursor.isNull(index3)) {
                model.versionId = null;
            } else {
                model.versionId = cursor.getString(index3);
            }
        }

        // A NULL or missing userId leaves creator as it was instead of clearing it. Otherwise one
        // extra query loads the UserDTO whose id matches, and creator becomes null if no such user
        // row exists.
        int index4 = cursor.getColumnIndex("userId");
        if (index4 != -1 && !cursor.isNull(index4)) {
            model.creator = (UserDTO) new Select().from(UserDTO.class).where().and(Condition.column("id").is((Object) cursor.getString(index4))).querySingle();
        }

        int index5 = cursor.getColumnIndex("name");
        if (index5 != -1) {
            if (cursor.isNull(index5)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index5);
            }
        }

        int index6 = cursor.getColumnIndex("path");
        if (index6 != -1) {
            if (cursor.isNull(index6)) {
                model.path = null;
            } else {
                model.path = cursor.getString(index6);
            }
        }

        // getInt is passed through the Boolean TypeConverter back into a boolean; the value is
        // read without an isNull check.
        int index7 = cursor.getColumnIndex("isDirectory");
        if (index7 != -1) {
            model.isDirectory = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index7));
        }

        int index8 = cursor.getColumnIndex("isDeleted");
        if (index8 != -1) {
            model.isDeleted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index8));
        }

        int index9 = cursor.getColumnIndex("size");
        if (index9 != -1) {
            model.size = cursor.getLong(index9);
        }

        int index10 = cursor.getColumnIndex("type");
        if (index10 != -1) {
            if (cursor.isNull(index10)) {
                model.type = null;
            } else {
                model.type = cursor.getString(index10);
            }
        }

        int index11 = cursor.getColumnIndex("creationTime");
        if (index11 != -1) {
            model.creationTime = cursor.getLong(index11);
        }

        int index12 = cursor.getColumnIndex("sequenceNumber");
        if (index12 != -1) {
            model.sequenceNumber = cursor.getInt(index12);
        }

        // Loads the related CommentMetadataDTO by matching its fileId column, one query per row
        // read. A NULL key leaves the field unchanged, as with creator.
        int index13 = cursor.getColumnIndex("commentMetaDataId");
        if (index13 != -1 && !cursor.isNull(index13)) {
            model.commentMetadata = (CommentMetadataDTO) new Select().from(CommentMetadataDTO.class).where().and(Condition.column("fileId").is((Object) cursor.getString(index13))).querySingle();
        }

        int index14 = cursor.getColumnIndex("listingType");
        if (index14 != -1) {
            if (cursor.isNull(index14)) {
                model.listingType = null;
            } else {
                model.listingType = cursor.getString(index14);
            }
        }

        int index15 = cursor.getColumnIndex("_customSortOrder");
        if (index15 != -1) {
            model._customSortOrder = cursor.getInt(index15);
        }
    }

    /**
     * The primary-key condition used by exists and by DBFlow's update and delete paths: fileId
     * equals the model's fileId.
     */
    public ConditionQueryBuilder<FileDTO> getPrimaryModelWhere(FileDTO model) {
        return new ConditionQueryBuilder<>(FileDTO.class, Condition.column("fileId").is((Object) model.fileId));
    }

    /**
     * Same fileId condition as getPrimaryModelWhere, but with the string "?" as the value instead
     * of a model's key.
     */
    public ConditionQueryBuilder<FileDTO> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(FileDTO.class, Condition.column("fileId").is((Object) "?"));
    }

    /**
     * The fifteen placeholders take the values bound by bindToStatement in index order 1 to 15.
     * The column names are written in mixed case, and SQLite matches them to the lower-camel names
     * in the CREATE TABLE text.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `FileDTO` (`FILEID`, `SPACEID`, `VERSIONID`, `userId`, `NAME`, `PATH`, `ISDIRECTORY`, `ISDELETED`, `SIZE`, `TYPE`, `CREATIONTIME`, `SEQUENCENUMBER`, `commentMetaDataId`, `LISTINGTYPE`, `_CUSTOMSORTORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

}
