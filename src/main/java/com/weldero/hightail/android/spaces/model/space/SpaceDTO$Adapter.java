/*
 * Maps SpaceDTO objects to and from rows of a 19-column SQLite table keyed by the text id. Writes
 * go through one of three binders: bindToStatement fills a prepared insert by position, while
 * bindToContentValues and bindToInsertValues fill ContentValues by column name. loadFromCursor
 * reads a row back, then passes the cursor to the model's onLoadFromCursor hook. Booleans and the
 * privilege list pass through the type converters registered with FlowManager, and the
 * ApprovalType and Role enums are stored by constant name. The fields type, children and
 * effectiveSpaceEntitlements have no column and are never written here.
 */
package com.weldero.hightail.android.spaces.model.space;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.permissions.PrivilegeList;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SpaceDTO$Adapter extends ModelAdapter<SpaceDTO> {

  @Override
  public final Class<SpaceDTO> getModelClass() {
    return SpaceDTO.class;
  }

  @Override
  public final String getTableName() {
    return "SpaceDTO";
  }

  /**
   * Reports that rows carry a caching id. The next three methods must agree on it: the id column,
   * the model's id string, and that same column read from a cursor as a String, so the keys
   * compare equal.
   */
  @Override
  public final boolean hasCachingId() {
    return true;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  @Override
  public Object getCachingId(SpaceDTO model) {
    return model.id;
  }

  /**
   * Reads the key as a String so it matches the model.id that getCachingId returns; a Long or
   * other type read here would never equal that String.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  @Override
  public final SpaceDTO newInstance() {
    return new SpaceDTO();
  }

  // Condition matching the row with this model's id
  @Override
  public ConditionQueryBuilder<SpaceDTO> getPrimaryModelWhere(SpaceDTO model) {
    // exists passes this condition to a Select, so changing it changes what counts as an existing
    // row.
    return new ConditionQueryBuilder<SpaceDTO>(SpaceDTO.class, Condition.column("id").is((Object) model.id));
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, so a second row with the same id conflicts. Boolean columns are
    // INTEGER, and the enums and the privilege list are TEXT, matching how the binders convert
    // them. The column order matches the insert query and the bind positions.
    return "CREATE TABLE IF NOT EXISTS `SpaceDTO`(`id` TEXT, `url` TEXT, `name` TEXT, `creationTime` INTEGER, `linkEmailSent` INTEGER, `backgroundImageUrl` TEXT, `backgroundImageOffset` INTEGER, `backgroundColor` TEXT, `description` TEXT, `accessCode` TEXT, `isLinkEmailSent` INTEGER, `updateTime` INTEGER, `activeAt` INTEGER, `expiresAt` INTEGER, `approvalType` TEXT, `status` TEXT, `role` TEXT, `publicRole` TEXT, `privileges` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * Positions 1 to 19 follow the column list of getInsertStatementQuery; for example, position 5
   * is LINKEMAILSENT and 11 is ISLINKEMAILSENT. Adding, removing or reordering a column means
   * changing both together, or values land in the wrong column. Each nullable reference binds SQL
   * NULL when null, while long and int fields always bind their value.
   */
  @Override
  public final void bindToStatement(SQLiteStatement statement, SpaceDTO model) {
    if (model.id != null) {
      statement.bindString(1, model.id);
    } else {
      statement.bindNull(1);
    }
    if (model.url != null) {
      statement.bindString(2, model.url);
    } else {
      statement.bindNull(2);
    }
    if (model.name != null) {
      statement.bindString(3, model.name);
    } else {
      statement.bindNull(3);
    }
    statement.bindLong(4, model.creationTime);
    // The registered Boolean converter turns the autoboxed flag into an Integer for the INTEGER
    // column, and a null result is bound as NULL. The same variable is reused for isLinkEmailSent
    // at position 11.
    Integer refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.linkEmailSent);
    if (refreceableboolean != null) {
      statement.bindLong(5, refreceableboolean);
    } else {
      statement.bindNull(5);
    }
    if (model.backgroundImageUrl != null) {
      statement.bindString(6, model.backgroundImageUrl);
    } else {
      statement.bindNull(6);
    }
    statement.bindLong(7, model.backgroundImageOffset);
    if (model.backgroundColor != null) {
      statement.bindString(8, model.backgroundColor);
    } else {
      statement.bindNull(8);
    }
    if (model.description != null) {
      statement.bindString(9, model.description);
    } else {
      statement.bindNull(9);
    }
    if (model.accessCode != null) {
      statement.bindString(10, model.accessCode);
    } else {
      statement.bindNull(10);
    }
    refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isLinkEmailSent);
    if (refreceableboolean != null) {
      statement.bindLong(11, refreceableboolean);
    } else {
      statement.bindNull(11);
    }
    statement.bindLong(12, model.updateTime);
    statement.bindLong(13, model.activeAt);
    statement.bindLong(14, model.expiresAt);
    if (model.approvalType != null) {
      // Stored as the enum constant's name, which loadFromCursor turns back with valueOf; renaming
      // a constant makes valueOf throw for rows stored under the old name.
      statement.bindString(15, model.approvalType.name());
    } else {
      statement.bindNull(15);
    }
    if (model.status != null) {
      statement.bindString(16, model.status);
    } else {
      statement.bindNull(16);
    }
    if (model.role != null) {
      statement.bindString(17, model.role.name());
    } else {
      statement.bindNull(17);
    }
    if (model.publicRole != null) {
      statement.bindString(18, model.publicRole.name());
    } else {
      statement.bindNull(18);
    }
    // The PrivilegeList converter turns the list into a String for the TEXT column. That text must
    // be something the same converter's getModelValue can turn back into a list in loadFromCursor.
    String refreceable = (String) FlowManager.getTypeConverterForClass(PrivilegeList.class).getDBValue(model.privileges);
    if (refreceable != null) {
      statement.bindString(19, refreceable);
    } else {
      statement.bindNull(19);
    }
  }

  /**
   * Writes the same values with the same null handling as bindToStatement, but keyed by the column
   * names from the creation query instead of by position. Order here does not matter, but each key
   * must spell a real column.
   */
  @Override
  public final void bindToContentValues(ContentValues values, SpaceDTO model) {
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if (model.url != null) {
      values.put("url", model.url);
    } else {
      values.putNull("url");
    }
    if (model.name != null) {
      values.put("name", model.name);
    } else {
      values.putNull("name");
    }
    values.put("creationTime", model.creationTime);
    Integer refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.linkEmailSent);
    if (refreceableboolean != null) {
      values.put("linkEmailSent", refreceableboolean);
    } else {
      values.putNull("linkEmailSent");
    }
    if (model.backgroundImageUrl != null) {
      values.put("backgroundImageUrl", model.backgroundImageUrl);
    } else {
      values.putNull("backgroundImageUrl");
    }
    values.put("backgroundImageOffset", model.backgroundImageOffset);
    if (model.backgroundColor != null) {
      values.put("backgroundColor", model.backgroundColor);
    } else {
      values.putNull("backgroundColor");
    }
    if (model.description != null) {
      values.put("description", model.description);
    } else {
      values.putNull("description");
    }
    if (model.accessCode != null) {
      values.put("accessCode", model.accessCode);
    } else {
      values.putNull("accessCode");
    }
    refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isLinkEmailSent);
    if (refreceableboolean != null) {
      values.put("isLinkEmailSent", refreceableboolean);
    } else {
      values.putNull("isLinkEmailSent");
    }
    values.put("updateTime", model.updateTime);
    values.put("activeAt", model.activeAt);
    values.put("expiresAt", model.expiresAt);
    if (model.approvalType != null) {
      values.put("approvalType", model.approvalType.name());
    } else {
      values.putNull("approvalType");
    }
    if (model.status != null) {
      values.put("status", model.status);
    } else {
      values.putNull("status");
    }
    if (model.role != null) {
      values.put("role", model.role.name());
    } else {
      values.putNull("role");
    }
    if (model.publicRole != null) {
      values.put("publicRole", model.publicRole.name());
    } else {
      values.putNull("publicRole");
    }
    String refreceable = (String) FlowManager.getTypeConverterForClass(PrivilegeList.class).getDBValue(model.privileges);
    if (refreceable != null) {
      values.put("privileges", refreceable);
    } else {
      values.putNull("privileges");
    }
  }

  /**
   * Writes exactly the same keys and values as bindToContentValues; the two are separate
   * overrides, so a change to one column must be made in both.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SpaceDTO model) {
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if (model.url != null) {
      values.put("url", model.url);
    } else {
      values.putNull("url");
    }
    if (model.name != null) {
      values.put("name", model.name);
    } else {
      values.putNull("name");
    }
    values.put("creationTime", model.creationTime);
    Integer refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.linkEmailSent);
    if (refreceableboolean != null) {
      values.put("linkEmailSent", refreceableboolean);
    } else {
      values.putNull("linkEmailSent");
    }
    if (model.backgroundImageUrl != null) {
      values.put("backgroundImageUrl", model.backgroundImageUrl);
    } else {
      values.putNull("backgroundImageUrl");
    }
    values.put("backgroundImageOffset", model.backgroundImageOffset);
    if (model.backgroundColor != null) {
      values.put("backgroundColor", model.backgroundColor);
    } else {
      values.putNull("backgroundColor");
    }
    if (model.description != null) {
      values.put("description", model.description);
    } else {
      values.putNull("description");
    }
    if (model.accessCode != null) {
      values.put("accessCode", model.accessCode);
    } else {
      values.putNull("accessCode");
    }
    refreceableboolean = (Integer) FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isLinkEmailSent);
    if (refreceableboolean != null) {
      values.put("isLinkEmailSent", refreceableboolean);
    } else {
      values.putNull("isLinkEmailSent");
    }
    values.put("updateTime", model.updateTime);
    values.put("activeAt", model.activeAt);
    values.put("expiresAt", model.expiresAt);
    if (model.approvalType != null) {
      values.put("approvalType", model.approvalType.name());
    } else {
      values.putNull("approvalType");
    }
    if (model.status != null) {
      values.put("status", model.status);
    } else {
      values.putNull("status");
    }
    if (model.role != null) {
      values.put("role", model.role.name());
    } else {
      values.putNull("role");
    }
    if (model.publicRole != null) {
      values.put("publicRole", model.publicRole.name());
    } else {
      values.putNull("publicRole");
    }
    String refreceable = (String) FlowManager.getTypeConverterForClass(PrivilegeList.class).getDBValue(model.privileges);
    if (refreceable != null) {
      values.put("privileges", refreceable);
    } else {
      values.putNull("privileges");
    }
  }

  /**
   * Each column is looked up by name and skipped when getColumnIndex returns -1, so a cursor
   * selecting only some columns leaves the other fields as they were. Reference fields become null
   * for SQL NULL, and primitive fields are read directly.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, SpaceDTO model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_id);
      }
    }
    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1) {
      if (cursor.isNull(index_url)) {
        model.url = null;
      } else {
        model.url = cursor.getString(index_url);
      }
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1) {
      if (cursor.isNull(index_name)) {
        model.name = null;
      } else {
        model.name = cursor.getString(index_name);
      }
    }
    int index_creationTime = cursor.getColumnIndex("creationTime");
    if (index_creationTime != -1) {
      model.creationTime = cursor.getLong(index_creationTime);
    }
    int index_linkEmailSent = cursor.getColumnIndex("linkEmailSent");
    if (index_linkEmailSent != -1) {
      // Reads the INTEGER and maps it back to Boolean with the same converter used when binding,
      // then unboxes it into the primitive boolean field.
      model.linkEmailSent = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_linkEmailSent));
    }
    int index_backgroundImageUrl = cursor.getColumnIndex("backgroundImageUrl");
    if (index_backgroundImageUrl != -1) {
      if (cursor.isNull(index_backgroundImageUrl)) {
        model.backgroundImageUrl = null;
      } else {
        model.backgroundImageUrl = cursor.getString(index_backgroundImageUrl);
      }
    }
    int index_backgroundImageOffset = cursor.getColumnIndex("backgroundImageOffset");
    if (index_backgroundImageOffset != -1) {
      model.backgroundImageOffset = cursor.getInt(index_backgroundImageOffset);
    }
    int index_backgroundColor = cursor.getColumnIndex("backgroundColor");
    if (index_backgroundColor != -1) {
      if (cursor.isNull(index_backgroundColor)) {
        model.backgroundColor = null;
      } else {
        model.backgroundColor = cursor.getString(index_backgroundColor);
      }
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1) {
      if (cursor.isNull(index_description)) {
        model.description = null;
      } else {
        model.description = cursor.getString(index_description);
      }
    }
    int index_accessCode = cursor.getColumnIndex("accessCode");
    if (index_accessCode != -1) {
      if (cursor.isNull(index_accessCode)) {
        model.accessCode = null;
      } else {
        model.accessCode = cursor.getString(index_accessCode);
      }
    }
    int index_isLinkEmailSent = cursor.getColumnIndex("isLinkEmailSent");
    if (index_isLinkEmailSent != -1) {
      model.isLinkEmailSent = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isLinkEmailSent));
    }
    int index_updateTime = cursor.getColumnIndex("updateTime");
    if (index_updateTime != -1) {
      model.updateTime = cursor.getLong(index_updateTime);
    }
    int index_activeAt = cursor.getColumnIndex("activeAt");
    if (index_activeAt != -1) {
      model.activeAt = cursor.getLong(index_activeAt);
    }
    int index_expiresAt = cursor.getColumnIndex("expiresAt");
    if (index_expiresAt != -1) {
      model.expiresAt = cursor.getLong(index_expiresAt);
    }
    int index_approvalType = cursor.getColumnIndex("approvalType");
    if (index_approvalType != -1) {
      if (cursor.isNull(index_approvalType)) {
        model.approvalType = null;
      } else {
        // valueOf needs the exact constant name written by the binders; any other text throws
        // IllegalArgumentException. role and publicRole below are read the same way with Role.
        model.approvalType = SpaceModel.ApprovalType.valueOf(cursor.getString(index_approvalType));
      }
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1) {
      if (cursor.isNull(index_status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_status);
      }
    }
    int index_role = cursor.getColumnIndex("role");
    if (index_role != -1) {
      if (cursor.isNull(index_role)) {
        model.role = null;
      } else {
        model.role = Role.valueOf(cursor.getString(index_role));
      }
    }
    int index_publicRole = cursor.getColumnIndex("publicRole");
    if (index_publicRole != -1) {
      if (cursor.isNull(index_publicRole)) {
        model.publicRole = null;
      } else {
        model.publicRole = Role.valueOf(cursor.getString(index_publicRole));
      }
    }
    int index_privileges = cursor.getColumnIndex("privileges");
    if (index_privileges != -1) {
      if (cursor.isNull(index_privileges)) {
        model.privileges = null;
      } else {
        // Turns the TEXT back into a PrivilegeList with the same converter that produced it in the
        // binders.
        model.privileges = (PrivilegeList) FlowManager.getTypeConverterForClass(PrivilegeList.class).getModelValue(cursor.getString(index_privileges));
      }
    }
    // Runs after every column is set, so the hook sees a populated model. SpaceDTO uses it to call
    // getChildren, which issues one FileDTO query for each loaded row whose children is still
    // null.
    model.onLoadFromCursor(cursor);
  }

  @Override
  public final boolean exists(SpaceDTO model) {
    // True when a row with the model's id is in the table, using the same condition as
    // getPrimaryModelWhere.
    return new Select().from(SpaceDTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public final ConditionQueryBuilder<SpaceDTO> createPrimaryModelWhere() {
    // Builds the same id condition as getPrimaryModelWhere, but with the string "?" in place of a
    // model's id.
    return new ConditionQueryBuilder<SpaceDTO>(SpaceDTO.class, Condition.column("id").is((Object) "?"));
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Column names are upper-case here while the creation query uses camel case; SQLite matches
    // column names case-insensitively, so both refer to the same columns. bindToStatement fills
    // the 19 placeholders in this order.
    return "INSERT INTO `SpaceDTO` (`ID`, `URL`, `NAME`, `CREATIONTIME`, `LINKEMAILSENT`, `BACKGROUNDIMAGEURL`, `BACKGROUNDIMAGEOFFSET`, `BACKGROUNDCOLOR`, `DESCRIPTION`, `ACCESSCODE`, `ISLINKEMAILSENT`, `UPDATETIME`, `ACTIVEAT`, `EXPIRESAT`, `APPROVALTYPE`, `STATUS`, `ROLE`, `PUBLICROLE`, `PRIVILEGES`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
}
