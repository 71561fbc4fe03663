/*
 * Maps CollectionDTO objects to and from the CollectionDTO SQLite table for DBFlow. Writes go
 * through bindToContentValues, bindToInsertValues or bindToStatement, which all apply the same
 * conversions: strings and enum names as TEXT, null as SQL NULL, the boolean through DBFlow's
 * Boolean type converter, and timestamps as longs. Reads go through loadFromCursor onto an
 * instance from newInstance. The id column is the single key for primary-key conditions, exists
 * checks and caching. The spaces list has no column, so it is neither written nor read here.
 */
package com.weldero.hightail.android.spaces.model.collection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class CollectionDTO$Adapter extends ModelAdapter<CollectionDTO> {
     public Class<CollectionDTO> getModelClass() {
          return CollectionDTO.class;
     }

     public String getTableName() {
          return "CollectionDTO";
     }

     /**
      * Seven columns with id as the primary key; isDeleted is INTEGER because the Boolean
      * converter yields an Integer, and collectionType holds the enum constant name, e.g.
      * "RESERVED".
      */
     public String getCreationQuery() {
          return "CREATE TABLE IF NOT EXISTS `CollectionDTO`(`id` TEXT, `name` TEXT, `userId` TEXT, `isDeleted` INTEGER, `updatedAt` INTEGER, `createdAt` INTEGER, `collectionType` TEXT, PRIMARY KEY(`id`));";
     }

     /**
      * Each null field gets putNull rather than being skipped, so an update writes NULL over a
      * stored value instead of leaving the old value in place.
      */
     public void bindToContentValues(ContentValues contentValues, CollectionDTO collectionDTO) {
          if (collectionDTO.id != null) {
               contentValues.put("id", collectionDTO.id);
          } else {
               contentValues.putNull("id");
          }

          if (collectionDTO.name != null) {
               contentValues.put("name", collectionDTO.name);
          } else {
               contentValues.putNull("name");
          }

          if (collectionDTO.userId != null) {
               contentValues.put("userId", collectionDTO.userId);
          } else {
               contentValues.putNull("userId");
          }

          // isDeleted is a primitive boolean that is autoboxed for the converter; the result is
          // cast to Integer, so the converter must return an Integer for this column.
          Object bValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(collectionDTO.isDeleted);
          if (bValue != null) {
               contentValues.put("isDeleted", (Integer) bValue);
          } else {
               contentValues.putNull("isDeleted");
          }

          // Primitive longs cannot be null, so they are always written; an unset timestamp is
          // stored as 0.
          contentValues.put("updatedAt", collectionDTO.updatedAt);
          contentValues.put("createdAt", collectionDTO.createdAt);
          if (collectionDTO.collectionType != null) {
               contentValues.put("collectionType", collectionDTO.collectionType.name());
          } else {
               contentValues.putNull("collectionType");
          }

     }

     /**
      * Bind indexes 1 to 7 follow the column order of getInsertStatementQuery; reordering either
      * side would store values in the wrong columns.
      */
     public void bindToStatement(SQLiteStatement sqLiteStatement, CollectionDTO collectionDTO) {
          if (collectionDTO.id != null) {
               sqLiteStatement.bindString(1, collectionDTO.id);
          } else {
               sqLiteStatement.bindNull(1);
          }

          if (collectionDTO.name != null) {
               sqLiteStatement.bindString(2, collectionDTO.name);
          } else {
               sqLiteStatement.bindNull(2);
          }

          if (collectionDTO.userId != null) {
               sqLiteStatement.bindString(3, collectionDTO.userId);
          } else {
               sqLiteStatement.bindNull(3);
          }

          Object bValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(collectionDTO.isDeleted);
          if (bValue != null) {
               sqLiteStatement.bindLong(4, (long) ((Integer) bValue).intValue());
          } else {
               sqLiteStatement.bindNull(4);
          }

          sqLiteStatement.bindLong(5, collectionDTO.updatedAt);
          sqLiteStatement.bindLong(6, collectionDTO.createdAt);
          if (collectionDTO.collectionType != null) {
               sqLiteStatement.bindString(7, collectionDTO.collectionType.name());
          } else {
               sqLiteStatement.bindNull(7);
          }

     }

     /**
      * Runs a SELECT with the id condition from getPrimaryModelWhere and is true when at least one
      * row matches.
      */
     public boolean exists(CollectionDTO collectionDTO) {
          return (new Select()).from(CollectionDTO.class).where(this.getPrimaryModelWhere(collectionDTO)).hasData();
     }

     /**
      * Columns missing from the cursor (index -1) leave the field untouched, so a partial
      * projection keeps whatever the instance already held.
      */
     public void loadFromCursor(Cursor cursor, CollectionDTO collectionDTO) {
          int idIndex = cursor.getColumnIndex("id");
          if (idIndex != -1) {
               if (cursor.isNull(idIndex)) {
                    collectionDTO.id = null;
               } else {
                    collectionDTO.id = cursor.getString(idIndex);
               }
          }

          int nameIndex = cursor.getColumnIndex("name");
          if (nameIndex != -1) {
               if (cursor.isNull(nameIndex)) {
                    collectionDTO.name = null;
               } else {
                    collectionDTO.name = cursor.getString(nameIndex);
               }
          }

          int userIdIndex = cursor.getColumnIndex("userId");
          if (userIdIndex != -1) {
               if (cursor.isNull(userIdIndex)) {
                    collectionDTO.userId = null;
               } else {
                    collectionDTO.userId = cursor.getString(userIdIndex);
               }
          }

          int isDeletedIndex = cursor.getColumnIndex("isDeleted");
          if (isDeletedIndex != -1) {
               // The stored integer is turned back into a Boolean by the same converter that is
               // used on write, then unboxed into the primitive field.
               collectionDTO.isDeleted = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(isDeletedIndex));
          }

          int updatedAtIndex = cursor.getColumnIndex("updatedAt");
          if (updatedAtIndex != -1) {
               collectionDTO.updatedAt = cursor.getLong(updatedAtIndex);
          }

          int createdAtIndex = cursor.getColumnIndex("createdAt");
          if (createdAtIndex != -1) {
               collectionDTO.createdAt = cursor.getLong(createdAtIndex);
          }

          int collectionTypeIndex = cursor.getColumnIndex("collectionType");
          if (collectionTypeIndex != -1) {
               if (cursor.isNull(collectionTypeIndex)) {
                    collectionDTO.collectionType = null;
               } else {
                    // valueOf needs the exact constant name stored at write time; any other text
                    // throws IllegalArgumentException.
                    collectionDTO.collectionType = CollectionModel.CollectionType.valueOf(cursor.getString(collectionTypeIndex));
               }
          }

     }

     public final CollectionDTO newInstance() {
          return new CollectionDTO();
     }

     /**
      * The cache key is read as a string from the given column index, matching getCachingId, which
      * returns the String id.
      */
     public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
          return cursor.getString(index);
     }

     public Object getCachingId(CollectionDTO collectionDTO) {
          return collectionDTO.id;
     }

     public String getCachingColumnName() {
          return "id";
     }

     public boolean hasCachingId() {
          return true;
     }

     /**
      * Condition matching this row's id; exists uses it to look the row up.
      */
     public ConditionQueryBuilder<CollectionDTO> getPrimaryModelWhere(CollectionDTO collectionDTO) {
          return new ConditionQueryBuilder<CollectionDTO>(CollectionDTO.class, new Condition[]{Condition.column("id").is((Object)collectionDTO.id)});
     }

     public ConditionQueryBuilder<CollectionDTO> createPrimaryModelWhere()
     {
          // Same id condition, with the text "?" in place of a real value.
          return new ConditionQueryBuilder<CollectionDTO>(CollectionDTO.class, new Condition[]{Condition.column("id").is((Object)"?")});
     }

     protected final String getInsertStatementQuery() {
          // Column names are upper-case here, but SQLite matches column names case-insensitively,
          // so they refer to the lower-case columns of getCreationQuery.
          return "INSERT INTO `CollectionDTO` (`ID`, `NAME`, `USERID`, `ISDELETED`, `UPDATEDAT`, `CREATEDAT`, `COLLECTIONTYPE`) VALUES (?, ?, ?, ?, ?, ?, ?)";
     }

     /**
      * Same conversions and keys as bindToContentValues, so inserted and updated rows hold
      * identical representations.
      */
     public void bindToInsertValues(ContentValues contentValues, CollectionDTO collectionDTO) {
          if (collectionDTO.id != null) {
               contentValues.put("id", collectionDTO.id);
          } else {
               contentValues.putNull("id");
          }

          if (collectionDTO.name != null) {
               contentValues.put("name", collectionDTO.name);
          } else {
               contentValues.putNull("name");
          }

          if (collectionDTO.userId != null) {
               contentValues.put("userId", collectionDTO.userId);
          } else {
               contentValues.putNull("userId");
          }

          Object bValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(collectionDTO.isDeleted);
          if (bValue != null) {
               contentValues.put("isDeleted", (Integer) bValue);
          } else {
               contentValues.putNull("isDeleted");
          }

          contentValues.put("updatedAt", collectionDTO.updatedAt);
          contentValues.put("createdAt", collectionDTO.createdAt);
          if (collectionDTO.collectionType != null) {
               contentValues.put("collectionType", collectionDTO.collectionType.name());
          } else {
               contentValues.putNull("collectionType");
          }

     }


}
