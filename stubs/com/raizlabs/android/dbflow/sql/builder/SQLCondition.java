// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.List;

/**
 * One part of a WHERE clause.
 */
public interface SQLCondition {

    /**
     * Appends this condition to the query, with a "?" for each value, and adds the values to args
     * in the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
