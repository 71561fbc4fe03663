/*
 * Column-name constants for the OAuthCredentialsDTO table, spelled exactly as the adapter's
 * ContentValues keys and cursor lookups, so queries built from them address the same columns.
 */
package com.weldero.hightail.android.spaces.model.auth;

public final class OAuthCredentialsDTO$Table {
  public static final String TABLE_NAME = "OAuthCredentialsDTO";

  public static final String ID = "id";

  public static final String PROVIDER = "provider";

  public static final String REMOTEUSERID = "remoteUserId";

  public static final String AUTHTOKENEXPIRYTIME = "authTokenExpiryTime";

  public static final String COMMENTS = "comments";

  public static final String ISVALID = "isValid";

  public static final String CREATEDAT = "createdAt";

  public static final String UPDATEDAT = "updatedAt";
}
