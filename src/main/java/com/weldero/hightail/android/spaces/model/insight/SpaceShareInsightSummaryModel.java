/*
 * Wraps a SpaceShareInsightSummaryDTO for the UI layer. On each call it turns the nested DTOs into
 * SpaceModel, UserModel and FileModel objects, and it derives display values such as the title
 * shown for a share. getSpaceSummaryV2Model turns the share into a received-space summary, and
 * IdComparator sorts shares by time.
 */
package com.weldero.hightail.android.spaces.model.insight;

import androidx.databinding.Bindable;

import com.google.android.gms.common.util.CollectionUtils;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.common.ObservableDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2DTO;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.user.UserDTO;
import com.weldero.hightail.android.spaces.model.user.UserModel;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class SpaceShareInsightSummaryModel extends ObservableDtoModel<SpaceShareInsightSummaryDTO> {
    private final static String LOG_TAG = "SpaceShareInsightSummaryModel";

    public SpaceShareInsightSummaryModel() {
    }

    public SpaceShareInsightSummaryModel(SpaceShareInsightSummaryDTO spaceShareInsightSummaryDto) {
        super(spaceShareInsightSummaryDto);
    }

    /**
     * Returns a new wrapper on each call, or null when the DTO has no space; getSender works the
     * same way for the sender.
     */
    public SpaceModel getSpace() {
        if (this.dto.space != null) {
            return new SpaceModel(this.dto.space);
        } else {
            return null;
        }
    }

    @Bindable
    public int getDownloads() {
        return this.dto.downloads;
    }

    public int getViews() {
        return this.dto.views;
    }

    @Bindable
    public Set<String> getRecipients() {
        return this.dto.recipients;
    }

    @Bindable
    public List<FileModel> getFiles() {
        return BaseDtoModel.convertListSafe(this.dto.files, FileModel.class);
    }

    @Bindable
    public UserModel getSender() {
        if (this.dto.sender != null) {
            return new UserModel(this.dto.sender);
        } else {
            return null;
        }
    }

    public long getTimestamp() {
        return this.dto.timestamp;
    }

    public long getDownloadedAt() {
        return this.dto.downloadedAt;
    }

    /**
     * With more than one file, the title is the x_files string formatted with the count, so 3
     * files gives that string filled with 3. A single file gives that file's name. A null or empty
     * file list falls back to the space name.
     */
    public String getDisplayName() {
        if (this.dto.files != null && this.dto.files.size() > 1) {
            return SpacesApplication.getFormattedString(R.string.x_files, this.dto.files.size());
        } else {
            return !CollectionUtils.isEmpty(this.dto.files) ? this.dto.files.get(0).name :
                    this.dto.space.name ;

        }
    }

    /**
     * Matches the space type against the exact, case-sensitive literal LINK; the space must be
     * set.
     */
    public boolean isTypeLink() {
        return this.dto.space.type.equals("LINK");
    }

    public boolean hasAccessCode() {
        return this.dto.hasAccessCode;
    }

    /**
     * Builds a summary that carries only the space id and URL, a creator holding just the sender
     * id, and the query type RECEIVED. Both sender and space must be set, because their getters
     * return null otherwise.
     */
    public SpaceSummaryV2Model getSpaceSummaryV2Model() {
        UserDTO creator = new UserDTO();
        creator.id = this.getSender().getId();

        SpaceSummaryV2DTO spaceSummaryV2DTO = new SpaceSummaryV2DTO();
        spaceSummaryV2DTO.spaceId = this.getSpace().getId();
        spaceSummaryV2DTO.spaceUrl = this.getSpace().getUrl();
        spaceSummaryV2DTO.creator = creator;
        spaceSummaryV2DTO.queryType = "RECEIVED";

        SpaceSummaryV2Model spaceSummaryV2Model = new SpaceSummaryV2Model();
        spaceSummaryV2Model.setDto(spaceSummaryV2DTO);

        return spaceSummaryV2Model;
    }

    /**
     * Orders by timestamp in ascending order. Timestamps 100 and 200 compare negative, so the
     * older share sorts first, and equal timestamps compare as 0.
     */
    public static class IdComparator implements Comparator<SpaceShareInsightSummaryModel> {
        @Override
        public int compare(SpaceShareInsightSummaryModel m1, SpaceShareInsightSummaryModel m2) {
            return Long.compare(m1.getTimestamp(),m2.getTimestamp());
        }

    }
}
