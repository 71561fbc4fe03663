/*
 * Holds one follow-up on a comment: the to-do id, its status, the users it was requested from,
 * assigned to and resolved by, a due date stored as text, and a reminder value. All fields are
 * marked @Expose for Gson. equals and hashCode cover all seven fields, and the nested
 * UserSummaryDTO values are compared with their own equals.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.io.Serializable;

public class FollowUpDTO extends HtBaseModel implements Serializable {

    // FIELDS

    @Expose
    public String todoId;

    @Expose
    public FollowUpStatus status;

    @Expose
    public UserSummaryDTO requestedFrom;

    @Expose
    public UserSummaryDTO assignedTo;

    @Expose
    public UserSummaryDTO resolvedBy;

    /**
     * Text in yyyy-MM-dd form, which FollowUpModel parses into a timestamp.
     */
    @Expose
    public String dueDate;

    @Expose
    public int reminder;


    // METHODS

    // todoId, status, requestedFrom, assignedTo, resolvedBy, dueDate, reminder
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FollowUpDTO that = (FollowUpDTO) o;

        return Objects.equal(this.todoId, that.todoId)
                && Objects.equal(this.status, that.status)
                && Objects.equal(this.requestedFrom, that.requestedFrom)
                && Objects.equal(this.assignedTo, that.assignedTo)
                && Objects.equal(this.resolvedBy, that.resolvedBy)
                && Objects.equal(this.dueDate, that.dueDate)
                && Objects.equal(this.reminder, that.reminder);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.todoId, this.status, this.requestedFrom, this.assignedTo, this.resolvedBy, this.dueDate, this.reminder);
    }

}
