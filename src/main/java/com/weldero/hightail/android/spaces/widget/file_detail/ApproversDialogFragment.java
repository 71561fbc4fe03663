/*
 * Dialog that lists the users who have approved one file version. onCreate reads the file and
 * version ids from the arguments. onCreateView inflates and binds the shared users-dialog layout,
 * then requests approval info for the inherited space id. It keeps only APPROVED entries, sets a
 * count-based toolbar title, and replaces the scope's items with those approvers.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.user.IUserModel;

import java.util.ArrayList;
import java.util.List;

public class ApproversDialogFragment extends IUsersDialogFragment {

    protected String fileId;
    protected String versionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments default to an empty string rather than null.
        fileId = getArguments().getString("com.weldero.hightail.android.ARG_FILE_ID", "");
        versionId = getArguments().getString("com.weldero.hightail.android.ARG_VERSION_ID", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Views are inflated and bound before the request is issued, so toolbarTitle exists when
        // the result arrives.
        inflateViewData(inflater, parent, R.layout.fragment_users_dialog, new Scope());
        View view = getBinding().getRoot();
        bindViews(view);
        // The filterNull step drops null results, so showApprovals always receives a model.
        approvalResource.getApiResource().fetchApprovalInfoByIds(spaceId, fileId, versionId)
                .compose(RxTransformers.scheduleBgUi())
                .compose(RxTransformers.filterNull(ApprovalInfoModel.class))
                .subscribe(new SimpleSubscriber<ApprovalInfoModel>() {
                    @Override
                    public void onNext(ApprovalInfoModel approvalInfoModel) {
                        showApprovals(approvalInfoModel);
                    }

                    public void showApprovals(ApprovalInfoModel approvalInfoModel) {
                        List<ApprovalModel> approvals = approvalInfoModel.getApprovalList();
                        List<IUserModel> approvers = new ArrayList<IUserModel>();
                        for (ApprovalModel am : approvals) {
                            // Only entries with APPROVED status are kept; each ApprovalModel is
                            // added directly as an IUserModel.
                            if (am.getStatus() == ApprovalInfoModel.ApprovalStatus.APPROVED)
                                approvers.add(am);
                        }
                        // The count chooses the text: 0 uses the zero_approvers string, and other
                        // counts such as 2 use the x_people_approve plural with that number.
                        String title = SpacesApplication.getPluralString(R.plurals.x_people_approve, R.string.zero_approvers, approvers.size());
                        toolbarTitle.setText(title);
                        getScope().replaceItems(approvers);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, so the list and title stay as inflated.
                        e.printStackTrace();
                    }
                });
        return view;
    }

}
