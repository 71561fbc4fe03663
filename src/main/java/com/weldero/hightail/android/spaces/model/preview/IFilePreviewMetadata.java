/*
 * Common view of preview sizing and paging, implemented by FilePreviewInfoModel for page-based
 * files and VideoFilePreviewMetadataModel for videos.
 */
package com.weldero.hightail.android.spaces.model.preview;

import android.graphics.Point;

public interface IFilePreviewMetadata {

    int getPageCount();

    boolean isMultipage();

    boolean isPreviewable();

    Point getPreviewContainerDimensions();

    int getPreviewContainerHeight();

    int getPreviewContainerWidth();

    Point getPreviewDimensions();

    int getPreviewHeight();

    int getPreviewWidth();

}
