// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.structure;

/**
 * A row of a table that can write itself to the database.
 */
public interface Model {

    void save();

    void delete();
}
