package com.weldero.hightail.android.spaces.model.approval;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.io.Serializable;

/**
 * Row model for one approval entry, persisted in the ApprovalDTO table keyed by id, with approver
 * and requester stored as foreign keys to the user summary table.
 */
public class ApprovalDTO extends HtBaseModel implements Serializable {

    private static final String LOG_TAG = "ApprovalDTO";

    /**
     * Id of the approval record
     */
    @Expose
    public String               id;

    /**
     * Id of the space the approval belongs to
     */
    @Expose
    public String               spaceId;

    /**
     * Id of the file that is being approved
     */
    @Expose
    public String               fileId;

    @Expose
    public boolean              isNext;

    /**
     * Version id of the file
     */
    @Expose
    public String               versionId;

    /**
     * Id of the approval request
     */
    @Expose
    public String               requestId;

    /**
     * Status of the item
     */
    @Expose
    public ApprovalInfoModel.ApprovalStatus status;

    /**
     * User who needs to approve the file
     */
    @Expose
    public UserSummaryDTO       approver;

    /**
     * User who requested the approval
     */
    @Expose
    public UserSummaryDTO       requester;

    @Expose
    public long                 timestamp;

    /**
     * Position of the approver in the approval order
     */
    @Expose
    public int                  approvalOrder;

    @Override
    public void save() {
        // Rows without an id are skipped, because id is the primary key and caching id; an empty
        // string counts the same as null here.
        if (StringUtil.isNotEmpty(id)) {
            super.save();
        } else {
            SpacesApplication.getLogService()
                             .d(LOG_TAG, "Approval id field is null, ApprovalDTO will not be saved to the DB");
        }

    }

    /**
     * Identity ignores id, requestId and approvalOrder, so two records with different ids but the
     * same file, version, users, status, timestamp and isNext compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApprovalDTO that = (ApprovalDTO) o;

        return !(!Objects.equal(spaceId, that.spaceId) || !Objects.equal(fileId, that.fileId) ||
                !Objects.equal(versionId, that.versionId) || !Objects.equal(status, that.status) ||
                !Objects.equal(approver, that.approver) || !Objects.equal(requester, that.requester) ||
                !Objects.equal(timestamp, that.timestamp) || !Objects.equal(isNext, that.isNext));

    }

    /**
     * Must hash exactly the fields compared in equals, so keep both lists in step when either
     * changes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(spaceId, fileId, versionId, status, approver, requester, timestamp, isNext);
    }


}
