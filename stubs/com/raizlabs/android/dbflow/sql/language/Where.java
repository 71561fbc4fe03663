// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The WHERE, ORDER BY and LIMIT of a query, and the calls that run it. Every value is bound as a
 * selection argument.
 */
public class Where<ModelClass extends Model> {

    private final From<ModelClass> from;
    private final ConditionQueryBuilder<ModelClass> conditions;
    private String orderBy;
    private Object limit;

    Where(From<ModelClass> from, ConditionQueryBuilder<ModelClass> conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    public Where<ModelClass> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<ModelClass> or(SQLCondition condition) {
        conditions.or(condition);
        return this;
    }

    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        StringBuilder order = new StringBuilder();
        for (String column : columns) {
            if (order.length() > 0) {
                order.append(", ");
            }
            order.append('`').append(column).append('`');
        }
        orderBy = order.append(ascending ? " ASC" : " DESC").toString();
        return this;
    }

    public Where<ModelClass> limit(Object limit) {
        this.limit = limit;
        return this;
    }

    private String buildQuery(List<String> args) {
        StringBuilder query = new StringBuilder(from.statement)
                .append(" FROM `").append(FlowManager.getTableName(from.table)).append('`');
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        if (orderBy != null) {
            query.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            query.append(" LIMIT ?");
            args.add(String.valueOf(limit));
        }
        return query.toString();
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getWritableDatabaseForTable(from.table);
    }

    private Cursor rawQuery() {
        List<String> args = new ArrayList<>();
        String query = buildQuery(args);
        return getDatabase().rawQuery(query, args.toArray(new String[0]));
    }

    private ModelClass load(Cursor cursor) {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(from.table);
        ModelClass model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }

    public List<ModelClass> queryList() {
        List<ModelClass> models = new ArrayList<>();
        Cursor cursor = rawQuery();
        try {
            while (cursor.moveToNext()) {
                models.add(load(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * The first row, or null when no row matches.
     */
    public ModelClass querySingle() {
        Cursor cursor = rawQuery();
        try {
            return cursor.moveToFirst() ? load(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        Cursor cursor = rawQuery();
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs the statement; after a Delete the table's listeners hear of it.
     */
    public void query() {
        List<String> args = new ArrayList<>();
        String query = buildQuery(args);
        getDatabase().execSQL(query, args.toArray());
        if (from.isDelete) {
            FlowContentObserver.notifyModelChanged(from.table, BaseModel.Action.DELETE);
        }
    }
}
