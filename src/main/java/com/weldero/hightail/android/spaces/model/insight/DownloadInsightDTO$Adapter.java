/*
 * Maps DownloadInsightDTO onto a SQLite table through DBFlow's ModelAdapter. It supplies the table
 * schema, binds the four fields into insert statements and ContentValues, reads them back from a
 * Cursor, and builds the primary-key condition on fileId. fileId also serves as the caching id, so
 * cached rows, existence checks and where clauses all key on it. Null strings are stored as SQL
 * NULL, while createdAt is a primitive and is always written.
 */
package com.weldero.hightail.android.spaces.model.insight;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class DownloadInsightDTO$Adapter extends ModelAdapter<DownloadInsightDTO> {
  public DownloadInsightDTO$Adapter() {
  }

  public String getCreationQuery() {
    // fileId is the primary key, so the table holds one row per file id.
    return "CREATE TABLE IF NOT EXISTS `DownloadInsightDTO`(`fileId` TEXT, `versionId` TEXT, `downloaderId` TEXT, `createdAt` INTEGER, PRIMARY KEY(`fileId`));";
  }

  public boolean hasCachingId() {
    return true;
  }

  public String getCachingColumnName() {
    return "fileId";
  }

  public Class<DownloadInsightDTO> getModelClass() {
    return DownloadInsightDTO.class;
  }

  public final DownloadInsightDTO newInstance() {
    return new DownloadInsightDTO();
  }

  public String getTableName() {
    return "DownloadInsightDTO";
  }

  protected final String getInsertStatementQuery() {
    // The column names are upper case here, but SQLite matches column names case-insensitively.
    // The four placeholders are bound by position in bindToStatement.
    return "INSERT INTO `DownloadInsightDTO` (`FILEID`, `VERSIONID`, `DOWNLOADERID`, `CREATEDAT`) VALUES (?, ?, ?, ?)";
  }

  public void bindToInsertValues(ContentValues values, DownloadInsightDTO model) {
    if(model.fileId != null) {
      values.put("fileId", model.fileId);
    } else {
      values.putNull("fileId");
    }

    if(model.versionId != null) {
      values.put("versionId", model.versionId);
    } else {
      values.putNull("versionId");
    }

    if(model.downloaderId != null) {
      values.put("downloaderId", model.downloaderId);
    } else {
      values.putNull("downloaderId");
    }

    values.put("createdAt", Long.valueOf(model.createdAt));
  }

  /**
   * Indexes 1 to 4 follow the column order of the insert query above, so changing either one
   * requires changing the other.
   */
  public void bindToStatement(SQLiteStatement stmt, DownloadInsightDTO model) {
    if(model.fileId != null) {
      stmt.bindString(1, model.fileId);
    } else {
      stmt.bindNull(1);
    }

    if(model.versionId != null) {
      stmt.bindString(2, model.versionId);
    } else {
      stmt.bindNull(2);
    }

    if(model.downloaderId != null) {
      stmt.bindString(3, model.downloaderId);
    } else {
      stmt.bindNull(3);
    }

    stmt.bindLong(4, model.createdAt);
  }

  /**
   * Same mapping as bindToInsertValues, including the primary key.
   */
  public void bindToContentValues(ContentValues values, DownloadInsightDTO model) {
    if(model.fileId != null) {
      values.put("fileId", model.fileId);
    } else {
      values.putNull("fileId");
    }

    if(model.versionId != null) {
      values.put("versionId", model.versionId);
    } else {
      values.putNull("versionId");
    }

    if(model.downloaderId != null) {
      values.put("downloaderId", model.downloaderId);
    } else {
      values.putNull("downloaderId");
    }

    values.put("createdAt", Long.valueOf(model.createdAt));
  }

  public boolean exists(DownloadInsightDTO model) {
    // Runs a select on the model's fileId and reports whether any row came back.
    return new Select().from(DownloadInsightDTO.class).where(this.getPrimaryModelWhere(model)).hasData();
  }

  public void loadFromCursor(Cursor cursor, DownloadInsightDTO model) {
    int index_FileId = cursor.getColumnIndex("fileId");
    // A column missing from the cursor (index -1) leaves the model's field unchanged, so a partial
    // projection fills only the columns it has.
    if(index_FileId != -1) {
      if(cursor.isNull(index_FileId)) {
        model.fileId = null;
      } else {
        model.fileId = cursor.getString(index_FileId);
      }
    }

    int index_VersionId = cursor.getColumnIndex("versionId");
    if(index_VersionId != -1) {
      if(cursor.isNull(index_VersionId)) {
        model.versionId = null;
      } else {
        model.versionId = cursor.getString(index_VersionId);
      }
    }

    int index_DownloaderId = cursor.getColumnIndex("downloaderId");
    if(index_DownloaderId != -1) {
      if(cursor.isNull(index_DownloaderId)) {
        model.downloaderId = null;
      } else {
        model.downloaderId = cursor.getString(index_DownloaderId);
      }
    }

    int index_CreatedAt = cursor.getColumnIndex("createdAt");
    if(index_CreatedAt != -1) {
      // Read without a null check, unlike the string columns.
      model.createdAt = cursor.getLong(index_CreatedAt);
    }

  }

  public Object getCachingId(DownloadInsightDTO model) {
    return model.fileId;
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // Reads a string because the caching column, fileId, is TEXT.
    return cursor.getString(index);
  }

  public ConditionQueryBuilder<DownloadInsightDTO> getPrimaryModelWhere(DownloadInsightDTO model) {
    return new ConditionQueryBuilder<>(DownloadInsightDTO.class, Condition.column("fileId").is((Object) model.fileId));
  }

  public ConditionQueryBuilder<DownloadInsightDTO> createPrimaryModelWhere() {
    // Builds the same fileId condition as getPrimaryModelWhere, but with "?" in place of a model's
    // value.
    return new ConditionQueryBuilder<>(DownloadInsightDTO.class, Condition.column("fileId").is((Object) "?"));
  }
}
