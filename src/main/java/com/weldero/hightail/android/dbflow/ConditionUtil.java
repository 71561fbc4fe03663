package com.weldero.hightail.android.dbflow;

import com.raizlabs.android.dbflow.d.a.b_2;

import java.util.List;

public class ConditionUtil {

    /**
     * Builds an IN condition over the column; with a null or empty list the condition holds only a
     * null value, so callers always get a non-null condition.
     */
    public static b_2.a_2 getInListCondition(String columnName, List<String> values ) {
        b_2.a_2 condition = b_2.b(columnName).a( null );
        if (values != null && values.size() > 0) {
            // The first value starts the IN clause and each later value is appended to the same
            // condition, in list order.
            condition = b_2.b(columnName).a(values.get(0));
            for ( int iCount = 1; iCount < values.size(); iCount++ ) {
                condition.a((Object) values.get(iCount));
            }
        }
        return condition;
    }

}
