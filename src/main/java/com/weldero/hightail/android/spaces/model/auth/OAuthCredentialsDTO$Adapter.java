/*
 * Maps OAuthCredentialsDTO objects to and from rows of the SQLite table OAuthCredentialsDTO for
 * the DBFlow library. Writes go through bindToStatement, matched position by position to the
 * insert query, or through the two ContentValues binders, which are keyed by column name. Reads
 * come back through loadFromCursor. Rows are identified by provider alone, the table's primary
 * key, so exists and both primary where clauses match on that column.
 */
package com.weldero.hightail.android.spaces.model.auth;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class OAuthCredentialsDTO$Adapter extends ModelAdapter<OAuthCredentialsDTO> {
  public final Class<OAuthCredentialsDTO> getModelClass() {
    return OAuthCredentialsDTO.class;
  }

  /**
   * Positions 1 to 8 follow the column order of getInsertStatementQuery; reordering either side
   * shifts values into the wrong columns. A null field binds SQL NULL instead of being skipped, so
   * every placeholder gets a value.
   */
  public final void bindToStatement(SQLiteStatement sqLiteStatement, OAuthCredentialsDTO model) {
    if (model.id != null) {
      sqLiteStatement.bindString(1, model.id);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.provider != null) {
      sqLiteStatement.bindString(2, model.provider);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.remoteUserId != null) {
      sqLiteStatement.bindString(3, model.remoteUserId);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.authTokenExpiryTime != null) {
      sqLiteStatement.bindString(4, model.authTokenExpiryTime);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.comments != null) {
      sqLiteStatement.bindString(5, model.comments);
    } else {
      sqLiteStatement.bindNull(5);
    }
    // The Boolean type converter registered with FlowManager turns isValid into its stored form,
    // which is cast to Integer and bound as a long. A null result from the converter binds NULL
    // instead.
    Object dbValue5 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isValid);
    if (dbValue5 != null) {
      sqLiteStatement.bindLong(6, (int) ((Integer) dbValue5).intValue());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.createdAt != null) {
      sqLiteStatement.bindLong(7, model.createdAt);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.updatedAt != null) {
      sqLiteStatement.bindLong(8, model.updatedAt);
    } else {
      sqLiteStatement.bindNull(8);
    }
  }

  /**
   * Holds the same values as bindToStatement but keyed by column name, so order does not matter
   * here. Null fields are put as explicit NULL entries, so the column is set to NULL rather than
   * left out of the values.
   */
  public final void bindToContentValues(ContentValues contentValues,
                                        OAuthCredentialsDTO model) {
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.provider != null) {
      contentValues.put("provider", model.provider);
    } else {
      contentValues.putNull("provider");
    }
    if (model.remoteUserId != null) {
      contentValues.put("remoteUserId", model.remoteUserId);
    } else {
      contentValues.putNull("remoteUserId");
    }
    if (model.authTokenExpiryTime != null) {
      contentValues.put("authTokenExpiryTime", model.authTokenExpiryTime);
    } else {
      contentValues.putNull("authTokenExpiryTime");
    }
    if (model.comments != null) {
      contentValues.put("comments", model.comments);
    } else {
      contentValues.putNull("comments");
    }
    Object dbValue5 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isValid);
    if (dbValue5 != null) {
      contentValues.put("isValid", (Integer) dbValue5);
    } else {
      contentValues.putNull("isValid");
    }
    if (model.createdAt != null) {
      contentValues.put("createdAt", model.createdAt);
    } else {
      contentValues.putNull("createdAt");
    }
    if (model.updatedAt != null) {
      contentValues.put("updatedAt", model.updatedAt);
    } else {
      contentValues.putNull("updatedAt");
    }
  }

  /**
   * Fills the same eight keys as bindToContentValues, including id and provider, so insert values
   * carry the primary key.
   */
  public final void bindToInsertValues(ContentValues contentValues,
                                       OAuthCredentialsDTO model) {
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.provider != null) {
      contentValues.put("provider", model.provider);
    } else {
      contentValues.putNull("provider");
    }
    if (model.remoteUserId != null) {
      contentValues.put("remoteUserId", model.remoteUserId);
    } else {
      contentValues.putNull("remoteUserId");
    }
    if (model.authTokenExpiryTime != null) {
      contentValues.put("authTokenExpiryTime", model.authTokenExpiryTime);
    } else {
      contentValues.putNull("authTokenExpiryTime");
    }
    if (model.comments != null) {
      contentValues.put("comments", model.comments);
    } else {
      contentValues.putNull("comments");
    }
    Object dbValue5 = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isValid);
    if (dbValue5 != null) {
      contentValues.put("isValid", (Integer) dbValue5);
    } else {
      contentValues.putNull("isValid");
    }
    if (model.createdAt != null) {
      contentValues.put("createdAt", model.createdAt);
    } else {
      contentValues.putNull("createdAt");
    }
    if (model.updatedAt != null) {
      contentValues.put("updatedAt", model.updatedAt);
    } else {
      contentValues.putNull("updatedAt");
    }
  }

  /**
   * Runs a SELECT restricted to the model's provider and returns true when any row matches,
   * whatever the other fields hold.
   */
  public final boolean exists(OAuthCredentialsDTO model) {
    return new Select().from(OAuthCredentialsDTO.class).where(getPrimaryModelWhere(model)).hasData();
  }

  public final void loadFromCursor(Cursor cursor, OAuthCredentialsDTO model) {
    int index_ID = cursor.getColumnIndex("id");
    // getColumnIndex gives -1 when the cursor lacks the column, and the field then keeps its
    // current value. A cursor over only some columns therefore updates only those fields.
    if (index_ID != -1) {
      // A stored NULL resets the field to null rather than leaving the old value in place.
      if (cursor.isNull(index_ID)) {
        model.id = null;
      } else {
        model.id = (String) cursor.getString(index_ID);
      }
    }
    int index_PROVIDER = cursor.getColumnIndex("provider");
    if (index_PROVIDER != -1) {
      if (cursor.isNull(index_PROVIDER)) {
        model.provider = null;
      } else {
        model.provider = (String) cursor.getString(index_PROVIDER);
      }
    }
    int index_REMOTEUSERID = cursor.getColumnIndex("remoteUserId");
    if (index_REMOTEUSERID != -1) {
      if (cursor.isNull(index_REMOTEUSERID)) {
        model.remoteUserId = null;
      } else {
        model.remoteUserId = (String) cursor.getString(index_REMOTEUSERID);
      }
    }
    int index_AUTHTOKENEXPIRYTIME = cursor.getColumnIndex("authTokenExpiryTime");
    if (index_AUTHTOKENEXPIRYTIME != -1) {
      if (cursor.isNull(index_AUTHTOKENEXPIRYTIME)) {
        model.authTokenExpiryTime = null;
      } else {
        model.authTokenExpiryTime = (String) cursor.getString(index_AUTHTOKENEXPIRYTIME);
      }
    }
    int index_COMMENTS = cursor.getColumnIndex("comments");
    if (index_COMMENTS != -1) {
      if (cursor.isNull(index_COMMENTS)) {
        model.comments = null;
      } else {
        model.comments = (String) cursor.getString(index_COMMENTS);
      }
    }
    int index_ISVALID = cursor.getColumnIndex("isValid");
    if (index_ISVALID != -1) {
      if (cursor.isNull(index_ISVALID)) {
        model.isValid = null;
      } else {
        // The stored integer goes back through the same Boolean converter used when binding, so
        // reads and writes share one mapping.
        model.isValid = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_ISVALID));
      }
    }
    int index_CREATEDAT = cursor.getColumnIndex("createdAt");
    if (index_CREATEDAT != -1) {
      if (cursor.isNull(index_CREATEDAT)) {
        model.createdAt = null;
      } else {
        // getLong returns a primitive long, so only the isNull check above lets a NULL column come
        // back as null.
        model.createdAt = (Long) cursor.getLong(index_CREATEDAT);
      }
    }
    int index_UPDATEDAT = cursor.getColumnIndex("updatedAt");
    if (index_UPDATEDAT != -1) {
      if (cursor.isNull(index_UPDATEDAT)) {
        model.updatedAt = null;
      } else {
        model.updatedAt = (Long) cursor.getLong(index_UPDATEDAT);
      }
    }
  }

  /**
   * Matches on provider only, so two credentials with the same provider but different ids address
   * the same row.
   */
  public final ConditionQueryBuilder<OAuthCredentialsDTO> getPrimaryModelWhere(OAuthCredentialsDTO model) {
    return new ConditionQueryBuilder<>(OAuthCredentialsDTO.class, Condition.column("provider").is((Object) model.provider));
  }

  public final ConditionQueryBuilder<OAuthCredentialsDTO> createPrimaryModelWhere() {
    // Uses the same provider condition as getPrimaryModelWhere, but with "?" in place of a model's
    // provider value.
    return new ConditionQueryBuilder<>(OAuthCredentialsDTO.class, Condition.column("provider").is((Object) "?"));
  }

  public final OAuthCredentialsDTO newInstance() {
    return new OAuthCredentialsDTO();
  }

  /**
   * Because provider is the primary key, the table holds at most one row per provider. IF NOT
   * EXISTS lets the statement run again on an existing table, and authTokenPublic and oAuthScopes
   * have no column and are not stored.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `OAuthCredentialsDTO`(`id` TEXT, `provider` TEXT, `remoteUserId` TEXT, `authTokenExpiryTime` TEXT, `comments` TEXT, `isValid` INTEGER, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`provider`));";
  }

  protected final String getInsertStatementQuery() {
    // These column names are upper case while the table is created in mixed case; SQLite matches
    // identifiers case-insensitively, so they address the same columns.
    return "INSERT INTO `OAuthCredentialsDTO` (`ID`, `PROVIDER`, `REMOTEUSERID`, `AUTHTOKENEXPIRYTIME`, `COMMENTS`, `ISVALID`, `CREATEDAT`, `UPDATEDAT`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  public final String getTableName() {
    return "OAuthCredentialsDTO";
  }
}
