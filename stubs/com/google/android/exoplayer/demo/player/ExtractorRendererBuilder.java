// Stand-in for the ExtractorRendererBuilder of ExoPlayer r1's demo app (never published): the renderer builder for
// a progressive stream (MP4, MP3, WebM, ...) at a URI.
package com.google.android.exoplayer.demo.player;

import android.content.Context;
import android.net.Uri;

public class ExtractorRendererBuilder implements DemoPlayer.RendererBuilder {

    private final Context context;
    private final String userAgent;
    private final Uri uri;

    public ExtractorRendererBuilder(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }
}
