/*
 * Column-name and table-name constants for the CommentMetadataDTO table, matching the strings the
 * adapter uses in its SQL and ContentValues keys.
 */
package com.weldero.hightail.android.spaces.model.annotation;

public final class CommentMetadataDTO$Table {
    public static final String FILEID = "fileId";

    public static final String TIMESTAMP = "timestamp";

    public static final String TABLE_NAME = "CommentMetadataDTO";

    public static final String TOTALCOMMENTS = "totalComments";

    public static final String VERSIONID = "versionId";
}
