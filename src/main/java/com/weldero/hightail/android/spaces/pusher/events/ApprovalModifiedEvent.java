/*
 * Approval-change payload whose @Expose fields Gson maps when excluding unannotated fields. Each
 * constructor fills only the ids; the URLs, names, approval type and approver come only from
 * deserialization or direct assignment.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.approval.ApprovalDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

public class ApprovalModifiedEvent {

    @Expose
    public ApprovalDTO          approval;
    @Expose
    public String               spaceId;
    @Expose
    public String               fileId;
    @Expose
    public String               versionId;
    @Expose
    public String               fileUrl;
    @Expose
    public String               fileName;
    @Expose
    public String               callbackUrl;
    @Expose
    public SpaceModel.ApprovalType spaceApprovalType;
    @Expose
    public String               spaceName;
    @Expose
    public String               spaceUrl;
    @Expose
    public String               previewUrl;
    @Expose
    public UserSummaryDTO       approver;

    /**
     * Copies spaceId, fileId and versionId out of the DTO so they can be read at top level. A null
     * approval throws NullPointerException here.
     */
    public ApprovalModifiedEvent(ApprovalDTO approval) {
        this.approval   = approval;
        this.spaceId    = approval.spaceId;
        this.fileId     = approval.fileId;
        this.versionId  = approval.versionId;
    }

    /**
     * Leaves approval null, so code reading this event must not assume the DTO is present.
     */
    public ApprovalModifiedEvent(String spaceId, String fileId, String versionId) {
        this.spaceId    = spaceId;
        this.fileId     = fileId;
        this.versionId  = versionId;
    }
}
