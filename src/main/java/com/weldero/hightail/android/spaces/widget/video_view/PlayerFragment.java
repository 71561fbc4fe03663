/*
 * A Fragment that plays one media item with ExoPlayer's DemoPlayer on a SurfaceView, with
 * subtitles, ID3 metadata logging and a media controller announced over EventBus. Its PlayerArgs
 * come from saved state or the arguments in onCreate, are reread from the arguments in onResume
 * and are written back to both in onSaveInstanceState; setFile replaces them from a file and
 * rebuilds the player. preparePlayer builds the player lazily and releasePlayer tears it down
 * while keeping resumePosition and controlsShowing, so the two are called in pairs across pause,
 * audio-capability changes and file switches. Registered Listeners hear onReady once, on the first
 * ready state, and onError on each player error.
 */
package com.weldero.hightail.android.spaces.widget.video_view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.CaptioningManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.demo.EventLogger;
import com.google.android.exoplayer.demo.SmoothStreamingTestMediaDrmCallback;
import com.google.android.exoplayer.demo.player.DemoPlayer;
import com.google.android.exoplayer.demo.player.ExtractorRendererBuilder;
import com.google.android.exoplayer.demo.player.SmoothStreamingRendererBuilder;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.text.CaptionStyleCompat;
import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;
import com.google.android.exoplayer.util.Util;
import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.MediaControllerEvent;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.video_controls.AlwaysShowMediaController;
import com.weldero.hightail.android.util.RectUtil;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PlayerFragment extends Fragment implements SurfaceHolder.Callback, AudioCapabilitiesReceiver.Listener,
        DemoPlayer.CaptionListener, DemoPlayer.Id3MetadataListener, DemoPlayer.Listener {

    // *************************************************************************
    // Constants
    // *************************************************************************
    private static final String             logTag = PlayerFragment.class.getSimpleName();

    /**
     * A single process-wide cookie manager, made the default CookieHandler in onCreateView, that
     * accepts cookies only from the server that set them, so HttpURLConnection requests share one
     * cookie store.
     */
    private static final CookieManager      cookieManager = new CookieManager();
    static {
      cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    // *************************************************************************
    // Fields
    // *************************************************************************
    @Inject public EventBus                 eventBus;
    @Inject public LogService               logService;

    private AudioCapabilitiesReceiver       audioCapabilitiesReceiver;
    private AudioCapabilities               audioCapabilities;

    private View                            shutter;
    private AspectRatioFrameLayout          videoFrame;
    private SurfaceView                     surfaceView;
    private SubtitleLayout                  subtitleLayout;
    private AlwaysShowMediaController       mediaController;

    private EventLogger                     eventLogger;
    private DemoPlayer                      player;
    /**
     * Set when a new player is built and after onError, so the next preparePlayer calls prepare();
     * cleared as soon as prepare runs.
     */
    private boolean                         needsPrepare;

    /**
     * Position in milliseconds captured by releasePlayer and passed to seekTo when preparePlayer
     * builds the next player.
     */
    private long                            resumePosition;

    private boolean                         isBackgrounded;
    /**
     * Whether the controller was visible at the last releasePlayer; onSaveInstanceState saves it
     * as showControls so a restored fragment reopens the controls once ready.
     */
    private boolean                         controlsShowing = true;
    /**
     * Limits onReady to the first STATE_READY seen by this fragment; nothing here resets it,
     * setFile included.
     */
    private boolean                         listenersNotified = false;
    private boolean                         playerReady = false;
    private PlayerArgs                      playerArgs;
    private FileModel                       file;
    /**
     * Root view bounds in pixels, set on the first layout by trackViewBounds and used by
     * onVideoSizeChanged to fit and normalize the video rectangle.
     */
    private RectF                           viewRect;
    /**
     * Replaced in onVideoSizeChanged by the video's size fitted into viewRect and normalized to
     * it.
     */
    private RectF                           videoRect = RectUtil.createRectF(0.5f, 0.5f, 1f, 0.01f);
    private FunctionalList<Listener>        listeners = new FunctionalList<Listener>();
    /**
     * Extra player listener that, when the player reaches STATE_READY with showControls set,
     * clears the flag and shows the controls, so it acts once; onResume attaches it and
     * releasePlayer detaches it.
     */
    private DemoPlayer.Listener             playerListener;


    /**
     * Callbacks for the fragment's owner: onReady comes once on the first ready state, onError on
     * each player error.
     */
    public static interface Listener {
        void onReady();
        void onError(Exception e);
    }

    /**
     * No-op implementation so callers override just the callback they need.
     */
    public static class SimpleListener implements Listener {
        public SimpleListener() { }

        @Override
        public void onReady() { }

        @Override
        public void onError(Exception e) { }
    }

    /**
     * Needs onCreateView to have run, because preparePlayer uses mediaController and surfaceView
     * and buildRendererBuilder uses the activity.
     */
    public void setFile(FileModel file, IFilePreviewMetadata metadata) {
        Log.d(logTag, "[setFile]");
        this.file = file;
        this.playerArgs = PlayerArgs.fromFileModel(file, metadata);
        releasePlayer();
        // Must follow releasePlayer, which writes the old player's position into resumePosition;
        // zeroing it afterwards makes the new file start at 0.
        resumePosition = 0;
        preparePlayer();
        refreshView();
    }

    public void markReady() {
        if (!playerReady) {
            playerReady = true;
        }
    }

    /**
     * Records the view's size once: the listener removes itself on the first global layout, so
     * later size changes do not update viewRect, and before that layout viewRect is null.
     */
    public void trackViewBounds(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewRect = RectUtil.createRectF(0f, 0f, view.getWidth(), view.getHeight());
                Log.d(logTag, "[onGlobalLayout]: " + viewRect);
            }
        });
    }

    public DemoPlayer getPlayer() {
        return player;
    }

    // *************************************************************************
    // Lifecycle
    // *************************************************************************
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills eventBus and logService through the injection adapter; must run before anything
        // posts to eventBus.
        SpacesApplication.inject(this);

        Bundle args = getArguments();
        // Saved state takes precedence over the arguments; with neither, playerArgs stays as it
        // was, possibly null.
        if (savedInstanceState == null) {
            savedInstanceState = args;
        }

        if (savedInstanceState != null) {
            playerArgs = PlayerArgs.fromBundle(savedInstanceState);
            Log.d(logTag, "contentType: " + playerArgs.contentType);
            Log.d(logTag, "playbackPosition: " + playerArgs.playbackPosition);
        }

        playerListener = new DemoPlayer.Listener() {

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }

            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == ExoPlayer.STATE_READY && playerArgs.showControls) {
                    playerArgs.showControls = false;
                    showControls();
                }
            }

            @Override
            public void onError(Exception exception) {
            }
        };

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved with playWhenReady false so a restored fragment comes back paused, at the last
        // captured position and with the controls as they were.
        playerArgs.playbackPosition = resumePosition;
        playerArgs.playWhenReady = false;
        playerArgs.showControls = controlsShowing;
        playerArgs.writeToBundle(outState);
        // The same three values go into the arguments too, because onResume rebuilds playerArgs
        // from the arguments and would otherwise drop them when the fragment resumes without being
        // recreated.
        getArguments().putLong(PlayerArgs.EXTRA_PLAYBACK_POSITION, playerArgs.playbackPosition);
        getArguments().putBoolean(PlayerArgs.EXTRA_PLAY_WHEN_READY, playerArgs.playWhenReady);
        getArguments().putBoolean(PlayerArgs.EXTRA_SHOW_CONTROLS, playerArgs.showControls);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.player_activity, container, false);
        if (savedInstanceState != null) {
            playerArgs = PlayerArgs.fromBundle(savedInstanceState);
        }

        View rootView = root.findViewById(R.id.root);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the play/pause media key is forwarded to the controller; every other key is
                // reported as unhandled.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    return mediaController.dispatchKeyEvent(event);
                }
                return false;
            }
        });

        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(getActivity().getApplicationContext(), this);

        shutter = root.findViewById(R.id.shutter);

        videoFrame = (AspectRatioFrameLayout) root.findViewById(R.id.video_frame);
        surfaceView = (SurfaceView) root.findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        subtitleLayout = (SubtitleLayout) root.findViewById(R.id.subtitles);

        mediaController = new AlwaysShowMediaController(getActivity());
        mediaController.setAnchorView(rootView);
        // Announces the controller with a CREATED event; showControls and hideControls later post
        // SHOWN and HIDDEN for the same instance.
        eventBus.post(new MediaControllerEvent(MediaControllerEvent.Type.CREATED, mediaController));

        CookieHandler currentHandler = CookieHandler.getDefault();
        // Installs the shared cookieManager unless it is already the default, replacing whatever
        // handler was set before.
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        trackViewBounds(rootView);
        refreshView();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();

        if (args != null) {
            playerArgs = PlayerArgs.fromBundle(args);
        }

        updateCaptionStyle();
        audioCapabilitiesReceiver.register();

        // A position above 0 rebuilds the player at that position here; with -1 or 0 the player is
        // left to setFile or onAudioCapabilitiesChanged. preparePlayer leaves player non-null, so
        // the checks below can use it.
        if (playerArgs.playbackPosition > 0) {
            resumePosition = playerArgs.playbackPosition;
            preparePlayer();
            // The hasListener check keeps playerListener from being added twice when onResume runs
            // again.
            if (playerArgs.showControls && !player.hasListener(playerListener)) {
                player.addListener(playerListener);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isBackgrounded) {
            // Releasing stores the position in resumePosition and the controller's visibility in
            // controlsShowing, which onSaveInstanceState then saves.
            releasePlayer();
        } else {
            player.setBackgrounded(true);
        }
        audioCapabilitiesReceiver.unregister();
        // The shutter covers the surface until the next onVideoSizeChanged hides it.
        shutter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "[onDestroy]");
        releasePlayer();
    }

    // *************************************************************************
    // Implementation
    // *************************************************************************
    // AudioCapabilitiesReceiver.Listener methods
    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        // The first call compares against a null field and so counts as a change. A change, or
        // having no player, releases and rebuilds the player at resumePosition; otherwise the
        // existing player is just told it is no longer backgrounded.
        boolean audioCapabilitiesChanged = !audioCapabilities.equals(this.audioCapabilities);
        if (player == null || audioCapabilitiesChanged) {
            this.audioCapabilities = audioCapabilities;
            releasePlayer();
            preparePlayer();
        } else if (player != null) {
            player.setBackgrounded(false);
        }
    }

    // Internal methods
    private DemoPlayer.RendererBuilder buildRendererBuilder() {
        String userAgent = Util.getUserAgent(getActivity(), "ExoPlayerDemo");
        // 0, 2 and 3 hand the parsed Uri to ExtractorRendererBuilder; 1 passes the raw string to
        // SmoothStreamingRendererBuilder with a DRM callback; any other value, the default -1
        // included, throws IllegalStateException.
        switch (playerArgs.contentType) {
            case 0:
            case 2:
            case 3:
                return new ExtractorRendererBuilder(getActivity(), userAgent, playerArgs.getContentUri());
            case 1:
                return new SmoothStreamingRendererBuilder(getActivity(), userAgent, playerArgs.contentUri,
                        new SmoothStreamingTestMediaDrmCallback());
            default:
                throw new IllegalStateException("Unsupported type: " + playerArgs.contentType);
        }
    }

    private void preparePlayer() {
        // Builds a player only when none exists, seeking to resumePosition before prepare and
        // wiring this fragment, the controller and a fresh EventLogger session to it.
        if (player == null) {
            player = new DemoPlayer(buildRendererBuilder());
            player.addListener(this);
            player.setCaptionListener(this);
            player.setMetadataListener(this);
            player.seekTo(resumePosition);
            needsPrepare = true;
            mediaController.setMediaPlayer(player.getPlayerControl());
            mediaController.setEnabled(true);
            eventLogger = new EventLogger();
            eventLogger.startSession();
            player.addListener(eventLogger);
            player.setInfoListener(eventLogger);
            player.setInternalErrorListener(eventLogger);
        }
        // prepare runs once for a new player, and again after onError sets needsPrepare, so a
        // failed player retries on the next call.
        if (needsPrepare) {
            needsPrepare = false;
            player.prepare();
        }
        // Surface and playWhenReady are reapplied on every call, even when the player already
        // existed; if the surface is not yet created, surfaceCreated attaches it later.
        player.setSurface(surfaceView.getHolder().getSurface());
        player.setPlayWhenReady(playerArgs.playWhenReady);
    }

    private void releasePlayer() {
        // controlsShowing falls back to false when there is no controller; otherwise it records
        // the controller's visibility before the controls are hidden.
        controlsShowing = false;
        if (mediaController != null) {
            controlsShowing = mediaController.isShowing();
            mediaController.hideControls();
        }
        if (player != null) {
            player.removeListener(playerListener);
            // The position must be read before release; the EventLogger session ends with the
            // player, and both are nulled so preparePlayer builds new ones.
            resumePosition = player.getCurrentPosition();
            player.release();
            player = null;
            eventLogger.endSession();
            eventLogger = null;
        }
    }

    public void showControls() {
        // Does nothing while the fragment is detached or its activity is finishing; show(0) passes
        // a zero timeout.
        if (!isActivityFinishing()) {
            mediaController.show(0);
            eventBus.post(new MediaControllerEvent(MediaControllerEvent.Type.SHOWN, mediaController));
        }
    }

    public void hideControls() {
        // A NullPointerException, for instance when this runs before onCreateView has created
        // mediaController, is swallowed, and then no HIDDEN event is posted.
        try {
            mediaController.hideControls();
            eventBus.post(new MediaControllerEvent(MediaControllerEvent.Type.HIDDEN, mediaController));
        } catch(NullPointerException x) { /* ignored */ }
    }

    // DemoPlayer.Listener implementation
    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        String text = "playWhenReady=" + playWhenReady + ", playbackState=";
        switch(playbackState) {
            case ExoPlayer.STATE_BUFFERING:
                text += "buffering";
                break;
            case ExoPlayer.STATE_ENDED:
                text += "ended";
                // On end, playback is paused and rewound to 0 with the controller shown, leaving
                // the item ready to play again from the start.
                player.getPlayerControl().pause();
                player.getPlayerControl().seekTo(0);
                mediaController.show(0);
                break;
            case ExoPlayer.STATE_IDLE:
                text += "idle";
                break;
            case ExoPlayer.STATE_PREPARING:
                text += "preparing";
                break;
            case ExoPlayer.STATE_READY:
                text += "ready";
                markReady();
                if (!listenersNotified) {
                    listenersNotified = true;
                    // FunctionalList.forEach takes a Guava Function, so the listener call is
                    // wrapped in apply and returns null.
                    listeners.forEach(new Function() {
                        @Override
                        public Object apply(Object o) {
                            return notifyListener((Listener) o);
                        }

                        public Void notifyListener(Listener listener) {
                            listener.onReady();
                            return null;
                        }
                    });
                }
                break;
            default:
                text += "unknown";
                break;
        }
    }

    @Override
    public void onError(final Exception e) {
        Log.e(logTag, "[onError]" + e.getMessage());

        if (e instanceof UnsupportedDrmException) {
            // Special case DRM failures.
            UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) e;
        }

        // Marks the player for prepare on the next preparePlayer call, then hands the exception to
        // each registered listener.
        needsPrepare = true;
        listeners.forEach(new Function() {
            @Override
            public Object apply(Object o) {
                return notifyListener((Listener) o);
            }

            public Void notifyListener(Listener listener) {
                listener.onError(e);
                return null;
            }
        });
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthAspectRatio) {
        // Hides the shutter once the video's size is known.
        shutter.setVisibility(View.GONE);
        // For example, width 1920, height 1080 and pixel ratio 1 give 1920 / 1080, about 1.78; a
        // zero height falls back to 1 instead of dividing by zero.
        float pixelWidthHeightRatio = height == 0 ? 1 : (width * pixelWidthAspectRatio) / height;
        videoFrame.setAspectRatio(pixelWidthHeightRatio);
        // Fits the video size inside viewRect and normalizes it to that rectangle, relying on
        // viewRect from trackViewBounds' first layout.
        videoRect = RectUtil.normalizeTo(RectUtil.fitInside(RectUtil.createRectF(0f, 0f, width, height), viewRect), viewRect);

        Log.e(logTag, "[onVideoSizeChanged] height:" + videoFrame.getHeight());
        Log.e(logTag, "surfaceView: " + surfaceView.getHeight());
        Log.e(logTag, "player: " + player);
        refreshView();
    }

    // DemoPlayer.CaptionListener implementation
    @Override
    public void onCues(List<Cue> cues) {
        subtitleLayout.setCues(cues);
    }

    // DemoPlayer.Id3MetadataListener implementation
    @Override
    public void onId3Metadata(Map<String, Object> metadata) {
        // Logs the known ID3 frame types with their fields and any other type by key alone; each
        // cast relies on the key naming the value's type.
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            if (TxxxMetadata.TYPE.equals(entry.getKey())) {
                TxxxMetadata txxxMetadata = (TxxxMetadata) entry.getValue();
                Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s: description=%s, value=%s",
                        TxxxMetadata.TYPE, txxxMetadata.description, txxxMetadata.value));
            } else if (PrivMetadata.TYPE.equals(entry.getKey())) {
                PrivMetadata privMetadata = (PrivMetadata) entry.getValue();
                Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s: owner=%s",
                        PrivMetadata.TYPE, privMetadata.owner));
            } else if (GeobMetadata.TYPE.equals(entry.getKey())) {
                GeobMetadata geobMetadata = (GeobMetadata) entry.getValue();
                Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
                        GeobMetadata.TYPE, geobMetadata.mimeType, geobMetadata.filename, geobMetadata.description));
            } else {
                Log.i("PlayerActivity", String.format("ID3 TimedMetadata %s", entry.getKey()));
            }
        }
    }

    // SurfaceHolder.Callback implementation
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface created after the player exists is attached here; without a player,
        // preparePlayer attaches it later.
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            // Blocks until the player has stopped using the surface, before the surface goes away.
            player.blockingClearSurface();
        }
    }

    // Applies the system caption style on API 19+, the default style otherwise
    private void updateCaptionStyle() {
        CaptionStyleCompat captionStyle;
        if (Util.SDK_INT >= 19) {
            captionStyle = getCaptionStyle();
            getCaptionFontScale();
        } else {
            captionStyle = CaptionStyleCompat.DEFAULT;
        }
        subtitleLayout.setStyle(captionStyle);
    }

    @TargetApi(19)
    private float getCaptionFontScale() {
        // CAPTIONING_SERVICE and CaptioningManager exist from API 19, hence @TargetApi here and
        // the SDK check in updateCaptionStyle.
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return captioningManager.getFontScale();
    }

    @TargetApi(19)
    private CaptionStyleCompat getCaptionStyle() {
        CaptioningManager captioningManager =
                (CaptioningManager) getActivity().getSystemService(Context.CAPTIONING_SERVICE);
        return CaptionStyleCompat.createFromCaptionStyle(captioningManager.getUserStyle());
    }

    /**
     * A listener added after the first ready state gets no onReady, since that callback is sent
     * once.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private boolean isActivityFinishing() {
        // Treats a detached fragment as finishing, so showControls does nothing without an
        // activity.
        return getActivity() == null || getActivity().isFinishing();
    }

    private void refreshView() {
    }
}
