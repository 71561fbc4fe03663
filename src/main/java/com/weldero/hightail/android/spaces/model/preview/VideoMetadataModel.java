/*
 * Reads one stream's metadata from its DTO, parsing the text width, height and rotation on each
 * call. The width and height getters swap the stored sizes when the rotation is a quarter turn.
 */
package com.weldero.hightail.android.spaces.model.preview;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.spaces.util.StringUtil;

/**
 * Represents the metadata for a particular media format in the video preview metadata.
 */
public class VideoMetadataModel extends BaseDtoModel<VideoFilePreviewMetadataDTO.VideoMetadataDTO> {

    public VideoMetadataModel() {
    }

    public VideoMetadataModel(VideoFilePreviewMetadataDTO.VideoMetadataDTO dto) {
        super(dto);
    }

    public String getId() {
        return dto.id;
    }

    public String getExtension() {
        return dto.extension;
    }

    /**
     * Width and height account for rotation, so a rotated video reports its displayed, not stored,
     * size.
     */
    public int getWidth() {
        return isQuarterTurn() ? getUnrotatedHeight() : getUnrotatedWidth();
    }

    public int getHeight() {
        return isQuarterTurn() ? getUnrotatedWidth() : getUnrotatedHeight();
    }

    private boolean isQuarterTurn() {
        // Rotation "90", "270" or "-90" leaves a remainder of plus or minus 90 and swaps the
        // sizes; "180" or "0" leaves 0 and keeps them.
        return Math.abs(getRotation() % 180f) == 90f;
    }

    public float getAspectRatio() {
        // Uses the rotated sizes, so a 1920 by 1080 stream rotated 90 gives 1080 / 1920 = 0.5625.
        return (float) getWidth() / getHeight();
    }

    public int getUnrotatedWidth() {
        return dtoWidth();
    }

    public int getUnrotatedHeight() {
        return dtoHeight();
    }

    public float getDuration() {
        return dto.duration;
    }

    public boolean isRotated() {
        return getRotation() != 0;
    }

    public float getRotation() {
        // An empty rotation string reads as 0, so isRotated returns false.
        if (StringUtil.isNotEmpty(dto.rotation)) {
            return Float.valueOf(dto.rotation);
        }
        return 0f;
    }

    private int dtoWidth() {
        return Integer.valueOf(dto.width);
    }

    private int dtoHeight() {
        return Integer.valueOf(dto.height);
    }

    public String getCodecType() {
        return dto.codec_type;
    }
}
