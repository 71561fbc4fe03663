/*
 * Video preview metadata keyed first by media format name, such as "original" or "720", then by an
 * inner entry key that maps to per-stream details.
 */
package com.weldero.hightail.android.spaces.model.preview;

import com.google.gson.annotations.Expose;

import java.util.HashMap;

public class VideoFilePreviewMetadataDTO extends HashMap<String, HashMap<String, VideoFilePreviewMetadataDTO.VideoMetadataDTO>> {

    public static class VideoMetadataDTO {

        @Expose
        public String id;
        /**
         * Kept as text; VideoMetadataModel parses width and height with Integer.valueOf and
         * rotation with Float.valueOf.
         */
        @Expose
        public String width;
        @Expose
        public String height;
        @Expose
        public String major_brand;
        @Expose
        public String image_type;
        @Expose
        public String codec_type;
        @Expose
        public String pix_fmt;
        @Expose
        public float duration;
        @Expose
        public String rotation;
        @Expose
        public String codec_name;

        @Expose
        public String extension;
        @Expose
        public String type;
    }
}
