/*
 * Renders a file-added activity as a dashboard feed card. After the shared card fields are bound,
 * it loads the preview and shows the name of the first file in the payload's activity list in the
 * file footer. The description reads as creator added file to space, with file and space links. A
 * click opens detail for that same first file.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.github.georgesteel.spanformatter.SpanFormatter;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.model.dashboard.BasePayloadModel;
import com.weldero.hightail.android.spaces.model.dashboard.FilePayloadModel;
import com.weldero.hightail.android.spaces.model.file.FileActivityInfoModel;

public class FileFeedItemViewHolder extends DashboardItemViewHolder {
    private static final String TAG = FileFeedItemViewHolder.class.getSimpleName();

    /**
     * Resolved after the super constructor has inflated the file footer, so the footer's file name
     * view exists.
     */
    protected final TextView fileNameView = (TextView) findView(R.id.vFilename_feedItemFooter);

    public FileFeedItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BasePayloadModel payload) {
        super.bind(payload);
        // Read after super.bind so getPayload returns this item; an empty activity info list fails
        // here.
        FileActivityInfoModel info = getFileActivityInfo();

        loadPreview(info.getPreviewUrl());
        fileNameView.setText(info.getName());
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.dashboard_feed_item_footer_file;
    }

    @Override
    public Spanned buildDescription(BasePayloadModel payload) {
        String creator = payload.getCreator().getDisplayName();
        CharSequence file = FeedItemSpanFactory.createFileSpan(getContext(), getFilePayload());
        CharSequence space = FeedItemSpanFactory.createSpaceSpan(getContext(), payload);
        // The format string's three placeholders take the creator name, the file link and the
        // space link, in that order.
        return SpanFormatter.format(getString(R.string.x_added_x_to_x), creator, file, space);
    }

    @Override
    public void onItemClick() {
        // Uses index 0 like getFileActivityInfo and createFileSpan, so the preview, name,
        // description link and click all refer to the same file.
        FileActivityInfoModel info = getFilePayload().getFileActivityInfoList().get(0);
        HtIntent.openFileDetail(getContext(), info.getFileId(), getFilePayload().getSpaceId());
    }

    /**
     * Unchecked cast of the stored payload, valid only after bind with a file payload.
     */
    private FilePayloadModel getFilePayload() {
        return (FilePayloadModel) getPayload();
    }

    private FileActivityInfoModel getFileActivityInfo() {
        return getFilePayload().getFileActivityInfoList().get(0);
    }
}
