/*
 * Holds the SpaceDTO table name and each of its column names as constants, spelled exactly as in
 * the adapter's creation query, so queries can name columns without repeating string literals.
 */
package com.weldero.hightail.android.spaces.model.space;

public final class SpaceDTO$Table {
  /**
   * Must stay equal to getTableName in the adapter, and each constant below must stay equal to its
   * column in the creation query.
   */
  public static final String TABLE_NAME = "SpaceDTO";

  public static final String ID = "id";

  public static final String URL = "url";

  public static final String NAME = "name";

  public static final String CREATIONTIME = "creationTime";

  public static final String LINKEMAILSENT = "linkEmailSent";

  public static final String BACKGROUNDIMAGEURL = "backgroundImageUrl";

  public static final String BACKGROUNDIMAGEOFFSET = "backgroundImageOffset";

  public static final String BACKGROUNDCOLOR = "backgroundColor";

  public static final String DESCRIPTION = "description";

  public static final String ACCESSCODE = "accessCode";

  public static final String ISLINKEMAILSENT = "isLinkEmailSent";

  public static final String UPDATETIME = "updateTime";

  public static final String ACTIVEAT = "activeAt";

  public static final String EXPIRESAT = "expiresAt";

  public static final String APPROVALTYPE = "approvalType";

  public static final String STATUS = "status";

  public static final String ROLE = "role";

  public static final String PUBLICROLE = "publicRole";

  public static final String PRIVILEGES = "privileges";
}
