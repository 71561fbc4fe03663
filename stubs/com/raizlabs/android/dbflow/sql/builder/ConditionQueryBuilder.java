// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of a WHERE clause, joined by AND unless added with or().
 */
public class ConditionQueryBuilder<ModelClass extends Model> {

    private final Class<ModelClass> table;
    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, SQLCondition... conditions) {
        this.table = table;
        for (SQLCondition condition : conditions) {
            and(condition);
        }
    }

    public ConditionQueryBuilder<ModelClass> and(SQLCondition condition) {
        conditions.add(condition);
        separators.add("AND");
        return this;
    }

    public ConditionQueryBuilder<ModelClass> or(SQLCondition condition) {
        conditions.add(condition);
        separators.add("OR");
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    /**
     * Appends the conditions, without the WHERE keyword, binding their values through args.
     */
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }
}
