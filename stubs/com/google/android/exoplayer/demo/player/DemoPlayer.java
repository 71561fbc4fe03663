// Stand-in for the DemoPlayer of ExoPlayer r1's demo app (never published): a player is a device-level renderer,
// so nothing is decoded or drawn here. It keeps the play state and a playback clock and reports the states that
// its listeners wait for: prepare() reports STATE_PREPARING and then, from the main looper, STATE_READY.
package com.google.android.exoplayer.demo.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.util.PlayerControl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class DemoPlayer {

    /** Builds the renderers for one kind of stream. */
    public interface RendererBuilder {
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public interface InternalErrorListener {
    }

    public interface InfoListener {
    }

    public interface CaptionListener {
        void onCues(List<Cue> cues);
    }

    public interface Id3MetadataListener {
        void onId3Metadata(Map<String, Object> metadata);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private final PlayerControl playerControl;

    private int playbackState = ExoPlayer.STATE_IDLE;
    private boolean playWhenReady;
    private int lastReportedPlaybackState = ExoPlayer.STATE_IDLE;
    private boolean lastReportedPlayWhenReady;
    /** Position when the clock last stopped or was set. */
    private long positionMs;
    /** When the clock last started, while it runs. */
    private long clockStartMs;

    /** Nothing is rendered, so the renderers, the surface and the renderers' listeners are not kept. */
    public DemoPlayer(RendererBuilder rendererBuilder) {
        // getDuration always answers UNKNOWN_TIME, so PlayerControl reports 0, where the demo
        // player gives the stream's duration once known.
        this.playerControl = new PlayerControl(new ExoPlayer() {
            @Override
            public boolean getPlayWhenReady() {
                return playWhenReady;
            }

            @Override
            public void setPlayWhenReady(boolean playWhenReady) {
                DemoPlayer.this.setPlayWhenReady(playWhenReady);
            }

            @Override
            public void seekTo(long positionMs) {
                DemoPlayer.this.seekTo(positionMs);
            }

            @Override
            public long getCurrentPosition() {
                return DemoPlayer.this.getCurrentPosition();
            }

            @Override
            public long getDuration() {
                return ExoPlayer.UNKNOWN_TIME;
            }
        });
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean hasListener(Listener listener) {
        return listeners.contains(listener);
    }

    /**
     * This setter and the six methods below it are empty, so these listeners and the surface go
     * unused, unlike the demo player.
     */
    public void setInternalErrorListener(InternalErrorListener listener) {
    }

    public void setInfoListener(InfoListener listener) {
    }

    public void setCaptionListener(CaptionListener listener) {
    }

    public void setMetadataListener(Id3MetadataListener listener) {
    }

    public void setSurface(Surface surface) {
    }

    public void blockingClearSurface() {
    }

    public void setBackgrounded(boolean backgrounded) {
    }

    /**
     * No renderers are built: STATE_READY follows on a later main-looper turn, with no buffering
     * state and no onError call.
     */
    public void prepare() {
        setPlaybackState(ExoPlayer.STATE_PREPARING);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                setPlaybackState(ExoPlayer.STATE_READY);
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.playWhenReady = playWhenReady;
        maybeReportPlayerState();
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        clockStartMs = SystemClock.elapsedRealtime();
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        positionMs = getCurrentPosition();
        playbackState = ExoPlayer.STATE_IDLE;
    }

    public long getCurrentPosition() {
        // Nothing marks an end, so STATE_ENDED never comes and the position keeps growing while
        // playing.
        if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - clockStartMs;
        }
        return positionMs;
    }

    private void setPlaybackState(int playbackState) {
        positionMs = getCurrentPosition();
        clockStartMs = SystemClock.elapsedRealtime();
        this.playbackState = playbackState;
        maybeReportPlayerState();
    }

    private void maybeReportPlayerState() {
        if (lastReportedPlayWhenReady != playWhenReady || lastReportedPlaybackState != playbackState) {
            lastReportedPlayWhenReady = playWhenReady;
            lastReportedPlaybackState = playbackState;
            for (Listener listener : listeners) {
                listener.onStateChanged(playWhenReady, playbackState);
            }
        }
    }
}
