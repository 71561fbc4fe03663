// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.list;

import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;

/**
 * The rows of a table that match the conditions, read when the list is made.
 */
public class FlowCursorList<ModelClass extends Model> {

    private final List<ModelClass> models;

    public FlowCursorList(Class<ModelClass> table, SQLCondition... conditions) {
        // DBFlow's class reads rows from an open cursor instead.
        models = new Select().from(table).where(conditions).queryList();
    }

    public ModelClass getItem(int position) {
        return models.get(position);
    }

    public int getCount() {
        return models.size();
    }
}
