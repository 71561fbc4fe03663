/*
 * Holds the table name and the lower-case column names of the BaseUrlsDTO table as constants,
 * matching those in the adapter's creation query, so queries can name columns without repeating
 * string literals.
 */
package com.weldero.hightail.android.spaces.model.config;

public final class BaseUrlsDTO$Table {
  public static final String TABLE_NAME = "BaseUrlsDTO";

  public static final String _ID = "_id";

  public static final String API = "api";

  public static final String WEB = "web";

  public static final String CONTENT = "content";

  public static final String UPLOAD = "upload";

  public static final String DOWNLOAD = "download";

  public static final String PREVIEW = "preview";

  public static final String BILLING = "billing";

  public static final String FOLDERS = "folders";
}
