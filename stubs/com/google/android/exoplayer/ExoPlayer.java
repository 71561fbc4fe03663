// Stand-in for ExoPlayer r1's com.google.android.exoplayer.ExoPlayer (r1 is not served by any registry): the
// playback states and the calls that util.PlayerControl makes. A player is a device-level renderer, so no real
// player stands behind it here.
package com.google.android.exoplayer;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    long UNKNOWN_TIME = -1;

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    void seekTo(long positionMs);

    long getCurrentPosition();

    long getDuration();
}
