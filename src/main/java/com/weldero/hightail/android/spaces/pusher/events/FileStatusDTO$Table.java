package com.weldero.hightail.android.spaces.pusher.events;

/**
 * Column and table name constants matching the creation query.
 */
public final class FileStatusDTO$Table {

  /**
   * Column whose name is "filename"
   */
  public static final String FILENAME = "filename";

  /**
   * Column whose name is "secondsRemaining"
   */
  public static final String SECONDSREMAINING = "secondsRemaining";

  /**
   * Column whose name is "bytesTotal"
   */
  public static final String BYTESTOTAL = "bytesTotal";

  /**
   * Column whose name is "bytesUploaded"
   */
  public static final String BYTESUPLOADED = "bytesUploaded";

  /**
   * Column whose name is "key"
   */
  public static final String KEY = "key";

  /**
   * Column whose name is "spaceId"
   */
  public static final String SPACEID = "spaceId";

  /**
   * Column whose name is "lastUpdateMs"
   */
  public static final String LASTUPDATEMS = "lastUpdateMs";

  /**
   * name of the table for this FileStatusDTO.
   */
  public static final String TABLE_NAME = "FileStatusDTO";
}
