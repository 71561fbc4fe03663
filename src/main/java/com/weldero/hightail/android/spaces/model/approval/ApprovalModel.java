package com.weldero.hightail.android.spaces.model.approval;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.permissions.Role;
import com.weldero.hightail.android.spaces.model.user.IUserModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.resources.DisplayTextResource;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.TimeUtil;

import javax.inject.Inject;

/**
 * Model for Approval data.
 */
public class ApprovalModel extends BaseDtoModel<ApprovalDTO> implements IUserModel {

    /**
     * Both constructors call init, so these fields are injected during construction, before
     * getDisplayName can be used.
     */
    @Inject
    public UserResource iUserResource;
    @Inject
    public DisplayTextResource iDisplayTextResource;

    public ApprovalModel() {
        super();
        init();
    }

    public ApprovalModel(ApprovalDTO approvalDTO) {
        super(approvalDTO);
        init();
    }

    private void init() {
        SpacesApplication.inject(this);
    }

    /** Returns the timestamp of this approval. */
    public long getTimestamp() {
        return dto.timestamp;
    }

    /** Returns the user who requested this approval. */
    public UserSummaryModel getRequester() {
        // Wraps the requester without a null check. hasRequester tells whether the DTO has one.
        return new UserSummaryModel(dto.requester);
    }

    /** Returns the approver of this approval. */
    public UserSummaryModel getApprover() {
        return new UserSummaryModel(dto.approver);
    }

    /** Returns the status of this approval. */
    public ApprovalInfoModel.ApprovalStatus getStatus() {
        // Unlike ApprovalInfoModel.getStatus, a missing status comes back as null, not UNKNOWN.
        // Status comparisons with == then match nothing.
        return dto.status;
    }

    /**
     * Checks if the given approval status matches with the approval status of this approval object.
     *
     * @param approvalStatus the approval status to check with
     * @return true if the given approval status matches with this approval object
     */
    public boolean isApprovalStatus(ApprovalInfoModel.ApprovalStatus approvalStatus) {
        return approvalStatus == getStatus();
    }

    /** Checks whether this approval has a requestor. */
    public boolean hasRequester() {
        return dto.requester != null;
    }

    /** Returns the version id of this approval. */
    public String getVersionId() {
        return dto.versionId;
    }

    /** Returns the file id of this approval. */
    public String getFileId() {
        return dto.fileId;
    }

    /** Returns the id of the space containing this approval. */
    public String getSpaceId() {
        return dto.spaceId;
    }

    /** Returns the order in which the user is to approve. */
    public int getApprovalOrder() {
        return dto.approvalOrder;
    }

    /** Returns true if this user is next in the approval chain */
    public boolean getisNext() {
        return dto.isNext;
    }

    /**
     * Returns the ID of the request associated with this approval.
     */
    public String getRequestId() {
        return dto.requestId;
    }

    @Override
    public String getUserId() {
        // The identity methods describe the approver, not the requester, and build a new summary
        // from the DTO on every call.
        return getApprover().getUserId();
    }

    @Override
    public boolean hasPictureUrl() {
        return getApprover().hasPictureUrl();
    }

    @Override
    public String getPictureUrl() {
        return getApprover().getPictureUrl();
    }

    @Override
    public String getIdentifier() {
        return UserModel.getIdentifier(getApprover());
    }

    @Override
    public boolean isLoggedInUser() {
        return getApprover().isLoggedInUser();
    }

    @Override
    public String getName() {
        return getApprover().getName();
    }

    @Override
    public String getDisplayName() {
        // Relies on iDisplayTextResource, which init injects during construction.
        return iDisplayTextResource.getUserDisplayName(this);
    }

    @Override
    public String getEmail() {
        return TimeUtil.formatRelativeTime(getTimestamp());
    }

    @Override
    public Role getRole() {
        return null;
    }
}
