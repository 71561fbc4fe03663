/*
 * Renders a feed item for a comment in which a user was mentioned. The parent comment holder binds
 * the views. This class supplies the description line by filling a localized template with the
 * creator's name, the mentioned user's name, a comment span and a space span. A click opens the
 * file detail screen for the comment.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.MentionPayloadModel;

public class MentionFeedItemViewHolder extends CommentFeedItemViewHolder {
  private static final String logTag = "MentionFeedItemViewHolder";

  public MentionFeedItemViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(BasePayloadModel model) {
    super.bind(model);
  }

  @Override
  public Spanned buildDescription(BasePayloadModel payload) {
    final String creatorName = payload.getCreator().getDisplayName();
    // The mentioned user comes from the cast payload, while the creator comes from the parameter.
    final String otherName = getMentionPayload().getMentionedUser().getDisplayName();
    CharSequence label = FeedItemSpanFactory.createCommentSpan(getContext(), getMentionPayload());
    CharSequence spaceName = FeedItemSpanFactory.createSpaceSpan(getContext(), payload);
    return SpanFormatter.format(getString(R.string.x_mentioned_x_on_x_in_x), creatorName, otherName, label,
        spaceName);
  }

  @Override
  public void onItemClick() {
    Intent intent = HtIntent.fileDetailIntentFromComment(getMentionPayload());
    HtIntent.startIfResolvable(getContext(), intent);
  }

  /** Alias to avoid unnecessary casts */
  private MentionPayloadModel getMentionPayload() {
    // Throws ClassCastException if the holder is bound to any other payload type.
    return (MentionPayloadModel) getPayload();
  }
}
