// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * DELETE FROM a table: new Delete().from(X.class).where(...).query().
 */
public class Delete {

    /**
     * Deletes the rows that match all the conditions, or every row when there are none.
     */
    public static <ModelClass extends Model> void table(Class<ModelClass> table, Condition... conditions) {
        new Delete().from(table).where(conditions).query();
    }

    public <ModelClass extends Model> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>("DELETE", table, true);
    }
}
