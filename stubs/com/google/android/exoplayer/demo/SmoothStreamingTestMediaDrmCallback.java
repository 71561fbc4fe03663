// Stand-in for the SmoothStreamingTestMediaDrmCallback of ExoPlayer r1's demo app (never published).
package com.google.android.exoplayer.demo;

import com.google.android.exoplayer.drm.MediaDrmCallback;

/**
 * Empty, unlike the demo's class, which sends the DRM provisioning and key requests.
 */
public class SmoothStreamingTestMediaDrmCallback implements MediaDrmCallback {
}
