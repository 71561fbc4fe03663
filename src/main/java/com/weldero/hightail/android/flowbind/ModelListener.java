/*
 * Base callback that receives the new model when a watched model changes.
 */
package com.weldero.hightail.android.flowbind;

abstract public class ModelListener<T> {
    abstract public void onModelChanged(T model);
}
