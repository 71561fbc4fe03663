/*
 * Maps UploadStatusDTO objects to and from the UploadStatusDTO SQLite table for DBFlow, keyed by
 * resumableId, which is both the primary key and the cache key. The bind methods write one string
 * column and three long columns, loadFromCursor reads them back, and exists and the where builders
 * match on resumableId. The table has no foreign keys; UploadDTO rows refer to it through their
 * uploadStatusId column.
 */
package com.weldero.hightail.android.spaces.model.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UploadStatusDTO$Adapter extends ModelAdapter<UploadStatusDTO> {
  public UploadStatusDTO$Adapter() {
  }

  public Class<UploadStatusDTO> getModelClass() {
    return UploadStatusDTO.class;
  }

  public String getTableName() {
    return "UploadStatusDTO";
  }

  protected final String getInsertStatementQuery() {
    // Parameters 1 to 4 are resumableId, currentFileSize, expectedFileSize and
    // lastResumableChunkNumber, the indices that bindToStatement uses.
    return "INSERT INTO `UploadStatusDTO` (`RESUMABLEID`, `CURRENTFILESIZE`, `EXPECTEDFILESIZE`, `LASTRESUMABLECHUNKNUMBER`) VALUES (?, ?, ?, ?)";
  }

  public final UploadStatusDTO newInstance() {
    return new UploadStatusDTO();
  }

  /**
   * Only resumableId can be NULL. The three counters are always bound as numbers, so an unset
   * status stores 0 for each.
   */
  public void bindToStatement(SQLiteStatement statement, UploadStatusDTO dto) {
    if(dto.resumableId != null) {
      statement.bindString(1, dto.resumableId);
    } else {
      statement.bindNull(1);
    }

    statement.bindLong(2, dto.currentFileSize);
    statement.bindLong(3, dto.expectedFileSize);
    statement.bindLong(4, dto.lastResumableChunkNumber);
  }

  /**
   * ContentValues form of bindToStatement, keyed by the lower-case column names.
   * bindToInsertValues below writes the same entries.
   */
  public void bindToContentValues(ContentValues values, UploadStatusDTO dto) {
    if(dto.resumableId != null) {
      values.put("resumableId", dto.resumableId);
    } else {
      values.putNull("resumableId");
    }

    values.put("currentFileSize", Long.valueOf(dto.currentFileSize));
    values.put("expectedFileSize", Long.valueOf(dto.expectedFileSize));
    values.put("lastResumableChunkNumber", Long.valueOf(dto.lastResumableChunkNumber));
  }

  public void bindToInsertValues(ContentValues values, UploadStatusDTO dto) {
    if(dto.resumableId != null) {
      values.put("resumableId", dto.resumableId);
    } else {
      values.putNull("resumableId");
    }

    values.put("currentFileSize", Long.valueOf(dto.currentFileSize));
    values.put("expectedFileSize", Long.valueOf(dto.expectedFileSize));
    values.put("lastResumableChunkNumber", Long.valueOf(dto.lastResumableChunkNumber));
  }

  /**
   * True when a row with this dto's resumableId is already stored.
   */
  public boolean exists(UploadStatusDTO dto) {
    return (new Select()).from(UploadStatusDTO.class).where(this.getPrimaryModelWhere(dto)).hasData();
  }

  /**
   * Columns missing from the cursor leave the matching field untouched, and only resumableId is
   * checked for NULL.
   */
  public void loadFromCursor(Cursor cursor, UploadStatusDTO dto) {
    int resumableIdIndex = cursor.getColumnIndex("resumableId");
    if(resumableIdIndex != -1) {
      if(cursor.isNull(resumableIdIndex)) {
        dto.resumableId = null;
      } else {
        dto.resumableId = cursor.getString(resumableIdIndex);
      }
    }

    int currentFileSizeIndex = cursor.getColumnIndex("currentFileSize");
    if(currentFileSizeIndex != -1) {
      dto.currentFileSize = cursor.getLong(currentFileSizeIndex);
    }

    int expectedFileSizeIndex = cursor.getColumnIndex("expectedFileSize");
    if(expectedFileSizeIndex != -1) {
      dto.expectedFileSize = cursor.getLong(expectedFileSizeIndex);
    }

    int lastChunkNumberIndex = cursor.getColumnIndex("lastResumableChunkNumber");
    if(lastChunkNumberIndex != -1) {
      dto.lastResumableChunkNumber = cursor.getLong(lastChunkNumberIndex);
    }

  }

  public boolean hasCachingId() {
    return true;
  }

  public Object getCachingId(UploadStatusDTO dto) {
    return dto.resumableId;
  }

  /**
   * Reads the cache key as a string from the index the caller supplies for the resumableId column.
   */
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  public ConditionQueryBuilder<UploadStatusDTO> getPrimaryModelWhere(UploadStatusDTO dto) {
    return new ConditionQueryBuilder(UploadStatusDTO.class, Condition.column("resumableId").is((Object) dto.resumableId));
  }

  /**
   * Key condition with a ? placeholder in place of a concrete resumableId.
   */
  public ConditionQueryBuilder<UploadStatusDTO> createPrimaryModelWhere() {
    return new ConditionQueryBuilder(UploadStatusDTO.class, Condition.column("resumableId").is((Object) "?"));
  }

  public String getCachingColumnName() {
    return "resumableId";
  }

  /**
   * Columns match the lower-case keys in UploadStatusDTO$Table. resumableId is the primary key, so
   * there is at most one row per resumableId.
   */
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UploadStatusDTO`(`resumableId` TEXT, `currentFileSize` INTEGER, `expectedFileSize` INTEGER, `lastResumableChunkNumber` INTEGER, PRIMARY KEY(`resumableId`));";
  }
}
