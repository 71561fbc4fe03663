/*
 * Exposes video preview metadata through IFilePreviewMetadata. Setting the DTO fills in a missing
 * extension for each format, and lookups resolve a MediaFormat to its string key in the outer map,
 * take the inner entry given by MapUtil.lastValue and wrap it in a VideoMetadataModel. Preview
 * sizes come from the original format's rotation-adjusted width and height, the container is a
 * fixed 1080 by 607 frame, and the page count is always one.
 */
package com.weldero.hightail.android.spaces.model.preview;

import android.graphics.Point;

import com.weldero.hightail.android.spaces.model.common.BaseDtoModel;
import com.weldero.hightail.android.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class VideoFilePreviewMetadataModel extends BaseDtoModel<VideoFilePreviewMetadataDTO> implements IFilePreviewMetadata {

    private static final String LOG_TAG = "VideoFilePreviewMetadataModel";

    public VideoFilePreviewMetadataModel() {
        super();
    }

    public VideoFilePreviewMetadataModel(final VideoFilePreviewMetadataDTO dto) {
        super(dto);
    }

    @Override
    public void setDto(VideoFilePreviewMetadataDTO dto) {
        super.setDto(dto);
        if (MapUtil.isNotEmpty(this.dto)) {
            for (String formatKey : this.dto.keySet()) {
                HashMap<String, VideoFilePreviewMetadataDTO.VideoMetadataDTO> _format = this.dto.get(formatKey);

                // Only the entry under the key returned by MapUtil.firstKey gets its extension
                // filled; other inner entries of the same format are left as they are.
                String key = MapUtil.firstKey(_format);
                VideoFilePreviewMetadataDTO.VideoMetadataDTO _metadata = _format.get(key);

                // If the data being loaded does not have the 'extension' field, build it
                // from the format key and the entry key.
                if (_metadata.extension == null) {
                    // Builds "format.key", e.g. outer key "720" and inner key "mp4" give
                    // "720.mp4"; an extension already present is kept.
                    _metadata.extension = String.format("%s.%s", formatKey, key);
                }
            }
        }
    }

    /**
     * The VideoFilePreviewMetadataDTO maps each media format to its metadata.
     * Returns the metadata for the requested format.
     */
    public VideoMetadataModel getVideoMetadata(final MediaFormat requestedMediaFormat) {
        return new VideoMetadataModel(getVideoMetadataDTOForFormat(requestedMediaFormat));
    }

    /**
     * Convenience method to get the original un-transcoded format.
     */
    public VideoMetadataModel getOriginalVideoMetadata() {
        return getVideoMetadata(MediaFormat.ORIGINAL);
    }


    /**
     * Defaults to the original; with more than one format, the last non-original key met while
     * iterating the HashMap wins and is turned back into a MediaFormat by toValue.
     */
    public VideoMetadataModel getBestAvailableVideoMetadata() {
        MediaFormat bestFormat = MediaFormat.ORIGINAL;

        if (hasTranscodedContent()) {
            for (String formatKey : dto.keySet()) {
                if (!formatKey.equals(MediaFormat.ORIGINAL.toString())) {
                    bestFormat = MediaFormat.toValue(formatKey);
                }
            }
        }

        return getVideoMetadata(bestFormat);
    }

    /**
     * Returns true if the model has more than one media format
     */
    public boolean hasTranscodedContent() {
        // Two or more format keys, e.g. "original" plus "720", count as transcoded content.
        return MapUtil.size2(dto) > 1;
    }

    @Override
    public int getPreviewWidth() {
        // Each call builds a fresh VideoMetadataModel and reparses the original format's strings,
        // so rotation has already swapped width and height here.
        return getOriginalVideoMetadata().getWidth();
    }

    @Override
    public int getPreviewHeight() {
        return getOriginalVideoMetadata().getHeight();
    }

    @Override
    public Point getPreviewDimensions() {
        return new Point(getOriginalVideoMetadata().getWidth(), getOriginalVideoMetadata().getHeight());
    }

    @Override
    public Point getPreviewContainerDimensions() {
        // Built from the fixed container sizes below, not from the video's own dimensions.
        return new Point(getPreviewContainerWidth(), getPreviewContainerHeight());
    }

    private VideoFilePreviewMetadataDTO.VideoMetadataDTO getVideoMetadataDTOForFormat(final MediaFormat mediaFormat) {
        return getVideoMetadataDTO(dto.get(mediaFormat.toString()));
    }

    private VideoFilePreviewMetadataDTO.VideoMetadataDTO getVideoMetadataDTO(final Map<String, VideoFilePreviewMetadataDTO.VideoMetadataDTO> videoData) {
        // Use the last entry in the map of formats.
        return MapUtil.lastValue(videoData);
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public int getPreviewContainerHeight() {
        return 607;
    }

    @Override
    public int getPreviewContainerWidth() {
        return 1080;
    }

    @Override
    public boolean isMultipage() {
        return false;
    }

    @Override
    public boolean isPreviewable() {
        return true;
    }

    public enum MediaFormat {
        ORIGINAL("original"),
        FORMAT_720("720"),
        FORMAT_44100("44100");
        private final String name;

        MediaFormat(String name) {
            this.name = name;
        }

        /**
         * A null name compares false; otherwise the match is exact and case-sensitive against the
         * wire name.
         */
        public boolean equalsName(String otherName) {
            return otherName == null ? false : name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

        /**
         * Reverse of toString; an unrecognised or null name returns null instead of throwing as
         * Enum.valueOf does.
         */
        public static MediaFormat toValue(String value) {
            return value == null ? null :
                    ORIGINAL.toString().equals(value) ? MediaFormat.ORIGINAL :
                            FORMAT_720.toString().equals(value) ? MediaFormat.FORMAT_720 :
                                    FORMAT_44100.toString().equals(value) ? MediaFormat.FORMAT_44100 :
                                            null;
        }
    }
}
