/*
 * DBFlow adapter that stores FileStatusDTO upload-progress rows in SQLite. Each row has seven
 * columns: filename, secondsRemaining, bytesTotal, bytesUploaded, key, spaceId and lastUpdateMs.
 * key is the primary key. bindToStatement fills the insert statement by position, so its order
 * must match getInsertStatementQuery. The two ContentValues methods fill the same columns by name.
 * exists and getPrimaryModelWhere find a row by key alone, and loadFromCursor copies whichever of
 * these columns the cursor contains back into a model.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FileStatusDTO$Adapter extends ModelAdapter<FileStatusDTO> {

  public FileStatusDTO$Adapter() {
  }

  @Override
  public Class<FileStatusDTO> getModelClass() {
    return FileStatusDTO.class;
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, FileStatusDTO model) {
    // String columns go through a null check because SQLiteStatement.bindString rejects null. Null
    // is bound as SQL NULL instead.
    if (model.filename != null) {
      sqLiteStatement.bindString(1, model.filename);
    } else {
      sqLiteStatement.bindNull(1);
    }
    // The long fields are primitives and cannot be null, so they bind directly to positions 2 to
    // 4.
    sqLiteStatement.bindLong(2, model.secondsRemaining);
    sqLiteStatement.bindLong(3, model.bytesTotal);
    sqLiteStatement.bindLong(4, model.bytesUploaded);
    if (model.key != null) {
      sqLiteStatement.bindString(5, model.key);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.spaceId != null) {
      sqLiteStatement.bindString(6, model.spaceId);
    } else {
      sqLiteStatement.bindNull(6);
    }
    // Position 7 is the last of the seven placeholders in the insert query.
    sqLiteStatement.bindLong(7, model.lastUpdateMs);
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, FileStatusDTO model) {
    if (model.filename != null) {
      contentValues.put("filename", model.filename);
    } else {
      contentValues.putNull("filename");
    }
    contentValues.put("secondsRemaining", model.secondsRemaining);
    contentValues.put("bytesTotal", model.bytesTotal);
    contentValues.put("bytesUploaded", model.bytesUploaded);
    if (model.key != null) {
      contentValues.put("key", model.key);
    } else {
      contentValues.putNull("key");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    } else {
      contentValues.putNull("spaceId");
    }
    contentValues.put("lastUpdateMs", model.lastUpdateMs);
  }

  /**
   * Fills the same seven columns as bindToContentValues, key included.
   */
  public void bindToInsertValues(ContentValues contentValues, FileStatusDTO model) {
    if (model.filename != null) {
      contentValues.put("filename", model.filename);
    } else {
      contentValues.putNull("filename");
    }
    contentValues.put("secondsRemaining", model.secondsRemaining);
    contentValues.put("bytesTotal", model.bytesTotal);
    contentValues.put("bytesUploaded", model.bytesUploaded);
    if (model.key != null) {
      contentValues.put("key", model.key);
    } else {
      contentValues.putNull("key");
    }
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    } else {
      contentValues.putNull("spaceId");
    }
    contentValues.put("lastUpdateMs", model.lastUpdateMs);
  }

  @Override
  public boolean exists(FileStatusDTO model) {
    // True when some row has the model's key; other columns are not compared.
    return new Select().from(FileStatusDTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, FileStatusDTO model) {
    int filenameIndex = cursor.getColumnIndex("filename");
    // getColumnIndex returns -1 for a column the query did not select. The field then keeps its
    // current value instead of being reset.
    if (filenameIndex != -1) {
      // isNull is checked first so a NULL column sets the field to null rather than to whatever
      // getString gives.
      if (cursor.isNull(filenameIndex)) {
        model.filename = null;
      } else {
        model.filename = cursor.getString(filenameIndex);
      }
    }

    int secondsRemainingIndex = cursor.getColumnIndex("secondsRemaining");
    if (secondsRemainingIndex != -1) {
      model.secondsRemaining = cursor.getLong(secondsRemainingIndex);
    }

    int bytesTotalIndex = cursor.getColumnIndex("bytesTotal");
    if (bytesTotalIndex != -1) {
      model.bytesTotal = cursor.getLong(bytesTotalIndex);
    }

    int bytesUploadedIndex = cursor.getColumnIndex("bytesUploaded");
    if (bytesUploadedIndex != -1) {
      model.bytesUploaded = cursor.getLong(bytesUploadedIndex);
    }

    int keyIndex = cursor.getColumnIndex("key");
    if (keyIndex != -1) {
      if (cursor.isNull(keyIndex)) {
        model.key = null;
      } else {
        model.key = cursor.getString(keyIndex);
      }
    }

    int spaceIdIndex = cursor.getColumnIndex("spaceId");
    if (spaceIdIndex != -1) {
      if (cursor.isNull(spaceIdIndex)) {
        model.spaceId = null;
      } else {
        model.spaceId = cursor.getString(spaceIdIndex);
      }
    }

    int lastUpdateMsIndex = cursor.getColumnIndex("lastUpdateMs");
    if (lastUpdateMsIndex != -1) {
      model.lastUpdateMs = cursor.getLong(lastUpdateMsIndex);
    }
  }

  @Override
  public ConditionQueryBuilder<FileStatusDTO> getPrimaryModelWhere(FileStatusDTO model) {
    // Only key is matched. FileStatusDTO builds key as spaceId:filename, so "s1" and "a.txt" give
    // "s1:a.txt", and two statuses for the same file in the same space refer to one row.
    return new ConditionQueryBuilder<FileStatusDTO>(FileStatusDTO.class, Condition.column("key").is((Object) model.key));
  }

  @Override
  public ConditionQueryBuilder<FileStatusDTO> createPrimaryModelWhere() {
    // The literal "?" takes the place of the key so the condition can serve as a reusable
    // statement.
    return new ConditionQueryBuilder<FileStatusDTO>(FileStatusDTO.class, Condition.column("key").is((Object) "?"));
  }

  /**
   * Do not use. SQL use only.
   * @return FileStatusDTO
   */
  @SuppressWarnings("unused")
  @Override
  public final FileStatusDTO newInstance() {
    // Returns an empty model that loadFromCursor then fills.
    return new FileStatusDTO();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getCreationQuery() {
    // Strings map to TEXT and longs to INTEGER. IF NOT EXISTS makes running this against an
    // existing table a no-op.
    return "CREATE TABLE IF NOT EXISTS `FileStatusDTO`(`filename` TEXT, `secondsRemaining` INTEGER, `bytesTotal` INTEGER, `bytesUploaded` INTEGER, `key` TEXT, `spaceId` TEXT, `lastUpdateMs` INTEGER, PRIMARY KEY(`key`));";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getTableName() {
    // Comes from FileStatusDTO$Table, which holds the same name used in the SQL strings here.
    return FileStatusDTO$Table.TABLE_NAME;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so these upper-case names reach the
    // camel-case columns. Their order sets the bind positions 1 to 7.
    return "INSERT INTO `FileStatusDTO` (`FILENAME`, `SECONDSREMAINING`, `BYTESTOTAL`, `BYTESUPLOADED`, `KEY`, `SPACEID`, `LASTUPDATEMS`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

}
