/*
 * Renders a feed item for a follow-up on a comment. Binding lets the parent comment holder fill
 * the views first, then puts a coloured status label in front of the message text.
 * buildDescription chooses a localized template from the follow-up status and from whether a due
 * date exists, and fills it with names and spans from FeedItemSpanFactory. A click opens the file
 * detail screen for the comment. The payload is always read through a cast, so it must be a
 * FollowupPayloadModel.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.Intent;
import android.text.Spanned;
import android.text.SpannedString;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FollowupPayloadModel;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.text.span.LabelSpan;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class FollowUpFeedItemViewHolder extends CommentFeedItemViewHolder {
  private static final String logTag = "FollowUpFeedItemViewHolder";

  /**
   * Gives a month abbreviation and a day with no year. It is static and shared because Joda
   * formatters are immutable.
   */
  private static final DateTimeFormatter dueDateFormatter = DateTimeFormat.forPattern("MMM d");
  private int followUpColor;
  private int resolvedColor;
  private int primaryTextColor;
  private int cornerRadiusPx;

  public FollowUpFeedItemViewHolder(View itemView) {
    super(itemView);
    // The colours are resolved once per holder, so each bind reuses them without looking up
    // resources again.
    followUpColor = ContextCompat.getColor(getContext(), R.color.tomato_red);
    resolvedColor = ContextCompat.getColor(getContext(), R.color.campbell_green);
    primaryTextColor = ContextCompat.getColor(getContext(), R.color.primary_text_color);
    // LabelSpan needs the 12dp corner radius in pixels.
    cornerRadiusPx = DisplayUtil.dpToPx(12f);
  }

  @Override
  public void bind(BasePayloadModel payload) {
    // Order matters here: the label is built around whatever text messageView holds after the
    // parent bind, so the parent must run first.
    super.bind(payload);
    CharSequence message = labelMessage(messageView.getText());
    messageView.setText(message);
  }

  @Override
  public Spanned buildDescription(BasePayloadModel payload) {
    SpannedString description;
    FollowupPayloadModel followup = getFollowUpPayload();
    final String creatorName = payload.getCreator().getDisplayName();
    final String assigneeName = FollowUpModel.getAssigneeDisplayName(followup);
    final String ownerName = FollowUpModel.getRequestorDisplayName(followup);
    // Null when there is no due date, which selects the template variants below that have no date.
    final String dueDate = formatDueDate();
    final CharSequence followupLabel = FeedItemSpanFactory.createFollowupSpan(getContext(), getFollowUpPayload());
    final CharSequence spaceNameLabel = FeedItemSpanFactory.createSpaceSpan(getContext(), payload);

    // REQUESTED and REASSIGNED name the assignee, and RESOLVED and DELETED name the requestor. Any
    // other status falls to a generic template with only the creator. For example, REQUESTED with
    // a due date fills five slots, and without one it fills four.
    switch (getFollowUpPayload().getFollowUpStatus()) {
      case REQUESTED:
        if (dueDate != null) {
          description = SpanFormatter.format(getString(R.string.x_assigned_a_follow_up_to_x_for_x_on_x_in_x),
              creatorName, assigneeName, dueDate, followupLabel, spaceNameLabel);
        } else {
          description = SpanFormatter.format(getString(R.string.x_assigned_a_follow_up_to_x_on_x_in_x), creatorName,
              assigneeName, followupLabel, spaceNameLabel);
        }
        break;
      case REASSIGNED:
        if (dueDate != null) {
          description = SpanFormatter.format(getString(R.string.x_reassigned_a_follow_up_to_x_for_x_on_x_in_x),
              creatorName, assigneeName, dueDate, followupLabel, spaceNameLabel);
        } else {
          description = SpanFormatter.format(getString(R.string.x_reassigned_a_follow_up_to_x_on_x_in_x),
              creatorName, assigneeName, followupLabel, spaceNameLabel);
        }
        break;
      case RESOLVED:
        description = SpanFormatter.format(getString(R.string.x_resolved_x_s_follow_up_on_x_in_x), creatorName,
            ownerName, followupLabel, spaceNameLabel);
        break;
      case DELETED:
        description = SpanFormatter.format(getString(R.string.x_removed_x_s_follow_up_on_x_in_x), creatorName,
            ownerName, followupLabel, spaceNameLabel);
        break;
      default:
        description = SpanFormatter.format(getString(R.string.x_changed_follow_up_on_x_in_x), creatorName,
            followupLabel, spaceNameLabel);
        break;
    }

    return description;
  }

  @Override
  public void onItemClick() {
    Intent intent = HtIntent.fileDetailIntentFromComment(getFollowUpPayload());
    HtIntent.startIfResolvable(getContext(), intent);
  }

  /**
   * Prefixes the comment with a label span showing the follow-up status.
   *
   * @return the message of the comment and a label spanned to the front
   */
  private CharSequence labelMessage(CharSequence comment) {
    com.github.jakewharton.truss.Truss builder = new com.github.jakewharton.truss.Truss();
    // Only RESOLVED gets the green "resolved" label. Every other status, DELETED included, gets
    // the red follow-up label.
    if (getFollowUpPayload().getFollowUpStatus() == FollowUpStatus.RESOLVED) {
      builder.pushSpan(new LabelSpan(resolvedColor, primaryTextColor, cornerRadiusPx))
          .append(getString(R.string.resolved)).popSpan();
    } else {
      builder.pushSpan(new LabelSpan(followUpColor, primaryTextColor, cornerRadiusPx))
          .append(getString(R.string.follow_up)).popSpan();
    }
    // Two spaces separate the label from the comment text.
    return builder.append("  ").append(comment).build();
  }

  /** Format the due date of the follow up for display */
  private String formatDueDate() {
    // The timestamp is read only when a due date is present. Otherwise null tells buildDescription
    // to use a template without a date.
    if (getFollowUpPayload().hasDueDate()) {
      long timeStamp = FollowUpModel.getDueDateTimestamp(getFollowUpPayload());
      // The DateTime(long) constructor uses the JVM default time zone, so the displayed day
      // depends on the device zone.
      return new DateTime(timeStamp).toString(dueDateFormatter);
    } else {
      return null;
    }
  }

  /** Alias to avoid unnecessary casts */
  private FollowupPayloadModel getFollowUpPayload() {
    // Throws ClassCastException if the holder is bound to any other payload type.
    return (FollowupPayloadModel) getPayload();
  }
}
