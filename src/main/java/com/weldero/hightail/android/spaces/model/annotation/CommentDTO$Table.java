/*
 * Column-name constants for the CommentDTO table, matching the adapter's creation SQL. USER_USERID
 * names the foreign-key column that holds the comment's user id.
 */
package com.weldero.hightail.android.spaces.model.annotation;

public final class CommentDTO$Table {
    public static final String TABLE_NAME = "CommentDTO";
    public static final String COMMENTID = "commentId";
    public static final String ANNOTATIONID = "annotationId";
    public static final String COMMENT = "comment";
    public static final String USER_USERID = "userId";
    public static final String TIMESTAMP = "timestamp";
    public static final String UPDATEDAT = "updatedAt";
    public static final String ISREAD = "isRead";
    public static final String ISDELETED = "isDeleted";
}
