package com.weldero.hightail.android.spaces.model.insight;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import java.util.List;

/**
 * This model represents a collection of download insights for a share.  The
 * overview is at a space level.
 */
public class ShareInsightSummaryModel extends BaseDtoModel<ShareInsightSummaryDTO> {

	public ShareInsightSummaryModel(){
		super();
	}

	public ShareInsightSummaryModel(ShareInsightSummaryDTO dto){
		super(dto);
	}
	
	
	/**
	 * Converts the per-space summary DTOs into models.
	 */
	public static List<SpaceShareInsightSummaryModel> convertList(List<SpaceShareInsightSummaryDTO> summaryModels) {
		return convertListSafe(summaryModels, SpaceShareInsightSummaryModel.class);
	}
	
	/**
	 * Builds a new model list on every call, so changes to it do not reach the dto.
	 */
	public List<SpaceShareInsightSummaryModel> getSent() {
		return convertList(dto.sent);
	}
	
	/**
	 * Builds a new model list on every call, like getSent.
	 */
	public List<SpaceShareInsightSummaryModel> getReceived() {
		return convertList(dto.received);
	}
}
