/*
 * Space-level insight summary holding the space, its files with insights and a comment count. It
 * is Serializable and compares by value over these three fields.
 */
package com.weldero.hightail.android.spaces.model.insight;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;
import com.weldero.hightail.android.spaces.model.file.FileInfoWithInsightsDTO;
import com.weldero.hightail.android.spaces.model.space.SpaceDTO;

import java.io.Serializable;
import java.util.List;

/**
 * This class holds a summary of all the insight items for a space.
 */
public class SpaceInsightSummaryDTO extends HtBaseModel implements  Serializable{
    @Expose
    public SpaceDTO space;

    @Expose
    public List<FileInfoWithInsightsDTO> files;

    @Expose
    public int numComments;

    @Override
    public boolean equals(Object obj) {
        // Only instances of exactly this class can be equal. Space and files compare through their
        // own equals, which for lists means element by element in order.
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SpaceInsightSummaryDTO that = (SpaceInsightSummaryDTO) obj;
        return Objects.equal(this.numComments, that.numComments) &&
                Objects.equal(this.space, that.space) &&
                Objects.equal(this.files, that.files);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal summaries hash alike.
        return Objects.hashCode(numComments,space,files);
    }
}
