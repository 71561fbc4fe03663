/*
 * Maps EntitlementsDTO objects to and from rows of a SQLite table for the DBFlow framework. The
 * table has one int key column, _id, and one INTEGER column per boolean flag, 33 columns in all.
 * Writes take one of two routes: bindToStatement fills the numbered placeholders of
 * getInsertStatementQuery, while bindToContentValues and bindToInsertValues fill named keys, and
 * every route passes each flag through the Boolean type converter that FlowManager supplies.
 * loadFromCursor runs the other way, turning each stored integer back into a boolean through the
 * same converter. Row identity and the model cache both rest on _id, so column names, their order
 * and their count must stay in step across the two SQL strings, the three binders and the loader.
 */
package com.weldero.hightail.android.spaces.model.subscription;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Declares no fields, so every method works only from its arguments, static FlowManager lookups
 * and constant strings. One instance can therefore serve any number of DTOs, one after another,
 * without carrying anything from one call to the next.
 */
public final class EntitlementsDTO$Adapter extends ModelAdapter<EntitlementsDTO>
{
  /**
   * Entry point for callers that hold only the base Model type. The cast makes Java pick the
   * EntitlementsDTO overload further down rather than calling this method again, and passing any
   * other Model subtype throws ClassCastException here before anything is written.
   */
  public void bindToInsertValues(ContentValues values, Model model)
  {
    bindToInsertValues(values, (EntitlementsDTO)model);
  }

  /**
   * Tells the framework which model class this adapter serves. It must agree with the class used
   * in exists, in both where builders and in newInstance, since those build their queries and
   * objects from EntitlementsDTO directly.
   */
  @Override
  public Class<EntitlementsDTO> getModelClass()
  {
    return EntitlementsDTO.class;
  }

  /**
   * Fills a compiled insert statement whose placeholders follow the column order of
   * getInsertStatementQuery: position 1 is _id and positions 2 through 33 are the flags in the
   * order the DTO declares them. Positions are 1-based, as SQLiteStatement requires. Moving a
   * block here, or a column name in the insert text, without moving the other would write each
   * affected flag into a neighbouring column.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, EntitlementsDTO dto)
  {
    // _id is a primitive int, so it is bound directly, without a converter, and can never be null.
    // Widening it to long for bindLong loses nothing.
    statement.bindLong(1, dto._id);
    // Each flag is boxed with Boolean.valueOf and handed to whatever converter FlowManager holds
    // for Boolean. With the library's default Boolean converter, true becomes 1 and false becomes
    // 0.
    Object versionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.versionsEnabled));
    // The converter's result is cast to Integer, so a converter that returns any other type makes
    // this line throw ClassCastException. A null result takes the else branch and binds SQL NULL
    // instead of a number.
    if (versionsEnabled != null)
      statement.bindLong(2, ((Integer)versionsEnabled).intValue());
    else
      statement.bindNull(2);
    // Position 3 pairs with the third name in the insert column list, SHARINGENABLED. Each block's
    // index must be exactly one more than the index of the block before it.
    Object sharingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sharingEnabled));
    if (sharingEnabled != null)
      statement.bindLong(3, ((Integer)sharingEnabled).intValue());
    else
      statement.bindNull(3);
    Object downloadEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.downloadEnabled));
    if (downloadEnabled != null)
      statement.bindLong(4, ((Integer)downloadEnabled).intValue());
    else
      statement.bindNull(4);
    Object accessCodeEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.accessCodeEnabled));
    if (accessCodeEnabled != null)
      statement.bindLong(5, ((Integer)accessCodeEnabled).intValue());
    else
      statement.bindNull(5);
    Object createSpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.createSpaceEnabled));
    if (createSpaceEnabled != null)
      statement.bindLong(6, ((Integer)createSpaceEnabled).intValue());
    else
      statement.bindNull(6);
    Object uploadFileEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uploadFileEnabled));
    if (uploadFileEnabled != null)
      statement.bindLong(7, ((Integer)uploadFileEnabled).intValue());
    else
      statement.bindNull(7);
    Object sendVerifyRecipients = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendVerifyRecipients));
    if (sendVerifyRecipients != null)
      statement.bindLong(8, ((Integer)sendVerifyRecipients).intValue());
    else
      statement.bindNull(8);
    Object sendAccessCodes = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendAccessCodes));
    if (sendAccessCodes != null)
      statement.bindLong(9, ((Integer)sendAccessCodes).intValue());
    else
      statement.bindNull(9);
    Object sendExpiration = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendExpiration));
    if (sendExpiration != null)
      statement.bindLong(10, ((Integer)sendExpiration).intValue());
    else
      statement.bindNull(10);
    // Position 11 is sendEnabled, a column of its own, separate from sendVerifyRecipients,
    // sendAccessCodes and sendExpiration at positions 8 to 10. None of these values is derived
    // from another.
    Object sendEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendEnabled));
    if (sendEnabled != null)
      statement.bindLong(11, ((Integer)sendEnabled).intValue());
    else
      statement.bindNull(11);
    Object modifySpaceAccessEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.modifySpaceAccessEnabled));
    if (modifySpaceAccessEnabled != null)
      statement.bindLong(12, ((Integer)modifySpaceAccessEnabled).intValue());
    else
      statement.bindNull(12);
    Object uplinkEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uplinkEnabled));
    if (uplinkEnabled != null)
      statement.bindLong(13, ((Integer)uplinkEnabled).intValue());
    else
      statement.bindNull(13);
    // Nothing here checks the flags against each other. Each column is written from its own field
    // alone, so any combination of the 32 values can be stored.
    Object foldersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.foldersEnabled));
    if (foldersEnabled != null)
      statement.bindLong(14, ((Integer)foldersEnabled).intValue());
    else
      statement.bindNull(14);
    Object reportsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reportsEnabled));
    if (reportsEnabled != null)
      statement.bindLong(15, ((Integer)reportsEnabled).intValue());
    else
      statement.bindNull(15);
    // Worked example: a DTO with samlEnabled set to true binds 1 at position 16 under the default
    // converter, so the inserted row's samlEnabled column holds 1.
    Object samlEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.samlEnabled));
    if (samlEnabled != null)
      statement.bindLong(16, ((Integer)samlEnabled).intValue());
    else
      statement.bindNull(16);
    Object outlookEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.outlookEnabled));
    if (outlookEnabled != null)
      statement.bindLong(17, ((Integer)outlookEnabled).intValue());
    else
      statement.bindNull(17);
    Object activityTrackingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.activityTrackingEnabled));
    if (activityTrackingEnabled != null)
      statement.bindLong(18, ((Integer)activityTrackingEnabled).intValue());
    else
      statement.bindNull(18);
    // All 33 positions are bound on every call, so a reused statement carries no value over from
    // the previous DTO.
    Object sendPoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendPoliciesEnabled));
    if (sendPoliciesEnabled != null)
      statement.bindLong(19, ((Integer)sendPoliciesEnabled).intValue());
    else
      statement.bindNull(19);
    Object spacePoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spacePoliciesEnabled));
    if (spacePoliciesEnabled != null)
      statement.bindLong(20, ((Integer)spacePoliciesEnabled).intValue());
    else
      statement.bindNull(20);
    Object providerControlsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.providerControlsEnabled));
    if (providerControlsEnabled != null)
      statement.bindLong(21, ((Integer)providerControlsEnabled).intValue());
    else
      statement.bindNull(21);
    Object privateSpacesDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.privateSpacesDefault));
    if (privateSpacesDefault != null)
      statement.bindLong(22, ((Integer)privateSpacesDefault).intValue());
    else
      statement.bindNull(22);
    Object discussionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.discussionsEnabled));
    if (discussionsEnabled != null)
      statement.bindLong(23, ((Integer)discussionsEnabled).intValue());
    else
      statement.bindNull(23);
    Object hideEmailPreviews = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.hideEmailPreviews));
    if (hideEmailPreviews != null)
      statement.bindLong(24, ((Integer)hideEmailPreviews).intValue());
    else
      statement.bindNull(24);
    Object reviewerRoleEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reviewerRoleEnabled));
    if (reviewerRoleEnabled != null)
      statement.bindLong(25, ((Integer)reviewerRoleEnabled).intValue());
    else
      statement.bindNull(25);
    // A DTO with approvalRequestsEnabled set to false binds 0 at position 26 under the default
    // converter, not NULL. NULL appears only when the converter itself returns null.
    Object approvalRequestsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalRequestsEnabled));
    if (approvalRequestsEnabled != null)
      statement.bindLong(26, ((Integer)approvalRequestsEnabled).intValue());
    else
      statement.bindNull(26);
    Object spaceBackgroundEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceBackgroundEnabled));
    if (spaceBackgroundEnabled != null)
      statement.bindLong(27, ((Integer)spaceBackgroundEnabled).intValue());
    else
      statement.bindNull(27);
    Object assignedFollowUpsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.assignedFollowUpsEnabled));
    if (assignedFollowUpsEnabled != null)
      statement.bindLong(28, ((Integer)assignedFollowUpsEnabled).intValue());
    else
      statement.bindNull(28);
    Object copySpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.copySpaceEnabled));
    if (copySpaceEnabled != null)
      statement.bindLong(29, ((Integer)copySpaceEnabled).intValue());
    else
      statement.bindNull(29);
    Object spaceEditsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceEditsEnabled));
    if (spaceEditsEnabled != null)
      statement.bindLong(30, ((Integer)spaceEditsEnabled).intValue());
    else
      statement.bindNull(30);
    Object spaceMembersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceMembersEnabled));
    if (spaceMembersEnabled != null)
      statement.bindLong(31, ((Integer)spaceMembersEnabled).intValue());
    else
      statement.bindNull(31);
    Object dashboardEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.dashboardEnabled));
    if (dashboardEnabled != null)
      statement.bindLong(32, ((Integer)dashboardEnabled).intValue());
    else
      statement.bindNull(32);
    // Position 33 is the last placeholder. A new field needs a block at position 34 here, plus
    // matching entries in the insert and creation queries, both ContentValues binders,
    // loadFromCursor, the Table constants, and equals and hashCode.
    Object approvalChainsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalChainsEnabled));
    if (approvalChainsEnabled != null)
      statement.bindLong(33, ((Integer)approvalChainsEnabled).intValue());
    else
      statement.bindNull(33);
  }

  /**
   * Builds the named-column form of a row, as opposed to the numbered form of bindToStatement.
   * Each key must match a column name of getCreationQuery in spelling, while the order of the puts
   * does not matter. A key that names no column makes SQLite reject the write with a
   * no-such-column error.
   */
  @Override
  public void bindToContentValues(ContentValues values, EntitlementsDTO dto)
  {
    // _id is written explicitly and is the table's primary key. Two DTOs that both keep the
    // default 0 therefore name the same row.
    values.put("_id", Integer.valueOf(dto._id));
    // The conversion matches bindToStatement, so both write routes store the same value for a
    // flag; under the default converter, true is 1 in either form.
    Object versionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.versionsEnabled));
    // ContentValues.put needs a concrete type, hence the Integer cast. A converter result of any
    // other type fails here with ClassCastException.
    if (versionsEnabled != null)
      values.put("versionsEnabled", (Integer)versionsEnabled);
    else
      values.putNull("versionsEnabled");
    Object sharingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sharingEnabled));
    if (sharingEnabled != null)
      values.put("sharingEnabled", (Integer)sharingEnabled);
    else
      values.putNull("sharingEnabled");
    Object downloadEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.downloadEnabled));
    if (downloadEnabled != null)
      values.put("downloadEnabled", (Integer)downloadEnabled);
    else
      values.putNull("downloadEnabled");
    Object accessCodeEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.accessCodeEnabled));
    if (accessCodeEnabled != null)
      values.put("accessCodeEnabled", (Integer)accessCodeEnabled);
    else
      values.putNull("accessCodeEnabled");
    Object createSpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.createSpaceEnabled));
    if (createSpaceEnabled != null)
      values.put("createSpaceEnabled", (Integer)createSpaceEnabled);
    else
      values.putNull("createSpaceEnabled");
    Object uploadFileEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uploadFileEnabled));
    if (uploadFileEnabled != null)
      values.put("uploadFileEnabled", (Integer)uploadFileEnabled);
    else
      values.putNull("uploadFileEnabled");
    Object sendVerifyRecipients = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendVerifyRecipients));
    if (sendVerifyRecipients != null)
      values.put("sendVerifyRecipients", (Integer)sendVerifyRecipients);
    else
      values.putNull("sendVerifyRecipients");
    Object sendAccessCodes = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendAccessCodes));
    if (sendAccessCodes != null)
      values.put("sendAccessCodes", (Integer)sendAccessCodes);
    else
      values.putNull("sendAccessCodes");
    Object sendExpiration = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendExpiration));
    if (sendExpiration != null)
      values.put("sendExpiration", (Integer)sendExpiration);
    else
      values.putNull("sendExpiration");
    // The key strings repeat the values of the EntitlementsDTO$Table constants as literals.
    // Renaming a column means changing both places, as well as the SQL strings.
    Object sendEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendEnabled));
    if (sendEnabled != null)
      values.put("sendEnabled", (Integer)sendEnabled);
    else
      values.putNull("sendEnabled");
    Object modifySpaceAccessEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.modifySpaceAccessEnabled));
    if (modifySpaceAccessEnabled != null)
      values.put("modifySpaceAccessEnabled", (Integer)modifySpaceAccessEnabled);
    else
      values.putNull("modifySpaceAccessEnabled");
    Object uplinkEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uplinkEnabled));
    if (uplinkEnabled != null)
      values.put("uplinkEnabled", (Integer)uplinkEnabled);
    else
      values.putNull("uplinkEnabled");
    Object foldersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.foldersEnabled));
    if (foldersEnabled != null)
      values.put("foldersEnabled", (Integer)foldersEnabled);
    else
      values.putNull("foldersEnabled");
    Object reportsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reportsEnabled));
    if (reportsEnabled != null)
      values.put("reportsEnabled", (Integer)reportsEnabled);
    else
      values.putNull("reportsEnabled");
    // ContentValues keeps one value per key, so a key written twice would keep only the later put.
    // Each column is written once here.
    Object samlEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.samlEnabled));
    if (samlEnabled != null)
      values.put("samlEnabled", (Integer)samlEnabled);
    else
      values.putNull("samlEnabled");
    Object outlookEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.outlookEnabled));
    if (outlookEnabled != null)
      values.put("outlookEnabled", (Integer)outlookEnabled);
    else
      values.putNull("outlookEnabled");
    Object activityTrackingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.activityTrackingEnabled));
    if (activityTrackingEnabled != null)
      values.put("activityTrackingEnabled", (Integer)activityTrackingEnabled);
    else
      values.putNull("activityTrackingEnabled");
    Object sendPoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendPoliciesEnabled));
    if (sendPoliciesEnabled != null)
      values.put("sendPoliciesEnabled", (Integer)sendPoliciesEnabled);
    else
      values.putNull("sendPoliciesEnabled");
    Object spacePoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spacePoliciesEnabled));
    if (spacePoliciesEnabled != null)
      values.put("spacePoliciesEnabled", (Integer)spacePoliciesEnabled);
    else
      values.putNull("spacePoliciesEnabled");
    Object providerControlsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.providerControlsEnabled));
    if (providerControlsEnabled != null)
      values.put("providerControlsEnabled", (Integer)providerControlsEnabled);
    else
      values.putNull("providerControlsEnabled");
    Object privateSpacesDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.privateSpacesDefault));
    if (privateSpacesDefault != null)
      values.put("privateSpacesDefault", (Integer)privateSpacesDefault);
    else
      values.putNull("privateSpacesDefault");
    Object discussionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.discussionsEnabled));
    if (discussionsEnabled != null)
      values.put("discussionsEnabled", (Integer)discussionsEnabled);
    else
      values.putNull("discussionsEnabled");
    Object hideEmailPreviews = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.hideEmailPreviews));
    if (hideEmailPreviews != null)
      values.put("hideEmailPreviews", (Integer)hideEmailPreviews);
    else
      values.putNull("hideEmailPreviews");
    Object reviewerRoleEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reviewerRoleEnabled));
    if (reviewerRoleEnabled != null)
      values.put("reviewerRoleEnabled", (Integer)reviewerRoleEnabled);
    else
      values.putNull("reviewerRoleEnabled");
    Object approvalRequestsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalRequestsEnabled));
    if (approvalRequestsEnabled != null)
      values.put("approvalRequestsEnabled", (Integer)approvalRequestsEnabled);
    else
      values.putNull("approvalRequestsEnabled");
    Object spaceBackgroundEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceBackgroundEnabled));
    if (spaceBackgroundEnabled != null)
      values.put("spaceBackgroundEnabled", (Integer)spaceBackgroundEnabled);
    else
      values.putNull("spaceBackgroundEnabled");
    Object assignedFollowUpsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.assignedFollowUpsEnabled));
    if (assignedFollowUpsEnabled != null)
      values.put("assignedFollowUpsEnabled", (Integer)assignedFollowUpsEnabled);
    else
      values.putNull("assignedFollowUpsEnabled");
    Object copySpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.copySpaceEnabled));
    if (copySpaceEnabled != null)
      values.put("copySpaceEnabled", (Integer)copySpaceEnabled);
    else
      values.putNull("copySpaceEnabled");
    Object spaceEditsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceEditsEnabled));
    if (spaceEditsEnabled != null)
      values.put("spaceEditsEnabled", (Integer)spaceEditsEnabled);
    else
      values.putNull("spaceEditsEnabled");
    Object spaceMembersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceMembersEnabled));
    if (spaceMembersEnabled != null)
      values.put("spaceMembersEnabled", (Integer)spaceMembersEnabled);
    else
      values.putNull("spaceMembersEnabled");
    Object dashboardEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.dashboardEnabled));
    if (dashboardEnabled != null)
      values.put("dashboardEnabled", (Integer)dashboardEnabled);
    else
      values.putNull("dashboardEnabled");
    // After this block the map holds 33 entries, one per column. Every column is present, even
    // when its value is NULL.
    Object approvalChainsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalChainsEnabled));
    if (approvalChainsEnabled != null)
      values.put("approvalChainsEnabled", (Integer)approvalChainsEnabled);
    else
      values.putNull("approvalChainsEnabled");
  }

  /**
   * Writes exactly the same 33 keys and values as bindToContentValues, _id included. It is the
   * overload that the Model-typed method at the top delegates to.
   */
  public void bindToInsertValues(ContentValues values, EntitlementsDTO dto)
  {
    // The key always comes from the DTO, so the row's _id is whatever the caller set, or 0 if it
    // was never assigned.
    values.put("_id", Integer.valueOf(dto._id));
    // Each flag converts through the same Boolean converter as in the other two binders. Changing
    // the converter registered with FlowManager therefore changes what all three write and what
    // loadFromCursor reads back.
    Object versionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.versionsEnabled));
    if (versionsEnabled != null)
      values.put("versionsEnabled", (Integer)versionsEnabled);
    else
      values.putNull("versionsEnabled");
    Object sharingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sharingEnabled));
    if (sharingEnabled != null)
      values.put("sharingEnabled", (Integer)sharingEnabled);
    else
      values.putNull("sharingEnabled");
    Object downloadEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.downloadEnabled));
    if (downloadEnabled != null)
      values.put("downloadEnabled", (Integer)downloadEnabled);
    else
      values.putNull("downloadEnabled");
    Object accessCodeEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.accessCodeEnabled));
    if (accessCodeEnabled != null)
      values.put("accessCodeEnabled", (Integer)accessCodeEnabled);
    else
      values.putNull("accessCodeEnabled");
    Object createSpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.createSpaceEnabled));
    if (createSpaceEnabled != null)
      values.put("createSpaceEnabled", (Integer)createSpaceEnabled);
    else
      values.putNull("createSpaceEnabled");
    Object uploadFileEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uploadFileEnabled));
    if (uploadFileEnabled != null)
      values.put("uploadFileEnabled", (Integer)uploadFileEnabled);
    else
      values.putNull("uploadFileEnabled");
    Object sendVerifyRecipients = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendVerifyRecipients));
    if (sendVerifyRecipients != null)
      values.put("sendVerifyRecipients", (Integer)sendVerifyRecipients);
    else
      values.putNull("sendVerifyRecipients");
    Object sendAccessCodes = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendAccessCodes));
    if (sendAccessCodes != null)
      values.put("sendAccessCodes", (Integer)sendAccessCodes);
    else
      values.putNull("sendAccessCodes");
    Object sendExpiration = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendExpiration));
    if (sendExpiration != null)
      values.put("sendExpiration", (Integer)sendExpiration);
    else
      values.putNull("sendExpiration");
    Object sendEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendEnabled));
    if (sendEnabled != null)
      values.put("sendEnabled", (Integer)sendEnabled);
    else
      values.putNull("sendEnabled");
    // Every flag follows the same steps: convert, then put or putNull. A flag added to the DTO
    // without a block here would leave its column out of inserts built by this method, so SQLite
    // would store NULL there, since the table declares no default.
    Object modifySpaceAccessEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.modifySpaceAccessEnabled));
    if (modifySpaceAccessEnabled != null)
      values.put("modifySpaceAccessEnabled", (Integer)modifySpaceAccessEnabled);
    else
      values.putNull("modifySpaceAccessEnabled");
    Object uplinkEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.uplinkEnabled));
    if (uplinkEnabled != null)
      values.put("uplinkEnabled", (Integer)uplinkEnabled);
    else
      values.putNull("uplinkEnabled");
    Object foldersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.foldersEnabled));
    if (foldersEnabled != null)
      values.put("foldersEnabled", (Integer)foldersEnabled);
    else
      values.putNull("foldersEnabled");
    Object reportsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reportsEnabled));
    if (reportsEnabled != null)
      values.put("reportsEnabled", (Integer)reportsEnabled);
    else
      values.putNull("reportsEnabled");
    Object samlEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.samlEnabled));
    if (samlEnabled != null)
      values.put("samlEnabled", (Integer)samlEnabled);
    else
      values.putNull("samlEnabled");
    Object outlookEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.outlookEnabled));
    if (outlookEnabled != null)
      values.put("outlookEnabled", (Integer)outlookEnabled);
    else
      values.putNull("outlookEnabled");
    Object activityTrackingEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.activityTrackingEnabled));
    if (activityTrackingEnabled != null)
      values.put("activityTrackingEnabled", (Integer)activityTrackingEnabled);
    else
      values.putNull("activityTrackingEnabled");
    Object sendPoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.sendPoliciesEnabled));
    if (sendPoliciesEnabled != null)
      values.put("sendPoliciesEnabled", (Integer)sendPoliciesEnabled);
    else
      values.putNull("sendPoliciesEnabled");
    Object spacePoliciesEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spacePoliciesEnabled));
    if (spacePoliciesEnabled != null)
      values.put("spacePoliciesEnabled", (Integer)spacePoliciesEnabled);
    else
      values.putNull("spacePoliciesEnabled");
    Object providerControlsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.providerControlsEnabled));
    if (providerControlsEnabled != null)
      values.put("providerControlsEnabled", (Integer)providerControlsEnabled);
    else
      values.putNull("providerControlsEnabled");
    Object privateSpacesDefault = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.privateSpacesDefault));
    if (privateSpacesDefault != null)
      values.put("privateSpacesDefault", (Integer)privateSpacesDefault);
    else
      values.putNull("privateSpacesDefault");
    Object discussionsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.discussionsEnabled));
    if (discussionsEnabled != null)
      values.put("discussionsEnabled", (Integer)discussionsEnabled);
    else
      values.putNull("discussionsEnabled");
    Object hideEmailPreviews = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.hideEmailPreviews));
    if (hideEmailPreviews != null)
      values.put("hideEmailPreviews", (Integer)hideEmailPreviews);
    else
      values.putNull("hideEmailPreviews");
    Object reviewerRoleEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.reviewerRoleEnabled));
    if (reviewerRoleEnabled != null)
      values.put("reviewerRoleEnabled", (Integer)reviewerRoleEnabled);
    else
      values.putNull("reviewerRoleEnabled");
    Object approvalRequestsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalRequestsEnabled));
    if (approvalRequestsEnabled != null)
      values.put("approvalRequestsEnabled", (Integer)approvalRequestsEnabled);
    else
      values.putNull("approvalRequestsEnabled");
    Object spaceBackgroundEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceBackgroundEnabled));
    if (spaceBackgroundEnabled != null)
      values.put("spaceBackgroundEnabled", (Integer)spaceBackgroundEnabled);
    else
      values.putNull("spaceBackgroundEnabled");
    Object assignedFollowUpsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.assignedFollowUpsEnabled));
    if (assignedFollowUpsEnabled != null)
      values.put("assignedFollowUpsEnabled", (Integer)assignedFollowUpsEnabled);
    else
      values.putNull("assignedFollowUpsEnabled");
    Object copySpaceEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.copySpaceEnabled));
    if (copySpaceEnabled != null)
      values.put("copySpaceEnabled", (Integer)copySpaceEnabled);
    else
      values.putNull("copySpaceEnabled");
    Object spaceEditsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceEditsEnabled));
    if (spaceEditsEnabled != null)
      values.put("spaceEditsEnabled", (Integer)spaceEditsEnabled);
    else
      values.putNull("spaceEditsEnabled");
    Object spaceMembersEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.spaceMembersEnabled));
    if (spaceMembersEnabled != null)
      values.put("spaceMembersEnabled", (Integer)spaceMembersEnabled);
    else
      values.putNull("spaceMembersEnabled");
    Object dashboardEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.dashboardEnabled));
    if (dashboardEnabled != null)
      values.put("dashboardEnabled", (Integer)dashboardEnabled);
    else
      values.putNull("dashboardEnabled");
    Object approvalChainsEnabled = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(Boolean.valueOf(dto.approvalChainsEnabled));
    if (approvalChainsEnabled != null)
      values.put("approvalChainsEnabled", (Integer)approvalChainsEnabled);
    else
      values.putNull("approvalChainsEnabled");
  }

  /**
   * Checks whether a row with this DTO's _id is present. The select is filtered by
   * getPrimaryModelWhere, so only _id is compared and the flag values play no part. For _id 5 the
   * query asks for rows of EntitlementsDTO where _id = 5, and hasData is true when at least one
   * row comes back.
   */
  @Override
  public boolean exists(EntitlementsDTO dto)
  {
    return new Select().from(EntitlementsDTO.class).where(getPrimaryModelWhere(dto)).hasData();
  }

  /**
   * Copies the cursor's current row into an existing DTO, so the caller must already have moved
   * the cursor onto a row. Each column is looked up by name, so column order in the query does not
   * matter. A column the cursor lacks gives index -1 and leaves that field as it was, for example
   * false on a DTO from newInstance.
   */
  @Override
  public void loadFromCursor(Cursor cursor, EntitlementsDTO dto)
  {
    int idIndex = cursor.getColumnIndex("_id");
    // _id is read as a plain int, without a converter, mirroring how the binders write it.
    if (idIndex != -1)
      dto._id = cursor.getInt(idIndex);
    int versionsEnabledIndex = cursor.getColumnIndex("versionsEnabled");
    // The stored integer is boxed, turned back into a Boolean by the converter, and unboxed; under
    // the default converter, 1 gives true and 0 gives false. If the converter returns null,
    // booleanValue() throws NullPointerException, so any converter used here must map every stored
    // integer to a Boolean.
    if (versionsEnabledIndex != -1)
      dto.versionsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(versionsEnabledIndex)))).booleanValue();
    int sharingEnabledIndex = cursor.getColumnIndex("sharingEnabled");
    // Worked example: a query that returns only _id and sharingEnabled fills just those two
    // fields. Every other block is skipped by its -1 check.
    if (sharingEnabledIndex != -1)
      dto.sharingEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sharingEnabledIndex)))).booleanValue();
    int downloadEnabledIndex = cursor.getColumnIndex("downloadEnabled");
    if (downloadEnabledIndex != -1)
      dto.downloadEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(downloadEnabledIndex)))).booleanValue();
    int accessCodeEnabledIndex = cursor.getColumnIndex("accessCodeEnabled");
    if (accessCodeEnabledIndex != -1)
      dto.accessCodeEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(accessCodeEnabledIndex)))).booleanValue();
    int createSpaceEnabledIndex = cursor.getColumnIndex("createSpaceEnabled");
    if (createSpaceEnabledIndex != -1)
      dto.createSpaceEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(createSpaceEnabledIndex)))).booleanValue();
    int uploadFileEnabledIndex = cursor.getColumnIndex("uploadFileEnabled");
    if (uploadFileEnabledIndex != -1)
      dto.uploadFileEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(uploadFileEnabledIndex)))).booleanValue();
    int sendVerifyRecipientsIndex = cursor.getColumnIndex("sendVerifyRecipients");
    if (sendVerifyRecipientsIndex != -1)
      dto.sendVerifyRecipients = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sendVerifyRecipientsIndex)))).booleanValue();
    int sendAccessCodesIndex = cursor.getColumnIndex("sendAccessCodes");
    if (sendAccessCodesIndex != -1)
      dto.sendAccessCodes = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sendAccessCodesIndex)))).booleanValue();
    int sendExpirationIndex = cursor.getColumnIndex("sendExpiration");
    if (sendExpirationIndex != -1)
      dto.sendExpiration = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sendExpirationIndex)))).booleanValue();
    // What getInt returns for a NULL column is left to the Cursor implementation. A flag stored as
    // NULL therefore comes back as whatever getInt yields for NULL, run through the converter.
    int sendEnabledIndex = cursor.getColumnIndex("sendEnabled");
    if (sendEnabledIndex != -1)
      dto.sendEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sendEnabledIndex)))).booleanValue();
    int modifySpaceAccessEnabledIndex = cursor.getColumnIndex("modifySpaceAccessEnabled");
    if (modifySpaceAccessEnabledIndex != -1)
      dto.modifySpaceAccessEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(modifySpaceAccessEnabledIndex)))).booleanValue();
    int uplinkEnabledIndex = cursor.getColumnIndex("uplinkEnabled");
    if (uplinkEnabledIndex != -1)
      dto.uplinkEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(uplinkEnabledIndex)))).booleanValue();
    int foldersEnabledIndex = cursor.getColumnIndex("foldersEnabled");
    if (foldersEnabledIndex != -1)
      dto.foldersEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(foldersEnabledIndex)))).booleanValue();
    int reportsEnabledIndex = cursor.getColumnIndex("reportsEnabled");
    if (reportsEnabledIndex != -1)
      dto.reportsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(reportsEnabledIndex)))).booleanValue();
    int samlEnabledIndex = cursor.getColumnIndex("samlEnabled");
    if (samlEnabledIndex != -1)
      dto.samlEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(samlEnabledIndex)))).booleanValue();
    int outlookEnabledIndex = cursor.getColumnIndex("outlookEnabled");
    if (outlookEnabledIndex != -1)
      dto.outlookEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(outlookEnabledIndex)))).booleanValue();
    int activityTrackingEnabledIndex = cursor.getColumnIndex("activityTrackingEnabled");
    if (activityTrackingEnabledIndex != -1)
      dto.activityTrackingEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(activityTrackingEnabledIndex)))).booleanValue();
    int sendPoliciesEnabledIndex = cursor.getColumnIndex("sendPoliciesEnabled");
    if (sendPoliciesEnabledIndex != -1)
      dto.sendPoliciesEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(sendPoliciesEnabledIndex)))).booleanValue();
    int spacePoliciesEnabledIndex = cursor.getColumnIndex("spacePoliciesEnabled");
    if (spacePoliciesEnabledIndex != -1)
      dto.spacePoliciesEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(spacePoliciesEnabledIndex)))).booleanValue();
    int providerControlsEnabledIndex = cursor.getColumnIndex("providerControlsEnabled");
    if (providerControlsEnabledIndex != -1)
      dto.providerControlsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(providerControlsEnabledIndex)))).booleanValue();
    // The blocks are independent and run in order. If one conversion throws, the fields before it
    // are already changed and the fields after it are left untouched.
    int privateSpacesDefaultIndex = cursor.getColumnIndex("privateSpacesDefault");
    if (privateSpacesDefaultIndex != -1)
      dto.privateSpacesDefault = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(privateSpacesDefaultIndex)))).booleanValue();
    int discussionsEnabledIndex = cursor.getColumnIndex("discussionsEnabled");
    if (discussionsEnabledIndex != -1)
      dto.discussionsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(discussionsEnabledIndex)))).booleanValue();
    int hideEmailPreviewsIndex = cursor.getColumnIndex("hideEmailPreviews");
    if (hideEmailPreviewsIndex != -1)
      dto.hideEmailPreviews = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(hideEmailPreviewsIndex)))).booleanValue();
    int reviewerRoleEnabledIndex = cursor.getColumnIndex("reviewerRoleEnabled");
    if (reviewerRoleEnabledIndex != -1)
      dto.reviewerRoleEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(reviewerRoleEnabledIndex)))).booleanValue();
    int approvalRequestsEnabledIndex = cursor.getColumnIndex("approvalRequestsEnabled");
    if (approvalRequestsEnabledIndex != -1)
      dto.approvalRequestsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(approvalRequestsEnabledIndex)))).booleanValue();
    int spaceBackgroundEnabledIndex = cursor.getColumnIndex("spaceBackgroundEnabled");
    if (spaceBackgroundEnabledIndex != -1)
      dto.spaceBackgroundEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(spaceBackgroundEnabledIndex)))).booleanValue();
    int assignedFollowUpsEnabledIndex = cursor.getColumnIndex("assignedFollowUpsEnabled");
    if (assignedFollowUpsEnabledIndex != -1)
      dto.assignedFollowUpsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(assignedFollowUpsEnabledIndex)))).booleanValue();
    int copySpaceEnabledIndex = cursor.getColumnIndex("copySpaceEnabled");
    if (copySpaceEnabledIndex != -1)
      dto.copySpaceEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(copySpaceEnabledIndex)))).booleanValue();
    int spaceEditsEnabledIndex = cursor.getColumnIndex("spaceEditsEnabled");
    if (spaceEditsEnabledIndex != -1)
      dto.spaceEditsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(spaceEditsEnabledIndex)))).booleanValue();
    int spaceMembersEnabledIndex = cursor.getColumnIndex("spaceMembersEnabled");
    if (spaceMembersEnabledIndex != -1)
      dto.spaceMembersEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(spaceMembersEnabledIndex)))).booleanValue();
    int dashboardEnabledIndex = cursor.getColumnIndex("dashboardEnabled");
    if (dashboardEnabledIndex != -1)
      dto.dashboardEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(dashboardEnabledIndex)))).booleanValue();
    // The names read here must match the names the binders write. A column that is written but
    // never read back would leave that field with its previous value after a reload.
    int approvalChainsEnabledIndex = cursor.getColumnIndex("approvalChainsEnabled");
    if (approvalChainsEnabledIndex != -1)
      dto.approvalChainsEnabled = ((Boolean)FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(Integer.valueOf(cursor.getInt(approvalChainsEnabledIndex)))).booleanValue();
  }

  /**
   * The cache key for a model instance is its _id boxed as Integer. It must equal what
   * getCachingIdFromCursorIndex returns for the same row, or cache lookups for that row would not
   * find it.
   */
  @Override
  public Object getCachingId(EntitlementsDTO dto)
  {
    return Integer.valueOf(dto._id);
  }

  /**
   * Reads the key straight from the cursor column at the given index, which is expected to be the
   * _id column named by getCachingColumnName. Both caching methods box to Integer, so an id of 7
   * gives equal keys from either side.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index)
  {
    return Integer.valueOf(cursor.getInt(index));
  }

  /**
   * Identifies this DTO's row by _id alone, and exists builds on it. The flags are not part of the
   * condition, so rows that differ only in their flags still match.
   */
  @Override
  public ConditionQueryBuilder<EntitlementsDTO> getPrimaryModelWhere(EntitlementsDTO dto)
  {
    return new ConditionQueryBuilder<>(EntitlementsDTO.class, Condition.column("_id").is(Integer.valueOf(dto._id)));
  }

  /**
   * The same condition as above, but built without a model: the value is the literal placeholder
   * '?' where getPrimaryModelWhere puts an id.
   */
  @Override
  public ConditionQueryBuilder<EntitlementsDTO> createPrimaryModelWhere()
  {
    return new ConditionQueryBuilder<>(EntitlementsDTO.class, Condition.column("_id").is((Object)"?"));
  }

  /**
   * EntitlementsDTO declares no constructor or field initializers, so _id starts at 0 and each
   * flag at false until loadFromCursor or other code sets them.
   */
  @Override
  public final EntitlementsDTO newInstance()
  {
    return new EntitlementsDTO();
  }

  /**
   * The cache is keyed on the _id column, and getCachingIdFromCursorIndex is expected to receive
   * this column's index.
   */
  @Override
  public String getCachingColumnName()
  {
    return "_id";
  }

  /**
   * Creates the table with all 33 columns as INTEGER, the booleans included, and _id as the
   * primary key. IF NOT EXISTS makes a repeat call do nothing, which also means an existing table
   * keeps its old columns when a field is added. A new column therefore needs its own ALTER TABLE
   * or migration.
   */
  @Override
  public String getCreationQuery()
  {
    return "CREATE TABLE IF NOT EXISTS `EntitlementsDTO`(`_id` INTEGER, `versionsEnabled` INTEGER, `sharingEnabled` INTEGER, `downloadEnabled` INTEGER, `accessCodeEnabled` INTEGER, `createSpaceEnabled` INTEGER, `uploadFileEnabled` INTEGER, `sendVerifyRecipients` INTEGER, `sendAccessCodes` INTEGER, `sendExpiration` INTEGER, `sendEnabled` INTEGER, `modifySpaceAccessEnabled` INTEGER, `uplinkEnabled` INTEGER, `foldersEnabled` INTEGER, `reportsEnabled` INTEGER, `samlEnabled` INTEGER, `outlookEnabled` INTEGER, `activityTrackingEnabled` INTEGER, `sendPoliciesEnabled` INTEGER, `spacePoliciesEnabled` INTEGER, `providerControlsEnabled` INTEGER, `privateSpacesDefault` INTEGER, `discussionsEnabled` INTEGER, `hideEmailPreviews` INTEGER, `reviewerRoleEnabled` INTEGER, `approvalRequestsEnabled` INTEGER, `spaceBackgroundEnabled` INTEGER, `assignedFollowUpsEnabled` INTEGER, `copySpaceEnabled` INTEGER, `spaceEditsEnabled` INTEGER, `spaceMembersEnabled` INTEGER, `dashboardEnabled` INTEGER, `approvalChainsEnabled` INTEGER, PRIMARY KEY(`_id`));";
  }

  /**
   * The column order here fixes what each placeholder means: the Nth name receives the value that
   * bindToStatement binds at position N. The names are upper-case, but SQLite matches column names
   * without regard to case, so they reach the mixed-case columns of the creation query.
   */
  @Override
  protected final String getInsertStatementQuery()
  {
    return "INSERT INTO `EntitlementsDTO` (`_ID`, `VERSIONSENABLED`, `SHARINGENABLED`, `DOWNLOADENABLED`, `ACCESSCODEENABLED`, `CREATESPACEENABLED`, `UPLOADFILEENABLED`, `SENDVERIFYRECIPIENTS`, `SENDACCESSCODES`, `SENDEXPIRATION`, `SENDENABLED`, `MODIFYSPACEACCESSENABLED`, `UPLINKENABLED`, `FOLDERSENABLED`, `REPORTSENABLED`, `SAMLENABLED`, `OUTLOOKENABLED`, `ACTIVITYTRACKINGENABLED`, `SENDPOLICIESENABLED`, `SPACEPOLICIESENABLED`, `PROVIDERCONTROLSENABLED`, `PRIVATESPACESDEFAULT`, `DISCUSSIONSENABLED`, `HIDEEMAILPREVIEWS`, `REVIEWERROLEENABLED`, `APPROVALREQUESTSENABLED`, `SPACEBACKGROUNDENABLED`, `ASSIGNEDFOLLOWUPSENABLED`, `COPYSPACEENABLED`, `SPACEEDITSENABLED`, `SPACEMEMBERSENABLED`, `DASHBOARDENABLED`, `APPROVALCHAINSENABLED`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * The same name is used in both SQL strings and in EntitlementsDTO$Table.TABLE_NAME. Changing
   * one without the others would send reads and writes to different tables.
   */
  @Override
  public String getTableName()
  {
    return "EntitlementsDTO";
  }

  /**
   * Returns true because getCachingId returns a usable key, the boxed _id, for every instance.
   */
  @Override
  public boolean hasCachingId()
  {
    return true;
  }
}
