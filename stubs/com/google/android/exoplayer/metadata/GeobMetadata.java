// Stand-in for ExoPlayer r1's com.google.android.exoplayer.metadata.GeobMetadata (not served by any registry):
// an ID3 GEOB frame.
package com.google.android.exoplayer.metadata;

/**
 * Lacks the data bytes of ExoPlayer's class.
 */
public final class GeobMetadata {

    public static final String TYPE = "GEOB";

    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobMetadata(String mimeType, String filename, String description) {
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
