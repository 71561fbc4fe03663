// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one model class to its table: the generated subclasses bind and load the columns, this
 * class runs the statements. Values always go to SQLite as bound arguments.
 */
public abstract class ModelAdapter<ModelClass extends Model> implements InternalAdapter<ModelClass> {

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    public abstract ModelClass newInstance();

    public abstract String getCreationQuery();

    /**
     * An INSERT with one "?" per column that bindToStatement fills, in that order.
     */
    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    public abstract void bindToContentValues(ContentValues values, ModelClass model);

    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public boolean hasCachingId() {
        return false;
    }

    public String getCachingColumnName() {
        return null;
    }

    public Object getCachingId(ModelClass model) {
        return null;
    }

    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return null;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    public long getAutoIncrementingId(ModelClass model) {
        return 0;
    }

    /**
     * Receives the row id of a new row after an insert.
     */
    public void updateAutoIncrement(ModelClass model, long id) {
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getWritableDatabaseForTable(getModelClass());
    }

    /**
     * Updates the row when it exists, inserts it otherwise.
     */
    public void save(ModelClass model) {
        if (exists(model)) {
            updateRow(model);
        } else {
            insertRow(model);
        }
        FlowContentObserver.notifyModelChanged(getModelClass(), BaseModel.Action.SAVE);
    }

    public void insert(ModelClass model) {
        insertRow(model);
        FlowContentObserver.notifyModelChanged(getModelClass(), BaseModel.Action.INSERT);
    }

    public void update(ModelClass model) {
        updateRow(model);
        FlowContentObserver.notifyModelChanged(getModelClass(), BaseModel.Action.UPDATE);
    }

    public void delete(ModelClass model) {
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryModelWhere(model).appendConditionToQuery(where, args);
        getDatabase().delete("`" + getTableName() + "`", where.toString(), args.toArray(new String[0]));
        FlowContentObserver.notifyModelChanged(getModelClass(), BaseModel.Action.DELETE);
    }

    private void insertRow(ModelClass model) {
        SQLiteStatement statement = getDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            long id = statement.executeInsert();
            updateAutoIncrement(model, id);
        } finally {
            statement.close();
        }
    }

    private void updateRow(ModelClass model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<String> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        getPrimaryModelWhere(model).appendConditionToQuery(where, args);
        getDatabase().update("`" + getTableName() + "`", values, where.toString(), args.toArray(new String[0]));
    }
}
