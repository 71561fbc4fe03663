/*
 * Exposes the name of the EntitlementsDTO table and each of its 33 column names as public string
 * constants, one per column of the adapter's creation query.
 */
package com.weldero.hightail.android.spaces.model.subscription;

/**
 * Holds only constants. Each value must equal the literal the adapter uses for the same column,
 * character for character, because the adapter spells these names out itself.
 */
public final class EntitlementsDTO$Table
{
  /**
   * Matches getTableName and the table named in both of the adapter's SQL strings.
   */
  public static final String TABLE_NAME = "EntitlementsDTO";
  /**
   * Each constant name is the upper-cased field name with no separator between words, while the
   * value keeps the mixed case used in the creation query. The value is what serves as the column
   * name.
   */
  public static final String _ID = "_id";
  public static final String VERSIONSENABLED = "versionsEnabled";
  public static final String SHARINGENABLED = "sharingEnabled";
  public static final String DOWNLOADENABLED = "downloadEnabled";
  public static final String ACCESSCODEENABLED = "accessCodeEnabled";
  public static final String CREATESPACEENABLED = "createSpaceEnabled";
  public static final String UPLOADFILEENABLED = "uploadFileEnabled";
  public static final String SENDVERIFYRECIPIENTS = "sendVerifyRecipients";
  public static final String SENDACCESSCODES = "sendAccessCodes";
  public static final String SENDEXPIRATION = "sendExpiration";
  public static final String SENDENABLED = "sendEnabled";
  public static final String MODIFYSPACEACCESSENABLED = "modifySpaceAccessEnabled";
  public static final String UPLINKENABLED = "uplinkEnabled";
  public static final String FOLDERSENABLED = "foldersEnabled";
  public static final String REPORTSENABLED = "reportsEnabled";
  public static final String SAMLENABLED = "samlEnabled";
  public static final String OUTLOOKENABLED = "outlookEnabled";
  public static final String ACTIVITYTRACKINGENABLED = "activityTrackingEnabled";
  public static final String SENDPOLICIESENABLED = "sendPoliciesEnabled";
  public static final String SPACEPOLICIESENABLED = "spacePoliciesEnabled";
  public static final String PROVIDERCONTROLSENABLED = "providerControlsEnabled";
  public static final String PRIVATESPACESDEFAULT = "privateSpacesDefault";
  public static final String DISCUSSIONSENABLED = "discussionsEnabled";
  public static final String HIDEEMAILPREVIEWS = "hideEmailPreviews";
  public static final String REVIEWERROLEENABLED = "reviewerRoleEnabled";
  public static final String APPROVALREQUESTSENABLED = "approvalRequestsEnabled";
  public static final String SPACEBACKGROUNDENABLED = "spaceBackgroundEnabled";
  public static final String ASSIGNEDFOLLOWUPSENABLED = "assignedFollowUpsEnabled";
  public static final String COPYSPACEENABLED = "copySpaceEnabled";
  public static final String SPACEEDITSENABLED = "spaceEditsEnabled";
  public static final String SPACEMEMBERSENABLED = "spaceMembersEnabled";
  public static final String DASHBOARDENABLED = "dashboardEnabled";
  public static final String APPROVALCHAINSENABLED = "approvalChainsEnabled";
}
