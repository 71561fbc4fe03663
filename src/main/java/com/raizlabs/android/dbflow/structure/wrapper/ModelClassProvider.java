/*
 * A Model that reports the Model class it is tied to.
 */
package com.raizlabs.android.dbflow.structure.wrapper;

import com.raizlabs.android.dbflow.structure.Model;

public interface ModelClassProvider<ModelClass extends Model, DataClass> extends Model {

    Class<ModelClass> getModelClass();
}
