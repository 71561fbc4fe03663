/*
 * Builds the FILE feed view holder through DashboardCardAdapter and gives it a payload with one
 * file, a creator and an empty space name. It checks the text that buildDescription produces, the
 * bold clickable span over the file name, and that clicking the span starts an activity carrying
 * the file id.
 */
package com.weldero.hightail.android.spaces.widget.my_hightail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.widget.FrameLayout;

import com.weldero.hightail.android.spaces.model.dashboard.FilePayloadDTO;
import com.weldero.hightail.android.spaces.model.dashboard.FilePayloadModel;
import com.weldero.hightail.android.spaces.model.file.FileActivityInfoDTO;
import com.weldero.hightail.android.spaces.model.user.UserSummaryDTO;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileFeedItemViewHolderTest {

    @Test
    public void fileFeedTextHasBoldClickableFileNameAndNamesAnUnnamedSpaceASpace() {
        // A fully set-up activity is the context of the holder's parent view, and its shadow
        // records the activity the click starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DashboardItemViewHolder holder = new DashboardCardAdapter(0)
                .createFeedViewHolder(new FrameLayout(activity), DashboardCardAdapter.ViewType.FILE.getValue());
        FileActivityInfoDTO file = new FileActivityInfoDTO();
        file.fileId = "f-1";
        file.name = "report.pdf";
        FilePayloadDTO dto = new FilePayloadDTO();
        dto.spaceId = "sp-1";
        // An empty space name makes the text read "to a space" instead of naming the space.
        dto.spaceName = "";
        dto.creator = new UserSummaryDTO();
        dto.creator.name = "Ann";
        dto.fileActivityInfoList = Collections.singletonList(file);
        holder.payload = new FilePayloadModel(dto);

        // The payload is passed explicitly, even though it is also set on the holder.
        Spanned text = holder.buildDescription(holder.payload);

        assertEquals("Ann added report.pdf to a space", text.toString());
        // "Ann added " is 10 characters long, so start is 10 and the link must end at 20, exactly
        // covering "report.pdf".
        int start = text.toString().indexOf("report.pdf");
        ClickableSpan[] links = text.getSpans(start, start + 1, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(start + "report.pdf".length(), text.getSpanEnd(links[0]));
        // The bold StyleSpan must cover the same first character as the link.
        assertEquals(Typeface.BOLD, text.getSpans(start, start + 1, StyleSpan.class)[0].getStyle());
        // A null widget is passed, and the click must still start the file's activity.
        links[0].onClick(null);
        assertEquals("f-1", shadowOf(activity).getNextStartedActivity()
                .getStringExtra("com.weldero.hightail.android.ARG_FILE_ID"));
    }
}
