/*
 * Maps BaseUrlsDTO rows to and from a SQLite table for DBFlow. getCreationQuery defines nine
 * columns with _id as the primary key. The bind methods write a model's fields into an insert
 * statement or into ContentValues, and loadFromCursor reads them back into a model.
 * getPrimaryModelWhere builds the _id condition that exists relies on, and the caching methods
 * expose _id as the cache key. Every string column stores SQL NULL when its field is null, so a
 * null survives a round trip.
 */
package com.weldero.hightail.android.spaces.model.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class BaseUrlsDTO$Adapter extends ModelAdapter<BaseUrlsDTO> {
  public Class<BaseUrlsDTO> getModelClass() {
    return BaseUrlsDTO.class;
  }

  /**
   * True when a row with the model's _id is present; other fields are ignored, so a model with
   * changed URLs but the same _id still counts as existing.
   */
  public boolean exists(BaseUrlsDTO model) {
    return new Select()
    .from(BaseUrlsDTO.class)
    .where(getPrimaryModelWhere(model))
    .hasData();
  }

  public String getCreationQuery() {
    // The column order here (_id, then api through folders) is the order the insert query and
    // bindToStatement follow.
    return "CREATE TABLE IF NOT EXISTS `BaseUrlsDTO`(`_id` INTEGER, `api` TEXT, `web` TEXT, `content` TEXT, `upload` TEXT, `download` TEXT, `preview` TEXT, `billing` TEXT, `folders` TEXT, PRIMARY KEY(`_id`));";
  }

  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so these upper-case names address the
    // lower-case columns created above; bindToStatement fills placeholders 1 to 9.
    return "INSERT INTO `BaseUrlsDTO` (`_ID`, `API`, `WEB`, `CONTENT`, `UPLOAD`, `DOWNLOAD`, `PREVIEW`, `BILLING`, `FOLDERS`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Positions must follow the insert query's column list; swapping two indexes would store a value
   * in the wrong column without any error.
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, BaseUrlsDTO model) {
    // _id is always bound, so a model whose _id was never set is written with key 0.
    sqLiteStatement.bindLong(1, model._id);
    if (model.api != null) {
      sqLiteStatement.bindString(2, model.api);
    } else {
      // bindString does not accept null, so a null field is bound as SQL NULL instead. Example:
      // api "a" and web null bind position 2 to "a" and position 3 to NULL.
      sqLiteStatement.bindNull(2);
    }

    if (model.web != null) {
      sqLiteStatement.bindString(3, model.web);
    } else {
      sqLiteStatement.bindNull(3);
    }

    if (model.content != null) {
      sqLiteStatement.bindString(4, model.content);
    } else {
      sqLiteStatement.bindNull(4);
    }

    if (model.upload != null) {
      sqLiteStatement.bindString(5, model.upload);
    } else {
      sqLiteStatement.bindNull(5);
    }

    if (model.download != null) {
      sqLiteStatement.bindString(6, model.download);
    } else {
      sqLiteStatement.bindNull(6);
    }

    if (model.preview != null) {
      sqLiteStatement.bindString(7, model.preview);
    } else {
      sqLiteStatement.bindNull(7);
    }

    if (model.billing != null) {
      sqLiteStatement.bindString(8, model.billing);
    } else {
      sqLiteStatement.bindNull(8);
    }

    if (model.folders != null) {
      sqLiteStatement.bindString(9, model.folders);
    } else {
      sqLiteStatement.bindNull(9);
    }

  }

  /**
   * Keys are the lower-case column names, and every column is put, null ones through putNull, so
   * writing these values clears a column whose field has become null.
   */
  public void bindToContentValues(ContentValues contentValues, BaseUrlsDTO model) {
    contentValues.put("_id", model._id);
    if (model.api != null) {
      contentValues.put("api",model.api);
    } else {
      contentValues.putNull("api");
    }

    if (model.web != null) {
      contentValues.put("web",model.web);
    } else {
      contentValues.putNull("web");
    }

    if (model.content != null) {
      contentValues.put("content",model.content);
    } else {
      contentValues.putNull("content");
    }

    if (model.upload != null) {
      contentValues.put("upload",model.upload);
    } else {
      contentValues.putNull("upload");
    }

    if (model.download != null) {
      contentValues.put("download",model.download);
    } else {
      contentValues.putNull("download");
    }

    if (model.preview != null) {
      contentValues.put("preview",model.preview);
    } else {
      contentValues.putNull("preview");
    }

    if (model.billing != null) {
      contentValues.put("billing",model.billing);
    } else {
      contentValues.putNull("billing");
    }

    if (model.folders != null) {
      contentValues.put("folders",model.folders);
    } else {
      contentValues.putNull("folders");
    }

  }

  /**
   * Holds the same content as bindToContentValues, including _id, so an insert through
   * ContentValues sets the primary key explicitly.
   */
  public void bindToInsertValues(ContentValues contentValues, BaseUrlsDTO model) {
    contentValues.put("_id", model._id);
    if (model.api != null) {
      contentValues.put("api",model.api);
    } else {
      contentValues.putNull("api");
    }

    if (model.web != null) {
      contentValues.put("web",model.web);
    } else {
      contentValues.putNull("web");
    }

    if (model.content != null) {
      contentValues.put("content",model.content);
    } else {
      contentValues.putNull("content");
    }

    if (model.upload != null) {
      contentValues.put("upload",model.upload);
    } else {
      contentValues.putNull("upload");
    }

    if (model.download != null) {
      contentValues.put("download",model.download);
    } else {
      contentValues.putNull("download");
    }

    if (model.preview != null) {
      contentValues.put("preview",model.preview);
    } else {
      contentValues.putNull("preview");
    }

    if (model.billing != null) {
      contentValues.put("billing",model.billing);
    } else {
      contentValues.putNull("billing");
    }

    if (model.folders != null) {
      contentValues.put("folders",model.folders);
    } else {
      contentValues.putNull("folders");
    }

  }

  /**
   * Fills the given model in place; a column missing from the cursor's projection leaves the
   * matching field unchanged rather than resetting it.
   */
  public void loadFromCursor(Cursor cursor, BaseUrlsDTO model) {
    int columnIndexId = cursor.getColumnIndex("_id");
    // getColumnIndex returns -1 for an absent column, and this check skips it.
    if (columnIndexId != -1) {
      model._id = cursor.getInt(columnIndexId);
    }

    int columnIndexApi = cursor.getColumnIndex("api");
    if (columnIndexApi != -1) {
      // isNull is tested first so that a SQL NULL becomes a Java null for the field.
      if (cursor.isNull(columnIndexApi)) {
        model.api = null;
      } else {
        model.api = cursor.getString(columnIndexApi);
      }
    }

    int columnIndexWeb = cursor.getColumnIndex("web");
    if (columnIndexWeb != -1) {
      if (cursor.isNull(columnIndexWeb)) {
        model.web = null;
      } else {
        model.web = cursor.getString(columnIndexWeb);
      }
    }

    int columnIndexContent = cursor.getColumnIndex("content");
    if (columnIndexContent != -1) {
      if (cursor.isNull(columnIndexContent)) {
        model.content = null;
      } else {
        model.content = cursor.getString(columnIndexContent);
      }
    }

    int columnIndexUpload = cursor.getColumnIndex("upload");
    if (columnIndexUpload != -1) {
      if (cursor.isNull(columnIndexUpload)) {
        model.upload = null;
      } else {
        model.upload = cursor.getString(columnIndexUpload);
      }
    }

    int columnIndexDownload = cursor.getColumnIndex("download");
    if (columnIndexDownload != -1) {
      if (cursor.isNull(columnIndexDownload)) {
        model.download = null;
      } else {
        model.download = cursor.getString(columnIndexDownload);
      }
    }

    int columnIndexPreview = cursor.getColumnIndex("preview");
    if (columnIndexPreview != -1) {
      if (cursor.isNull(columnIndexPreview)) {
        model.preview = null;
      } else {
        model.preview = cursor.getString(columnIndexPreview);
      }
    }

    int columnIndexBilling = cursor.getColumnIndex("billing");
    if (columnIndexBilling != -1) {
      if (cursor.isNull(columnIndexBilling)) {
        model.billing = null;
      } else {
        model.billing = cursor.getString(columnIndexBilling);
      }
    }

    int columnIndexFolders = cursor.getColumnIndex("folders");
    if (columnIndexFolders != -1) {
      if (cursor.isNull(columnIndexFolders)) {
        model.folders = null;
      } else {
        model.folders = cursor.getString(columnIndexFolders);
      }
    }

  }

  public ConditionQueryBuilder<BaseUrlsDTO> getPrimaryModelWhere(BaseUrlsDTO model) {
    return new ConditionQueryBuilder<BaseUrlsDTO>(BaseUrlsDTO.class, Condition.column("_id").is(Integer.valueOf(model._id)));
  }

  public ConditionQueryBuilder<BaseUrlsDTO> createPrimaryModelWhere() {
    // The literal "?" stands as a value to be bound later, giving a where clause that does not
    // depend on any model.
    return new ConditionQueryBuilder<BaseUrlsDTO>(BaseUrlsDTO.class, Condition.column("_id").is((Object) "?"));
  }

  public boolean hasCachingId() {
    return true;
  }

  public Object getCachingId(BaseUrlsDTO model) {
    // The int autoboxes to Integer, the same type getCachingIdFromCursorIndex returns, so ids read
    // from a model and from a cursor compare equal as cache keys.
    return model._id;
  }

  public String getCachingColumnName() {
    return "_id";
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int id) {
    // The argument is a column position, not a row id; getInt fits the INTEGER _id column.
    return cursor.getInt(id);
  }

  public final BaseUrlsDTO newInstance() {
    return new BaseUrlsDTO();
  }

  public String getTableName() {
    return "BaseUrlsDTO";
  }
}
