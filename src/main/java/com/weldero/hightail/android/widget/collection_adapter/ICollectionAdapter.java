/*
 * A marker interface with no members, implemented by the collection-backed adapter and helper.
 */
package com.weldero.hightail.android.widget.collection_adapter;

public interface ICollectionAdapter<T> {
}
