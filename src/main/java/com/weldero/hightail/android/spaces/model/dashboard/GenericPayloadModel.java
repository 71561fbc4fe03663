/*
 * Model for payloads with only base fields; convertTypedListSafe builds it for unmatched elements
 * and filterGenericPayloads drops it.
 */
package com.weldero.hightail.android.spaces.model.dashboard;

public class GenericPayloadModel extends BasePayloadModel {

	public GenericPayloadModel(GenericPayloadDTO dto) {
		super(dto);
	}
	
	private GenericPayloadDTO getGenericPayloadDTO() {
		return (GenericPayloadDTO)dto;
	}
}
