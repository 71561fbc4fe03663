// Stand-in for the DemoUtil of ExoPlayer r1's demo app (never published): which media formats the player takes.
package com.google.android.exoplayer.demo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class DemoUtil {

    /** File extensions and codec names of the formats that ExoPlayer r1's extractors play. */
    private static final Set<String> SUPPORTED_FORMATS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "m4a", "mov", "3gp", "webm", "mkv", "mka", "mp3", "aac", "ts", "ogg", "oga", "wav", "flv",
            "h264", "avc", "avc1", "mpeg4", "vp8", "vp9", "vorbis", "opus"));

    public static boolean isFormatSupported(String formatOrExtension) {
        return formatOrExtension != null
                && SUPPORTED_FORMATS.contains(formatOrExtension.toLowerCase(Locale.US));
    }
}
