// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: init(Context) loads the app's GeneratedDatabaseHolder (in the application's
 * package), and the rest looks up tables, adapters, converters and databases from it.
 */
public class FlowManager {

    private static final String HOLDER_CLASS_NAME = "GeneratedDatabaseHolder";

    private static Context context;
    private static final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private static final Map<Class<?>, ModelAdapter<?>> modelAdapters = new HashMap<>();
    private static final Map<Class<?>, DatabaseDefinition> tableDatabases = new HashMap<>();
    private static final Map<String, DatabaseDefinition> databases = new HashMap<>();

    /**
     * Booleans are stored as 1 and 0.
     */
    private static class BooleanConverter extends TypeConverter<Integer, Boolean> {
        @Override
        public Integer getDBValue(Boolean model) {
            return model == null ? null : (model ? 1 : 0);
        }

        @Override
        public Boolean getModelValue(Integer data) {
            return data == null ? null : data == 1;
        }
    }

    /**
     * Calling it again closes the databases opened so far and starts over.
     */
    public static synchronized void init(Context context) {
        for (DatabaseDefinition database : databases.values()) {
            database.close();
        }
        typeConverters.clear();
        modelAdapters.clear();
        tableDatabases.clear();
        databases.clear();
        FlowManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;

        DatabaseHolder holder;
        String holderName = context.getPackageName() + "." + HOLDER_CLASS_NAME;
        try {
            holder = (DatabaseHolder) Class.forName(holderName).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the database holder " + holderName, e);
        }
        // Only a Boolean converter is built in here; DBFlow also ships converters for Date and
        // Calendar.
        typeConverters.put(Boolean.class, new BooleanConverter());
        typeConverters.putAll(holder.typeConverters);
        for (DatabaseDefinition database : holder.databases) {
            database.open(FlowManager.context);
            databases.put(database.name, database);
            for (ModelAdapter<?> adapter : database.adapters) {
                modelAdapters.put(adapter.getModelClass(), adapter);
                tableDatabases.put(adapter.getModelClass(), database);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    @SuppressWarnings("unchecked")
    public static <ModelClass extends Model> ModelAdapter<ModelClass> getModelAdapter(Class<ModelClass> table) {
        ModelAdapter<ModelClass> adapter = (ModelAdapter<ModelClass>) modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table is registered for " + table);
        }
        return adapter;
    }

    public static String getTableName(Class<? extends Model> table) {
        return getModelAdapter(table).getTableName();
    }

    /**
     * The converter registered for the field class, or null.
     */
    public static TypeConverter getTypeConverterForClass(Class<?> modelClass) {
        return typeConverters.get(modelClass);
    }

    public static SQLiteDatabase getWritableDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = tableDatabases.get(table);
        if (database == null) {
            throw new IllegalArgumentException("No table is registered for " + table);
        }
        return database.getWritableDatabase();
    }

    /**
     * Opens the database, creating it if needed, and runs SQLite's integrity check on it.
     */
    public static boolean isDatabaseIntegrityOk(String databaseName) {
        DatabaseDefinition database = databases.get(databaseName);
        if (database == null) {
            throw new IllegalArgumentException("No database is named " + databaseName);
        }
        return database.getWritableDatabase().isDatabaseIntegrityOk();
    }
}
