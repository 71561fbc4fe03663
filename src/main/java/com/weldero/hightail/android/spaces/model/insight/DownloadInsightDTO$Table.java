/*
 * Name constants for the DownloadInsightDTO table and its four columns, matching the names used in
 * the adapter's SQL.
 */
package com.weldero.hightail.android.spaces.model.insight;

public final class DownloadInsightDTO$Table {
  public static final String TABLE_NAME = "DownloadInsightDTO";

  public static final String FILEID = "fileId";

  public static final String VERSIONID = "versionId";

  public static final String DOWNLOADERID = "downloaderId";

  public static final String CREATEDAT = "createdAt";

}
