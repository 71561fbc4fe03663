/*
 * Read-only view over a FilePayloadDTO, built by convertTypedListSafe for FilePayloadDTO elements.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

import com.weldero.hightail.android.spaces.model.file.FileActivityInfoModel;

import java.util.List;

public class FilePayloadModel extends BasePayloadModel {

	public FilePayloadModel(FilePayloadDTO dto) {
		super(dto);
	}
	
	private FilePayloadDTO getFilePayloadDTO() {
		return (FilePayloadDTO)dto;
	}

	public List<FileActivityInfoModel> getFileActivityInfoList() {
		// Converts the entries to FileActivityInfoModel through convertListSafe, afresh on each
		// call.
		return convertListSafe(getFilePayloadDTO().fileActivityInfoList, FileActivityInfoModel.class);
	}
}
