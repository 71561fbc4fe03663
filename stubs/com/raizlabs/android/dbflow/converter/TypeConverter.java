// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.converter;

/**
 * Turns a field type that SQLite cannot store into one it can, and back.
 *
 * @param <DataClass>  the type stored in the column
 * @param <ModelClass> the type of the model's field
 */
public abstract class TypeConverter<DataClass, ModelClass> {

    public abstract DataClass getDBValue(ModelClass model);

    public abstract ModelClass getModelValue(DataClass data);
}
