/*
 * Maps SpaceInfoDTO objects to and from rows of the SpaceInfoDTO table for the DBFlow ModelAdapter
 * base class. The bind methods copy fields into a compiled insert statement or into ContentValues,
 * and loadFromCursor copies a row back into a model. The other methods supply the table name, the
 * primary-key condition, the caching key and the CREATE TABLE text. Column names come from
 * SpaceInfoDTO$Table, and the eleven stored columns are written in the same order in every writer.
 * Binding a space that has a creator saves that creator first, and loading a space runs further
 * queries for its creator and its file sample.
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

public final class SpaceInfoDTO$Adapter extends ModelAdapter<SpaceInfoDTO> {

  @Override
  public final Class<SpaceInfoDTO> getModelClass() {
    return SpaceInfoDTO.class;
  }

  @Override
  public final String getTableName() {
    return SpaceInfoDTO$Table.TABLE_NAME;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final SpaceInfoDTO newInstance() {
    return new SpaceInfoDTO();
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement,
      SpaceInfoDTO model) {
    // SQLite statement positions start at 1, so the pre-increment binds the first value to
    // position 1. The eleven binds must follow the column order of getInsertStatementQuery, so
    // adding or reordering a field means changing both places.
    int index = 0;
    if (model.spaceId != null) {
      sqLiteStatement.bindString(++index, model.spaceId);
    } else {
      sqLiteStatement.bindNull(++index);
    }

    if (model.spaceUrl != null) {
      sqLiteStatement.bindString(++index, model.spaceUrl);
    } else {
      sqLiteStatement.bindNull(++index);
    }

    if (model.spaceName != null) {
      sqLiteStatement.bindString(++index, model.spaceName);
    } else {
      sqLiteStatement.bindNull(++index);
    }

    // The counts are primitive ints and cannot be null, so they are bound directly with no null
    // branch.
    sqLiteStatement.bindLong(++index, (long) model.numberAnnotations);

    sqLiteStatement.bindLong(++index, (long) model.numberComments);

    sqLiteStatement.bindLong(++index, (long) model.numberFiles);

    // Booleans go through the Boolean type converter registered with FlowManager. The result is
    // cast to int, so the converter must return an Integer, and a null result is stored as SQL
    // NULL.
    Object hasAccessCodeTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (hasAccessCodeTypeConverterValue != null) {
     sqLiteStatement.bindLong(++index, (int) hasAccessCodeTypeConverterValue);
    } else {
     sqLiteStatement.bindNull(++index);
    }

    Object isObfuscatedTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (isObfuscatedTypeConverterValue != null) {
     sqLiteStatement.bindLong(++index, (int) isObfuscatedTypeConverterValue);
    } else {
     sqLiteStatement.bindNull(++index);
    }

    // createDate is stored as the raw long, with no conversion of its unit.
    sqLiteStatement.bindLong(++index, model.createDate);

    if (model.filesMacroType != null) {
      sqLiteStatement.bindString(++index, model.filesMacroType);
    } else {
      sqLiteStatement.bindNull(++index);
    }

    // The creator is saved as its own row before its id is bound, so binding a space also writes
    // the user. Only the id lands in the userId column, and a missing creator or a null id leaves
    // that column NULL.
    if (model.creator != null) {
      model.creator.save();
      if (model.creator.id != null) {
        sqLiteStatement.bindString(++index, model.creator.id);
      } else {
        sqLiteStatement.bindNull(++index);
      }
    } else {
      sqLiteStatement.bindNull(++index);
    }

  }

  /**
   * Fills the same eleven columns as bindToStatement, keyed by the names in SpaceInfoDTO$Table,
   * and it has the same side effect of saving the creator.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SpaceInfoDTO model) {
    if (model.spaceId != null) {
      values.put(SpaceInfoDTO$Table.SPACEID, model.spaceId);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACEID);
    }

    if (model.spaceUrl != null) {
      values.put(SpaceInfoDTO$Table.SPACEURL, model.spaceUrl);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACEURL);
    }

    if (model.spaceName != null) {
      values.put(SpaceInfoDTO$Table.SPACENAME, model.spaceName);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACENAME);
    }

    values.put(SpaceInfoDTO$Table.NUMBERANNOTATIONS, model.numberAnnotations);

    values.put(SpaceInfoDTO$Table.NUMBERCOMMENTS, model.numberComments);

    values.put(SpaceInfoDTO$Table.NUMBERFILES, model.numberFiles);

    Object hasAccessCodeTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (hasAccessCodeTypeConverterValue != null) {
     values.put(SpaceInfoDTO$Table.HASACCESSCODE, (int) hasAccessCodeTypeConverterValue);
    } else {
     values.putNull(SpaceInfoDTO$Table.HASACCESSCODE);
    }

    Object isObfuscatedTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (isObfuscatedTypeConverterValue != null) {
     values.put(SpaceInfoDTO$Table.ISOBFUSCATED, (int) isObfuscatedTypeConverterValue);
    } else {
     values.putNull(SpaceInfoDTO$Table.ISOBFUSCATED);
    }

    values.put(SpaceInfoDTO$Table.CREATEDATE, model.createDate);

    if (model.filesMacroType != null) {
      values.put(SpaceInfoDTO$Table.FILESMACROTYPE, model.filesMacroType);
    } else {
      values.putNull(SpaceInfoDTO$Table.FILESMACROTYPE);
    }

    if (model.creator != null) {
      model.creator.save();
      if (model.creator.id != null) {
        values.put(SpaceInfoDTO$Table.CREATOR_USERID, model.creator.id);
      } else {
        values.putNull(SpaceInfoDTO$Table.CREATOR_USERID);
      }
    } else {
      values.putNull(SpaceInfoDTO$Table.CREATOR_USERID);
    }

  }

  /**
   * Identical to bindToInsertValues, so a change to one must be mirrored here and in
   * bindToStatement to keep every write path storing the same values.
   */
  @Override
  public final void bindToContentValues(ContentValues values, SpaceInfoDTO model) {
    if (model.spaceId != null) {
      values.put(SpaceInfoDTO$Table.SPACEID, model.spaceId);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACEID);
    }

    if (model.spaceUrl != null) {
      values.put(SpaceInfoDTO$Table.SPACEURL, model.spaceUrl);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACEURL);
    }

    if (model.spaceName != null) {
      values.put(SpaceInfoDTO$Table.SPACENAME, model.spaceName);
    } else {
      values.putNull(SpaceInfoDTO$Table.SPACENAME);
    }

    values.put(SpaceInfoDTO$Table.NUMBERANNOTATIONS, model.numberAnnotations);

    values.put(SpaceInfoDTO$Table.NUMBERCOMMENTS, model.numberComments);

    values.put(SpaceInfoDTO$Table.NUMBERFILES, model.numberFiles);

    Object hasAccessCodeTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.hasAccessCode);
    if (hasAccessCodeTypeConverterValue != null) {
     values.put(SpaceInfoDTO$Table.HASACCESSCODE, (int) hasAccessCodeTypeConverterValue);
    } else {
     values.putNull(SpaceInfoDTO$Table.HASACCESSCODE);
    }

    Object isObfuscatedTypeConverterValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isObfuscated);
    if (isObfuscatedTypeConverterValue != null) {
     values.put(SpaceInfoDTO$Table.ISOBFUSCATED, (int) isObfuscatedTypeConverterValue);
    } else {
     values.putNull(SpaceInfoDTO$Table.ISOBFUSCATED);
    }

    values.put(SpaceInfoDTO$Table.CREATEDATE, model.createDate);

    if (model.filesMacroType != null) {
      values.put(SpaceInfoDTO$Table.FILESMACROTYPE, model.filesMacroType);
    } else {
      values.putNull(SpaceInfoDTO$Table.FILESMACROTYPE);
    }

    if (model.creator != null) {
      model.creator.save();
      if (model.creator.id != null) {
        values.put(SpaceInfoDTO$Table.CREATOR_USERID, model.creator.id);
      } else {
        values.putNull(SpaceInfoDTO$Table.CREATOR_USERID);
      }
    } else {
      values.putNull(SpaceInfoDTO$Table.CREATOR_USERID);
    }

  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so these upper-case names refer to the
    // columns made by getCreationQuery. bindToStatement fills the eleven placeholders in this
    // order.
    return "INSERT INTO `SpaceInfoDTO` (`SPACEID`, `SPACEURL`, `SPACENAME`, `NUMBERANNOTATIONS`, `NUMBERCOMMENTS`, `NUMBERFILES`, `HASACCESSCODE`, `ISOBFUSCATED`, `CREATEDATE`, `FILESMACROTYPE`, `userId`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final boolean exists(SpaceInfoDTO model) {
    // Runs a select restricted to the primary-key condition from getPrimaryModelWhere and reports
    // whether any row came back.
    return new Select()
    .from(SpaceInfoDTO.class)
    .where(getPrimaryModelWhere(model))
    .hasData();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SpaceInfoDTO model) {
    // Each column is looked up by name and skipped when getColumnIndex returns -1. A cursor with
    // only some columns therefore leaves the other fields at their current values.
    int index = cursor.getColumnIndex(SpaceInfoDTO$Table.SPACEID);
    if (index != -1) {
      if(cursor.isNull(index)) {
        model.spaceId = null;
      } else {
        
        model.spaceId = cursor.getString(index);
      }
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.SPACEURL);
    if (index != -1) {
      if(cursor.isNull(index)) {
        model.spaceUrl = null;
      } else {
        
        model.spaceUrl = cursor.getString(index);
      }
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.SPACENAME);
    if (index != -1) {
      if(cursor.isNull(index)) {
        model.spaceName = null;
      } else {
        
        model.spaceName = cursor.getString(index);
      }
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.NUMBERANNOTATIONS);
    if (index != -1) {
      // Counts are read without an isNull check, so whatever getInt yields for a NULL column is
      // stored in the field.
      model.numberAnnotations = (int) cursor.getInt(index);
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.NUMBERCOMMENTS);
    if (index != -1) {
      model.numberComments = (int) cursor.getInt(index);
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.NUMBERFILES);
    if (index != -1) {
      model.numberFiles = (int) cursor.getInt(index);
    }

    int hasAccessCodeColumnIndex = cursor.getColumnIndex(SpaceInfoDTO$Table.HASACCESSCODE);
    if (hasAccessCodeColumnIndex != -1) {
      // The stored integer is passed back through the Boolean type converter and then unboxed into
      // the primitive field.
      int hasAccessCodeIndex = cursor.getInt(hasAccessCodeColumnIndex);
      model.hasAccessCode = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(hasAccessCodeIndex);
    }

    int isObfuscatedColumnIndex = cursor.getColumnIndex(SpaceInfoDTO$Table.ISOBFUSCATED);
    if (isObfuscatedColumnIndex != -1) {
      int isObfuscatedIndex = cursor.getInt(isObfuscatedColumnIndex);
      model.isObfuscated = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(isObfuscatedIndex);
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.CREATEDATE);
    if (index != -1) {
      model.createDate = cursor.getLong(index);
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.FILESMACROTYPE);
    if (index != -1) {
      if(cursor.isNull(index)) {
        model.filesMacroType = null;
      } else {
        
        model.filesMacroType = cursor.getString(index);
      }
    }

    index = cursor.getColumnIndex(SpaceInfoDTO$Table.CREATOR_USERID);
    // A NULL or absent userId leaves creator as it was rather than clearing it. Otherwise a
    // separate UserDTO query by id runs, so each loaded space with a creator costs one extra
    // query.
    if (index != -1 && !cursor.isNull(index)) {
      model.creator = new Select()
      .from(UserDTO.class).where().and(Condition.column("id").is(cursor.getString(index))).querySingle();
    }

    // Runs only after every column has been copied, so the DTO's own loading step sees a filled
    // spaceId.
    model.onLoadFromCursor(cursor);
  }

  @Override
  public final boolean hasCachingId() {
    // Caching is keyed on spaceId. getCachingId reads it from a model, getCachingIdFromCursorIndex
    // reads it as a string from a cursor column, and getCachingColumnName names that column.
    return true;
  }

  @Override
  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  @Override
  public final Object getCachingId(SpaceInfoDTO model) {
    return model.spaceId;
  }

  @Override
  public final String getCachingColumnName() {
    return "spaceId";
  }

  @Override
  public final ConditionQueryBuilder<SpaceInfoDTO> getPrimaryModelWhere(SpaceInfoDTO model) {
    // Matches on spaceId alone, the column declared as PRIMARY KEY in getCreationQuery.
    return new ConditionQueryBuilder<>(SpaceInfoDTO.class,
        Condition.column("spaceId").is(model.spaceId));
  }

  @Override
  public final ConditionQueryBuilder<SpaceInfoDTO> createPrimaryModelWhere() {
    // Builds the same spaceId condition, with a "?" placeholder in place of a concrete id.
    return new ConditionQueryBuilder<>(SpaceInfoDTO.class,
        Condition.column("spaceId").is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // userId references the id column of the table that FlowManager reports for UserDTO, filled in
    // through %1s, with no action on update or delete. fileSampling has no column here; files are
    // linked through their own spaceId.
    return String.format("CREATE TABLE IF NOT EXISTS `SpaceInfoDTO`(`spaceId` TEXT, `spaceUrl` TEXT, `spaceName` TEXT, `numberAnnotations` INTEGER, `numberComments` INTEGER, `numberFiles` INTEGER, `hasAccessCode` INTEGER, `isObfuscated` INTEGER, `createDate` INTEGER, `filesMacroType` TEXT,  `userId` TEXT, PRIMARY KEY(`spaceId`), FOREIGN KEY(`userId`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(UserDTO.class));
  }
}
