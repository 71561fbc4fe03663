/*
 * Media viewer that swaps a FilePreviewPlaceholder for an ExoPlayer-backed PlayerFragment on
 * demand. bindFile in the base class calls refreshAsset, which clears the failure flag, restyles
 * the overlays and hands the file to the placeholder. A play click from the placeholder runs
 * startPlayback, which checks the format and subscribes to a deferred Observable; that Observable
 * creates the fragment, places it in vVideoFrame and emits once the fragment reports ready. pause,
 * which release and detach also reach, removes the fragment and drops the reference, so the next
 * play builds a new one. Child views and colours are assigned by FileViewExo_, and injection
 * happens in the constructor.
 */
package com.weldero.hightail.android.spaces.widget.file_view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer.demo.DemoUtil;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.model.preview.VideoFilePreviewMetadataModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.spaces.widget.video_view.PlayerArgs;
import com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;

/**
 * Native media file viewer based on Exo player
 */
public class FileViewExo extends BaseFileView {
    private static final String TAG = "FileViewExo";

    /**
     * Created once in initView and attached to the placeholder in afterViews; its play click is
     * the only path into startPlayback.
     */
    private FilePreviewPlaceholder.Listener previewListener;
    /**
     * Replaced each time a fragment is started, and stopMediaPlayer removes this same instance, so
     * it must be the one that was added.
     */
    private PlayerFragment.Listener playerListener;
    /**
     * Re-added by setupPlayer after clearListeners, so once the player is ready, errors only post
     * a notification.
     */
    private PlayerFragment.Listener playerErrorListener;
    /**
     * Set when playback setup fails. startPlayback refuses to start while it is true, updateViews
     * shows the error overlay, and refreshAsset clears it.
     */
    private boolean playbackFailed = false;
    public PlayerFragment playerFragment;

    public FrameLayout videoFrame;

    public ViewGroup previewOverlay;

    public ViewGroup errorOverlay;

    public ViewGroup playerContainer;

    public ViewGroup previewPlaceholderContainer;

    public FilePreviewPlaceholder filePreview;

    public TextView playbackNotSupportedText;

    @Inject public EventBus eventBus;
    public int backgroundColor;
    public int errorColor;
    @Inject public LogService logService;
    @Inject public AssetLoader assetLoader;
    @Inject public FilePreviewResource filePreviewResource;

    /**
     * Called by FileViewExo_ after it finds the child views; previewListener already exists
     * because initView ran in the constructor before the subclass inflates.
     */
    public void afterViews() {
        logService.d(TAG, "[afterViews] mPreviewListener:" + previewListener);
        filePreview.addListener(previewListener);
    }

    public FileViewExo(Context context) {
        super(context);
        initView(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a bound file, updateViews would reach isFormatSupported, which dereferences
        // getFile().
        if (hasFile())
            updateViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public void updateViews() {
        ViewUtil.setVisible(errorOverlay, playbackFailed);

        if (isFormatSupported()) {
            playbackNotSupportedText.setVisibility(GONE);
        } else {
            playbackNotSupportedText.setVisibility(VISIBLE);
        }

        // Only a previewable video file gets backgroundColor on both containers; other files keep
        // their layout background.
        if (filePreviewResource.isMacroType2(getFile(), new SupportedFileTypeModel.MacroType[]{SupportedFileTypeModel.MacroType.video})
                && filePreviewResource.isPreviewable2(getFile())) {
            previewPlaceholderContainer.setBackgroundColor(backgroundColor);
            playerContainer.setBackgroundColor(backgroundColor);
        }
    }

    private void initView(AttributeSet attrs) {
        // Injection comes first because the next line already uses logService.
        SpacesApplication.inject(this);

        logService.d(TAG, "[init]");
        playbackFailed = false;
        setAttrs(attrs);
        previewListener = new FilePreviewPlaceholder.SimpleListener() {
            @Override
            public void onPlayClick() {
                logService.d(TAG, "[onPlayButtonClicked]");
                startPlayback();
            }
        };

        playerErrorListener = new PlayerFragment.SimpleListener() {
            @Override
            public void onError(Exception error) {
                eventBus.post(new NotificationEvent("Playback error.", NotificationType.ERROR));
            }
        };
    }

    private void setupPlayer() {
        // clearListeners also drops playerListener, so after the ready signal only
        // playerErrorListener reacts, posting a notification instead of failing the subscriber.
        playerFragment.clearListeners();
        playerFragment.addListener(playerErrorListener);

        // Sets the base assetReady flag and calls onAssetReady on every registered
        // FileViewInterfaces listener.
        notifyAssetReady();
        FileModel file = getFile();
        // Audio keeps the preview overlay visible; every other type hides it so the player's view
        // shows through.
        if (!filePreviewResource.isMacroType2(file,
            new SupportedFileTypeModel.MacroType[]{SupportedFileTypeModel.MacroType.audio}))
            previewOverlay.setVisibility(View.GONE);
    }


    private void onPlayerError() {
        logService.e(TAG, "[onViewError]");
        // Removes every fragment listener, including playerErrorListener, so no further callbacks
        // arrive from this fragment.
        playerFragment.clearListeners();
    }


    private void startPlayback() {
        boolean formatSupported = isFormatSupported();
        // An unsupported format or an earlier failure turns a play click into a no-op.
        if (!formatSupported || playbackFailed) return;

        // Subscribing is what actually runs startPlayerFragment. An error marks playback as
        // failed, posts a notification and shows the error overlay.
        prepareDefault()
        .subscribe(new SimpleSubscriber<Void>() {

            @Override
            public void onError(Throwable e) {
                logService.e(TAG, "");
                playbackFailed = true;
                eventBus.post(new NotificationEvent("Error initializing playback.", NotificationType.ERROR));
                showErrorOverlay();
            }
        });

    }

    /**
     * Prepare player with its controls shown once it is ready.
     */
    public Observable<Void> prepareDefault() {
        return prepareMediaPlayer(true);
    }


    /**
     * Hides the preview overlay unless the file is audio, then starts the player.
     * If @showControls is true, the player controls are shown once the player is ready.
     * @param showControls
     */
    public Observable<Void> prepareMediaPlayer(boolean showControls) {
        FileModel file = getFile();
        // The same audio check runs again in setupPlayer once the player reports ready.
        if (!filePreviewResource.isMacroType2(file,
            new SupportedFileTypeModel.MacroType[]{SupportedFileTypeModel.MacroType.audio}))
            previewOverlay.setVisibility(GONE);

        return startMediaPlayer(showControls);
    }

    /**
     * True from fragment creation until stopMediaPlayer clears the reference; startPlayerFragment
     * relies on it to avoid building a second fragment.
     */
    public boolean isPlayerCreated() {
        return (playerFragment != null);
    }

    private boolean isFormatSupported() {
        // Infer supported formats from the codec type if known, else from the file extension
        FileModel file = getFile();
        String fileType = file.getExtension();
        // Codec type from video metadata replaces the extension when present; non-video previews
        // leave the extension in use.
        VideoFilePreviewMetadataModel videoMetadata = getVideoPreviewMetadata();
        if (videoMetadata != null) {
            fileType = videoMetadata.getBestAvailableVideoMetadata().getCodecType();
        }
        logService.d(TAG, "[isFileFormatSupported] " + fileType);
        return DemoUtil.isFormatSupported(fileType);
    }

    @Override
    public View getAssetView() {
        // Null before playback has created the fragment and after stopMediaPlayer drops it.
        if(playerFragment != null)
            return playerFragment.getView();
        return null;
    }

    public PlayerFragment getExoPlayer() {
        return playerFragment;
    }

    @Override
    protected void refreshAsset() {
        // A new binding gets a fresh chance to play, even if the previous file failed.
        playbackFailed = false;
        if (hasFile())
            updateViews();
        FileModel file = getFile();
        filePreview.setFile(file);
        // Only an existing fragment is retargeted here; otherwise the file reaches the player when
        // startPlayerFragment creates one.
        if (file != null && isFormatSupported()) {
            if (playerFragment != null)
                playerFragment.setFile(file, getFilePreviewInfo());
        }
    }

    @Override
    public void pause() {
        logService.e(TAG, "[pause]");
        // Only when a fragment exists are the controls hidden, the preview overlay restored and
        // the fragment removed.
        if (playerFragment != null) {
            playerFragment.hideControls();
            previewOverlay.setVisibility(View.VISIBLE);
            stopMediaPlayer();
        }
        super.pause();
    }

    @Override
    public void release() {
        // The base release is empty, so release amounts to pause.
        pause();
        super.release();
    }

    private Observable<Void> startMediaPlayer(final boolean showControls) {
        logService.d(TAG, "[startMediaPlayer]");

        // defer builds a fresh inner Observable for each subscription, so the fragment is created
        // on subscribe rather than when startMediaPlayer is called.
        return Observable.defer(new Func0<Observable<Void>>() {
            @Override
            public Observable<Void> call() {
                return createPlayerObservable();
            }

            public Observable<Void> createPlayerObservable() {
                return Observable.create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(final Subscriber<? super Void> subscriber) {
                        startPlayerFragment(subscriber);
                    }

                    public void startPlayerFragment(final Subscriber<? super Void> subscriber) {
                        // A call while a fragment already exists returns at once without emitting
                        // anything to the subscriber.
                        if (isPlayerCreated()) {
                            return;
                        }
                        // Requires the view's context to be a FragmentActivity, otherwise this
                        // cast throws ClassCastException.
                        FragmentManager fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();
                        // getFilePreviewInfo may be null here, so the dimensions are logged only
                        // when a preview is present.
                        logService.d(TAG, "Preview dimensions" + (getFilePreviewInfo() != null ? getFilePreviewInfo().getPreviewDimensions() : null));
                        logService.d(TAG, "Video bounds (start)" + ViewUtil.getBounds(videoFrame));

                        final PlayerArgs args = PlayerArgs.fromFileModel(getFile(), getVideoPreviewMetadata());
                        args.showControls = showControls;


                        if (playerFragment == null) {
                            playerFragment = new PlayerFragment();
                            Bundle fragmentArgs = args.toBundle();
                            playerFragment.setArguments(fragmentArgs);
                        }

                        // onReady emits a single null after setupPlayer. onError routes to
                        // onPlayerError and fails the subscriber, which makes startPlayback mark
                        // the failure.
                        playerListener = new PlayerFragment.Listener() {

                            @Override
                            public void onReady() {
                                setupPlayer();

                                if (showControls) playerFragment.showControls();

                                // We're ready for playback...
                                subscriber.onNext(null);
                            }

                            @Override
                            public void onError(Exception e) {
                                onPlayerError();
                                subscriber.onError(new Exception("Media playback error"));
                            }
                        };


                        // Listen for readiness and playback errors
                        playerFragment.addListener(playerListener);

                        // The fragment replaces whatever sits in vVideoFrame under a fixed tag;
                        // commit schedules the transaction instead of running it immediately.
                        fragmentManager.beginTransaction().replace(R.id.vVideoFrame, playerFragment, "com.weldero.hightail.android.FRAGMENT_EXO_PLAYER").commit();

                        // In FileViewExo_ this goes through UiThreadExecutor, so the setFile call
                        // is handed to the UI thread rather than made directly here.
                        updatePlayerFile();
                    }
                });


            }
        });
    }

    public void updatePlayerFile() {
        FileModel file = getFile();
        if(playerFragment != null && file != null)
            playerFragment.setFile(file, getFilePreviewInfo());
    }

    private void stopMediaPlayer() {
        logService.d(TAG, "[stopMediaPlayer]");
        try {
            if (playerFragment != null) {
                // Both listeners are detached before the fragment is removed, so the removed
                // fragment holds no listener from this view.
                playerFragment.removeListener(playerListener);
                playerFragment.removeListener(playerErrorListener);
                FragmentManager fm = ((FragmentActivity)getContext()).getSupportFragmentManager();
                fm.beginTransaction().remove(playerFragment).commit();
                // Clearing the reference makes isPlayerCreated false and getAssetView null, so the
                // next play builds a new fragment.
                playerFragment = null;
                setAssetReady(false);
            }
        } catch(Exception e) {
            logService.e(TAG, "Error disposing of ExoPlayer fragment.", e);
        }
    }


    private VideoFilePreviewMetadataModel getVideoPreviewMetadata() {
        IFilePreviewMetadata preview = getFilePreviewInfo();
        logService.d(TAG, "[getMediaPreviewMetadata]" + preview);
        // Only video previews carry codec metadata; any other preview, or null, yields null, so
        // callers fall back to the extension.
        if (preview instanceof VideoFilePreviewMetadataModel) {
            return (VideoFilePreviewMetadataModel) preview;
        } else {
            return null;
        }
    }

    private void showErrorOverlay() {
        previewOverlay.setBackgroundColor(backgroundColor);
        previewOverlay.setVisibility(View.VISIBLE);
        errorOverlay.setVisibility(View.VISIBLE);
    }

    private void setAttrs(AttributeSet attrs) {
    }
}
