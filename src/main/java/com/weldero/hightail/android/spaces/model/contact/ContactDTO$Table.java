/*
 * Holds the table name and the column names of ContactDTO rows as constants, spelled as in the
 * adapter's queries.
 */
package com.weldero.hightail.android.spaces.model.contact;

public final class ContactDTO$Table {
   public static final String TABLE_NAME = "ContactDTO";
   public static final String ID = "id";
   public static final String EMAIL = "email";
   public static final String FIRSTNAME = "firstName";
   public static final String LASTNAME = "lastName";
   public static final String FULLNAME = "fullName";
}
