/*
 * Builds the clickable bold fragments that feed descriptions embed. createFileLink and
 * createSpaceLink each wrap text in a ClickableSpan plus a bold StyleSpan using Truss. Every other
 * helper pulls ids and names from a payload model and delegates to one of those two. Tapping a
 * file fragment opens file detail for its file and space, and tapping a space fragment opens space
 * detail. The spans only react when the TextView holding them has a link movement method, which
 * DashboardItemViewHolder sets.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.github.jakewharton.truss.Truss;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.ApprovalPayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.CommentPayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FilePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FollowupPayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.SpaceSharePayloadModel;
import com.weldero.hightail.android.spaces.model.file.FileActivityInfoModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

public class FeedItemSpanFactory {

    /**
     * Keeps the link colour applied by super.updateDrawState but removes the underline
     * ClickableSpan draws by default.
     */
    public static abstract class FeedActionClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
    public static CharSequence createFileLink(final Context context, final String spaceId, final String fileId, String text) {
        // context, spaceId and fileId are captured by the anonymous span and only used when the
        // fragment is tapped.
        FeedActionClickableSpan clickableSpan = new FeedActionClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtIntent.openFileDetail(context, fileId, spaceId);
            }
        };
        // pushSpan opens each span, and build closes all open spans over what was appended after
        // them, so both spans cover exactly text.
        return new Truss()
                .pushSpan(clickableSpan)
                .pushSpan(new StyleSpan(Typeface.BOLD))
                .append(text)
                .build();
    }

    public static CharSequence createFileSpan(Context context, FilePayloadModel payloadModel) {
        // Only the first file of the activity list is linked, e.g. an activity listing three added
        // files links the first file's name only.
        FileActivityInfoModel info = payloadModel.getFileActivityInfoList().get(0);

        return createFileLink(context, payloadModel.getSpaceId(), info.getFileId(), info.getName());
    }

    public static CharSequence createCommentSpan(Context context, final CommentPayloadModel payloadModel) {
        return createFileLink(context, payloadModel.getSpaceId(), payloadModel.getFileId(), payloadModel.getFileName());
    }

    public static CharSequence createApprovalSpan(Context context, ApprovalPayloadModel payloadModel) {
        return createFileLink(context, payloadModel.getSpaceId(), payloadModel.getFileId(), payloadModel.getFileName());
    }

    public static CharSequence createFollowupSpan(Context context, FollowupPayloadModel payloadModel) {
        return createFileLink(context, payloadModel.getSpaceId(), payloadModel.getFileId(), payloadModel.getFileName());
    }

    public static CharSequence createSpaceLink(final Context context, final String spaceUrl, final String spaceId, String text) {
        FeedActionClickableSpan clickableSpan = new FeedActionClickableSpan() {
            @Override
            public void onClick(View widget) {
                HtIntent.openSpaceDetail(context, spaceUrl, spaceId, null);
            }
        };
        return new Truss()
                .pushSpan(clickableSpan)
                .pushSpan(new StyleSpan(Typeface.BOLD))
                .append(text)
                .build();
    }

    public static CharSequence createSpaceSpan(Context context, BasePayloadModel payloadModel) {
        String spaceName = payloadModel.getSpaceName();
        // When StringUtil.isEmpty reports no space name, the localized a_space string is shown
        // instead.
        spaceName = StringUtil.isEmpty(spaceName) ? context.getString(R.string.a_space) : spaceName;

        return createSpaceSpanWithName(context, payloadModel, spaceName);
    }

    public static CharSequence createSpaceSpanWithName(final Context context, final BasePayloadModel payloadModel, String spaceName) {
        // The link target always comes from the payload's space url and id; only the displayed
        // name varies between callers.
        return createSpaceLink(context, payloadModel.getSpaceUrl(), payloadModel.getSpaceId(), spaceName);
    }

    public static CharSequence createSpaceShareSpan(Context context, SpaceSharePayloadModel payloadModel) {
        // Uses the share payload's display name, converted with toString, in place of
        // getSpaceName, so the a_space fallback does not apply here.
        return createSpaceSpanWithName(context, payloadModel, payloadModel.getSpaceDisplayName().toString());
    }
}
