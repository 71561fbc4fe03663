// Small stand-in for DBFlow 2.x (com.raizlabs.android.dbflow), written from the app's calls; not the library.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

/**
 * The model type here has no bound, so the adapters' own bindToInsertValues(ContentValues, Model)
 * overloads stay plain overloads.
 */
public interface InternalAdapter<ModelClass> {

    void bindToInsertValues(ContentValues values, ModelClass model);
}
