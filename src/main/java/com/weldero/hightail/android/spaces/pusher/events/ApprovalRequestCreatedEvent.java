/*
 * Payload for a new approval request. Only spaceId and callbackUrl are exposed to Gson.
 * approvalInfo is filled afterwards by getCallbackInfo, which uses the last path segment of
 * callbackUrl as the request id and keeps the first entry the approval API returns.
 */
package com.weldero.hightail.android.spaces.pusher.events;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ApprovalRequestCreatedEvent implements ICallbackUrlEvent {

    @Expose
    public String               spaceId;

    @Expose
    public String               callbackUrl;

    public ApprovalInfoModel    approvalInfo;

    private String getApprovalRequestId(){
        // For a callbackUrl whose path ends in /requests/42, the id is "42".
        Uri uri = Uri.parse(callbackUrl);
        return uri.getLastPathSegment();
    }

    @Override
    public Observable<Void> getCallbackInfo() {
        ApprovalResource approvalResource = SpacesApplication.getService(ApprovalResource.class);
        return approvalResource.getApiResource()
                               .fetchApprovalInfoList(getApprovalRequestId())
                               .map(new Func1<List<ApprovalInfoModel>, Void>() {
                                   @Override
                                   public Void call(List<ApprovalInfoModel> approvalInfoModels) {
                                       // A null or empty list leaves approvalInfo as it was. The
                                       // Void result is only a completion signal.
                                       if(approvalInfoModels != null && !approvalInfoModels.isEmpty()){
                                           approvalInfo = approvalInfoModels.get(0);
                                       }
                                       return null;
                                   }
                               });
    }
}
