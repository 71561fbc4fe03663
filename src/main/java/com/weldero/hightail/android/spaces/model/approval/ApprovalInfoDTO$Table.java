/*
 * Holds the table name and the column names shared by the adapter, which uses them as
 * ContentValues keys when writing and to look up cursor columns when reading.
 * REQUESTER_REQUESTERID and NEXTAPPROVER_NEXTAPPROVERID name the columns that keep only the ids of
 * the two referenced users, and FILEID names the primary-key column.
 */
package com.weldero.hightail.android.spaces.model.approval;

/**
 * Utility constant/immutable class to hold all DB table constants
 */
public final class ApprovalInfoDTO$Table {

    public static final String TABLE_NAME = "ApprovalInfoDTO";

    public static final String STATUS = "status";

    public static final String ORDERMODE = "orderMode";

    public static final String TIMESTAMP = "timestamp";

    public static final String APPROVALSNEEDED = "approvalsNeeded";

    public static final String APPROVALSRECEIVED = "approvalsReceived";

    public static final String APPROVALSDENIED = "approvalsDenied";

    public static final String APPROVALSPENDING = "approvalsPending";

    public static final String CURRENTUSERACTIONREQUIRED = "currentUserActionRequired";

    public static final String REQUESTER_REQUESTERID = "requesterId";

    public static final String NEXTAPPROVER_NEXTAPPROVERID = "nextApproverId";

    public static final String SPACEID = "spaceId";

    public static final String FILEID = "fileId";

    public static final String VERSIONID = "versionId";

}
