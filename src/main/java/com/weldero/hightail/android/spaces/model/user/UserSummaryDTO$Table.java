/*
 * Holds the table name and the five column names of the UserSummaryDTO table as constants,
 * matching the strings the adapter uses.
 */
package com.weldero.hightail.android.spaces.model.user;

public final class UserSummaryDTO$Table {
    public static final String EMAIL = "email";
    public static final String ID = "id";
    public static final String ISGUEST = "isGuest";
    public static final String NAME = "name";
    public static final String PICTUREURL = "pictureUrl";
    public static final String TABLE_NAME = "UserSummaryDTO";

    public UserSummaryDTO$Table() {
        super();
    }
}
