// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

/**
 * The FROM part of a Select or Delete; where() and orderBy() go on to a Where.
 */
public class From<ModelClass extends Model> {

    final String statement;
    final Class<ModelClass> table;
    final boolean isDelete;

    From(String statement, Class<ModelClass> table, boolean isDelete) {
        this.statement = statement;
        this.table = table;
        this.isDelete = isDelete;
    }

    public Where<ModelClass> where() {
        return new Where<>(this, new ConditionQueryBuilder<>(table));
    }

    public Where<ModelClass> where(SQLCondition... conditions) {
        return new Where<>(this, new ConditionQueryBuilder<>(table, conditions));
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> conditionQueryBuilder) {
        return new Where<>(this, conditionQueryBuilder);
    }

    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        return where().orderBy(ascending, columns);
    }

    public List<ModelClass> queryList() {
        return where().queryList();
    }

    public ModelClass querySingle() {
        return where().querySingle();
    }
}
