/*
 * Read-only wrapper over a SpaceInsightSummaryDTO; each getter reads the DTO directly, so a DTO
 * must be set. getSpace and getFiles return the DTO's own objects, not copies or models, so
 * changing them changes the DTO.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileInfoWithInsightsDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;

import java.util.List;

/**
 * This model represents a collection of download insights for a space.
 *
 */
public class SpaceInsightSummaryModel extends BaseDtoModel<SpaceInsightSummaryDTO> {

    public SpaceInsightSummaryModel(){
        super();
    }

    public SpaceInsightSummaryModel(SpaceInsightSummaryDTO dto){
        super(dto);
    }

    public int getNumComments() {
        return dto.numComments;
    }

    public SpaceDTO getSpace() {
        return dto.space;
    }

    public List<FileInfoWithInsightsDTO> getFiles() {
        return dto.files;
    }
}
