/*
 * Adds a list of file activity entries to the base payload, with equality that extends
 * BasePayloadDTO's; FilePayloadModel converts the entries to models.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.google.common.base.Objects;
import com.google.gson.annotations.Expose;
import com.weldero.hightail.android.spaces.model.file.FileActivityInfoDTO;

import java.util.List;

public class FilePayloadDTO extends BasePayloadDTO {

    // --- Static members -------------------------------------------------------------------------
    private static final String LOG_TAG = "FilePayloadDTO";
	
	@Expose
	public List<FileActivityInfoDTO> fileActivityInfoList;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The exact class check means it never equals an instance of another payload class.
		if (obj == null || getClass() != obj.getClass())
			return false;
		if (!super.equals(obj))
			return false;

		FilePayloadDTO that = (FilePayloadDTO) obj;

		// List equality depends on element order.
		if (!Objects.equal(fileActivityInfoList, that.fileActivityInfoList))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the base hash with the list, matching equals.
		return Objects.hashCode(super.hashCode(), fileActivityInfoList);
	}
}
