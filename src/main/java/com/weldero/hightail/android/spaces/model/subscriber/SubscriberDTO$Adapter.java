/*
 * Maps SubscriberDTO objects to and from rows of the SQLite table SubscriberDTO through DBFlow's
 * ModelAdapter contract. Insert goes through a prepared statement bound in the column order of
 * getInsertStatementQuery, and updates and inserts can also go through ContentValues keyed by
 * column name. loadFromCursor reads rows back and skips any column the cursor lacks. Rows are
 * keyed by the composite key of spaceId and userId, which both getPrimaryModelWhere and the CREATE
 * TABLE statement use.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class SubscriberDTO$Adapter extends ModelAdapter<SubscriberDTO> {

  /**
   * Untyped overload for callers holding a plain Model; a model of another class fails the cast
   * with ClassCastException.
   */
  public void bindToInsertValues(android.content.ContentValues values, Model model) {
    bindToInsertValues(values, (SubscriberDTO) model);
  }

  @Override
  public Class<SubscriberDTO> getModelClass() {
    return SubscriberDTO.class;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // SQLite matches column names without regard to case, so these upper-case names address the
    // lower-case columns of the table, and the seven placeholders line up with indexes 1 to 7 in
    // bindToStatement.
    return "INSERT INTO `SubscriberDTO` (`SPACEID`, `USERID`, `USEREMAIL`, `USERNAME`, `PICTUREURL`, `MUTENOTIFICATIONS`, `SPACEROLE`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, SubscriberDTO model) {
    // Each nullable field binds SQL NULL explicitly, so a reused statement keeps no value from a
    // previous row.
    if (model.spaceId != null) {
      statement.bindString(1, model.spaceId);
    }  else {
      statement.bindNull(1);
    }

    if (model.userId != null) {
      statement.bindString(2, model.userId);
    }  else {
      statement.bindNull(2);
    }

    if (model.userEmail != null) {
      statement.bindString(3, model.userEmail);
    }  else {
      statement.bindNull(3);
    }

    if (model.userName != null) {
      statement.bindString(4, model.userName);
    }  else {
      statement.bindNull(4);
    }

    if (model.pictureUrl != null) {
      statement.bindString(5, model.pictureUrl);
    }  else {
      statement.bindNull(5);
    }

    // The boolean is stored as an integer through DBFlow's registered Boolean converter; the cast
    // assumes the converter returns an Integer.
    Object muteNotificationsRefValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.muteNotifications);
    if (muteNotificationsRefValue != null) {
      statement.bindLong(6, ((Integer) muteNotificationsRefValue).intValue());
    } else {
      statement.bindNull(6);
    }

    if (model.spaceRole != null) {
      // The role is stored by enum constant name, which loadFromCursor reverses with Role.valueOf,
      // so renaming a Role constant makes stored rows unreadable.
      statement.bindString(7, model.spaceRole.name());
    }  else {
      statement.bindNull(7);
    }
  }

  @Override
  public void bindToContentValues(android.content.ContentValues values, SubscriberDTO model) {
    // Keys are the exact column names from the table definition and SubscriberDTO$Table.
    if (model.spaceId != null) {
      values.put("spaceId", model.spaceId);
    } else {
      values.putNull("spaceId");
    }

    if (model.userId != null) {
      values.put("userId", model.userId);
    } else {
      values.putNull("userId");
    }

    if (model.userEmail != null) {
      values.put("userEmail", model.userEmail);
    } else {
      values.putNull("userEmail");
    }

    if (model.userName != null) {
      values.put("userName", model.userName);
    } else {
      values.putNull("userName");
    }

    if (model.pictureUrl != null) {
      values.put("pictureUrl", model.pictureUrl);
    } else {
      values.putNull("pictureUrl");
    }

    Object muteNotificationsRefValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.muteNotifications);
    if (muteNotificationsRefValue != null) {
      values.put("muteNotifications", (Integer) muteNotificationsRefValue);
    } else {
      values.putNull("muteNotifications");
    }

    if (model.spaceRole != null) {
      values.put("spaceRole", model.spaceRole.name());
    } else {
      values.putNull("spaceRole");
    }
  }

  public void bindToInsertValues(android.content.ContentValues values, SubscriberDTO model) {
    // Builds the same values as bindToContentValues, including both key columns.
    if (model.spaceId != null) {
      values.put("spaceId", model.spaceId);
    } else {
      values.putNull("spaceId");
    }

    if (model.userId != null) {
      values.put("userId", model.userId);
    } else {
      values.putNull("userId");
    }

    if (model.userEmail != null) {
      values.put("userEmail", model.userEmail);
    } else {
      values.putNull("userEmail");
    }

    if (model.userName != null) {
      values.put("userName", model.userName);
    } else {
      values.putNull("userName");
    }

    if (model.pictureUrl != null) {
      values.put("pictureUrl", model.pictureUrl);
    } else {
      values.putNull("pictureUrl");
    }

    Object muteNotificationsRefValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.muteNotifications);
    if (muteNotificationsRefValue != null) {
      values.put("muteNotifications", (Integer) muteNotificationsRefValue);
    } else {
      values.putNull("muteNotifications");
    }

    if (model.spaceRole != null) {
      values.put("spaceRole", model.spaceRole.name());
    } else {
      values.putNull("spaceRole");
    }
  }

  @Override
  public boolean exists(SubscriberDTO model) {
    // A row exists when one matches this model's spaceId and userId, whatever the other columns
    // hold.
    return new Select().from(SubscriberDTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, SubscriberDTO model) {
    int index_spaceId = cursor.getColumnIndex("spaceId");
    // getColumnIndex returns -1 when the cursor lacks the column, and the field then keeps its
    // current value, so partial projections load safely.
    if(index_spaceId != -1) {
      if(cursor.isNull(index_spaceId)) {
        model.spaceId = null;
      } else {
        model.spaceId = cursor.getString(index_spaceId);
      }
    }

    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1) {
      if(cursor.isNull(index_userId)) {
        model.userId = null;
      } else {
        model.userId = cursor.getString(index_userId);
      }
    }

    int index_userEmail = cursor.getColumnIndex("userEmail");
    if(index_userEmail != -1) {
      if(cursor.isNull(index_userEmail)) {
        model.userEmail = null;
      } else {
        model.userEmail = cursor.getString(index_userEmail);
      }
    }

    int index_userName = cursor.getColumnIndex("userName");
    if(index_userName != -1) {
      if(cursor.isNull(index_userName)) {
        model.userName = null;
      } else {
        model.userName = cursor.getString(index_userName);
      }
    }

    int index_pictureUrl = cursor.getColumnIndex("pictureUrl");
    if(index_pictureUrl != -1) {
      if(cursor.isNull(index_pictureUrl)) {
        model.pictureUrl = null;
      } else {
        model.pictureUrl = cursor.getString(index_pictureUrl);
      }
    }


    int index_muteNotifications = cursor.getColumnIndex("muteNotifications");
    if(index_muteNotifications != -1) {
      // The integer read here is turned back into a boolean by the same converter used for
      // writing.
      model.muteNotifications = (Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue( cursor.getInt(index_muteNotifications));
    }

    int index_spaceRole = cursor.getColumnIndex("spaceRole");
    if(index_spaceRole != -1) {
      if(cursor.isNull(index_spaceRole)) {
        model.spaceRole = null;
      } else {
        // A stored name that matches no Role constant throws IllegalArgumentException.
        model.spaceRole = Role.valueOf(cursor.getString(index_spaceRole));
      }
    }
  }

  @Override
  public ConditionQueryBuilder<SubscriberDTO> getPrimaryModelWhere(SubscriberDTO model) {
    // The composite key means one row per user per space, and a null id part is compared through
    // is with a null value.
    return new ConditionQueryBuilder<>(
      SubscriberDTO.class,
      Condition.column("spaceId").is((Object) model.spaceId),
      Condition.column("userId").is((Object) model.userId)
    );
  }

  @Override
  public ConditionQueryBuilder<SubscriberDTO> createPrimaryModelWhere() {
    // The "?" values serve as bind placeholders, so the condition can be compiled once and bound
    // per model.
    return new ConditionQueryBuilder<>(
      SubscriberDTO.class,
      Condition.column("spaceId").is((Object) "?"),
      Condition.column("userId").is((Object) "?")
    );
  }

  @Override
  public final SubscriberDTO newInstance() {
    return new SubscriberDTO();
  }

  @Override
  public String getTableName() {
    return "SubscriberDTO";
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run on every start without failing once the table is there.
    return "CREATE TABLE IF NOT EXISTS `SubscriberDTO`(`spaceId` TEXT, `userId` TEXT, `userEmail` TEXT, `userName` TEXT, `pictureUrl` TEXT, `muteNotifications` INTEGER, `spaceRole` TEXT, PRIMARY KEY(`spaceId`, `userId`));";
  }
}
