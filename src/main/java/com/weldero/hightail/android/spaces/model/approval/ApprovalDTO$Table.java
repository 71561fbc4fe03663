/*
 * Holds the ApprovalDTO table name and its column names as constants, matching the names used in
 * ApprovalDTO$Adapter's table definition and ContentValues keys, so queries can refer to columns
 * without repeating string literals.
 */
package com.weldero.hightail.android.spaces.model.approval;

public final class ApprovalDTO$Table {
  public ApprovalDTO$Table() {
  }

  public static final String TABLE_NAME = "ApprovalDTO";

  public static final String ID = "id";

  public static final String SPACEID = "spaceId";

  public static final String FILEID = "fileId";

  public static final String ISNEXT = "isNext";

  public static final String VERSIONID = "versionId";

  public static final String REQUESTID = "requestId";

  public static final String STATUS = "status";

  /**
   * These two columns store only the referenced users' ids, not the user data itself.
   */
  public static final String APPROVER_APPROVERID = "approverId";

  public static final String REQUESTER_REQUESTERID = "requesterId";

  public static final String TIMESTAMP = "timestamp";

  public static final String APPROVALORDER = "approvalOrder";

}
