/*
 * Builds a DBFlow IN condition on one column: the first string opens the IN and each later string
 * is appended with and.
 */
package com.weldero.hightail.android.dbflow;

import com.raizlabs.android.dbflow.sql.builder.Condition;

import java.util.List;

public class ConditionUtil {

    public static Condition.In getInListCondition(String columnName, List<String> values ) {
        // Null or empty values leave this IN on a single null.
        Condition.In condition = Condition.column(columnName).in( null );
        if (values != null && values.size() > 0) {
            condition = Condition.column(columnName).in(values.get(0));
            for ( int iCount = 1; iCount < values.size(); iCount++ ) {
                condition.and((Object) values.get(iCount));
            }
        }
        return condition;
    }

}
