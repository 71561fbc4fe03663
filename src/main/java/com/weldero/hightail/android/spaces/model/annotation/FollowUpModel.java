/*
 * Wraps a FollowUpDTO and implements IFollowUpModel. It turns the nested user DTOs into
 * UserSummaryModel objects and the text due date into a timestamp. The static helpers accept any
 * IFollowUpModel, and the matching instance methods delegate to them. isResolvableByLoggedInUser
 * decides whether the current user may resolve a requested follow-up. getResolvedCopy builds a new
 * RESOLVED follow-up from an existing one and leaves the original unchanged.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * A wrapper model class for Annotation Follow Ups.
 *
 */
public class FollowUpModel extends BaseDtoModel<FollowUpDTO> implements IFollowUpModel {

    private static final String LOG_TAG = "FollowUpModel";

    /**
     * A single shared parser for the date-only yyyy-MM-dd format. It reads dates in the default
     * time zone, so a parsed value is that day's midnight there.
     */
    private static final DateFormat DUE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");


    // STATIC

    public static long getDueDateTimestamp(String dueDateStr) {
        // Returns -1 both for an empty string and for text that cannot be parsed. A parse failure
        // is logged, not thrown.
        if (StringUtil.isNotEmpty(dueDateStr)) {
            try {
                return DUE_DATE_FORMAT.parse(dueDateStr).getTime();
            } catch (Exception e) {
                SpacesApplication.getLogService().e(LOG_TAG, "Unable to parse dueDate String into timestamp. Expected format 'yyyy-MM-dd'");
            }
        }

        return -1;
    }

    public static long getDueDateTimestamp(IFollowUpModel followUpModel) {
        return FollowUpModel.getDueDateTimestamp(followUpModel.getDueDate());
    }

    public static boolean hasAssignee(IFollowUpModel followUpModel) {
        return followUpModel.getAssignedTo() != null;
    }

    public static boolean hasRequestor(IFollowUpModel followUpModel) {
        return followUpModel.getRequestedFrom() != null;
    }

    public static boolean hasResolver(IFollowUpModel followUpModel) {
        return followUpModel.getResolvedBy() != null;
    }

    /**
     * Returns null when there is no assignee, and the requestor variant below does the same when
     * there is no requestor.
     */
    public static String getAssigneeDisplayName(IFollowUpModel followUpModel) {
        if (hasAssignee(followUpModel)) {
            return followUpModel.getAssignedTo().getDisplayName();
        }

        return null;
    }

    public static String getRequestorDisplayName(IFollowUpModel followUpModel) {
        if (hasRequestor(followUpModel)) {
            return followUpModel.getRequestedFrom().getDisplayName();
        }

        return null;
    }


    // CONSTRUCTOR

    public FollowUpModel() {
        super();
    }

    public FollowUpModel(FollowUpDTO dto) {
        super(dto);
    }


    // METHODS

    public String getTodoId() {
        return this.dto.todoId;
    }

    public FollowUpStatus getStatus() {
        return this.dto.status;
    }

    @Override
    public FollowUpStatus getFollowUpStatus() {
        return getStatus();
    }

    @Override
    public boolean hasDueDate() {
        return StringUtil.isNotEmpty(this.dto.dueDate);
    }

    @Override
    public String getDueDate() {
        return this.dto.dueDate;
    }

    /**
     * Each user getter returns null for a missing user and a new wrapper otherwise.
     */
    @Override
    public UserSummaryModel getRequestedFrom() {
        if (this.dto.requestedFrom != null) {
            return new UserSummaryModel(this.dto.requestedFrom);
        }

        return null;
    }

    @Override
    public UserSummaryModel getAssignedTo() {
        if (this.dto.assignedTo != null) {
            return new UserSummaryModel(this.dto.assignedTo);
        }

        return null;
    }

    @Override
    public UserSummaryModel getResolvedBy() {
        if (this.dto.resolvedBy != null) {
            return new UserSummaryModel(this.dto.resolvedBy);
        }

        return null;
    }

    @Override
    public int getReminder() {
        return this.dto.reminder;
    }

    public boolean isFollowUpStatus(FollowUpStatus followUpStatus) {
        // Enum constants are compared by identity. A null status matches only a null argument.
        return getStatus() == followUpStatus;
    }

    public long getDueDateTimestamp() {
        return FollowUpModel.getDueDateTimestamp(getDueDate());
    }

    public boolean hasAssignee() {
        return FollowUpModel.hasAssignee(this);
    }

    /**
     * Only a REQUESTED follow-up qualifies. The logged-in user can resolve it if they requested
     * it, if nobody is assigned, or if they are the assignee. For example, a follow-up requested
     * by someone else with no assignee gives true, and one requested by someone else and assigned
     * to a third user gives false. getRequestedFrom() is dereferenced first, so a REQUESTED
     * follow-up must have a requester.
     */
    public boolean isResolvableByLoggedInUser() {
        if (isFollowUpStatus(FollowUpStatus.REQUESTED)) {
            if (getRequestedFrom().isLoggedInUser()
                    || (!hasAssignee() || (getAssignedTo().isLoggedInUser()))) {
                return true;
            }
        }

        return false;
    }


    // STATIC

    public static FollowUpModel getResolvedCopy(FollowUpModel originalFollowUpModel, UserSummaryModel resolvedByUserModel) {
        // Copies the to-do id, requester and reminder, sets status RESOLVED and records the given
        // resolver; the assignee and due date are copied only when present. The original must have
        // a requester, because getRequestedFrom() is dereferenced without a check.
        FollowUpDTO followUpDTO = new FollowUpDTO();
        followUpDTO.todoId = originalFollowUpModel.getTodoId();
        followUpDTO.status = FollowUpStatus.RESOLVED;
        followUpDTO.resolvedBy = resolvedByUserModel.getDto();
        followUpDTO.requestedFrom = originalFollowUpModel.getRequestedFrom().getDto();
        followUpDTO.reminder = originalFollowUpModel.getReminder();

        if (originalFollowUpModel.hasAssignee()) {
            followUpDTO.assignedTo = originalFollowUpModel.getAssignedTo().getDto();
        }

        if (originalFollowUpModel.hasDueDate()) {
            followUpDTO.dueDate = originalFollowUpModel.getDueDate();
        }

        return new FollowUpModel(followUpDTO);
    }

}
