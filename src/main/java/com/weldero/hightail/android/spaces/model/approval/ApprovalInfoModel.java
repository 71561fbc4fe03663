package com.weldero.hightail.android.spaces.model.approval;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.resources.UserResource;

import java.util.List;

/**
 * Model for Approval Info data.
 */
public class ApprovalInfoModel extends BaseDtoModel<ApprovalInfoDTO> {

    /**
     * Values stay in constant order; UNKNOWN is what getStatus reports when the DTO carries no
     * status.
     */
    public static enum ApprovalMode {
        ANY,
        CHAIN
    }

    public static enum ApprovalStatus {
        UNKNOWN,
        PENDING,
        APPROVED,
        DENIED,
        NEEDS_WORK
    }


    public ApprovalInfoModel() {
        super();
    }

    public ApprovalInfoModel(ApprovalInfoDTO approvalInfoDTO) {
        super(approvalInfoDTO);
    }

    /** Returns the status of this approval. */
    public ApprovalInfoModel.ApprovalStatus getStatus() {
        //Default to unknown when no status is set
        return dto.status == null ? ApprovalStatus.UNKNOWN : dto.status;
    }

    /**
     * Checks if this approval info model is in the given status.
     */
    public boolean isStatus(ApprovalStatus status) {
        // Compares against the raw DTO field, so isStatus(UNKNOWN) is false when no status is set,
        // even though getStatus then returns UNKNOWN.
        return status == dto.status;
    }

    /** Returns the version id of this approval. */
    public String getVersionId() {
        return dto.versionId;
    }

    /** Returns the file id of this approval. */
    public String getFileId() {
        return dto.fileId;
    }

    /**
     * Returns the summary of the requester of this approval. Null if there is no
     * requester.
     */
    public UserSummaryModel getRequester() {
        return dto.requester == null ? null
            : new UserSummaryModel(dto.requester);
    }

    /** Returns the id of the space containing this approval. */
    public String getSpaceId() {
        return dto.spaceId;
    }

    /**
     * Returns whether or not the current logged in user has action to take in
     * this approval process
     */
    public boolean isCurrentUserActionRequired() {
        return dto.currentUserActionRequired;
    }

    /** Returns the approval due date. */
    public String getDueDate() {
        return dto.dueDate;
    }

    /** Returns the list of approvers that have not approved of this approval. */
    public List<UserSummaryModel> getApproversPending() {
        return BaseDtoModel
            .convertListSafe(dto.approversPending, UserSummaryModel.class);
    }

    /** Returns the list of approvers whose approval is required. */
    public List<UserSummaryModel> getApproversRequired() {
        return BaseDtoModel
            .convertListSafe(dto.approversRequired, UserSummaryModel.class);
    }

    /** Returns the list of individual approvals. */
    public List<ApprovalModel> getApprovalList() {
        return BaseDtoModel.convertListSafe(dto.approvalList, ApprovalModel.class);
    }

    /** Returns the number of approvers who are yet to approve/deny. */
    public int getApprovalsPending() {
        return dto.approvalsPending;
    }

    /** Returns the number of approvers who have denied. */
    public int getApprovalsDenied() {
        return dto.approvalsDenied;
    }

    /** Returns the number of approvers who have approved. */
    public int getApprovalsReceived() {
        return dto.approvalsReceived;
    }

    /**
     * Returns the number of approvals needed.
     */
    public int getApprovalsNeeded() {
        return dto.approvalsNeeded;
    }

    /** Returns the timestamp of this approval summary. */
    public long getTimestamp() {
        return dto.timestamp;
    }

    public ApprovalOrder getOrderMode() {
        return ApprovalOrder.valueOf(dto.orderMode);
    }

    /**
     * Returns the approver of the next incomplete approval for the current approval.
     */
    public UserSummaryModel getNextApprover() {
        return convertSafe(dto.nextApprover, UserSummaryModel.class);
    }

    /**
     * Returns the string resource id describing the current approval status.
     */
    public int getApprovalStatusStringResource() {
        // Each status maps to exactly one string resource. Callers compare these ids, so changing
        // one affects the file card text and the text colour.
        switch (getStatus()) {
            case APPROVED: {
                return R.string.approved;
            }
            case DENIED: {
                return R.string.denied;
            }
            case PENDING: {
                if (isCurrentUserActionRequired())
                    return R.string.you_need_to_approve;
                else
                    return R.string.pending_approval;
            }
            case NEEDS_WORK: {
                return R.string.needs_work;
            }
            default: {
                return R.string.unknown;
            }
        }
    }

    /**
     * Similar to getApprovalStatusStringResource but returns text strings with access
     * to dynamic data (e.g. X Pending Number of Approvers), for the file card view.
     */
    public String getApprovalStatusStringResourceOnFileCard() {
        // The pending case is recognised by the resolved text matching either pending string, not
        // by the status value itself.
        String statusString = SpacesApplication.getString2(getApprovalStatusStringResource());
        if (statusString.equalsIgnoreCase(SpacesApplication.getString2(R.string.you_need_to_approve))
                || statusString.equalsIgnoreCase(SpacesApplication.getString2(R.string.pending_approval))) {
            // Only CHAIN mode gives a personal or counted label. ANY mode keeps the plain pending
            // text whether or not the current user must act.
            if (getOrderMode().equals(ApprovalOrder.CHAIN)) {
                if (isCurrentUserActionRequired())
                    statusString = SpacesApplication.getString2(R.string.pending_your_approval);
                else {
                    // The plural form and the number use the same count. For example, 3 pending
                    // selects the plural form for 3 and fills in 3.
                    statusString = SpacesApplication.getQuantityString2(R.plurals.pending_number_approvers,
                            getApprovalsPending());
                    statusString = String.format(statusString, getApprovalsPending());
                }
            } else {
                statusString = SpacesApplication.getString2(R.string.pending_approval);
            }
        }
        return statusString;
    }

    /**
     * Returns the text describing the approvers' progress for the current status,
     * or an empty string for other statuses.
     */
    public String getApproversStatusStringResource() {
        // DENIED and UNKNOWN match no case and return this empty string.
        String result = "";
        switch (getStatus()) {
            case PENDING: {
                result = getApproverStatusForPending();
                break;
            }
            case APPROVED: {
                // The plural form follows the needed count, while both counts fill the text, for
                // example 2 received of 3 needed.
                result = String.format(
                        SpacesApplication.getQuantityString2(R.plurals.by_number_of_number_approvers, getApprovalsNeeded()),
                        getApprovalsReceived(),
                        getApprovalsNeeded()
                );
                break;
            }
            case NEEDS_WORK: {
                result = getApproverStatusForNeedsWork();
                break;
            }
        }

        return result;
    }

    private String getApproverStatusForPending() {
        String result = "";

        // In CHAIN mode, more than one remaining approver gives one person plus a count of the
        // rest. For example, 4 pending gives 3 others.
        if (getOrderMode().equals(ApprovalOrder.CHAIN)) {
            if (getApprovalsPending() > 1) {
                // The current user is implied as the first person, so only the remaining approvers
                // are counted. If they are the only one left, the text is empty.
                if (isCurrentUserActionRequired()) {
                    result =
                            String.format(SpacesApplication.getQuantityString2(R.plurals.and_number_others,
                                            getApprovalsPending() - 1),
                                    getApprovalsPending() - 1
                            );
                } else {
                    result =
                            String.format(SpacesApplication.getQuantityString2(R.plurals.user_and_number_others,
                                            getApprovalsPending() - 1),
                                    getActionRequiredUser(), getApprovalsPending() - 1
                            );
                }
            } else {
                //only one approver remaining
                result = isCurrentUserActionRequired() ? "" : getActionRequiredUser();
            }
        } else {
            // ANY mode always wraps the approver text in from_string, including when the current
            // user is the one pending.
            if (getApprovalsPending() > 1) {
                String approversMessage =
                        String.format(SpacesApplication.getQuantityString2(R.plurals.user_and_number_others,
                                        getApprovalsPending() - 1),
                                getActionRequiredUser(), getApprovalsPending() - 1
                        );
                result =
                        String.format(SpacesApplication.getString2(R.string.from_string), approversMessage);
            } else {
                result =
                        String.format(SpacesApplication.getString2(R.string.from_string), getActionRequiredUser());
            }
        }
        return result;
    }


    private String getApproverStatusForNeedsWork() {
        String result = "";
        if (getApprovalsPending() == 0) {
            //no approvers remain pending, so say "everyone responded"
            result = SpacesApplication.getString2(R.string.everyone_responded);
        } else {
            if (getOrderMode().equals(ApprovalOrder.CHAIN)) {
                //if it is a chain you have to wait for the current approver (isNext = true)
                for (ApprovalModel approvalModel : getApprovalList()) {
                    // Only the entry flagged isNext is examined. If no entry is flagged, or the
                    // flagged one is neither NEEDS_WORK nor PENDING, the result stays empty.
                    if (approvalModel.getisNext()) {
                        if (approvalModel.getStatus() == ApprovalStatus.NEEDS_WORK) {
                            //set the person who marked this as needs work
                            String currentUserId =
                                new UserResource().getCurrentUserId();
                            String name = "";

                            // The current user is shown as "you" rather than by their display
                            // name.
                            if (currentUserId.equals(approvalModel.getUserId())) {
                                name = SpacesApplication.getString2(R.string.you_small);
                            } else {
                                name = approvalModel.getDisplayName();
                            }
                            result =
                                    String.format(
                                            SpacesApplication
                                                .getString2(R.string.approval_stopped_by_user),
                                            name
                                    );
                            break;
                        } else if (approvalModel.getStatus() == ApprovalStatus.PENDING) {
                            //set the text for waiting for user
                            result =
                                    String.format(SpacesApplication.getString2(R.string.waiting_for_user),
                                            getActionRequiredUser()
                                    );
                            break;
                        }
                    }
                }

            } else {
                // ANY mode names no one here. A single pending approver shows as either "you" or
                // "one other".
                if (getApprovalsPending() == 1) {
                    //single approver
                    String user =
                            String
                                    .format(SpacesApplication.getString2(R.string.waiting_for_user),
                                            isCurrentUserActionRequired() ? SpacesApplication
                                                    .getString2(R.string.you_small) : SpacesApplication
                                                    .getString2(R.string.one_other)
                                    );
                    result = user;
                } else {
                    //more than one approver
                    String user =
                            isCurrentUserActionRequired() ? String.format(SpacesApplication.getQuantityString2(
                                    R.plurals.waiting_for_you_and_number_others, getApprovalsPending() - 1),
                                    getApprovalsPending() - 1)
                                    :
                                    String.format(SpacesApplication.getQuantityString2(R.plurals.waiting_for_number_others, getApprovalsPending()),
                                            getApprovalsPending()
                                    );
                    // With several pending, the count leaves out the current user only when they
                    // must act. For example, 3 pending gives "you and 2 others", otherwise "3
                    // others".
                    result = user;
                }

            }
        }
        return result;
    }

    /**
     * Returns "you" when the current user has to act, otherwise the display name of the
     * first pending approver (falling back to the first pending approver's email).
     */
    private String getActionRequiredUser() {
        String result = "";
        if (!isCurrentUserActionRequired()) {
            // A display name from any pending entry wins. The email of the first unnamed pending
            // entry is kept only until a name is found. No pending entries leaves an empty string.
            for (ApprovalModel approvalModel : getApprovalList()) {
                if (approvalModel.getStatus() == ApprovalStatus.PENDING) {
                    //first pending user is who we are waiting for.
                    if (approvalModel.getDisplayName() != null) {
                        result = approvalModel.getDisplayName();
                        break;
                    } else if (result.equals("")) {
                        result = approvalModel.getEmail();
                    }
                }
            }
        } else {
            result = SpacesApplication.getString2(R.string.you_small);
        }
        return result;
    }

    /**
     * Returns color of the status text depending on the status of APPROVED, NEEDS_WORK,
     * PENDING or any other status.
     */
    public int getApprovalStatusTextColor() {
        int resId = getApprovalStatusStringResource();
        // Colours are chosen by string resource, not status. you_need_to_approve, denied and
        // unknown therefore all get the grey default.
        switch (resId) {
            case R.string.approved: {
                return R.color.campbell_green;
            }
            case R.string.needs_work: {
                return R.color.carrot_orange;
            }
            case R.string.pending_approval: {
                return R.color.hightail_orange;
            }
            default: {
                return R.color.ht_light_grey;
            }
        }
    }

    /**
     * Returns dynamic approval text depending on the status of APPROVED, DENIED, PENDING
     **/
    public String getDynamicApprovalText() {
        StringBuffer sb = new StringBuffer();

        // The size check guards the get(0) below.
        if (isStatus(ApprovalStatus.APPROVED) && getApprovalList().size() > 0) {
            for (final ApprovalModel approver : getApprovalList()) {
                // The current user is named first whenever they appear anywhere in the list,
                // whatever that entry's own status is.
                if (approver.getApprover().isLoggedInUser()) {
                    sb.append(SpacesApplication.getString2(R.string.approved_by_you));
                    // The count is every entry in the list minus one, regardless of each entry's
                    // status. For example, 3 entries give 2 others.
                    sb.append(" " + SpacesApplication.getPluralString(R.plurals.and_x_others, R.string.and_0_others, getApprovalList().size() - 1));
                    return (sb.toString());
                }
            }

            // Without the current user among the approvers, the first list entry is the one named.
            final String approver = getApprovalList().get(0).getApprover().getName();
            sb.append(String.format(SpacesApplication.getString2(R.string.approved_by), approver));
            sb.append(" " + SpacesApplication.getPluralString(R.plurals.and_x_others, R.string.and_0_others, getApprovalList().size() - 1));
        } else {
            sb.append(SpacesApplication.getString2(getApprovalStatusStringResource()));
        }
        return (sb.toString());
    }
}
