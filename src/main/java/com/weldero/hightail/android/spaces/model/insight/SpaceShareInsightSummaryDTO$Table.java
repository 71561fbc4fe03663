/*
 * Column-name constants for the SpaceShareInsightSummaryDTO table that match the names the adapter
 * writes. SPACE_SPACEID and SENDER_USERID hold the id columns that stand for the space and sender
 * links.
 */
package com.weldero.hightail.android.spaces.model.insight;

public final class SpaceShareInsightSummaryDTO$Table {
  public static final String TABLE_NAME = "SpaceShareInsightSummaryDTO";

  public static final String SPACE_SPACEID = "spaceId";

  public static final String DOWNLOADS = "downloads";

  public static final String VIEWS = "views";

  public static final String SENDER_USERID = "userId";

  public static final String TIMESTAMP = "timestamp";

  public static final String DOWNLOADEDAT = "downloadedAt";

  public static final String _ID = "_id";
}
