/*
 * Defines the read-only follow-up view that FollowUpModel's static helpers accept: status, due
 * date, the three related users and the reminder.
 */
package com.weldero.hightail.android.spaces.model.annotation;

import com.weldero.hightail.android.spaces.model.user.UserSummaryModel;

public interface IFollowUpModel {

    public FollowUpStatus getFollowUpStatus();
    public boolean hasDueDate();
    public String getDueDate();
    public UserSummaryModel getRequestedFrom();
    public UserSummaryModel getAssignedTo();
    public UserSummaryModel getResolvedBy();
    public int getReminder();

}
