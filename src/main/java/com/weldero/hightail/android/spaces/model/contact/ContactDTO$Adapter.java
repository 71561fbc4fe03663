/*
 * Maps ContactDTO objects to and from rows of an SQLite table with five text columns, for DBFlow's
 * ModelAdapter. The bind methods write the fields out in one fixed order, either by position for
 * the insert statement or by column name for ContentValues, and loadFromCursor reads them back by
 * name. The id column is the primary key, the caching key and the row lookup key in exists.
 */
package com.weldero.hightail.android.spaces.model.contact;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ContactDTO$Adapter extends ModelAdapter<ContactDTO> {
   public final Class<ContactDTO> getModelClass() {
      return ContactDTO.class;
   }

   /**
    * Binds by position, so indexes 1 to 5 must follow the column order in getInsertStatementQuery
    * (id, email, firstName, lastName, fullName). Each null field is bound as SQL NULL instead of
    * being skipped, so no slot keeps an earlier value.
    */
   public final void bindToStatement(SQLiteStatement statement, ContactDTO model) {
      if(model.id != null) {
         statement.bindString(1, model.id);
      } else {
         statement.bindNull(1);
      }

      if(model.email != null) {
         statement.bindString(2, model.email);
      } else {
         statement.bindNull(2);
      }

      if(model.firstName != null) {
         statement.bindString(3, model.firstName);
      } else {
         statement.bindNull(3);
      }

      if(model.lastName != null) {
         statement.bindString(4, model.lastName);
      } else {
         statement.bindNull(4);
      }

      if(model.fullName != null) {
         statement.bindString(5, model.fullName);
      } else {
         statement.bindNull(5);
      }

   }

   /**
    * Keys each value by its column name, so order does not matter here. A null field is stored as
    * an explicit null, which sets the column to NULL instead of leaving it out.
    */
   public final void bindToContentValues(ContentValues values, ContactDTO model) {
      if(model.id != null) {
         values.put("id", model.id);
      } else {
         values.putNull("id");
      }

      if(model.email != null) {
         values.put("email", model.email);
      } else {
         values.putNull("email");
      }

      if(model.firstName != null) {
         values.put("firstName", model.firstName);
      } else {
         values.putNull("firstName");
      }

      if(model.lastName != null) {
         values.put("lastName", model.lastName);
      } else {
         values.putNull("lastName");
      }

      if(model.fullName != null) {
         values.put("fullName", model.fullName);
      } else {
         values.putNull("fullName");
      }

   }

   /**
    * Fills the same five keys with the same null handling as bindToContentValues.
    */
   public final void bindToInsertValues(ContentValues values, ContactDTO model) {
      if(model.id != null) {
         values.put("id", model.id);
      } else {
         values.putNull("id");
      }

      if(model.email != null) {
         values.put("email", model.email);
      } else {
         values.putNull("email");
      }

      if(model.firstName != null) {
         values.put("firstName", model.firstName);
      } else {
         values.putNull("firstName");
      }

      if(model.lastName != null) {
         values.put("lastName", model.lastName);
      } else {
         values.putNull("lastName");
      }

      if(model.fullName != null) {
         values.put("fullName", model.fullName);
      } else {
         values.putNull("fullName");
      }

   }

   /**
    * True when a row has the same id as the model, using the condition built by
    * getPrimaryModelWhere.
    */
   public final boolean exists(ContactDTO model) {
      return (new Select()).from(ContactDTO.class).where(this.getPrimaryModelWhere(model)).hasData();
   }

   /**
    * Looks up each column by name, so a cursor holding only some of the columns still loads.
    */
   public final void loadFromCursor(Cursor cursor, ContactDTO model) {
      int columnIndex = cursor.getColumnIndex("id");
      // A missing column gives index -1; the field then keeps whatever value the model already
      // had.
      if(columnIndex != -1) {
         if(cursor.isNull(columnIndex)) {
            model.id = null;
         } else {
            model.id = cursor.getString(columnIndex);
         }
      }

      columnIndex = cursor.getColumnIndex("email");
      if(columnIndex != -1) {
         if(cursor.isNull(columnIndex)) {
            model.email = null;
         } else {
            model.email = cursor.getString(columnIndex);
         }
      }

      columnIndex = cursor.getColumnIndex("firstName");
      if(columnIndex != -1) {
         if(cursor.isNull(columnIndex)) {
            model.firstName = null;
         } else {
            model.firstName = cursor.getString(columnIndex);
         }
      }

      columnIndex = cursor.getColumnIndex("lastName");
      if(columnIndex != -1) {
         if(cursor.isNull(columnIndex)) {
            model.lastName = null;
         } else {
            model.lastName = cursor.getString(columnIndex);
         }
      }

      columnIndex = cursor.getColumnIndex("fullName");
      if(columnIndex != -1) {
         if(cursor.isNull(columnIndex)) {
            model.fullName = null;
         } else {
            model.fullName = cursor.getString(columnIndex);
         }
      }

   }

   /**
    * The cache key is the id field, the same value as the primary key.
    */
   public final Object getCachingId(ContactDTO model) {
      return model.id;
   }

   /**
    * Reads the value at index as a string, so the caller must pass the position of the id column.
    */
   public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
      return cursor.getString(index);
   }

   /**
    * Matches rows on the id column only; the other four fields play no part in identity.
    */
   public final ConditionQueryBuilder<ContactDTO> getPrimaryModelWhere(ContactDTO model) {
      return new ConditionQueryBuilder(ContactDTO.class, new Condition[]{Condition.column("id").is((Object)model.id)});
   }

   /**
    * Builds the same id condition with "?" in place of a real id.
    */
   public final ConditionQueryBuilder<ContactDTO> createPrimaryModelWhere() {
      return new ConditionQueryBuilder(ContactDTO.class, new Condition[]{Condition.column("id").is((Object)"?")});
   }

   protected final String getInsertStatementQuery() {
      // The column names are upper case here but mixed case in getCreationQuery; SQLite compares
      // identifiers without regard to case, so both name the same columns.
      return "INSERT INTO `ContactDTO` (`ID`, `EMAIL`, `FIRSTNAME`, `LASTNAME`, `FULLNAME`) VALUES (?, ?, ?, ?, ?)";
   }

   public final ContactDTO newInstance() {
      return new ContactDTO();
   }

   public final boolean hasCachingId() {
      return true;
   }

   public final String getCachingColumnName() {
      return "id";
   }

   /**
    * IF NOT EXISTS lets this run again without error when the table is already there. All columns
    * are TEXT, and id is the primary key.
    */
   public final String getCreationQuery() {
      return "CREATE TABLE IF NOT EXISTS `ContactDTO`(`id` TEXT, `email` TEXT, `firstName` TEXT, `lastName` TEXT, `fullName` TEXT, PRIMARY KEY(`id`));";
   }

   public final String getTableName() {
      return "ContactDTO";
   }
}
