/*
 * Maps ApprovalDTO objects to and from the ApprovalDTO SQLite table through DBFlow's ModelAdapter
 * base class. getCreationQuery defines eleven columns keyed by the text id, with approverId and
 * requesterId as foreign keys into the UserSummaryDTO table. The insert query and the three bind
 * methods write those columns, and loadFromCursor reads them back. Writing an approval first calls
 * save() on any attached approver and requester. Reading resolves each stored user id with its own
 * query. The id string also serves as the caching key and as the only primary-key condition.
 */
package com.weldero.hightail.android.spaces.model.approval;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Holds no fields, so every method works only from its arguments and one instance can serve all
 * ApprovalDTO rows.
 */
public final class ApprovalDTO$Adapter extends ModelAdapter<ApprovalDTO> {
  public final String getCreationQuery() {
    // Both %1s slots receive the table name DBFlow reports for UserSummaryDTO, so the foreign keys
    // name whatever table that class is stored in; IF NOT EXISTS makes running the statement again
    // harmless on an existing table.
    return String.format("CREATE TABLE IF NOT EXISTS `ApprovalDTO`(`id` TEXT, `spaceId` TEXT, `fileId` TEXT, `isNext` INTEGER, `versionId` TEXT, `requestId` TEXT, `status` TEXT,  `approverId` TEXT,  `requesterId` TEXT, `timestamp` INTEGER, `approvalOrder` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`approverId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`requesterId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", new Object[] {FlowManager.getTableName(UserSummaryDTO.class),  FlowManager.getTableName(UserSummaryDTO.class)});
  }

  /**
   * Caching is keyed on the id column: getCachingId reads the field from a model and
   * getCachingIdFromCursorIndex reads the same TEXT value from a row, so both give equal String
   * keys for one record.
   */
  public final boolean hasCachingId() {
    return true;
  }

  public final ApprovalDTO newInstance() {
    return new ApprovalDTO();
  }

  public final Object getCachingId(ApprovalDTO model) {
    return model.id;
  }

  protected final String getInsertStatementQuery() {
    // The eleven placeholders are filled by bindToStatement in exactly this column order, from
    // index 1 for id to 11 for approvalOrder, so adding or moving a column means changing both
    // together.
    return "INSERT INTO `ApprovalDTO` (`ID`, `SPACEID`, `FILEID`, `ISNEXT`, `VERSIONID`, `REQUESTID`, `STATUS`, `approverId`, `requesterId`, `TIMESTAMP`, `APPROVALORDER`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public final String getCachingColumnName() {
    return "id";
  }

  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  public final String getTableName() {
    return "ApprovalDTO";
  }

  public final Class<ApprovalDTO> getModelClass() {
    return ApprovalDTO.class;
  }

  /**
   * Each nullable field binds NULL when absent rather than leaving its slot unbound. Binding
   * approver or requester calls save() on that user, so this method writes to the database before
   * the statement itself runs.
   */
  public final void bindToStatement(SQLiteStatement sqLiteStatement, ApprovalDTO model) {
    if (model.id != null) {
      sqLiteStatement.bindString(1, model.id);
    }
    else {
      sqLiteStatement.bindNull(1);
    }
    if (model.spaceId != null) {
      sqLiteStatement.bindString(2, model.spaceId);
    }
    else {
      sqLiteStatement.bindNull(2);
    }
    if (model.fileId != null) {
      sqLiteStatement.bindString(3, model.fileId);
    }
    else {
      sqLiteStatement.bindNull(3);
    }
    // The Boolean type converter turns the boxed isNext into the stored INTEGER value, which is
    // bound as a long; the null branch covers a converter that returns null.
    Object result = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNext);
    if (result != null) {
      sqLiteStatement.bindLong(4, (Integer)result);
    }
    else {
      sqLiteStatement.bindNull(4);
    }
    if (model.versionId != null) {
      sqLiteStatement.bindString(5, model.versionId);
    }
    else {
      sqLiteStatement.bindNull(5);
    }
    if (model.requestId != null) {
      sqLiteStatement.bindString(6, model.requestId);
    }
    else {
      sqLiteStatement.bindNull(6);
    }
    if (model.status != null) {
      // The enum is stored as its declared constant name, and loadFromCursor reverses this with
      // valueOf, so renaming a constant stops existing rows from loading.
      sqLiteStatement.bindString(7, (model.status).name());
    }
    else {
      sqLiteStatement.bindNull(7);
    }
    // The approver is saved before its id is bound so approverId refers to a stored UserSummaryDTO
    // row; save() is called even when that user's id is null, after which the column is bound as
    // NULL.
    if (model.approver != null) {
      model.approver.save();
      if (model.approver.id != null) {
        sqLiteStatement.bindString(8, model.approver.id);
      }
      else {
        sqLiteStatement.bindNull(8);
      }
    }
    else {
      sqLiteStatement.bindNull(8);
    }
    if (model.requester != null) {
      model.requester.save();
      if (model.requester.id != null) {
        sqLiteStatement.bindString(9, model.requester.id);
      }
      else {
        sqLiteStatement.bindNull(9);
      }
    }
    else {
      sqLiteStatement.bindNull(9);
    }
    // timestamp and approvalOrder are primitives, so they are always bound and never NULL; a model
    // that never set them stores 0 for both.
    sqLiteStatement.bindLong(10, model.timestamp);
    sqLiteStatement.bindLong(11, model.approvalOrder);
  }

  /**
   * Produces the same values as bindToStatement, keyed by column name instead of position, and
   * likewise saves an attached approver and requester.
   */
  public final void bindToContentValues(ContentValues contentValues, ApprovalDTO model) {
    if (model.id != null) {
      contentValues.put("id", model.id);
    }
    else {
      contentValues.putNull("id");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    }
    else {
      contentValues.putNull("spaceId");
    }
    if (model.fileId != null) {
      contentValues.put("fileId", model.fileId);
    }
    else {
      contentValues.putNull("fileId");
    }
    Object result = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNext);
    if (result != null) {
      contentValues.put("isNext", (Integer) result);
    }
    else {
      contentValues.putNull("isNext");
    }
    if (model.versionId != null) {
      contentValues.put("versionId", model.versionId);
    }
    else {
      contentValues.putNull("versionId");
    }
    if (model.requestId != null) {
      contentValues.put("requestId", model.requestId);
    }
    else {
      contentValues.putNull("requestId");
    }
    if (model.status != null) {
      contentValues.put("status", (model.status).name());
    }
    else {
      contentValues.putNull("status");
    }
    if (model.approver != null) {
      model.approver.save();
      if (model.approver.id != null) {
        contentValues.put("approverId", model.approver.id);
      }
      else {
        contentValues.putNull("approverId");
      }
    }
    else {
      contentValues.putNull("approverId");
    }
    if (model.requester != null) {
      model.requester.save();
      if (model.requester.id != null) {
        contentValues.put("requesterId", model.requester.id);
      }
      else {
        contentValues.putNull("requesterId");
      }
    }
    else {
      contentValues.putNull("requesterId");
    }
    contentValues.put("timestamp", model.timestamp);
    contentValues.put("approvalOrder", model.approvalOrder);
  }

  /**
   * Identical to bindToContentValues, user saves included, so a column change must be made in both
   * to keep them in step.
   */
  public final void bindToInsertValues(ContentValues contentValues, ApprovalDTO model) {
    if (model.id != null) {
      contentValues.put("id", model.id);
    }
    else {
      contentValues.putNull("id");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    }
    else {
      contentValues.putNull("spaceId");
    }
    if (model.fileId != null) {
      contentValues.put("fileId", model.fileId);
    }
    else {
      contentValues.putNull("fileId");
    }
    Object result = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNext);
    if (result != null) {
      contentValues.put("isNext", (Integer) result);
    }
    else {
      contentValues.putNull("isNext");
    }
    if (model.versionId != null) {
      contentValues.put("versionId", model.versionId);
    }
    else {
      contentValues.putNull("versionId");
    }
    if (model.requestId != null) {
      contentValues.put("requestId", model.requestId);
    }
    else {
      contentValues.putNull("requestId");
    }
    if (model.status != null) {
      contentValues.put("status", (model.status).name());
    }
    else {
      contentValues.putNull("status");
    }
    if (model.approver != null) {
      model.approver.save();
      if (model.approver.id != null) {
        contentValues.put("approverId", model.approver.id);
      }
      else {
        contentValues.putNull("approverId");
      }
    }
    else {
      contentValues.putNull("approverId");
    }
    if (model.requester != null) {
      model.requester.save();
      if (model.requester.id != null) {
        contentValues.put("requesterId", model.requester.id);
      }
      else {
        contentValues.putNull("requesterId");
      }
    }
    else {
      contentValues.putNull("requesterId");
    }
    contentValues.put("timestamp", model.timestamp);
    contentValues.put("approvalOrder", model.approvalOrder);
  }

  /**
   * The check depends only on model.id through getPrimaryModelWhere; two models with the same id
   * but different fields both report true once either is stored.
   */
  public final boolean exists(ApprovalDTO model) {
    return new Select().from(ApprovalDTO.class).where(
            getPrimaryModelWhere(model)).hasData();
  }

  /**
   * A column missing from the cursor (getColumnIndex returns -1) leaves the matching field
   * untouched, so a partial projection fills only the columns it selected.
   */
  public final void loadFromCursor(Cursor cursor, ApprovalDTO model) {
    int columnIndex = cursor.getColumnIndex("id");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.id = null;
      } else {
        model.id = cursor.getString(columnIndex);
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
    columnIndex = cursor.getColumnIndex("isNext");
    if (columnIndex != -1) {
      // Unlike the text columns, this is read with getInt and no null check, then converted back
      // through the same Boolean converter used when binding.
      model.isNext = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
    }
    columnIndex = cursor.getColumnIndex("versionId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.versionId = null;
      } else {
        model.versionId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("requestId");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.requestId = null;
      } else {
        model.requestId = cursor.getString(columnIndex);
      }
    }
    columnIndex = cursor.getColumnIndex("status");
    if (columnIndex != -1) {
      if (cursor.isNull(columnIndex)) {
        model.status = null;
      } else {
        // valueOf throws IllegalArgumentException if the stored text matches no ApprovalStatus
        // constant.
        model.status = ApprovalInfoModel.ApprovalStatus.valueOf(cursor.getString(columnIndex));
      }
    }
    columnIndex = cursor.getColumnIndex("approverId");
    // Only the user id is stored, so the user object is rebuilt by a separate single-row query on
    // UserSummaryDTO; a NULL or missing column leaves approver as it was rather than clearing it.
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.approver = (UserSummaryDTO) new Select().from(UserSummaryDTO.class).where().and(Condition.column("id").is((Object) cursor.getString(columnIndex))).querySingle();
    }
    columnIndex = cursor.getColumnIndex("requesterId");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      model.requester = (UserSummaryDTO) new Select().from(UserSummaryDTO.class).where().and(Condition.column("id").is((Object) cursor.getString(columnIndex))).querySingle();
    }
    columnIndex = cursor.getColumnIndex("timestamp");
    if (columnIndex != -1) {
      model.timestamp = cursor.getLong(columnIndex);
    }
    columnIndex = cursor.getColumnIndex("approvalOrder");
    if (columnIndex != -1) {
      model.approvalOrder = cursor.getInt(columnIndex);
    }
  }

  public final ConditionQueryBuilder<ApprovalDTO> getPrimaryModelWhere(ApprovalDTO model) {
    // Matches on id alone, the table's primary key; exists relies on this condition.
    return new ConditionQueryBuilder<>(ApprovalDTO.class, Condition.column("id").is((Object) model.id));
  }

  public final ConditionQueryBuilder<ApprovalDTO> createPrimaryModelWhere() {
    // Builds the same id condition with the text "?" as its value in place of a model's id.
    return new ConditionQueryBuilder<>(ApprovalDTO.class, Condition.column("id").is((Object) "?"));
  }
}
