/*
 * Builds relative "/space/..." paths that point to a file version inside a space, with or without
 * an annotation.
 */
package com.weldero.hightail.android.spaces.util;

import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

public class DeepLinkUtil {
	private static final String TAG = DeepLinkUtil.class.getSimpleName();

	/**
	 * The segments are the space url, file id, version id and encoded name, in that order,
	 * inserted by String.format as given.
	 */
	public static String buildFileLink(SpaceModel spaceModel, FileModel fileModel) {
		return String.format("/space/%s/%s/%s/%s", spaceModel.getUrl(), fileModel.getFileId(), fileModel.getVersionId(), fileModel.getEncodedName());

	}

	/**
	 * Builds the same path as buildFileLink with an annotation query parameter added; no argument
	 * is escaped here.
	 */
	public static String buildAnnotatedLink(String spaceUrl, String fileId, String versionId, String encodedName, String annotation) {
		return String.format("/space/%s/%s/%s/%s?annotation=%s", spaceUrl, fileId, versionId, encodedName, annotation);
	}
}
