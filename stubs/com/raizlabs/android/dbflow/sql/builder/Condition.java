// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * A comparison of one column with a value, such as Condition.column("id").is(id). The value is
 * bound as an argument; a null value is written as NULL, so "= NULL" matches no row.
 */
public class Condition implements SQLCondition {

    final String columnName;
    String operation;
    Object value;

    Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        return this;
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return operation("=", value);
    }

    public Condition isNot(Object value) {
        return operation("!=", value);
    }

    public Condition like(String value) {
        return operation("LIKE", value);
    }

    public Condition isNotNull() {
        this.operation = "IS NOT NULL";
        return this;
    }

    public In in(Object firstArgument, Object... arguments) {
        In in = new In(columnName);
        in.and(firstArgument);
        for (Object argument : arguments) {
            in.and(argument);
        }
        return in;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('`').append(columnName).append("` ").append(operation);
        if (!"IS NOT NULL".equals(operation)) {
            query.append(' ');
            appendValue(query, args, value);
        }
    }

    /**
     * Values go through the type converter of their class (Boolean becomes 0 or 1), enums by
     * name, the rest by String.valueOf.
     */
    @SuppressWarnings("unchecked")
    static void appendValue(StringBuilder query, List<String> args, Object value) {
        if (value == null) {
            query.append("NULL");
            return;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        if (converter != null) {
            value = converter.getDBValue(value);
        }
        if (value instanceof Enum) {
            value = ((Enum) value).name();
        }
        if (value == null) {
            query.append("NULL");
        } else {
            query.append('?');
            args.add(String.valueOf(value));
        }
    }

    /**
     * column IN (values); further values are added with and(value).
     */
    public static class In extends Condition {

        private final List<Object> values = new ArrayList<>();

        In(String columnName) {
            super(columnName);
            this.operation = "IN";
        }

        public In and(Object argument) {
            values.add(argument);
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<String> args) {
            query.append('`').append(columnName).append("` IN (");
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    query.append(", ");
                }
                appendValue(query, args, values.get(i));
            }
            query.append(')');
        }
    }
}
