// Stand-in for ExoPlayer r1's com.google.android.exoplayer.drm.MediaDrmCallback (not served by any registry).
package com.google.android.exoplayer.drm;

/**
 * Empty here. ExoPlayer's interface declares the provision and key request methods.
 */
public interface MediaDrmCallback {
}
