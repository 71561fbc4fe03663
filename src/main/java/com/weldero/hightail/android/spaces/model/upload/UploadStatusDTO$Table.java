/*
 * Column-name constants for the UploadStatusDTO table, matching the keys its adapter writes and
 * reads.
 */
package com.weldero.hightail.android.spaces.model.upload;

public final class UploadStatusDTO$Table {
  public static final String TABLE_NAME = "UploadStatusDTO";
  public static final String RESUMABLEID = "resumableId";
  public static final String CURRENTFILESIZE = "currentFileSize";
  public static final String EXPECTEDFILESIZE = "expectedFileSize";
  public static final String LASTRESUMABLECHUNKNUMBER = "lastResumableChunkNumber";
}
