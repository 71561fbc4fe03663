/*
 * Holds a comparator that orders searchable documents by id in natural String order.
 */
package com.weldero.hightail.android.spaces.model.search;

import java.util.Comparator;

public class SearchableDocumentModel {
    public static class IdComparator implements Comparator<ISearchableDocumentModel> {
        @Override
        public int compare(ISearchableDocumentModel lhs, ISearchableDocumentModel rhs) {
            // A null id on either side throws NullPointerException.
            return lhs.getId().compareTo(rhs.getId());
        }
    }
}
