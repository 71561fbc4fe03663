/*
 * Holds one page of dashboard payloads with a cursor string and defines value equality over both;
 * DashboardResultModel wraps it and turns the payloads into typed models.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.dbflow.HtBaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * basePayloadList is declared with the base type, but convertTypedListSafe picks each model by
 * runtime class, so elements need to be the concrete subclasses to get typed models.
 */
public class DashboardResultDTO extends HtBaseModel implements Serializable {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "DashboardResultDTO";

    // --- Instance members -----------------------------------------------------------------------
	
	@Expose
	public List<BasePayloadDTO> basePayloadList;
	
	/**
	 * Passed through unchanged by DashboardResultModel.getCursor.
	 */
	@Expose
	public String cursor;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;

		DashboardResultDTO that = (DashboardResultDTO) obj;

		// List equality compares elements in order, so the same payloads in another order are
		// unequal.
		if (!Objects.equal(basePayloadList, that.basePayloadList))
			return false;
		if (!Objects.equal(cursor, that.cursor))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(basePayloadList, cursor);
	}
}
