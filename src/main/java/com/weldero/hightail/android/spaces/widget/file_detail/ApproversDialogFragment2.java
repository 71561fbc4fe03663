/*
 * Full-screen dialog showing the approval state of one file version and its list of approvers.
 * newInstance stores the space, file and version ids as arguments. onCreate injects
 * ApprovalResource and reads those ids back. onViewCreated binds the views before loading approval
 * info, and the result sets the title icon, text and colour and the subtitle, then fills the list
 * with the requester followed by each approval.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.approval.ApprovalDTO;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalOrder;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApproversDialogFragment2 extends DialogFragment {

    protected String fileId;
    protected String versionId;
    protected String spaceId;

    @Inject
    public ApprovalResource approvalResource;
    
    protected Toolbar toolbar;
    protected TextView titleView;
    protected TextView subtitleView;
    protected RecyclerView usersList;

    /**
     * The ids travel in the argument Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static ApproversDialogFragment2 newInstance(String spaceId, String fileId, String versionId) {
        ApproversDialogFragment2 dialog = new ApproversDialogFragment2();
        Bundle args = new Bundle();
        args.putString("com.weldero.hightail.android.ARG_SPACE_ID", spaceId);
        args.putString("com.weldero.hightail.android.ARG_FILE_ID", fileId);
        args.putString("com.weldero.hightail.android.ARG_VERSION_ID", versionId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here so approvalResource is set before onViewCreated starts the
        // request.
        SpacesApplication.inject(this);
        fileId = getArguments().getString("com.weldero.hightail.android.ARG_FILE_ID", "");
        versionId = getArguments().getString("com.weldero.hightail.android.ARG_VERSION_ID", "");
        spaceId = getArguments().getString("com.weldero.hightail.android.ARG_SPACE_ID", "");
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approvers_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before loading, because the result callback writes to titleView,
        // subtitleView and usersList.
        bindViews(view);
        loadApprovalInfo();
    }

    private void loadApprovalInfo() {
        approvalResource.getApiResource().fetchApprovalInfoByIds(spaceId, fileId, versionId)
                .compose(RxTransformers.scheduleBgUi())
                .compose(RxTransformers.filterNull(ApprovalInfoModel.class))
                .subscribe(new SimpleSubscriber<ApprovalInfoModel>() {
                    @Override
                    public void onNext(ApprovalInfoModel model) {
                        // Skips the update when the fragment is no longer attached, since binding
                        // needs the context to resolve colours.
                        if (getContext() == null) return;
                        bindStatus(model);
                    }

                    public void bindStatus(ApprovalInfoModel model) {
                        // The approved icon is shown with 5 dp padding; any other status clears
                        // all compound drawables.
                        if (model.getStatus() == ApprovalInfoModel.ApprovalStatus.APPROVED) {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_approved_on_small_file_card, 0, 0, 0);
                            titleView.setCompoundDrawablePadding(DisplayUtil.dpToPx(5.0F));
                        } else {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        }
                        titleView.setText(model.getApprovalStatusStringResourceOnFileCard());
                        int color = model.getApprovalStatusTextColor();
                        // Pending and you-need-to-approve statuses use white text instead of the
                        // model's status colour.
                        if (model.getApprovalStatusStringResource() == R.string.pending_approval
                                || model.getApprovalStatusStringResource() == R.string.you_need_to_approve) {
                            color = R.color.white;
                        }
                        titleView.setTextColor(getContext().getColor(color));
                        // The subtitle is hidden only for a pending chain-order approval in which
                        // the current user has no action to take.
                        if (model.getOrderMode() == ApprovalOrder.CHAIN &&
                                !model.isCurrentUserActionRequired() &&
                                model.getStatus() == ApprovalInfoModel.ApprovalStatus.PENDING) {
                            subtitleView.setVisibility(View.GONE);
                        } else {
                            subtitleView.setVisibility(View.VISIBLE);
                            subtitleView.setText(model.getApproversStatusStringResource());
                        }
                        populateApprovers(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * The requester is wrapped in an ApprovalDTO with only its requester set and placed first,
     * highlighted; the approvals follow in list order. Example: 2 approvals give 3 items, and item
     * 0 is the requester.
     */
    private void populateApprovers(ApprovalInfoModel model) {
        List<ApproverListAdapter.ApproverItem> approvals = new ArrayList<ApproverListAdapter.ApproverItem>();

        ApprovalDTO requesterDTO = new ApprovalDTO();
        requesterDTO.requester = model.getRequester().getDto();
        ApprovalModel requester = new ApprovalModel(requesterDTO);
        ApproverListAdapter.ApproverItem requesterItem = new ApproverListAdapter.ApproverItem(requester);
        requesterItem.setHighlighted(true);
        approvals.add(requesterItem);

        for (ApprovalModel am : model.getApprovalList()) {
            approvals.add(new ApproverListAdapter.ApproverItem(am));
        }

        approvals.get(0).setHighlighted(true);
        usersList.setLayoutManager(new LinearLayoutManager(getContext()));
        usersList.setAdapter(new ApproverListAdapter(approvals, model));
    }

    /**
     * The toolbar's close icon dismisses the dialog.
     */
    private void bindViews(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.vToolbar);
        Drawable closeDrm = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_close_x, null);
        toolbar.setNavigationIcon(closeDrm);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        titleView = (TextView) view.findViewById(R.id.vToolbarTitle);
        subtitleView = (TextView) view.findViewById(R.id.vToolbarSubTitle);
        usersList = (RecyclerView) view.findViewById(R.id.vUsersList);
    }

}
