/*
 * Holds the UserDTO table name and its eight column names as string constants, matching the names
 * UserDTO$Adapter uses in its queries and value maps.
 */
package com.weldero.hightail.android.spaces.model.user;

public final class UserDTO$Table {
    public static final String TABLE_NAME = "UserDTO";

    public static final String ID = "id";

    public static final String EMAIL = "email";

    public static final String NAME = "name";

    public static final String PICTUREURL = "pictureUrl";

    public static final String VERIFIED = "verified";

    public static final String ISNATIVE = "isNative";

    public static final String INLETTYPE = "inletType";

    public static final String ORGANIZATIONID = "organizationId";
}
