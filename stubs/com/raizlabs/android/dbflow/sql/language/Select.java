// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.Model;

/**
 * SELECT * FROM a table: new Select().from(X.class).where(...).queryList().
 */
public class Select {

    private String qualifier = "";

    public Select distinct() {
        qualifier = "DISTINCT ";
        return this;
    }

    public Select all() {
        qualifier = "ALL ";
        return this;
    }

    public <ModelClass extends Model> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>("SELECT " + qualifier + "*", table, false);
    }
}
