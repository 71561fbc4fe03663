/*
 * Column-name constants for the SubscriberDTO table, matching the strings the adapter uses for
 * ContentValues keys and cursor lookups.
 */
package com.weldero.hightail.android.spaces.model.subscriber;

public final class SubscriberDTO$Table {

  public static final String TABLE_NAME = "SubscriberDTO";

  public static final String SPACEID = "spaceId";

  public static final String USERID = "userId";

  public static final String USEREMAIL = "userEmail";

  public static final String USERNAME = "userName";

  public static final String PICTUREURL = "pictureUrl";

  public static final String MUTENOTIFICATIONS = "muteNotifications";

  public static final String SPACEROLE = "spaceRole";
}
