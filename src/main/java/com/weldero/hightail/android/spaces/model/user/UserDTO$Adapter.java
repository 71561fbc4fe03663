/*
 * Maps UserDTO to and from the SQLite table UserDTO for DBFlow. It writes the eight stored fields
 * into ContentValues or an insert statement, reads them back from a Cursor, and builds where
 * clauses on id. Text fields are stored as they are or as SQL NULL, while the two booleans go
 * through DBFlow's Boolean type converter as Integer values. The column order in getCreationQuery,
 * getInsertStatementQuery and bindToStatement must stay aligned, and the password field of UserDTO
 * is not among the stored columns.
 */
package com.weldero.hightail.android.spaces.model.user;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class UserDTO$Adapter extends ModelAdapter<UserDTO> {
    @Override
    public void bindToInsertValues(ContentValues values, UserDTO model) {
        if (model.id != null) values.put("id", model.id); else values.putNull("id");
        if (model.email != null) values.put("email", model.email); else values.putNull("email");
        if (model.name != null) values.put("name", model.name); else values.putNull("name");
        if (model.pictureUrl != null) values.put("pictureUrl", model.pictureUrl); else values.putNull("pictureUrl");
        // The primitive verified is boxed for the converter, and the result is cast to Integer, so
        // a converter returning another type would throw ClassCastException here.
        Object valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.verified);
        if ((valueULL) != null) values.put("verified", ((Integer) valueULL)); else values.putNull("verified");
        valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNative);
        if ((valueULL) != null) values.put("isNative", ((Integer) valueULL)); else values.putNull("isNative");
        if (model.inletType != null) values.put("inletType", model.inletType); else values.putNull("inletType");
        if (model.organizationId != null) values.put("organizationId", model.organizationId); else values.putNull("organizationId");
    }

    @Override
    public Class<UserDTO> getModelClass() {
        return UserDTO.class;
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, UserDTO model) {
        int i = 1;
        if (model.id != null) statement.bindString(i, model.id); else statement.bindNull(i);
        i++;
        if (model.email != null) statement.bindString(i, model.email); else statement.bindNull(i);
        i++;
        if (model.name != null) statement.bindString(i, model.name); else statement.bindNull(i);
        i++;
        if (model.pictureUrl != null) statement.bindString(i, model.pictureUrl); else statement.bindNull(i);
        i++;
        Object valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.verified);
        if ((valueULL) != null) statement.bindLong(i, ((Integer) valueULL)); else statement.bindNull(i);
        i++;
        valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNative);
        if ((valueULL) != null) statement.bindLong(i, ((Integer) valueULL)); else statement.bindNull(i);
        i++;
        if (model.inletType != null) statement.bindString(i, model.inletType); else statement.bindNull(i);
        i++;
        if (model.organizationId != null) statement.bindString(i, model.organizationId); else statement.bindNull(i);
    }

    @Override
    public void bindToContentValues(ContentValues values, UserDTO model) {
        if (model.id != null) values.put("id", model.id); else values.putNull("id");
        if (model.email != null) values.put("email", model.email); else values.putNull("email");
        if (model.name != null) values.put("name", model.name); else values.putNull("name");
        if (model.pictureUrl != null) values.put("pictureUrl", model.pictureUrl); else values.putNull("pictureUrl");
        Object valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.verified);
        if ((valueULL) != null) values.put("verified", ((Integer) valueULL)); else values.putNull("verified");
        valueULL = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNative);
        if ((valueULL) != null) values.put("isNative", ((Integer) valueULL)); else values.putNull("isNative");
        if (model.inletType != null) values.put("inletType", model.inletType); else values.putNull("inletType");
        if (model.organizationId != null) values.put("organizationId", model.organizationId); else values.putNull("organizationId");
    }

    @Override
    public boolean exists(UserDTO model) {
        return new Select().from(UserDTO.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, UserDTO model) {
        int index = 0;
        index = cursor.getColumnIndex("id");
        if (index != -1) if (cursor.isNull(index)) model.id = null; else model.id = cursor.getString(index);
        index = cursor.getColumnIndex("email");
        if (index != -1) if (cursor.isNull(index)) model.email = null; else model.email = cursor.getString(index);
        index = cursor.getColumnIndex("name");
        if (index != -1) if (cursor.isNull(index)) model.name = null; else model.name = cursor.getString(index);
        index = cursor.getColumnIndex("pictureUrl");
        if (index != -1) if (cursor.isNull(index)) model.pictureUrl = null; else model.pictureUrl = cursor.getString(index);
        index = cursor.getColumnIndex("verified");
        // Boolean columns are read with getInt without an isNull check, turned back into a Boolean
        // by the converter, then unboxed into the primitive field.
        if (index != -1) model.verified = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
        index = cursor.getColumnIndex("isNative");
        if (index != -1) model.isNative = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index));
        index = cursor.getColumnIndex("inletType");
        if (index != -1) if (cursor.isNull(index)) model.inletType = null; else model.inletType = cursor.getString(index);
        index = cursor.getColumnIndex("organizationId");
        if (index != -1) if (cursor.isNull(index)) model.organizationId = null; else model.organizationId = cursor.getString(index);
    }

    @Override
    public Object getCachingId(UserDTO model) {
        return model.id;
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<UserDTO> getPrimaryModelWhere(UserDTO model) {
        return new ConditionQueryBuilder<>(UserDTO.class, Condition.column("id").is((Object) model.id));
    }

    @Override
    public ConditionQueryBuilder<UserDTO> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(UserDTO.class, Condition.column("id").is((Object) "?"));
    }

    @Override
    public final UserDTO newInstance() {
        return new UserDTO();
    }

    @Override
    public String getCachingColumnName() {
        return "id";
    }

    @Override
    public boolean hasCachingId() {
        return true;
    }

    @Override
    public String getTableName() {
        return "UserDTO";
    }

    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `UserDTO`(`id` TEXT, `email` TEXT, `name` TEXT, `pictureUrl` TEXT, `verified` INTEGER, `isNative` INTEGER, `inletType` TEXT, `organizationId` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT INTO `UserDTO` (`ID`, `EMAIL`, `NAME`, `PICTUREURL`, `VERIFIED`, `ISNATIVE`, `INLETTYPE`, `ORGANIZATIONID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
    }
}
