// Stand-in for the SmoothStreamingRendererBuilder of ExoPlayer r1's demo app (never published): the renderer
// builder for a SmoothStreaming manifest URL.
package com.google.android.exoplayer.demo.player;

import android.content.Context;

import com.google.android.exoplayer.drm.MediaDrmCallback;

public class SmoothStreamingRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final String url;
    private final MediaDrmCallback drmCallback;

    public SmoothStreamingRendererBuilder(Context context, String userAgent, String url,
                                          MediaDrmCallback drmCallback) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.drmCallback = drmCallback;
    }
}
