// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * One database file: its tables are created from the adapters' creation queries when it is
 * created, and again (they are CREATE TABLE IF NOT EXISTS) when its version goes up.
 */
class DatabaseDefinition {

    final String name;
    final int version;
    final ModelAdapter<?>[] adapters;
    private SQLiteOpenHelper openHelper;

    DatabaseDefinition(String name, int version, ModelAdapter<?>[] adapters) {
        this.name = name;
        this.version = version;
        this.adapters = adapters;
    }

    void open(Context context) {
        openHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            // This only reruns the creation queries; DBFlow also runs the declared migrations on
            // upgrade.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                createTables(db);
            }
        };
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter<?> adapter : adapters) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    void close() {
        openHelper.close();
    }
}
