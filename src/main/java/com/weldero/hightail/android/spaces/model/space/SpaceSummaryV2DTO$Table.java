/*
 * Holds the SpaceSummaryV2DTO table name and one constant per column, so queries can refer to
 * columns without repeating raw strings. Each value equals the name used in the adapter's creation
 * query and binders.
 */
package com.weldero.hightail.android.spaces.model.space;

public final class SpaceSummaryV2DTO$Table {
  public static final String TABLE_NAME = "SpaceSummaryV2DTO";

  public static final String SPACEID = "spaceId";

  public static final String SPACEURL = "spaceUrl";

  public static final String PREVIEWURL = "previewUrl";

  public static final String SPACENAME = "spaceName";

  public static final String SAMPLEFILENAME = "sampleFileName";

  public static final String NUMBERFILES = "numberFiles";

  public static final String NUMBERCOMMENTS = "numberComments";

  public static final String NUMBERSUBSCRIBERS = "numberSubscribers";

  public static final String FILESMACROTYPE = "filesMacroType";

  public static final String HASACCESSCODE = "hasAccessCode";

  public static final String ISOBFUSCATED = "isObfuscated";

  /**
   * The creator object is stored as this single column holding the user's id, which is why the
   * constant combines both names.
   */
  public static final String CREATOR_USERID = "userId";

  public static final String CREATEDAT = "createdAt";

  public static final String ACTIVEAT = "activeAt";

  public static final String ISNEW = "isNew";

  public static final String QUERYTYPE = "queryType";

  public static final String ISPUBLIC = "isPublic";
}
