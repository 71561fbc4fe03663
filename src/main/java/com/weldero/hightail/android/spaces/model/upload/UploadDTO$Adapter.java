/*
 * Maps UploadDTO objects to and from the UploadDTO SQLite table for DBFlow. The bind methods write
 * fields into a compiled insert or into ContentValues, loadFromCursor reads a row back, and the
 * where builders find a row by resumableId, which is both the primary key and the cache key. The
 * uploadStatus field is stored as a foreign key holding the status row's resumableId: binding
 * saves the nested status first, and loading fetches it with a second query. The column order in
 * the insert, the bind indices and the creation query must stay in step.
 */
package com.weldero.hightail.android.spaces.model.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UploadDTO$Adapter extends ModelAdapter<UploadDTO> {
  public UploadDTO$Adapter() {
  }

  public Class<UploadDTO> getModelClass() {
    return UploadDTO.class;
  }

  public String getTableName() {
    return "UploadDTO";
  }

  /**
   * Parameter order here fixes the bind indices used in bindToStatement: 1 is resumableId, on
   * through 6 for fileName and 7 for uploadStatusId. SQLite column names ignore case, so these
   * upper-case names match the lower-case table columns.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `UploadDTO` (`RESUMABLEID`, `SPACEID`, `URI`, `STARTTIME`, `FILEOFFSET`, `FILENAME`, `uploadStatusId`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

  public final UploadDTO newInstance() {
    return new UploadDTO();
  }

  /**
   * Null strings are bound as SQL NULL, while the two long fields are always bound as numbers, so
   * a fresh upload stores 0 for fileOffset.
   */
  public void bindToStatement(SQLiteStatement statement, UploadDTO dto) {
    if(dto.resumableId != null) {
      statement.bindString(1, dto.resumableId);
    } else {
      statement.bindNull(1);
    }

    if(dto.spaceId != null) {
      statement.bindString(2, dto.spaceId);
    } else {
      statement.bindNull(2);
    }

    if(dto.uri != null) {
      statement.bindString(3, dto.uri);
    } else {
      statement.bindNull(3);
    }

    statement.bindLong(4, dto.startTime);
    statement.bindLong(5, dto.fileOffset);
    if(dto.fileName != null) {
      statement.bindString(6, dto.fileName);
    } else {
      statement.bindNull(6);
    }

    // save() is called on the nested status before its key is bound, so the referenced
    // UploadStatusDTO row is written along with this one. A status whose resumableId is null is
    // still saved but leaves the link NULL.
    if(dto.uploadStatus != null) {
      dto.uploadStatus.save();
      if(dto.uploadStatus.resumableId != null) {
        statement.bindString(7, dto.uploadStatus.resumableId);
      } else {
        statement.bindNull(7);
      }
    } else {
      statement.bindNull(7);
    }

  }

  /**
   * Fills ContentValues keyed by the lower-case column names with the same values as
   * bindToStatement, including the nested save.
   */
  public void bindToContentValues(ContentValues values, UploadDTO dto) {
    if(dto.resumableId != null) {
      values.put("resumableId", dto.resumableId);
    } else {
      values.putNull("resumableId");
    }

    if(dto.spaceId != null) {
      values.put("spaceId", dto.spaceId);
    } else {
      values.putNull("spaceId");
    }

    if(dto.uri != null) {
      values.put("uri", dto.uri);
    } else {
      values.putNull("uri");
    }

    values.put("startTime", Long.valueOf(dto.startTime));
    values.put("fileOffset", Long.valueOf(dto.fileOffset));
    if(dto.fileName != null) {
      values.put("fileName", dto.fileName);
    } else {
      values.putNull("fileName");
    }

    if(dto.uploadStatus != null) {
      dto.uploadStatus.save();
      if(dto.uploadStatus.resumableId != null) {
        values.put("uploadStatusId", dto.uploadStatus.resumableId);
      } else {
        values.putNull("uploadStatusId");
      }
    } else {
      values.putNull("uploadStatusId");
    }

  }

  /**
   * Writes the same keys and values as bindToContentValues, including the nested save.
   */
  public void bindToInsertValues(ContentValues values, UploadDTO dto) {
    if(dto.resumableId != null) {
      values.put("resumableId", dto.resumableId);
    } else {
      values.putNull("resumableId");
    }

    if(dto.spaceId != null) {
      values.put("spaceId", dto.spaceId);
    } else {
      values.putNull("spaceId");
    }

    if(dto.uri != null) {
      values.put("uri", dto.uri);
    } else {
      values.putNull("uri");
    }

    values.put("startTime", Long.valueOf(dto.startTime));
    values.put("fileOffset", Long.valueOf(dto.fileOffset));
    if(dto.fileName != null) {
      values.put("fileName", dto.fileName);
    } else {
      values.putNull("fileName");
    }

    if(dto.uploadStatus != null) {
      dto.uploadStatus.save();
      if(dto.uploadStatus.resumableId != null) {
        values.put("uploadStatusId", dto.uploadStatus.resumableId);
      } else {
        values.putNull("uploadStatusId");
      }
    } else {
      values.putNull("uploadStatusId");
    }

  }

  /**
   * Runs a SELECT filtered on this dto's resumableId and returns true when at least one row
   * matches.
   */
  public boolean exists(UploadDTO dto) {
    return (new Select()).from(UploadDTO.class).where(this.getPrimaryModelWhere(dto)).hasData();
  }

  /**
   * Each column is read only if the cursor has it, so a projection with fewer columns leaves the
   * other fields unchanged. A string column holding NULL sets its field to null.
   */
  public void loadFromCursor(Cursor cursor, UploadDTO dto) {
    int resumableIdIndex = cursor.getColumnIndex("resumableId");
    if(resumableIdIndex != -1) {
      if(cursor.isNull(resumableIdIndex)) {
        dto.resumableId = null;
      } else {
        dto.resumableId = cursor.getString(resumableIdIndex);
      }
    }

    int spaceIdIndex = cursor.getColumnIndex("spaceId");
    if(spaceIdIndex != -1) {
      if(cursor.isNull(spaceIdIndex)) {
        dto.spaceId = null;
      } else {
        dto.spaceId = cursor.getString(spaceIdIndex);
      }
    }

    int uriIndex = cursor.getColumnIndex("uri");
    if(uriIndex != -1) {
      if(cursor.isNull(uriIndex)) {
        dto.uri = null;
      } else {
        dto.uri = cursor.getString(uriIndex);
      }
    }

    int startTimeIndex = cursor.getColumnIndex("startTime");
    if(startTimeIndex != -1) {
      dto.startTime = cursor.getLong(startTimeIndex);
    }

    int fileOffsetIndex = cursor.getColumnIndex("fileOffset");
    if(fileOffsetIndex != -1) {
      dto.fileOffset = cursor.getLong(fileOffsetIndex);
    }

    int fileNameIndex = cursor.getColumnIndex("fileName");
    if(fileNameIndex != -1) {
      if(cursor.isNull(fileNameIndex)) {
        dto.fileName = null;
      } else {
        dto.fileName = cursor.getString(fileNameIndex);
      }
    }

    // Unlike the other columns, a NULL uploadStatusId leaves uploadStatus as it was instead of
    // clearing it. Otherwise one extra query per row loads the status whose resumableId equals the
    // stored key.
    int uploadStatusIdIndex = cursor.getColumnIndex("uploadStatusId");
    if(uploadStatusIdIndex != -1 && !cursor.isNull(uploadStatusIdIndex)) {
      dto.uploadStatus = (UploadStatusDTO)(new Select()).from(UploadStatusDTO.class).where().and(Condition.column("resumableId").is((Object) cursor.getString(uploadStatusIdIndex))).querySingle();
    }

  }

  public boolean hasCachingId() {
    return true;
  }

  /**
   * resumableId doubles as the cache key and is read back from the column named by
   * getCachingColumnName.
   */
  public Object getCachingId(UploadDTO dto) {
    return dto.resumableId;
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  public ConditionQueryBuilder<UploadDTO> getPrimaryModelWhere(UploadDTO dto) {
    return new ConditionQueryBuilder(UploadDTO.class, Condition.column("resumableId").is((Object) dto.resumableId));
  }

  /**
   * Key condition with a ? placeholder in place of a concrete resumableId.
   */
  public ConditionQueryBuilder<UploadDTO> createPrimaryModelWhere() {
    return new ConditionQueryBuilder(UploadDTO.class, Condition.column("resumableId").is((Object) "?"));
  }

  public String getCachingColumnName() {
    return "resumableId";
  }

  /**
   * The name of the table the foreign key points to comes from FlowManager at run time, and %1s
   * formats it as a plain string. NO ACTION on update and delete means changes to a status row do
   * not cascade to the uploads that point at it.
   */
  public String getCreationQuery() {
    return String.format("CREATE TABLE IF NOT EXISTS `UploadDTO`(`resumableId` TEXT, `spaceId` TEXT, `uri` TEXT, `startTime` INTEGER, `fileOffset` INTEGER, `fileName` TEXT, " +
            " `uploadStatusId` TEXT, PRIMARY KEY(`resumableId`), FOREIGN KEY(`uploadStatusId`) REFERENCES `%1s` (`resumableId`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
            new Object[]{FlowManager.getTableName(UploadStatusDTO.class)});
  }
}
