/*
 * Column-name constants for the UploadDTO table. UPLOADSTATUS_UPLOADSTATUSID names the foreign-key
 * column that holds a linked status's resumableId.
 */
package com.weldero.hightail.android.spaces.model.upload;

public final class UploadDTO$Table {
  public static final String TABLE_NAME = "UploadDTO";
  public static final String RESUMABLEID = "resumableId";
  public static final String SPACEID = "spaceId";
  public static final String URI = "uri";
  public static final String STARTTIME = "startTime";
  public static final String FILEOFFSET = "fileOffset";
  public static final String FILENAME = "fileName";
  public static final String UPLOADSTATUS_UPLOADSTATUSID = "uploadStatusId";
}
