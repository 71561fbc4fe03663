/*
 * Wraps a FilePreviewInfoDTO as preview metadata for non-video files. Page, page count and pixel
 * size are read straight from the DTO, and every preview and container size getter resolves to the
 * DTO's fullPixelWidth and fullPixelHeight, so the container is exactly the image size. The create
 * factory builds a single-page model when there is no DTO to wrap.
 */
package com.weldero.hightail.android.spaces.model.preview;

import android.graphics.Point;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;

/**
 * A model object that represents the information used to display a preview image of a non-video
 * or multi-page file.
 */
public class FilePreviewInfoModel extends BaseDtoModel<FilePreviewInfoDTO> implements IFilePreviewMetadata {

    public FilePreviewInfoModel() {
    }

    public FilePreviewInfoModel(FilePreviewInfoDTO dto) {
        super(dto);
    }

    public int getFullPixelWidth() {
        return dto.fullPixelWidth;
    }

    public int getFullPixelHeight() {
        return dto.fullPixelHeight;
    }

    public int getPage() {
        return dto.page;
    }

    @Override
    public boolean isMultipage() {
        // A page count of 0 or 1 counts as single-page; only 2 or more makes this multi-page.
        return dto.pageCount > 1;
    }

    @Override
    public int getPageCount() {
        return dto.pageCount;
    }

    @Override
    public boolean isPreviewable() {
        return true;
    }

    public static FilePreviewInfoModel create(final FileModel fileModel) {
        // create a default single-page FilePreviewInfoDTO object with unknown dimensions
        FilePreviewInfoDTO dto = new FilePreviewInfoDTO();
        // Page index 0 and count 1 make isMultipage false, and the -1 width and height pass
        // unchanged through every preview and container getter, so each size getter returns -1 for
        // this model.
        dto.page = 0;
        dto.pageCount = 1;
        dto.fullPixelWidth = -1;
        dto.fullPixelHeight = -1;
        return new FilePreviewInfoModel(dto);
    }

    @Override
    public int getPreviewWidth() {
        return getFullPixelWidth();
    }

    @Override
    public int getPreviewHeight() {
        return getFullPixelHeight();
    }

    @Override
    public Point getPreviewDimensions() {
        // Each call returns a new Point built from the DTO fields, so changing it does not alter
        // the model.
        return new Point(dto.fullPixelWidth, dto.fullPixelHeight);
    }

    @Override
    public int getPreviewContainerWidth() {
        return getPreviewWidth();
    }

    @Override
    public int getPreviewContainerHeight() {
        return getPreviewHeight();
    }

    @Override
    public Point getPreviewContainerDimensions() {
        return getPreviewDimensions(); // just return the raw dimensions
    }
}
