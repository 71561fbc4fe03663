/*
 * Describes the approval state of one file version: its status, counts, requesting user and next
 * approver. The fields are exposed to Gson through @Expose and stored in SQLite through the
 * adapter. The individual approvals live in their own table and are fetched lazily by
 * getApprovalList, keyed by this object's spaceId, fileId and versionId. Loading a row triggers
 * that fetch through onLoadFromCursor, and deepSave and deepDelete pass the loaded approvals to
 * the base class as children.
 */
package com.weldero.hightail.android.spaces.model.approval;

import android.database.Cursor;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalInfoDTO extends HtBaseModel implements Serializable {

    @Expose
    public ApprovalInfoModel.ApprovalStatus status;

    @Expose
    public int approvalsNeeded;

    @Expose
    public int approvalsReceived;

    @Expose
    public int approvalsDenied;

    @Expose
    public int approvalsPending;

    @Expose
    public String orderMode;

    @Expose
    public String dueDate;

    @Expose
    public List<ApprovalDTO> approvalList;

    @Expose
    public UserSummaryDTO requester;

    @Expose
    public UserSummaryDTO nextApprover;

    @Expose
    public List<UserSummaryDTO> approversPending;

    @Expose
    public List<UserSummaryDTO> approversRequired;

    @Expose
    public long timestamp;

    @Expose
    public boolean currentUserActionRequired;

    @Expose
    public String fileId;

    @Expose
    public String versionId;

    @Expose
    public String spaceId;

    /**
     * Lazily loads the approvals of this space, file and version from the database,
     * ordered by timestamp.
     */
    public List<ApprovalDTO> getApprovalList() {
        // Once the field holds a list, later calls return it without querying, so database changes
        // made afterwards are not seen. A list already set by Gson is kept the same way and never
        // replaced by the stored one.
        if (approvalList == null) {
            approvalList = new Select()
                    .from(ApprovalDTO.class)
                    .where(Condition.column("spaceId").is((Object) spaceId))
                    .and(Condition.column("fileId").is((Object) fileId))
                    .and(Condition.column("versionId").is((Object) versionId))
                    .orderBy(false, "timestamp")
                    .queryList();
        }
        return approvalList;
    }

    // Loads the approval list once the row has been read
    public void onLoadFromCursor(Cursor cursor) {
        // The adapter calls this as the last step of loadFromCursor, so each row read costs one
        // more query for its approvals.
        getApprovalList();
    }

    @Override
    public void deepSave() {
        List<HtBaseModel> children = new ArrayList<HtBaseModel>();

        // Only a list already held in memory is cascaded. deepSave does not query, so approvals
        // that were never loaded are not saved here.
        if(approvalList != null) {
            children.addAll(approvalList);
        }

        super.deepSave(children);
    }

    @Override
    public void deepDelete() {
        List<HtBaseModel> children = new ArrayList<HtBaseModel>();

        // Unlike deepSave, this loads the stored approvals first, so deleting also reaches
        // approvals that were never read into memory.
        getApprovalList();
        if(approvalList != null) {
            children.addAll(approvalList);
        }

        super.deepDelete(children);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApprovalInfoDTO that = (ApprovalInfoDTO) o;
        return Objects.equal(status, that.status) &&
                Objects.equal(timestamp, that.timestamp) &&
                Objects.equal(approvalsNeeded, that.approvalsNeeded) &&
                Objects.equal(approvalsReceived, that.approvalsReceived) &&
                Objects.equal(approvalsDenied, that.approvalsDenied) &&
                Objects.equal(approvalsPending, that.approvalsPending) &&
                Objects.equal(currentUserActionRequired, that.currentUserActionRequired) &&
                Objects.equal(requester, that.requester) &&
                Objects.equal(spaceId, that.spaceId) &&
                Objects.equal(fileId, that.fileId) &&
                Objects.equal(versionId, that.versionId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects always produce equal
        // hashes.
        return Objects.hashCode(status, timestamp, approvalsNeeded,
                approvalsReceived, approvalsDenied, approvalsPending, currentUserActionRequired, requester, spaceId, fileId, versionId);
    }
}
