/*
 * Splits a file into FilePage items and shows each one as a recycler view row. Images, documents
 * and plain files get an inflated page layout whose image is loaded from the page's preview URL,
 * sized to fit the recycler view. Audio and video get an ExoPlayer-backed file view, and any other
 * type gets a placeholder. Holders pause media when the list starts being dragged, and they seek
 * media to an annotation's start time. After a seek, the adapter attaches one internal player
 * listener that forwards player events to the listeners registered with addPlayerListener, and
 * removes itself on certain states or on an error.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer.demo.player.DemoPlayer;
import com.google.android.exoplayer.util.PlayerControl;
import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.AssetLoader;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder;
import com.weldero.hightail.android.spaces.widget.file_preview.FilePreviewPlaceholder_;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewExo;
import com.weldero.hightail.android.spaces.widget.file_view.FileViewExo_;
import com.weldero.hightail.android.spaces.widget.video_view.PlayerFragment;
import com.weldero.hightail.android.util.PointUtil;
import com.weldero.hightail.android.util.RectUtil;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerAdapter;
import com.weldero.hightail.android.widget.recyclerview.BindableRecyclerViewHolder;
import com.weldero.hightail.android.widget.recyclerview.IOnScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps the pages of a file onto a recycler view adapter: static page images,
 * ExoPlayer media views, or a placeholder for other file types.
 */
public class PagedFileAdapter extends BindableRecyclerAdapter {

    /**
     * One row of the adapter: a file, a 1-based page number, the preview URL to load for that page
     * and the preview metadata shared by all pages of the file.
     */
    public static class FilePage {
        private FileModel file;
        private int pageNumber;
        public String previewUrl;

        private IFilePreviewMetadata metadata;

        public FilePage(FileModel file, int pageNumber, String previewUrl, IFilePreviewMetadata metadata) {
            // Stores a new FileModel built from the given file's DTO rather than the instance
            // passed in, so file must not be null.
            this.file = new FileModel(file.getDto());
            this.pageNumber = pageNumber;
            this.previewUrl = previewUrl;
            this.metadata = metadata;
        }

        public FileModel getFile() {
            return file;
        }

        public IFilePreviewMetadata getMetadata() {
            return metadata;
        }

        /**
         * Multipage files get one item per page from the metadata's page count, and any other file
         * gets a single page 1. Every URL asks for the large preview size with the "clip" fit.
         * Metadata is read only in the multipage branch, so it must not be null there.
         */
        public static List<FilePage> createPages( FileModel file, IFilePreviewMetadata metadata) {
            List<FilePage> pages = new ArrayList<>();
            if (file.isMultipageType()) {
                int pageCount = metadata.getPageCount();
                // Page numbers run from 1 to pageCount inclusive: a count of 3 gives pages 1, 2
                // and 3, and a count of 0 gives an empty list.
                for(int pageNumber = 1; pageNumber < pageCount + 1; pageNumber++) {
                    pages.add(new FilePage(file, pageNumber, FilePreviewResource.getPageUrlWithFit(
                            file,
                            pageNumber,
                            FilePreviewResource.getLargePreviewSize(),
                            "clip"), metadata));
                }
            } else {
               pages.add(new FilePage(file, 1, FilePreviewResource.getSizedPreviewUrlWithFit(file, FilePreviewResource.getLargePreviewSize(), "clip"), metadata));
            }
            return pages;
        }
    }

    /**
     * The injected services are filled by init during construction; getItemViewType and every
     * holder method dereference them.
     */
    @Inject
    public LogService logService;

    @Inject
    public AssetLoader assetLoader;

    @Inject
    public FilePreviewResource filePreviewResource;


    /**
     * The single internal listener currently registered on a player, and the player it is
     * registered on; attachPlayerListener swaps both together.
     */
    private DemoPlayer.Listener playerListener;
    private DemoPlayer playerListenerPlayer;
    /**
     * External listeners added through addPlayerListener; the internal listener forwards player
     * events to each of them.
     */
    private FunctionalList<DemoPlayer.Listener> listeners = new FunctionalList<>();

    static final String LOG_TAG = PagedFileAdapter.class.getSimpleName();
    /**
     * Held weakly so the adapter does not keep the recycler view alive; bind reads its current
     * width and height to size page images.
     */
    private WeakReference<RecyclerView> recyclerView;

    public PagedFileAdapter(RecyclerView recyclerView) {
        this.recyclerView = new WeakReference<>(recyclerView);
        init();
    }

    private void init() {
        SpacesApplication.inject(this);
        playerListener = null;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned codes must agree with createPageView. For example, a video page gives 1,
        // which builds a FileViewExo, and an unlisted macro type gives -1, which falls to the
        // placeholder.
        SupportedFileTypeModel.MacroType macroType = filePreviewResource.getMacroType2(((FilePage)getItem(position)).getFile());
        switch (macroType) {
            case image:
            case document:
            case file:
                return 0;
            case audio:
            case video:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * Exactly which of the three views is set depends on the row's root view; bind checks them in
     * the order image, player view, placeholder.
     */
    public class ViewHolder extends BindableRecyclerViewHolder<FilePage> implements IOnBackable, IOnScrollListener {
        public ImageView pageImage;
        public FileViewExo fileView;
        public FilePreviewPlaceholder placeholder;

        public ViewHolder(View v) {
            super(v);
            // Image file
            pageImage = (ImageView) v.findViewById(R.id.vPageImage);
            // Fileview exo
            if(v instanceof FileViewExo) {
                // Only a player row has a FileViewExo as its root view, so fileView stays null for
                // image and placeholder rows.
                fileView = (FileViewExo) v;
            }
            // Placeholder
            else if(v instanceof FilePreviewPlaceholder) {
                placeholder = (FilePreviewPlaceholder) v;
            }
        }

        @Override
        public void bind(FilePage item) {
            // If a row has a page image but the file is not previewable, and neither of the other
            // views is set, bind leaves the row unchanged.
            if(pageImage != null && filePreviewResource.isPreviewable2(item.getFile())) {
                // Holders are reused for other positions, so any request tied to this image view
                // is cancelled before a new one starts.
                assetLoader.cancelRequest(pageImage);
                logService.d(LOG_TAG,"page.previewUrl: " + item.previewUrl );
                Uri uri = Uri.parse(item.previewUrl);
                RecyclerView rv = recyclerView.get();
                IFilePreviewMetadata previewMetadata = item.getMetadata();
                // The target size comes from fitting the preview's width and height inside the
                // recycler view's current size, rounded to whole pixels, and it is passed to the
                // loader together with FIT_CENTER.
                RectF fileRect = RectUtil.createSizedRectF(previewMetadata.getPreviewWidth(), previewMetadata.getPreviewHeight());
                RectF viewRect = RectUtil.createSizedRectF(rv.getWidth(), rv.getHeight());
                RectF mapped = RectUtil.fitInside(fileRect, viewRect);
                Point size = PointUtil.roundToPoint(mapped.width(), mapped.height());
                // The load result is only logged; nothing else waits on it.
                assetLoader.loadImage(uri, pageImage, ImageView.ScaleType.FIT_CENTER, size.x, size.y).subscribe(new SimpleSubscriber<Boolean>(){
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onImageLoaded(aBoolean);
                    }
                    public void onImageLoaded(Boolean result) {
                        logService.d(LOG_TAG, "Focused Image loaded");
                    }
                });
            }
            else if(fileView != null){

                fileView.bindFile(item.getFile(), item.getMetadata());
            }
            else if(placeholder != null) {
                placeholder.setFile(item.getFile());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the start of a drag has an effect, pausing this row's media; the idle and
            // settling states are just logged.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    logService.d(LOG_TAG, "Idle");
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    logService.d(LOG_TAG, "Dragging");
                    if(fileView != null){
                        fileView.pause();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    logService.d(LOG_TAG, "Settling");
                    break;
            }
        }

        @Override
        public boolean handleBack() {
            // Always returns false after logging.
            logService.d(LOG_TAG, "[onBackPressed]");
            return false;
        }

        /**
         * Seek player to given annotation
         */
        public void seekToAnnotation(AnnotationModel annotation) {
            // Rows without a player view ignore annotations.
            if (fileView == null) {
                return;
            }
            if (!annotation.isFileLevel()) {
                    // A time-based annotation seeks to its start time, narrowed to int
                    // milliseconds, and asks for the controls to be hidden.
                    seekMediaToTime((int) annotation.getStartTime(), true);
            }
            // file level annotation
            else {
                // A file-level annotation has no time to seek to, so playback is paused when the
                // player allows it and the controls are hidden.
                PlayerControl playerControl = getPlayerControl();
                if(playerControl != null && playerControl.canPause()) {
                    playerControl.pause();
                }
                setPlaying(false);
            }
        }

        /**
         * Called on each page once a zip animation has ended: a media page shows its controls again.
         */
        public void onAnimationEnd() {
            stopPlayback();
        }

        /**
         * Only shows the player's controls when a player exists; the playback state is not changed
         * here.
         */
        public void stopPlayback() {
            if(fileView != null && fileView.getExoPlayer() != null) {
                fileView.getExoPlayer().showControls();
            }
        }

        private void seekMediaToTime(final int positionMS, final boolean hideControls) {
            logService.d(LOG_TAG, "[seekMediaToTime]");

            if (fileView == null) {
                return;
            }

            // Read before the check below, so it can be null when the player has not been created
            // yet.
            PlayerFragment exoPlayer = fileView.getExoPlayer();

            if (fileView instanceof FileViewExo) {
                if (!fileView.isPlayerCreated()) {
                    // If the player is not yet created - create
                    // the player
                    logService.d(LOG_TAG, "Automatically starting playback");
                    // Preparing the player is asynchronous, so the seek runs in the subscriber
                    // once preparation reports success.
                    fileView
                            .prepareMediaPlayer(false)
                            .subscribe(new SimpleSubscriber<Void>(){
                                @Override
                                public void onNext(Void aVoid) {
                                    onStarted(aVoid);
                                }
                                public void onStarted(Void result){
                                    logService.d(LOG_TAG, "Playback started successfully.");
                                    // The player fragment is read again here rather than taken
                                    // from exoPlayer above, because that value was read before
                                    // preparation.
                                    seekPlayer(fileView.getExoPlayer(), positionMS, hideControls);
                                }
                            });
                } else {
                    // Player is there - seek it
                    seekPlayer(exoPlayer, positionMS, hideControls);
                }

            }
        }

        /**
         * Pauses before seeking, and seeks only when the position differs. For example, a current
         * position of 5000 with a target of 5000 gives no seek and attaches no listener. When a
         * seek does happen, the internal listener is attached so that registered listeners receive
         * the player's next events.
         */
        private void seekPlayer(PlayerFragment exoPlayer, int positionMS, boolean hideControls) {
            if(exoPlayer != null) {
                if(hideControls) {
                    logService.d(LOG_TAG, "Attempting to hide controls");
                    exoPlayer.hideControls();
                }
                PlayerControl playerControl = getPlayerControl();
                if(playerControl != null) {
                    if(playerControl.canPause()) {
                        playerControl.pause();
                    }
                    if(playerControl.getCurrentPosition() != positionMS) {
                        playerControl.seekTo(positionMS);
                        // getPlayer is non-null here, because a PlayerControl was just obtained
                        // from it.
                        attachPlayerListener(getPlayer());
                    }
                }
            }
        }

        private DemoPlayer getPlayer() {
            // Walks the chain file view, then player fragment, then player, and yields null as
            // soon as any link is missing.
            return fileView != null && fileView.getExoPlayer() != null ? fileView.getExoPlayer().getPlayer() : null;
        }

        private PlayerControl getPlayerControl() {
            return getPlayer() != null ? getPlayer().getPlayerControl() : null;
        }

        /**
         * Only toggles the controls' visibility; true shows them and false hides them, and
         * playback itself is not started or stopped.
         */
        private void setPlaying(boolean play) {
            if(fileView != null) {
                PlayerFragment exoPlayer = fileView.getExoPlayer();
                if(exoPlayer != null) {
                    if(play) {
                        exoPlayer.showControls();
                    } else {
                        exoPlayer.hideControls();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPageView(parent, viewType);
    }

    /**
     * Type 1 builds a FileViewExo and type 0 inflates the page layout without attaching it to the
     * parent. Every other value, including -1, builds a placeholder.
     */
    public ViewHolder createPageView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View pageView;
        switch (viewType) {
            case 1:
                pageView = FileViewExo_.build(parent.getContext());
                break;
            case 0:
                pageView = inflater.inflate(R.layout.file_view_page, parent, false);
                break;
            default:
                pageView = FilePreviewPlaceholder_.build(parent.getContext());
                break;
        }
        return new ViewHolder(pageView);
    }

    /**
     * Keeps at most one internal listener alive: the previous one is removed from its own player
     * before a new one is created for this player and registered.
     */
    private void attachPlayerListener(final DemoPlayer player) {
        if (playerListener != null && playerListenerPlayer != null) {
            playerListenerPlayer.removeListener(playerListener);
        }
        playerListenerPlayer = player;
        playerListener = new DemoPlayer.Listener(){

            // Removes the listener through the shared field and clears that field; any failure is
            // logged as a warning instead of being thrown into the player's callback.
            private void removeListeners() {
                try {
                    player.removeListener(playerListener);
                    playerListener = null;
                } catch (Exception ex){
                    logService.w(LOG_TAG, "[removeListeners]", ex);
                }
            }

            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // On playback state 4 or 5, the listener detaches itself first and then forwards
                // the state. Each seek therefore forwards at most one such state change.
                if(playbackState == 4 || playbackState == 5) {
                    logService.d(LOG_TAG, "[onStateChanged] PLAYBACK IS READY");
                    //Remove the listener while we are on it
                    removeListeners();
                    //Notify player
                    listeners.forEach(new Function<DemoPlayer.Listener, Void>() {
                        @Override
                        public Void apply(DemoPlayer.Listener listener) {
                            listener.onStateChanged(playWhenReady, playbackState);
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onError(final Exception e) {
                //Error just happened,
                removeListeners();
                //Notify
                listeners.forEach(new Function<DemoPlayer.Listener, Void>() {
                    @Override
                    public Void apply(DemoPlayer.Listener listener) {
                        listener.onError(e);
                        return null;
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height, final int unappliedRotationDegrees, final float pixelWidthHeightRatio) {
                // Size changes are forwarded without detaching, so they keep arriving until a
                // state or an error removes the listener.
                listeners.forEach(new Function<DemoPlayer.Listener, Void>() {
                    @Override
                    public Void apply(DemoPlayer.Listener listener) {
                        listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
                        return null;
                    }
                });
            }
        };
        player.addListener(playerListener);
    }

    /**
     * This adapter has no call that removes these listeners, so they stay for its lifetime.
     */
    public void addPlayerListener(DemoPlayer.Listener listener) {
        listeners.add(listener);
    }

}
