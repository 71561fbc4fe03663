/*
 * Reports an upload stage, INITIATE or ERROR, optionally together with its upload model.
 */
package com.weldero.hightail.android.spaces.events;

import com.weldero.hightail.android.spaces.model.upload.UploadModel;

public class FileUploadEvent {

	private Type mType;
	private UploadModel mUpload;

	/**
	 * Leaves the upload null, so getUpload returns null for events built this way.
	 */
	public FileUploadEvent(Type type) {
		mType = type;
		mUpload = null;
	}
	
	public FileUploadEvent(Type type, UploadModel upload) {
		mType = type;
		mUpload = upload;
	}

	public Type getType() {
		return mType;
	}

	public UploadModel getUpload() {
		return mUpload;
	}

	public enum Type {
		INITIATE, ERROR
	}
}
