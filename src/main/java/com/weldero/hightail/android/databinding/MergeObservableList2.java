/*
 * Subclass of the library's MergeObservableList that adds no members of its own.
 */
package com.weldero.hightail.android.databinding;

import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList;

public class MergeObservableList2<T> extends MergeObservableList<T> {

}
