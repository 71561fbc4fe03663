/*
 * Read-only view over a DashboardResultDTO that exposes its cursor and its payloads as typed
 * models.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;

import java.util.List;

public class DashboardResultModel extends BaseDtoModel<DashboardResultDTO> {
	
	public DashboardResultModel() {
	}
	
	public DashboardResultModel(DashboardResultDTO dto) {
		super(dto);
	}

	public List<BasePayloadModel> getBasePayloadList() { 
		// Builds new model objects on each call, returning an empty list when the DTO list is
		// null.
		return BasePayloadModel.convertTypedListSafe(dto.basePayloadList);
	}
	
	public String getCursor() { 
		return dto.cursor;
	}

}
