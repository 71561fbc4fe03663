/*
 * Holds the column names of the AnnotationDTO table as constants, matching the names used by the
 * adapter's cursor reads, content values and table creation, plus the table name itself, so
 * queries can name columns without repeating literals.
 */
package com.weldero.hightail.android.spaces.model.annotation;

/**
 * This is generated code. Please do not modify
 */
public final class AnnotationDTO$Table {

  public static final String ANNOTATIONID="annotationId";

  public static final String SPACEID="spaceId";

  public static final String FILEID="fileId";

  public static final String VERSIONID="versionId";

  public static final String TIMESTAMP="timestamp";

  public static final String LOCATIONX="locationX";

  public static final String LOCATIONY="locationY";

  public static final String LOCATIONA="locationA";

  public static final String LOCATIONB="locationB";

  public static final String SHAPETYPE="shapeType";

  public static final String PAGENUMBER="pageNumber";

  public static final String STARTTIME="startTime";

  public static final String ENDTIME="endTime";

  public static final String ISDELETED="isDeleted";

  public static final String ISFILELEVEL="isFileLevel";

  /**
   * The follow-up comment is stored by reference, so this column holds a comment ID rather than
   * the comment.
   */
  public static final String LATESTFOLLOWUPCOMMENT_LATESTFOLLOWUPCOMMENTID="latestFollowUpCommentId";

  public static final String TABLE_NAME="AnnotationDTO";

}
