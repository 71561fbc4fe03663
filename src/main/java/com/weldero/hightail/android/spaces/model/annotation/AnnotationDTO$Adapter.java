/*
 * Maps AnnotationDTO objects to and from the AnnotationDTO SQLite table for DBFlow. Writes bind
 * sixteen columns, in the order of the insert statement, either to a prepared statement by index
 * or to ContentValues by column name; reads copy each present column from a cursor back onto the
 * model. The annotation ID is both primary key and cache ID. The latest follow-up comment is saved
 * before its ID is written, and the annotation's comment list is saved or deleted before the
 * annotation row itself, so comment rows are written along with each annotation write.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
public final class AnnotationDTO$Adapter extends ModelAdapter<AnnotationDTO>
{
  @Override
  public Class<AnnotationDTO> getModelClass()
  {
    return AnnotationDTO.class;
  }

  /**
   * Binds columns 1 to 16 by position, matching getInsertStatementQuery; moving a column in one
   * place without the other shifts every later value. Reference fields bind SQL NULL when null,
   * while the primitive timestamp, coordinates and page number are always bound. The paths field
   * has no column here and is not written.
   */
  public final void bindToStatement(SQLiteStatement statement, AnnotationDTO model)
  {
    if (model.annotationId != null) {
      statement.bindString(1, model.annotationId);
    } else {
      statement.bindNull(1);
    }
    if (model.spaceId != null) {
      statement.bindString(2, model.spaceId);
    } else {
      statement.bindNull(2);
    }
    if (model.fileId != null) {
      statement.bindString(3, model.fileId);
    } else {
      statement.bindNull(3);
    }
    if (model.versionId != null) {
      statement.bindString(4, model.versionId);
    } else {
      statement.bindNull(4);
    }
    statement.bindLong(5, model.timestamp);
    // Float coordinates are widened to double for the REAL columns.
    statement.bindDouble(6, model.locationX);
    statement.bindDouble(7, model.locationY);
    statement.bindDouble(8, model.locationA);
    statement.bindDouble(9, model.locationB);
    if (model.shapeType != null) {
      statement.bindString(10, model.shapeType);
    } else {
      statement.bindNull(10);
    }
    statement.bindLong(11, (long) model.pageNumber);
    // startTime and endTime are boxed Long, so a missing time is stored as NULL rather than 0.
    if (model.startTime != null) {
      statement.bindLong(12, model.startTime.longValue());
    } else {
      statement.bindNull(12);
    }
    if (model.endTime != null) {
      statement.bindLong(13, model.endTime.longValue());
    } else {
      statement.bindNull(13);
    }
    // Booleans pass through DBFlow's Boolean type converter; its result is cast to Integer and
    // bound as a long, or bound as NULL when the converter returns null.
    Object object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
    if (object != null) {
      statement.bindLong(14, ((Integer) object).intValue());
    } else {
      statement.bindNull(14);
    }
    object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFileLevel);
    if (object != null) {
      statement.bindLong(15, ((Integer) object).intValue());
    } else {
      statement.bindNull(15);
    }
    // The follow-up comment row is saved first so that the ID written to column 16 refers to a
    // stored comment; this runs on every bind, so each annotation write also saves that comment. A
    // comment without an ID leaves the link NULL.
    if (model.latestFollowUpComment != null) {

      model.latestFollowUpComment.save();
      if (model.latestFollowUpComment.commentId!=null)
        statement.bindString(16, model.latestFollowUpComment.commentId);
      else
        statement.bindNull(16);
    } else {
      statement.bindNull(16);
    }
  }

  /**
   * Same sixteen values as bindToStatement, keyed by column name instead of position; the same
   * null rules and the same save of the follow-up comment apply.
   */
  public final void bindToContentValues(ContentValues contentValues, AnnotationDTO model)
  {
    if (model.annotationId != null) {
      contentValues.put("annotationId", model.annotationId);
    } else {
      contentValues.putNull("annotationId");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    } else {
      contentValues.putNull("spaceId");
    }
    if (model.fileId != null) {
      contentValues.put("fileId", model.fileId);
    } else {
      contentValues.putNull("fileId");
    }
    if (model.versionId != null) {
      contentValues.put("versionId", model.versionId);
    } else {
      contentValues.putNull("versionId");
    }
    contentValues.put("timestamp", Long.valueOf(model.timestamp));
    contentValues.put("locationX", Float.valueOf(model.locationX));
    contentValues.put("locationY", Float.valueOf(model.locationY));
    contentValues.put("locationA", Float.valueOf(model.locationA));
    contentValues.put("locationB", Float.valueOf(model.locationB));
    if (model.shapeType != null) {
      contentValues.put("shapeType", model.shapeType);
    } else {
      contentValues.putNull("shapeType");
    }
    contentValues.put("pageNumber", Integer.valueOf(model.pageNumber));
    if (model.startTime != null) {
      contentValues.put("startTime", model.startTime);
    } else {
      contentValues.putNull("startTime");
    }
    if (model.endTime != null) {
      contentValues.put("endTime", model.endTime);
    } else {
      contentValues.putNull("endTime");
    }
    Object object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
    if (object != null) {
      contentValues.put("isDeleted", (Integer) object);
    } else {
      contentValues.putNull("isDeleted");
    }
    object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFileLevel);
    if (object != null) {
      contentValues.put("isFileLevel", (Integer) object);
    } else {
      contentValues.putNull("isFileLevel");
    }
    if (model.latestFollowUpComment != null) {

      model.latestFollowUpComment.save();
      if (model.latestFollowUpComment.commentId!=null)
        contentValues.put("latestFollowUpCommentId", model.latestFollowUpComment.commentId);
      else
        contentValues.putNull("latestFollowUpCommentId");
    } else {
      contentValues.putNull("latestFollowUpCommentId");
    }
  }

  /**
   * Identical to bindToContentValues; a column change has to be made here, there, in
   * bindToStatement and in both SQL strings.
   */
  public final void bindToInsertValues(ContentValues contentValues, AnnotationDTO model)
  {
    if (model.annotationId != null) {
      contentValues.put("annotationId", model.annotationId);
    } else {
      contentValues.putNull("annotationId");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    } else {
      contentValues.putNull("spaceId");
    }
    if (model.fileId != null) {
      contentValues.put("fileId", model.fileId);
    } else {
      contentValues.putNull("fileId");
    }
    if (model.versionId != null) {
      contentValues.put("versionId", model.versionId);
    } else {
      contentValues.putNull("versionId");
    }
    contentValues.put("timestamp", Long.valueOf(model.timestamp));
    contentValues.put("locationX", Float.valueOf(model.locationX));
    contentValues.put("locationY", Float.valueOf(model.locationY));
    contentValues.put("locationA", Float.valueOf(model.locationA));
    contentValues.put("locationB", Float.valueOf(model.locationB));
    if (model.shapeType != null) {
      contentValues.put("shapeType", model.shapeType);
    } else {
      contentValues.putNull("shapeType");
    }
    contentValues.put("pageNumber", Integer.valueOf(model.pageNumber));
    if (model.startTime != null) {
      contentValues.put("startTime", model.startTime);
    } else {
      contentValues.putNull("startTime");
    }
    if (model.endTime != null) {
      contentValues.put("endTime", model.endTime);
    } else {
      contentValues.putNull("endTime");
    }
    Object object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isDeleted);
    if (object != null) {
      contentValues.put("isDeleted", (Integer) object);
    } else {
      contentValues.putNull("isDeleted");
    }
    object = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFileLevel);
    if (object != null) {
      contentValues.put("isFileLevel", (Integer) object);
    } else {
      contentValues.putNull("isFileLevel");
    }
    if (model.latestFollowUpComment != null) {

      model.latestFollowUpComment.save();
      if (model.latestFollowUpComment.commentId!=null)
        contentValues.put("latestFollowUpCommentId", model.latestFollowUpComment.commentId);
      else
        contentValues.putNull("latestFollowUpCommentId");
    } else {
      contentValues.putNull("latestFollowUpCommentId");
    }
  }

  /**
   * True when a select on the model's primary key condition returns any row.
   */
  public final boolean exists(AnnotationDTO model)
  {
    return new Select().from(AnnotationDTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  protected final String getInsertStatementQuery() {
    // Column names here are upper case while the table is created with camel case; SQLite matches
    // column names regardless of case, so both name the same columns. Placeholder order fixes the
    // indexes used in bindToStatement.
    return "INSERT INTO `AnnotationDTO` (`ANNOTATIONID`, `SPACEID`, `FILEID`, `VERSIONID`, `TIMESTAMP`, `LOCATIONX`, `LOCATIONY`, `LOCATIONA`, `LOCATIONB`, `SHAPETYPE`, `PAGENUMBER`, `STARTTIME`, `ENDTIME`, `ISDELETED`, `ISFILELEVEL`, `latestFollowUpCommentId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * A column missing from the cursor (index -1) leaves the field as it was, so a partial
   * projection keeps earlier values. Nullable text and Long fields become null for SQL NULL;
   * primitive fields take the cursor's numeric value directly.
   */
  public final void loadFromCursor(Cursor cursor, AnnotationDTO model)
  {
    int columnIndex = cursor.getColumnIndex("annotationId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.annotationId = null;
      } else {
        model.annotationId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("spaceId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.spaceId = null;
      } else {
        model.spaceId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("fileId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.fileId = null;
      } else {
        model.fileId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("versionId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.versionId = null;
      } else {
        model.versionId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("timestamp");
    if (columnIndex != -1) {
      model.timestamp = cursor.getLong(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("locationX");
    if (columnIndex != -1) {
      model.locationX = cursor.getFloat(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("locationY");
    if (columnIndex != -1) {
      model.locationY = cursor.getFloat(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("locationA");
    if (columnIndex != -1) {
      model.locationA = cursor.getFloat(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("locationB");
    if (columnIndex != -1) {
      model.locationB = cursor.getFloat(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("shapeType");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.shapeType = null;
      } else {
        model.shapeType = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("pageNumber");
    if (columnIndex != -1) {
      model.pageNumber = cursor.getInt(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("startTime");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.startTime = null;
      } else {
        model.startTime = cursor.getLong(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("endTime");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.endTime = null;
      } else {
        model.endTime = cursor.getLong(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("isDeleted");
    if (columnIndex != -1) {
      // The stored integer is turned back into a Boolean by the same converter used on write, then
      // unboxed into the primitive field.
      model.isDeleted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
    }
    columnIndex = cursor.getColumnIndex("isFileLevel");
    if (columnIndex != -1) {
      model.isFileLevel = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
    }
    columnIndex = cursor.getColumnIndex("latestFollowUpCommentId");
    // A NULL or absent link leaves latestFollowUpComment untouched rather than clearing it;
    // otherwise the comment is fetched by commentId with a separate query per row.
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.latestFollowUpComment = (CommentDTO) new Select().from(CommentDTO.class).where().and(Condition.column("commentId").is((Object) cursor.getString(columnIndex))).querySingle();
    }
    // Loads the comment list if it is not already set; onLoadFromCursor then calls getComments
    // again, which reuses the list because it is now non-null.
    model.getComments();
    model.onLoadFromCursor(cursor);
  }

  public final Object getCachingId(AnnotationDTO model) {
    // The annotation ID doubles as the cache key; getCachingIdFromCursorIndex reads the same
    // column as a string, so keys from models and from cursors are both Strings.
    return model.annotationId;
  }

  public final ConditionQueryBuilder<AnnotationDTO> getPrimaryModelWhere(AnnotationDTO model)
  {
    // Matches the single primary key column against the model's current annotationId; exists
    // relies on it.
    ConditionQueryBuilder<AnnotationDTO> whereBase = new ConditionQueryBuilder<>(AnnotationDTO.class, Condition.column("annotationId").is((Object) model.annotationId));
    return whereBase;
  }

  public final ConditionQueryBuilder<AnnotationDTO> createPrimaryModelWhere()
  {
    // Builds the key condition with "?" in place of any model's ID.
    ConditionQueryBuilder<AnnotationDTO> whereBase = new ConditionQueryBuilder<>(AnnotationDTO.class, Condition.column("annotationId").is((Object) "?"));
    return whereBase;
  }

  public String getTableName()
  {
    return "AnnotationDTO";
  }

  public final String getCreationQuery()
  {
     // %1s is filled with CommentDTO's table name so the foreign key names the comment table as
     // DBFlow registers it. annotationId is the primary key, and the foreign key declares no
     // cascading action on update or delete.
     return String.format("CREATE TABLE IF NOT EXISTS `AnnotationDTO`(`annotationId` TEXT, `spaceId` TEXT, `fileId` TEXT, `versionId` TEXT, `timestamp` INTEGER, `locationX` REAL, `locationY` REAL, `locationA` REAL, `locationB` REAL, `shapeType` TEXT, `pageNumber` INTEGER, `startTime` INTEGER, `endTime` INTEGER, `isDeleted` INTEGER, `isFileLevel` INTEGER,  `latestFollowUpCommentId` TEXT, PRIMARY KEY(`annotationId`), FOREIGN KEY(`latestFollowUpCommentId`) REFERENCES `%1s` (`commentId`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
         FlowManager.getTableName(CommentDTO.class));
  }

  public final void delete(AnnotationDTO model) {
    // Deletes the annotation's comments, loading them first if needed, before the annotation row;
    // comments is then cleared so a later getComments queries again instead of returning deleted
    // objects.
    new DeleteModelListTransaction<CommentDTO>(com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo.withModels(model.getComments())).onExecute();
    model.comments = null;
    super.delete(model);
  }

  public final void save(AnnotationDTO model) {
    // Saves every comment returned by getComments, which queries them by annotationId if the list
    // was never set, before the base adapter writes the annotation.
    new SaveModelTransaction<CommentDTO>(com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo.withModels(model.getComments())).onExecute();
    super.save(model);
  }

  public final void insert(AnnotationDTO model) {
    // Same comment save as in save, run before the insert.
    new SaveModelTransaction<CommentDTO>(com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo.withModels(model.getComments())).onExecute();
    super.insert(model);
  }

  public final void update(AnnotationDTO model) {
    // Same comment save as in save, run before the update.
    new SaveModelTransaction<CommentDTO>(com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo.withModels(model.getComments())).onExecute();
    super.update(model);
  }
 public final String getCachingColumnName() {
    // Must name the primary key column, since the cache keys rows by it.
    return "annotationId";
  }

  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }
 public final boolean hasCachingId() {
    // Turns on ID-based caching keyed by annotationId.
    return true;
  }

  public final AnnotationDTO newInstance() {
    // Rows become models through this, so AnnotationDTO needs its no-argument constructor.
    return new AnnotationDTO();
  }
}
