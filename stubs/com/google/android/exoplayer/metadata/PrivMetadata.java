// Stand-in for ExoPlayer r1's com.google.android.exoplayer.metadata.PrivMetadata (not served by any registry):
// an ID3 PRIV frame.
package com.google.android.exoplayer.metadata;

/**
 * Lacks the privateData bytes of ExoPlayer's class.
 */
public final class PrivMetadata {

    public static final String TYPE = "PRIV";

    public final String owner;

    public PrivMetadata(String owner) {
        this.owner = owner;
    }
}
