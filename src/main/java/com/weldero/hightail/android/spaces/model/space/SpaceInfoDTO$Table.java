/*
 * Holds the table name and the column names of the SpaceInfoDTO table, which SpaceInfoDTO$Adapter
 * uses as ContentValues keys and cursor lookups. CREATOR_USERID names the userId column, which
 * stores the creator's id rather than a field of the DTO.
 */
package com.weldero.hightail.android.spaces.model.space;

public final class SpaceInfoDTO$Table {

  public static final String TABLE_NAME = "SpaceInfoDTO";

  public static final String SPACEID = "spaceId";

  public static final String SPACEURL = "spaceUrl";

  public static final String SPACENAME = "spaceName";

  public static final String NUMBERANNOTATIONS = "numberAnnotations";

  public static final String NUMBERCOMMENTS = "numberComments";

  public static final String NUMBERFILES = "numberFiles";

  public static final String HASACCESSCODE = "hasAccessCode";

  public static final String ISOBFUSCATED = "isObfuscated";

  public static final String CREATEDATE = "createDate";

  public static final String FILESMACROTYPE = "filesMacroType";

  public static final String CREATOR_USERID = "userId";
}
