/*
 * Maps UserSummaryDTO objects to and from rows of the UserSummaryDTO SQLite table for the DBFlow
 * ORM. Writes go through bindToStatement for the prepared insert, or through the two ContentValues
 * binders. Reads go through loadFromCursor, and every path handles the same five columns. The id
 * column is both the primary key and the caching key, so exists, getPrimaryModelWhere and the
 * caching methods all key on dto.id. The isGuest flag passes through the registered Boolean type
 * converter in both directions, while the four strings are stored as TEXT with nulls written as
 * SQL NULL.
 */
package com.weldero.hightail.android.spaces.model.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UserSummaryDTO$Adapter extends ModelAdapter<UserSummaryDTO> {
    /**
     * Untyped entry point that casts to UserSummaryDTO, so passing any other Model type throws
     * ClassCastException.
     */
    public void bindToInsertValues(ContentValues values, Model model) {
        this.bindToInsertValues(values, ((UserSummaryDTO)model));
    }

    @Override
    public Class<UserSummaryDTO> getModelClass() {
        return UserSummaryDTO.class;
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, UserSummaryDTO dto) {
        if(dto.id != null) {
            statement.bindString(1, dto.id);
        }
        else {
            statement.bindNull(1);
        }

        if(dto.pictureUrl != null) {
            statement.bindString(2, dto.pictureUrl);
        }
        else {
            statement.bindNull(2);
        }

        if(dto.email != null) {
            statement.bindString(3, dto.email);
        }
        else {
            statement.bindNull(3);
        }

        if(dto.name != null) {
            statement.bindString(4, dto.name);
        }
        else {
            statement.bindNull(4);
        }

        // The converter's result is cast to Integer and bound as a long, and a null result from
        // the converter leaves the column NULL.
        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isGuest);
        if(dbValue != null) {
            statement.bindLong(5, ((Integer) dbValue).intValue());
        }
        else {
            statement.bindNull(5);
        }
    }

    @Override
    public void bindToContentValues(ContentValues values, UserSummaryDTO dto) {
        if(dto.id != null) {
            values.put("id", dto.id);
        }
        else {
            values.putNull("id");
        }

        if(dto.pictureUrl != null) {
            values.put("pictureUrl", dto.pictureUrl);
        }
        else {
            values.putNull("pictureUrl");
        }

        if(dto.email != null) {
            values.put("email", dto.email);
        }
        else {
            values.putNull("email");
        }

        if(dto.name != null) {
            values.put("name", dto.name);
        }
        else {
            values.putNull("name");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isGuest);
        if(dbValue != null) {
            values.put("isGuest", (Integer) dbValue);
            return;
        }

        values.putNull("isGuest");
    }

    /**
     * Produces the same output as bindToContentValues, so both must change together if a column is
     * added.
     */
    public void bindToInsertValues(ContentValues values, UserSummaryDTO dto) {
        if(dto.id != null) {
            values.put("id", dto.id);
        }
        else {
            values.putNull("id");
        }

        if(dto.pictureUrl != null) {
            values.put("pictureUrl", dto.pictureUrl);
        }
        else {
            values.putNull("pictureUrl");
        }

        if(dto.email != null) {
            values.put("email", dto.email);
        }
        else {
            values.putNull("email");
        }

        if(dto.name != null) {
            values.put("name", dto.name);
        }
        else {
            values.putNull("name");
        }

        Object dbValue = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(dto.isGuest);
        if(dbValue != null) {
            values.put("isGuest", (Integer) dbValue);
            return;
        }

        values.putNull("isGuest");
    }

    @Override
    public boolean exists(UserSummaryDTO dto) {
        // Runs a SELECT filtered by id equal to dto.id and reports whether any row matches.
        return new Select().from(UserSummaryDTO.class).where(this.getPrimaryModelWhere(dto)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, UserSummaryDTO dto) {
        // A column absent from the cursor has index -1 and leaves the field's current value
        // untouched, so a cursor with only some columns still loads those it has.
        int columnIndex = cursor.getColumnIndex("id");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.id = null;
            }
            else {
                dto.id = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("pictureUrl");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.pictureUrl = null;
            }
            else {
                dto.pictureUrl = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("email");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.email = null;
            }
            else {
                dto.email = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("name");
        if(columnIndex != -1) {
            if(cursor.isNull(columnIndex)) {
                dto.name = null;
            }
            else {
                dto.name = cursor.getString(columnIndex);
            }
        }

        columnIndex = cursor.getColumnIndex("isGuest");
        if(columnIndex != -1) {
            // The stored int goes through the Boolean converter, and its result is cast and
            // assigned to the primitive field.
            dto.isGuest = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(columnIndex));
        }
    }

    @Override
    public Object getCachingId(UserSummaryDTO dto) {
        return dto.id;
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // Reads the id as a string at the index the caller supplies, which must be the id column
        // for the key to match getCachingId.
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<UserSummaryDTO> getPrimaryModelWhere(UserSummaryDTO dto) {
        return new ConditionQueryBuilder<>(UserSummaryDTO.class, Condition.column("id").is((Object) dto.id));
    }

    @Override
    public ConditionQueryBuilder<UserSummaryDTO> createPrimaryModelWhere() {
        // Uses "?" as the id value, giving a parameterised id condition rather than one tied to a
        // particular DTO.
        return new ConditionQueryBuilder<>(UserSummaryDTO.class, Condition.column("id").is((Object) "?"));
    }

    @Override
    public final UserSummaryDTO newInstance() {
        return new UserSummaryDTO();
    }

    @Override
    public String getCachingColumnName() {
        return "id";
    }

    @Override
    public String getCreationQuery() {
        // id is TEXT and the primary key, and isGuest is stored as INTEGER to match the
        // converter's Integer output.
        return "CREATE TABLE IF NOT EXISTS `UserSummaryDTO`(`id` TEXT, `pictureUrl` TEXT, `email` TEXT, `name` TEXT, `isGuest` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // The uppercase column names still match the lowercase table columns because SQLite
        // identifiers are case-insensitive. bindToStatement fills the five ? slots.
        return "INSERT INTO `UserSummaryDTO` (`ID`, `PICTUREURL`, `EMAIL`, `NAME`, `ISGUEST`) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public String getTableName() {
        return "UserSummaryDTO";
    }

    @Override
    public boolean hasCachingId() {
        return true;
    }
}
