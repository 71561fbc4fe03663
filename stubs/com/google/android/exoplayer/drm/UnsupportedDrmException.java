// Stand-in for ExoPlayer r1's com.google.android.exoplayer.drm.UnsupportedDrmException (not served by any registry).
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
}
