/*
 * Maps SpaceSummaryV2DTO objects to and from rows of the SpaceSummaryV2DTO SQLite table as a
 * DBFlow ModelAdapter. Writes go through one of two routes. bindToStatement fills the 17
 * placeholders of getInsertStatementQuery by position, while the two ContentValues binders key
 * each value by column name. Reads go through loadFromCursor, which copies back whichever columns
 * the cursor holds. spaceId is the primary key, the caching id and the match column for exists and
 * both where builders. The creator is stored only as its id in userId, so every bind saves the
 * creator first and every load fetches it with a second query.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SpaceSummaryV2DTO$Adapter extends ModelAdapter<SpaceSummaryV2DTO> {
  public SpaceSummaryV2DTO$Adapter() {
  }

  public Class<SpaceSummaryV2DTO> getModelClass() {
    return SpaceSummaryV2DTO.class;
  }

  public String getTableName() {
    // Must match the name written into getCreationQuery, getInsertStatementQuery and
    // SpaceSummaryV2DTO$Table.TABLE_NAME, since those strings do not read this method.
    return "SpaceSummaryV2DTO";
  }

  public boolean hasCachingId() {
    return true;
  }

  public String getCachingColumnName() {
    return "spaceId";
  }

  /**
   * This method and getCachingIdFromCursorIndex must yield the same key for the same row: the
   * spaceId string from a model, and the string at the spaceId column index from a cursor.
   */
  public Object getCachingId(SpaceSummaryV2DTO model) {
    return model.spaceId;
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  /**
   * Fills the compiled insert statement by 1-based position, and each index must match the column
   * order in getInsertStatementQuery. For example, index 12 is the twelfth listed column, userId.
   * A null string is bound as SQL NULL rather than skipped, so every placeholder is bound on every
   * call.
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement, SpaceSummaryV2DTO model) {
    if (model.spaceId != null) {
      sqLiteStatement.bindString(1, model.spaceId);
    } else {
      sqLiteStatement.bindNull(1);
    }

    if (model.spaceUrl != null) {
      sqLiteStatement.bindString(2, model.spaceUrl);
    } else {
      sqLiteStatement.bindNull(2);
    }

    if (model.previewUrl != null) {
      sqLiteStatement.bindString(3, model.previewUrl);
    } else {
      sqLiteStatement.bindNull(3);
    }

    if (model.spaceName != null) {
      sqLiteStatement.bindString(4, model.spaceName);
    } else {
      sqLiteStatement.bindNull(4);
    }

    if (model.sampleFileName != null) {
      sqLiteStatement.bindString(5, model.sampleFileName);
    } else {
      sqLiteStatement.bindNull(5);
    }

    // Counts are primitive ints and are bound directly, so a count that was never set is stored as
    // 0, never as NULL.
    sqLiteStatement.bindLong(6, model.numberFiles);
    sqLiteStatement.bindLong(7, model.numberComments);
    sqLiteStatement.bindLong(8, model.numberSubscribers);
    if (model.filesMacroType != null) {
      sqLiteStatement.bindString(9, model.filesMacroType);
    } else {
      sqLiteStatement.bindNull(9);
    }

    // Booleans go through DBFlow's registered Boolean type converter. A non-null result is cast to
    // int and bound as a long, and a null result is stored as NULL.
    Object refHasAccessCode = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (refHasAccessCode != null) {
      sqLiteStatement.bindLong(10, (int) refHasAccessCode);
    } else {
      sqLiteStatement.bindNull(10);
    }

    Object refIsObfuscated = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (refIsObfuscated != null) {
      sqLiteStatement.bindLong(11, (int) refIsObfuscated);
    } else {
      sqLiteStatement.bindNull(11);
    }

    // Saving the creator here writes the user row before this row points at it through userId, so
    // binding a model that has a creator always touches the UserDTO table too. A creator with a
    // null id, or no creator at all, leaves userId NULL.
    if (model.creator != null) {
      model.creator.save();
      if (model.creator.id != null) {
        sqLiteStatement.bindString(12, model.creator.id);
      } else {
        sqLiteStatement.bindNull(12);
      }

    } else {
      sqLiteStatement.bindNull(12);
    }

    // Timestamps are primitive longs bound unchanged, so an unset one is stored as 0.
    sqLiteStatement.bindLong(13, model.createdAt);
    sqLiteStatement.bindLong(14, model.activeAt);
    Object refIsNew = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNew);
    if (refIsNew != null) {
      sqLiteStatement.bindLong(15, (int) refIsNew);
    } else {
      sqLiteStatement.bindNull(15);
    }

    if (model.queryType != null) {
      sqLiteStatement.bindString(16, model.queryType);
    } else {
      sqLiteStatement.bindNull(16);
    }

    Object refIsPublic = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPublic);
    if (refIsPublic != null) {
      sqLiteStatement.bindLong(17, (int) refIsPublic);
    } else {
      sqLiteStatement.bindNull(17);
    }

  }

  /**
   * Uses the same column mapping as bindToStatement but keys each value by column name, so order
   * does not matter here. It also saves the creator. A null spaceName, for example, becomes
   * putNull on the spaceName key.
   */
  public void bindToInsertValues(ContentValues values, SpaceSummaryV2DTO model) {
    if (model.spaceId != null) {
      values.put("spaceId", model.spaceId);
    } else {
      values.putNull("spaceId");
    }

    if (model.spaceUrl != null) {
      values.put("spaceUrl", model.spaceUrl);
    } else {
      values.putNull("spaceUrl");
    }

    if (model.previewUrl != null) {
      values.put("previewUrl", model.previewUrl);
    } else {
      values.putNull("previewUrl");
    }

    if (model.spaceName != null) {
      values.put("spaceName", model.spaceName);
    } else {
      values.putNull("spaceName");
    }

    if (model.sampleFileName != null) {
      values.put("sampleFileName", model.sampleFileName);
    } else {
      values.putNull("sampleFileName");
    }

    values.put("numberFiles", model.numberFiles);
    values.put("numberComments", model.numberComments);
    values.put("numberSubscribers", model.numberSubscribers);
    if (model.filesMacroType != null) {
      values.put("filesMacroType", model.filesMacroType);
    } else {
      values.putNull("filesMacroType");
    }

    Object refHasAccessCode = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (refHasAccessCode != null) {
      values.put("hasAccessCode", ((int) refHasAccessCode));
    } else {
      values.putNull("hasAccessCode");
    }

    Object refIsObfuscated = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (refIsObfuscated != null) {
      values.put("isObfuscated", ((int) refIsObfuscated));
    } else {
      values.putNull("isObfuscated");
    }

    if (model.creator != null) {
      model.creator.save();
      if (model.creator.id != null) {
        values.put("userId", model.creator.id);
      } else {
        values.putNull("userId");
      }

    } else {
      values.putNull("userId");
    }

    values.put("createdAt", model.createdAt);
    values.put("activeAt", model.activeAt);
    Object refIsNew = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNew);
    if (refIsNew != null) {
      values.put("isNew", ((int) refIsNew));
    } else {
      values.putNull("isNew");
    }

    if (model.queryType != null) {
      values.put("queryType", model.queryType);
    } else {
      values.putNull("queryType");
    }

    Object refIsPublic = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPublic);
    if (refIsPublic != null) {
      values.put("isPublic", ((int) refIsPublic));
    } else {
      values.putNull("isPublic");
    }

  }

  /**
   * Produces exactly the same keys and values as bindToInsertValues, including the creator save. A
   * change to one mapping has to be made in all three binders, or the different write routes will
   * store different rows.
   */
  public void bindToContentValues(ContentValues contentValues, SpaceSummaryV2DTO model) {
    if (model.spaceId != null) {
      contentValues.put("spaceId", model.spaceId);
    } else {
      contentValues.putNull("spaceId");
    }

    if (model.spaceUrl != null) {
      contentValues.put("spaceUrl", model.spaceUrl);
    } else {
      contentValues.putNull("spaceUrl");
    }

    if (model.previewUrl != null) {
      contentValues.put("previewUrl", model.previewUrl);
    } else {
      contentValues.putNull("previewUrl");
    }

    if (model.spaceName != null) {
      contentValues.put("spaceName", model.spaceName);
    } else {
      contentValues.putNull("spaceName");
    }

    if (model.sampleFileName != null) {
      contentValues.put("sampleFileName", model.sampleFileName);
    } else {
      contentValues.putNull("sampleFileName");
    }

    contentValues.put("numberFiles", model.numberFiles);
    contentValues.put("numberComments", model.numberComments);
    contentValues.put("numberSubscribers", model.numberSubscribers);
    if (model.filesMacroType != null) {
      contentValues.put("filesMacroType", model.filesMacroType);
    } else {
      contentValues.putNull("filesMacroType");
    }

    Object refHasAccessCode = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (refHasAccessCode != null) {
      contentValues.put("hasAccessCode", ((int) refHasAccessCode));
    } else {
      contentValues.putNull("hasAccessCode");
    }

    Object refIsObfuscated = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (refIsObfuscated != null) {
      contentValues.put("isObfuscated", ((int) refIsObfuscated));
    } else {
      contentValues.putNull("isObfuscated");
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

    contentValues.put("createdAt", model.createdAt);
    contentValues.put("activeAt", model.activeAt);
    Object refIsNew = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNew);
    if (refIsNew != null) {
      contentValues.put("isNew", ((int) refIsNew));
    } else {
      contentValues.putNull("isNew");
    }

    if (model.queryType != null) {
      contentValues.put("queryType", model.queryType);
    } else {
      contentValues.putNull("queryType");
    }

    Object refIsPublic = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isPublic);
    if (refIsPublic != null) {
      contentValues.put("isPublic", ((int) refIsPublic));
    } else {
      contentValues.putNull("isPublic");
    }

  }

  /**
   * Looks up each column by name and skips it when getColumnIndex returns -1. A cursor holding
   * only some columns therefore updates only those fields and leaves the rest as they were. A
   * string column holding NULL sets its field to null.
   */
  public void loadFromCursor(Cursor cursor, SpaceSummaryV2DTO model) {
    int index_spaceId = cursor.getColumnIndex("spaceId");
    if (index_spaceId != -1) {
      if(cursor.isNull(index_spaceId)) {
        model.spaceId = null;
      } else {
        model.spaceId = cursor.getString(index_spaceId);
      }
    }

    int index_spaceUrl = cursor.getColumnIndex("spaceUrl");
    if (index_spaceUrl != -1) {
      if(cursor.isNull(index_spaceUrl)) {
        model.spaceUrl = null;
      } else {
        model.spaceUrl = cursor.getString(index_spaceUrl);
      }
    }

    int index_previewUrl = cursor.getColumnIndex("previewUrl");
    if (index_previewUrl != -1) {
      if(cursor.isNull(index_previewUrl)) {
        model.previewUrl = null;
      } else {
        model.previewUrl = cursor.getString(index_previewUrl);
      }
    }

    int index_spaceName = cursor.getColumnIndex("spaceName");
    if (index_spaceName != -1) {
      if(cursor.isNull(index_spaceName)) {
        model.spaceName = null;
      } else {
        model.spaceName = cursor.getString(index_spaceName);
      }
    }

    int index_sampleFileName = cursor.getColumnIndex("sampleFileName");
    if (index_sampleFileName != -1) {
      if(cursor.isNull(index_sampleFileName)) {
        model.sampleFileName = null;
      } else {
        model.sampleFileName = cursor.getString(index_sampleFileName);
      }
    }

    int index_numberFiles = cursor.getColumnIndex("numberFiles");
    if (index_numberFiles != -1) {
      model.numberFiles = cursor.getInt(index_numberFiles);
    }

    int index_numberComments = cursor.getColumnIndex("numberComments");
    if (index_numberComments != -1) {
      model.numberComments = cursor.getInt(index_numberComments);
    }

    int index_numberSubscribers = cursor.getColumnIndex("numberSubscribers");
    if (index_numberSubscribers != -1) {
      model.numberSubscribers = cursor.getInt(index_numberSubscribers);
    }

    int index_filesMacroType = cursor.getColumnIndex("filesMacroType");
    if (index_filesMacroType != -1) {
      if(cursor.isNull(index_filesMacroType)) {
        model.filesMacroType = null;
      } else {
        model.filesMacroType = cursor.getString(index_filesMacroType);
      }
    }

    int index_hasAccessCode = cursor.getColumnIndex("hasAccessCode");
    if (index_hasAccessCode != -1) {
      // The stored integer is passed back through the Boolean converter's getModelValue and
      // unboxed into the primitive field.
      model.hasAccessCode = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_hasAccessCode));
    }

    int index_isObfuscated = cursor.getColumnIndex("isObfuscated");
    if (index_isObfuscated != -1) {
      model.isObfuscated = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isObfuscated));
    }

    // Rebuilds creator with a separate query on the UserDTO table for the row whose id equals
    // userId, one extra query per loaded row. When userId is absent or NULL, the existing creator
    // is left untouched.
    int index_creator_userId = cursor.getColumnIndex("userId");
    if (index_creator_userId != -1 && !cursor.isNull(index_creator_userId)) {
      model.creator = (UserDTO) new Select().from(UserDTO.class)
              .where().and(Condition.column("id").is((Object) cursor.getString(index_creator_userId))).querySingle();
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1) {
      model.createdAt = cursor.getLong(index_createdAt);
    }

    int index_activeAt = cursor.getColumnIndex("activeAt");
    if (index_activeAt != -1) {
      model.activeAt = cursor.getLong(index_activeAt);
    }

    int index_isNew = cursor.getColumnIndex("isNew");
    if (index_isNew != -1) {
      model.isNew = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isNew));
    }

    int index_queryType = cursor.getColumnIndex("queryType");
    if (index_queryType != -1) {
      if(cursor.isNull(index_queryType)) {
        model.queryType = null;
      } else {
        model.queryType = cursor.getString(index_queryType);
      }
    }

    int index_isPublic = cursor.getColumnIndex("isPublic");
    if (index_isPublic != -1) {
      model.isPublic = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isPublic));
    }

  }

  /**
   * Checks by primary key only, so a row with the same spaceId counts as existing even when every
   * other column differs.
   */
  public boolean exists(SpaceSummaryV2DTO model) {
    return new Select().from(SpaceSummaryV2DTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Builds the condition spaceId equals model.spaceId, which exists uses to find the stored row.
   */
  public ConditionQueryBuilder<SpaceSummaryV2DTO> getPrimaryModelWhere(
      SpaceSummaryV2DTO model) {
    return new ConditionQueryBuilder<SpaceSummaryV2DTO>(SpaceSummaryV2DTO.class,
        Condition.column("spaceId").is((Object) model.spaceId));
  }

  public String getCreationQuery() {
    // Column order here matches the binders. spaceId is the primary key, and userId references the
    // id column of the table name FlowManager reports for UserDTO at call time, with no action on
    // update or delete. IF NOT EXISTS lets the statement run again against an existing database
    // without error.
    return "CREATE TABLE IF NOT EXISTS `SpaceSummaryV2DTO`(`spaceId` TEXT, `spaceUrl` TEXT, `previewUrl` TEXT, `spaceName` TEXT, `sampleFileName` TEXT, `numberFiles` INTEGER, `numberComments` INTEGER, `numberSubscribers` INTEGER, `filesMacroType` TEXT, `hasAccessCode` INTEGER, `isObfuscated` INTEGER,  `userId` TEXT, `createdAt` INTEGER, `activeAt` INTEGER, `isNew` INTEGER, `queryType` TEXT, `isPublic` INTEGER, PRIMARY KEY(`spaceId`), FOREIGN KEY(`userId`) REFERENCES `" + FlowManager.getTableName(UserDTO.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
  }

  public final SpaceSummaryV2DTO newInstance() {
    return new SpaceSummaryV2DTO();
  }

  protected final String getInsertStatementQuery() {
    // The 17 names and placeholders must stay in the same order as the bindToStatement indexes.
    // The uppercase names still hit the camelCase columns because SQLite compares column names
    // without regard to case.
    return "INSERT INTO `SpaceSummaryV2DTO` (`SPACEID`, `SPACEURL`, `PREVIEWURL`, `SPACENAME`, `SAMPLEFILENAME`, `NUMBERFILES`, `NUMBERCOMMENTS`, `NUMBERSUBSCRIBERS`, `FILESMACROTYPE`, `HASACCESSCODE`, `ISOBFUSCATED`, `userId`, `CREATEDAT`, `ACTIVEAT`, `ISNEW`, `QUERYTYPE`, `ISPUBLIC`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public ConditionQueryBuilder<SpaceSummaryV2DTO> createPrimaryModelWhere() {
    // Builds the same spaceId condition as getPrimaryModelWhere, but with the literal "?" in place
    // of a model value.
    return new ConditionQueryBuilder<SpaceSummaryV2DTO>(SpaceSummaryV2DTO.class,
        Condition.column("spaceId").is((Object) "?"));

  }
}
