/*
 * Renders approval rows in a RecyclerView from a list of ApproverItem wrappers and one shared
 * ApprovalInfoModel. onBindViewHolder decides the mode of each row: a highlighted item is drawn as
 * a requester header by bindApprover, and any other item as one approver's status by bindStatus.
 * Both modes use the same holder type and layout. Each bind therefore resets the padding and the
 * visibility of the order and time views, which the other mode may have changed on a recycled
 * holder. The status text and colour come from the approval's status through statusTextRes and
 * statusColorRes.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalModel;
import com.weldero.hightail.android.spaces.model.approval.ApprovalOrder;
import com.weldero.hightail.android.spaces.resources.UserResource;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;

import java.util.List;

class ApproverListAdapter extends RecyclerView.Adapter<ApproverListAdapter.ApproverViewHolder> {

    /**
     * Held by reference, not copied here, so later changes to this list need a matching notify
     * call before the RecyclerView redraws.
     */
    private final List<ApproverItem> items;
    /**
     * Shared by every row; it supplies the order mode, due date, request timestamp, overall status
     * and approval list.
     */
    private final ApprovalInfoModel approvalInfo;

    /**
     * Pairs an approval with a flag that picks the header mode; highlighted starts false, so a row
     * shows status unless setHighlighted(true) is called before binding.
     */
    static class ApproverItem {
        private final ApprovalModel approval;
        private boolean highlighted;

        public ApproverItem(ApprovalModel approval) {
            this.approval = approval;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }
    }

    static class ApproverViewHolder extends RecyclerView.ViewHolder {
        private final UserAvatarView avatarView;
        private final TextView approverName;
        private final TextView currentStatus;
        private final TextView approvalOrder;
        private final TextView approvalTime;

        /**
         * These padding values are in dp and are converted to pixels at bind time through
         * DisplayUtil.dpToPx.
         */
        int horizontalPadding = 16;
        int verticalPadding = 26;

        public ApproverViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.vUserAvatar);
            approverName = itemView.findViewById(R.id.vApproverName);
            currentStatus = itemView.findViewById(R.id.vApproverCurrentStatus);
            approvalOrder = itemView.findViewById(R.id.vApprovalOrder);
            approvalTime = itemView.findViewById(R.id.vApprovalTime);
        }

        public void bindApprover(ApprovalModel approval, ApprovalInfoModel approvalInfo) {
            // Header rows get 26dp at top and bottom and 16dp at the sides, which makes them
            // taller than status rows with 16dp all round.
            itemView.setPadding(DisplayUtil.dpToPx(horizontalPadding), DisplayUtil.dpToPx(verticalPadding), DisplayUtil.dpToPx(horizontalPadding), DisplayUtil.dpToPx(verticalPadding));

            // Light gray border layer under a black layer inset 1px at top and bottom, which
            // leaves a one-pixel line above and below the row.
            LayerDrawable background = createBackground(itemView.getContext().getColor(R.color.black), itemView.getContext().getColor(R.color.ht_lighter_gray), 0, 1, 0, 1);
            itemView.setBackground(background);

            // The header shows the requester of the approval, not an approver.
            avatarView.setUser(approval.getRequester());
            approverName.setText(approval.getRequester().getDisplayName());

            // ANY selects the any-order label; every other order mode, CHAIN included, gets the
            // specific-order label.
            String approvalMode = approvalInfo.getOrderMode() == ApprovalOrder.ANY ? SpacesApplication.getResString(R.string.approval_mode_any) : SpacesApplication.getResString(R.string.approval_mode_specific);
            String currentStatusText = String.format(SpacesApplication.getResString(R.string.requested_approval_in_order), approvalMode);
            // The due date is parsed as yyyy-MM-dd and appended as relative time after a space;
            // with no due date, the sentence just ends with a period.
            currentStatusText += approvalInfo.getDueDate() != null ? (" " + String.format(SpacesApplication.getResString(R.string.approval_by_time), TimeUtil.formatRelativeTime(TimeUtil.parseToMillis(approvalInfo.getDueDate(), "yyyy-MM-dd")))) : ".";
            currentStatus.setText(currentStatusText);

            // The header never shows an order number, and its time is the request timestamp from
            // the shared info.
            approvalOrder.setVisibility(View.GONE);
            approvalTime.setVisibility(View.VISIBLE);
            approvalTime.setText(TimeUtil.formatPastTime(approvalInfo.getTimestamp()));
        }

        public void bindStatus(ApprovalModel approval, ApprovalInfoModel approvalInfo) {
            itemView.setPadding(DisplayUtil.dpToPx(horizontalPadding), DisplayUtil.dpToPx(horizontalPadding), DisplayUtil.dpToPx(horizontalPadding), DisplayUtil.dpToPx(horizontalPadding));

            avatarView.setUser(approval);

            // Falls back to the approver's email when the DTO carries no name.
            String name = approval.getDto().approver.name != null ?  approval.getDisplayName() : approval.getDto().approver.email;
            approverName.setText(name);

            // Only in a chain whose overall status is NEEDS_WORK does a still-pending approver
            // show whose approval is pending next; if the next approver is the signed-in user, the
            // text uses the approval_your string, otherwise the name plus 's.
            if (approvalInfo.getOrderMode() == ApprovalOrder.CHAIN && approvalInfo.getStatus() == ApprovalInfoModel.ApprovalStatus.NEEDS_WORK && approval.getStatus() == ApprovalInfoModel.ApprovalStatus.PENDING) {
                String nextApproverName = nextApproverName(approvalInfo);
                currentStatus.setText(String.format(SpacesApplication.getResString(R.string.pending_user_approval), nextApproverName));
            } else {
                currentStatus.setText(itemView.getContext().getText(statusTextRes(approval, approvalInfo)));
            }

            // The colour follows only this approval's status, even when the text above came from
            // the chain case.
            int statusColorRes = statusColorRes(approval.getStatus());
            currentStatus.setTextColor(itemView.getContext().getColor(statusColorRes));

            if (approvalInfo.getOrderMode() == ApprovalOrder.CHAIN) {
                approvalOrder.setVisibility(View.VISIBLE);
                // The number shown is the row's adapter position, so the row at position 2 shows
                // 2.
                approvalOrder.setText(String.format("%d", getAdapterPosition()));
            } else {
                approvalOrder.setVisibility(View.GONE);
            }

            // A pending approval has no decision time, so the time view is hidden for it.
            if (approval.getStatus() != ApprovalInfoModel.ApprovalStatus.PENDING) {
                approvalTime.setVisibility(View.VISIBLE);
                approvalTime.setText(TimeUtil.formatPastTime(approval.getTimestamp()));
            } else {
                approvalTime.setVisibility(View.GONE);
            }
        }

        /**
         * Returns the first approval flagged as next, or an empty string if none is. A user id
         * comparison chooses between the possessive resource string and the display name plus
         * apostrophe-s.
         */
        private String nextApproverName(ApprovalInfoModel approvalInfo) {
            String name = "";
            for (ApprovalModel approval : approvalInfo.getApprovalList()) {
                if (approval.getisNext()) {
                    name = new UserResource().getCurrentUserId().equals(approval.getUserId()) ? SpacesApplication.getResString(R.string.approval_your) : (approval.getDisplayName() + "'s");
                    break;
                }
            }
            return name;
        }

        private LayerDrawable createBackground(int backgroundColor, int borderColor, int insetLeft, int insetTop, int insetRight, int insetBottom) {
            // Layer 0 fills the whole bounds in the border colour, and layer 1 is drawn on top of
            // it.
            LayerDrawable background = new LayerDrawable(new Drawable[] {
                    new ColorDrawable(borderColor),
                    new ColorDrawable(backgroundColor)
            });
            // Insets are in pixels and apply only to the top layer, so its uncovered edges show
            // the border colour.
            background.setLayerInset(1, insetLeft, insetTop, insetRight, insetBottom);
            return background;
        }

        private int statusTextRes(ApprovalModel approval, ApprovalInfoModel approvalInfo) {
            switch (approval.getStatus()) {
                case PENDING:
                    // A pending row tells the viewer to act only when the request needs the
                    // current user's action and this row belongs to the signed-in user.
                    return (approvalInfo.isCurrentUserActionRequired() && approval.isLoggedInUser()) ? R.string.you_need_to_approve : R.string.pending_approval;
                case APPROVED:
                    return R.string.approved;
                case NEEDS_WORK:
                    return R.string.needs_work;
                case DENIED:
                    return R.string.denied;
            }

            // Reached for any status not listed in the switch.
            return R.string.unknown;
        }

        private int statusColorRes(ApprovalInfoModel.ApprovalStatus approvalStatus) {
            switch (approvalStatus) {
                case APPROVED:
                    return R.color.campbell_green;
                case NEEDS_WORK:
                    return R.color.carrot_orange;
            }

            // Pending, denied and any other status use white.
            return R.color.white;
        }
    }

    public ApproverListAdapter(List<ApproverItem> items, ApprovalInfoModel approvalInfo) {
        this.items = items;
        this.approvalInfo = approvalInfo;
    }

    @Override
    @NonNull
    public ApproverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same header layout whatever viewType is; the bind method then
        // sets the row's mode.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.approver_list_item_header, parent, false);
        return new ApproverViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ApproverViewHolder holder, int position) {
        ApproverItem item = items.get(position);
        // Highlighted items show the requester header, the rest an approver's status
        if (item.highlighted) {
            holder.bindApprover(item.approval, approvalInfo);
        } else {
            holder.bindStatus(item.approval, approvalInfo);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
