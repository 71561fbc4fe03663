// Stand-in for the EventLogger of ExoPlayer r1's demo app (never published): logs a playback session's events.
package com.google.android.exoplayer.demo;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer.demo.player.DemoPlayer;

public class EventLogger implements DemoPlayer.Listener, DemoPlayer.InfoListener, DemoPlayer.InternalErrorListener {

    private static final String TAG = "EventLogger";

    private long sessionStartTimeMs;

    public void startSession() {
        sessionStartTimeMs = SystemClock.elapsedRealtime();
        Log.d(TAG, "start [0]");
    }

    public void endSession() {
        Log.d(TAG, "end [" + getSessionTimeString() + "]");
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int state) {
        // Logs the state as its number, e.g. 4, where the demo app's logger writes a letter such
        // as R.
        Log.d(TAG, "state [" + getSessionTimeString() + ", " + playWhenReady + ", " + state + "]");
    }

    @Override
    public void onError(Exception e) {
        Log.e(TAG, "playerFailed [" + getSessionTimeString() + "]", e);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        Log.d(TAG, "videoSizeChanged [" + width + ", " + height + ", " + unappliedRotationDegrees + ", "
                + pixelWidthHeightRatio + "]");
    }

    private String getSessionTimeString() {
        return String.valueOf((SystemClock.elapsedRealtime() - sessionStartTimeMs) / 1000f);
    }
}
