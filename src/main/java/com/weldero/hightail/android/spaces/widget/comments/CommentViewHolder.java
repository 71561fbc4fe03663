/*
 * Binds one CommentModel into a list row: avatar, display name, date string, formatted comment
 * text, and an italic follow-up line built from the follow-up status. REQUESTED and REASSIGNED
 * show the assignee when there is one, or a generic message when there is not, and append the due
 * date if set. RESOLVED names who resolved it, DELETED and CANCELLED use fixed strings, and any
 * other status falls back to a generic modified message. The follow-up line is hidden when the
 * comment has none. The adapter decides separately whether the bottom divider shows.
 */
package com.weldero.hightail.android.spaces.widget.comments;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.user.UserModel;
import com.weldero.hightail.android.spaces.util.ResourcesUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.avatar.UserAvatarView;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CommentViewHolder extends BindableRecyclerViewHolder<CommentModel> {

    private static final String TAG = "CommentViewHolder";
    /**
     * The pattern gives the full weekday name, the abbreviated month and the unpadded day number,
     * formatted in the default locale.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("EEEE, MMM d");

    private final UserAvatarView avatar;
    private final TextView nameText;
    private final TextView timeText;
    private final TextView commentText;
    private final TextView followUpText;
    private final View bottomDivider;

    /**
     * The constructor always replaces this initial value with the primary_color resource.
     */
    private String statusColor = "#F15B41";

    public CommentViewHolder(View itemView) {
        super(itemView);
        
        avatar = (UserAvatarView) itemView.findViewById(R.id.vCommenterAvatar);
        nameText = (TextView) itemView.findViewById(R.id.vCommenterNameText);
        timeText = (TextView) itemView.findViewById(R.id.vTimeText);
        commentText = (TextView) itemView.findViewById(R.id.vCommentText);
        followUpText = (TextView) itemView.findViewById(R.id.vFollowUpInfoText);
        // Passing the current typeface keeps its font family and only adds italic. Setting it once
        // in the constructor is enough because bind never changes the style.
        followUpText.setTypeface(followUpText.getTypeface(), Typeface.ITALIC);
        bottomDivider = itemView.findViewById(R.id.vBottomDivider);

        statusColor = ResourcesUtil.getColorHex(itemView.getContext().getResources(), R.color.primary_color);
    }

    @Override
    public void bind(CommentModel model) {

        // The model must have a user, because its display name is read without a null check.
        UserModel user = model.getUser();
        avatar.setUser(user);
        nameText.setText(user.getDisplayName());
        timeText.setText(model.getFormattedDateString());
        commentText.setText(model.getFormattedCommentSpan());
        // Text is set only when a follow-up exists. Visibility is set afterwards in both cases, so
        // a recycled row that shows no follow-up hides stale text.
        if (model.hasFollowUp()) {
            FollowUpModel followUp = model.getFollowUp();
            String text;
            switch (followUp.getStatus()) {
                case REQUESTED:
                    // Example: with an assignee and a due date, the line is the assigned_to_x text
                    // filled with the assignee's name, then " - ", then the due_x text.
                    text = followUp.hasAssignee() ? String.format(getString(R.string.follow_up_assigned_to_x), followUp.getAssignedTo().getDisplayName()) : getString(R.string.follow_up_requested);
                    if (followUp.hasDueDate()) {
                        text = String.format("%s - %s", text, formatDueDate(followUp));
                    }
                    break;
                case REASSIGNED:
                    text = followUp.hasAssignee() ? String.format(getString(R.string.follow_up_reassigned_to_x), followUp.getAssignedTo().getDisplayName()) : getString(R.string.follow_up_reassigned);
                    if (followUp.hasDueDate()) {
                        text = String.format("%s - %s", text, formatDueDate(followUp));
                    }
                    break;
                case RESOLVED:
                    // RESOLVED assumes the follow-up has a resolver, because its display name is
                    // read without a check.
                    text = String.format(getString(R.string.follow_up_resolved_by_x), followUp.getResolvedBy().getDisplayName());
                    break;
                case DELETED:
                    text = getString(R.string.follow_up_deleted);
                    break;
                case CANCELLED:
                    text = getString(R.string.follow_up_cancelled);
                    break;
                default:
                    // Any status not listed above gets this generic text.
                    text = getString(R.string.follow_up_modifed);
                    break;
            }
            followUpText.setText(text);
        }
        ViewUtil.setVisible(followUpText, model.hasFollowUp());

    }

    public void setDividerVisible(boolean visible) {
        ViewUtil.setVisible(bottomDivider, visible);
    }

    private String getString(int id) {
        return itemView.getContext().getString(id);
    }

    private String formatDueDate(FollowUpModel model) {
        // bind only calls this after hasDueDate is true, so the null branch of getDueDateText is
        // never reached from bind.
        return String.format(getString(R.string.due_x), getDueDateText(model));
    }

    private String getDueDateText(FollowUpModel model) {
        if (model.hasDueDate()) {
            // The timestamp is converted to a Joda DateTime in the default time zone, then
            // formatted with the shared pattern.
            return new DateTime(model.getDueDateTimestamp()).toString(dateFormatter);
        } else {
            return null;
        }
    }
}
