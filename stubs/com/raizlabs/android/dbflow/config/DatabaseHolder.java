// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the class that DBFlow's processor generates for an app: it names the app's databases
 * with their model adapters, and its type converters. FlowManager.init loads the app's subclass
 * by the name {application package}.GeneratedDatabaseHolder.
 */
public abstract class DatabaseHolder {

    final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    final List<DatabaseDefinition> databases = new ArrayList<>();

    protected void putTypeConverter(Class<?> modelClass, TypeConverter converter) {
        typeConverters.put(modelClass, converter);
    }

    /**
     * Declares a database file of that name and version holding the adapters' tables.
     */
    protected void putDatabase(String name, int version, ModelAdapter<?>... adapters) {
        databases.add(new DatabaseDefinition(name, version, adapters));
    }
}
