/*
 * Holds the table name and column names of the CollectionDTO table as constants; each string
 * matches the column names in the adapter's CREATE TABLE statement and ContentValues keys.
 */
package com.weldero.hightail.android.spaces.model.collection;

public final class CollectionDTO$Table {
     public static final String TABLE_NAME = "CollectionDTO";
     public static final String ID = "id";
     public static final String NAME = "name";
     public static final String USERID = "userId";
     public static final String ISDELETED = "isDeleted";
     public static final String UPDATEDAT = "updatedAt";
     public static final String CREATEDAT = "createdAt";
     public static final String COLLECTIONTYPE = "collectionType";

     public CollectionDTO$Table() {
     }

}
