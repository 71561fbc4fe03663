package com.weldero.hightail.android.spaces.model.insight;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * This class holds a summary of all the insight items for a share.  The overview is at a space level.
 */
public class ShareInsightSummaryDTO {

	@Expose
	public List<SpaceShareInsightSummaryDTO> sent;
	@Expose
	public List<SpaceShareInsightSummaryDTO> received;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The class must match exactly, so a subclass instance never equals this one.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		ShareInsightSummaryDTO that = (ShareInsightSummaryDTO) obj;
		// Only sent and received take part. hashCode uses the same two fields, so equal summaries
		// hash alike.
		return Objects.equal(this.sent, that.sent) &&
				Objects.equal(this.received, that.received);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(sent, received);
	}
}
