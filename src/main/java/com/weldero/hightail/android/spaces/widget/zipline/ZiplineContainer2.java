/*
 * Shows a file's pages in a one-column scalable grid and animates zooms between regions and
 * annotations. setFile loads preview metadata asynchronously, sizes the grid cells from it and
 * fills PagedFileAdapter with pages. Gestures turn double taps into zoom animations and long
 * presses into annotation-add events on the EventBus. Every animation goes through startAnimation,
 * which cancels the previous one before starting the next. Viewport changes, player state and
 * double-tap animations are fanned out to the registered Listeners. The constructor injects
 * dependencies and creates the adapter, layout manager, animator and state machine that later
 * calls rely on.
 */
package com.weldero.hightail.android.spaces.widget.zipline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.demo.player.DemoPlayer;
import com.google.common.base.Function;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.animation.ZipAnimator;
import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.layout.OverlayScalableRecyclerView;
import com.weldero.hightail.android.layout.ScalableGridLayoutManager;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.listeners.FunctionalList;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.app.IDisposable;
import com.weldero.hightail.android.spaces.app.IOnBackable;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnnotationEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.preview.IFilePreviewMetadata;
import com.weldero.hightail.android.spaces.model.preview.SupportedFileTypeModel;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.state.ZiplineContainerStateMachine;
import com.weldero.hightail.android.util.PointUtil;
import com.weldero.hightail.android.util.RectUtil;
import com.weldero.hightail.android.util.RecyclerViewUtil;
import com.weldero.hightail.android.widget.recyclerview.IOnScrollListener;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ZiplineContainer2 extends OverlayScalableRecyclerView
        implements IDisposable, IOnBackable, IOnScrollListener {

    private static final String TAG = ZiplineContainer2.class.getSimpleName();

    @Inject
    public FilePreviewResource filePreviewResource;

    @Inject
    public EventBus eventBus;

    @Inject
    public LogService logService;

    /**
     * onViewportChanged comes from the layout manager, onPlaybackReady and onPlaybackError come
     * from the page player, and onZipStart and onZipEnd fire only for double-tap zoom animations.
     */
    public interface Listener {
        void onZipStart();
        void onViewportChanged(float x, float y);
        void onZipEnd();

        void onPlaybackReady();

        void onPlaybackError();
    }

    /**
     * Read only by init(), so callers must assign these before calling init() or the label style
     * is applied with zeros.
     */
    public int primaryColor;
    public int primaryTextColor;
    public int pipLabelRadius;
    public int textSizeMedium;

    /**
     * Gates the double-tap zoom. setFile clears it on every file change and then sets it from
     * isPreviewSupported once a non-null file is known.
     */
    private boolean doubleTapEnabled = true;
    private ScalableGridLayoutManager gridLayoutManager;
    /**
     * The viewport object set here is shared with the grid layout manager and the zip animator,
     * and setViewport replaces it in all three places together.
     */
    private RectN viewport;
    private PagedFileAdapter pagedAdapter;
    private ZipAnimator zipAnimator;
    private ZiplineContainerStateMachine stateMachine;
    private FileModel file;
    /**
     * Stays null until the metadata request for the current file delivers, and again after a
     * failed request. Long press checks for null before using it.
     */
    private IFilePreviewMetadata filePreviewMetadata;
    private GestureDetectorCompat gestureDetector;

    private FunctionalList<Listener> listeners = new FunctionalList<>();

    public ZiplineContainer2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Applies the label style from the four public style fields, so those fields must be assigned
     * first.
     */
    public void init() {
        setLabelStyle(primaryColor, pipLabelRadius, primaryTextColor, textSizeMedium);
    }

    public FileModel getFile() {
        return file;
    }

    public IFilePreviewMetadata getFilePreviewMetadata() {
        return filePreviewMetadata;
    }

    /**
     * Only acts when there is no current file, the new file is null, or the file id differs.
     * Passing a file with the same id does nothing and keeps the loaded pages. Any change clears
     * the metadata, resets the state machine and empties the adapter before the new metadata is
     * requested.
     */
    public void setFile(FileModel fileModel) {
        if (this.file == null || fileModel == null || !this.file.isFileId(fileModel.getFileId())) {
            this.file = fileModel;
            // Double tap stays off while nothing is loaded; it is turned back on below only for a
            // non-null file of a previewable type.
            this.doubleTapEnabled = false;
            filePreviewMetadata = null;
            stateMachine.reset();
            pagedAdapter.clearItems();
            if (file != null) {
                doubleTapEnabled = isPreviewSupported();
                // Captured so that a metadata result for an earlier file can be told apart from
                // one for the file currently shown.
                final FileModel requestedFile = file;
                // The untilDestroy transformer ties the subscription to the context's lifecycle,
                // so callbacks stop once that context is destroyed.
                filePreviewResource.getGenericPreviewMetadata(file, true)
                        .compose(RxLifecycle.untilDestroy(getContext()))
                        .subscribe(new SimpleSubscriber<IFilePreviewMetadata>() {
                            @Override
                            public void onNext(IFilePreviewMetadata filePreviewMetadata) {
                                // Drops results for a file that has since been replaced. A
                                // reference comparison is enough here, because setFile ignores
                                // same-id calls and so the field keeps the same instance while
                                // that file is shown.
                                if (requestedFile != ZiplineContainer2.this.file) {
                                    return;
                                }
                                ZiplineContainer2.this.filePreviewMetadata = filePreviewMetadata;
                                logService.d(TAG, String.format("[getGenericPreviewMetadata] %s", filePreviewMetadata));

                                List<PagedFileAdapter.FilePage> pages = PagedFileAdapter.FilePage.createPages(file, filePreviewMetadata);

                                // The cell size is the preview container's width and height,
                                // scaled by the layout manager's current scale and rounded to
                                // whole pixels.
                                RectF unscaledPageSize = RectUtil.createSizedRectF(filePreviewMetadata.getPreviewContainerWidth(), filePreviewMetadata.getPreviewContainerHeight());
                                RectF preScaledSize = RectUtil.scale(unscaledPageSize, gridLayoutManager.getScale());

                                // Get a default size for the height of the rows
                                Point pageSize = PointUtil.roundToPoint(RectUtil.sizeOf(preScaledSize));

                                // Apply the logical size of a page
                                gridLayoutManager.setItemSize(pageSize);

                                // Items are set after setItemSize so that the new pages are laid
                                // out with the size computed from this file's metadata.
                                pagedAdapter.setItems(pages);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Metadata stays null after a failure, so a later long press on
                                // this file falls through to the "not supported" notification.
                                logService.e(TAG, e.getMessage(), e);
                                eventBus.post(new NotificationEvent(getContext().getString(R.string.error_loading_preview_information), NotificationType.ERROR));
                            }
                        });
            } else {
                // The reset above has already run, so a null file leaves an empty view and only
                // this log entry.
                logService.e(TAG, "setFile() was called with a null file.");
            }
        }
    }

    public void setHighlightRect(AnnotationModel annotation) {
        setHighlightRect(getAnnotationRect(annotation));
    }

    /**
     * Moves the annotation's rect so its origin is the layout point for its page, keeping its
     * size, in the same way as the zip builder's rect helper.
     */
    public RectN getAnnotationRect(AnnotationModel annotation) {
        RectN rectN = annotation.getRectN();

        PointN newOffset = getScalableGridLayoutManager().getPointForPosition(annotation.getPagePosition(), rectN);
        rectN.offsetTo(newOffset.x, newOffset.y);

        return rectN;
    }

    public void setFocusLocation(AnnotationModel annotation) {
        getScalableGridLayoutManager().setFocusLocation(getAnnotationPoint(annotation));
    }

    /**
     * Applies at once with no animation. The scale is the one computeScaleForRegion gives for
     * fitting the annotation's page-placed rect within the layout manager's bounds.
     */
    public void setScale(AnnotationModel annotation) {
        ScalableGridLayoutManager layoutManager = getScalableGridLayoutManager();

        RectN rect = getAnnotationRect(annotation);

        float fitScale = layoutManager.computeScaleForRegion(rect, layoutManager.getBounds());
        layoutManager.setScale(fitScale);
    }

    /**
     * Returns only the mapped page point for the annotation; the rect itself is not moved.
     */
    private PointN getAnnotationPoint(AnnotationModel annotation) {
        RectN rectN = annotation.getRectN();

        return getScalableGridLayoutManager().getPointForPosition(annotation.getPagePosition(), rectN);
    }

    public ScalableGridLayoutManager getScalableGridLayoutManager() {
        return gridLayoutManager;
    }

    /**
     * Both the superclass and the gesture detector always receive the event, and the event counts
     * as consumed if either one reports it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isConsumed = super.onTouchEvent(event);
        if(gestureDetector.onTouchEvent(event)) {
            isConsumed = true;
        }
        return isConsumed;
    }

    /**
     * Offers the back press to each page view holder found in this view, in order, and stops at
     * the first one that consumes it. Returns false when there are no holders or none consume it.
     */
    @Override
    public boolean handleBack() {
        boolean isConsumed = false;

        logService.d(TAG, "[onBackPressed]");

        List<PagedFileAdapter.ViewHolder> items = RecyclerViewUtil.findViewHolders(this, PagedFileAdapter.ViewHolder.class);
        for(PagedFileAdapter.ViewHolder item : items) {
            isConsumed = item.handleBack();
            if(isConsumed) {
                break;
            }
        }

        return isConsumed;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
    }

    /**
     * Forwards every scroll-state change to all page view holders found in this view, so each page
     * can react to scrolling.
     */
    @Override
    public void onScrollStateChanged(RecyclerView view, int state) {
        List<PagedFileAdapter.ViewHolder> items = RecyclerViewUtil.findViewHolders(this, PagedFileAdapter.ViewHolder.class);
        for(PagedFileAdapter.ViewHolder item : items) {
            item.onScrollStateChanged(view, state);
        }
    }

    public void applyPaintColors() {
    }

    /**
     * VISIBLE shows the overlay and both INVISIBLE and GONE hide it. Any other value leaves the
     * overlay as it is.
     */
    public void setPipVisibility(int visibility) {
        switch (visibility) {
            case VISIBLE: {
                setOverlayVisible(true);
                break;
            }
            case INVISIBLE:
            case GONE: {
                setOverlayVisible(false);
                break;
            }
        }
    }

    /**
     * A new RectN built from the argument becomes the shared viewport, and both the layout manager
     * and the animator are pointed at that same new object.
     */
    public void setViewport(RectN newViewport) {
        viewport = new RectN(newViewport);
        gridLayoutManager.setBounds(viewport);

        zipAnimator.setViewport(viewport);
    }

    /**
     * Injection comes first because later steps and the gesture callbacks use logService, eventBus
     * and filePreviewResource. The adapter, animator and state machine must exist before setFile,
     * startAnimation or any gesture runs.
     */
    private void initialize() {
        SpacesApplication.inject(this);

        // Initialize with a viewport that shows all of the page
        viewport = RectN.unit();
        doubleTapEnabled = true;

        gridLayoutManager = new ScalableGridLayoutManager();
        gridLayoutManager.setBounds(viewport);
        // A single column puts one page on each row, so a page's adapter position is also its row.
        gridLayoutManager.setColumnCount(1);
        gridLayoutManager.setReverseLayout(false);
        setLayoutManager(gridLayoutManager);

        // Forwards every viewport change from the layout manager to all registered listeners.
        gridLayoutManager.setViewportListener(new ScalableGridLayoutManager.ViewportListener() {
            @Override
            public void onViewportChanged(final float x, final float y) {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onViewportChanged(x, y);
                        return null;
                    }
                });
            }
        });

        pagedAdapter = new PagedFileAdapter(this);
        pagedAdapter.addPlayerListener(new DemoPlayer.Listener() {
            @Override
            public void onStateChanged(boolean playWhenReady, int playbackState) {
                // Only the ready state is forwarded; every other playback state is ignored.
                if(playbackState == ExoPlayer.STATE_READY) {
                    listeners.forEach(new Function<Listener, Void>() {
                        @Override
                        public Void apply(Listener listener) {
                            listener.onPlaybackReady();
                            return null;
                        }
                    });
                }
            }

            @Override
            public void onError(Exception error) {
                listeners.forEach(new Function<Listener, Void>() {
                    @Override
                    public Void apply(Listener listener) {
                        listener.onPlaybackError();
                        return null;
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            }
        });
        setAdapter(pagedAdapter);

        zipAnimator = new ZipAnimator(this, 600);
        zipAnimator.setViewport(viewport);

        stateMachine = new ZiplineContainerStateMachine();

        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                logService.d(TAG, "[onDoubleTap] enabled:" + doubleTapEnabled);

                if(doubleTapEnabled) {
                    PointF touchLocation = new PointF(event.getX(), event.getY());

                    ScalableGridLayoutManager layoutManager = getScalableGridLayoutManager();

                    // The touch point is rounded to whole pixels and converted into layout
                    // coordinates, which become the zoom's end focus.
                    PointN newFocusLocation = layoutManager.getLocationFromViewPoint(PointUtil.roundToPoint(touchLocation));
                    PointF currentScale = layoutManager.getCellSizeRatio();

                    // newScale starts as the scale that fits the current viewport. When the cell
                    // size ratio's x is at most 1.01 it is doubled, which zooms in; otherwise the
                    // fit scale itself is used, which zooms back out. For example, a fit scale of
                    // 1 gives 2 at ratio 1.0 and stays 1 at ratio 2.0.
                    float newScale = layoutManager.computeFitScale((RectF) viewport);
                    if (!(currentScale.x > 1.01f)) {
                        newScale *= 2;
                    }
                    Log.d(TAG, "newScale: " + newScale);
                    Animator animator = new SpacesZipAnimatorBuilder(zipAnimator, ZipAnimator.AnimationStyle.ZIPLINE, filePreviewMetadata)
                            .resetStates()
                            .setEndScale(newScale)
                            .setEndFocus(newFocusLocation)
                            .setUseHighlight(true)
                            .build();

                    // Only double-tap animations notify listeners of zip start and end; the
                    // animate methods below add no such listener.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            listeners.forEach(new Function<Listener, Void>() {
                                @Override
                                public Void apply(Listener listener) {
                                    listener.onZipStart();
                                    return null;
                                }
                            });
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listeners.forEach(new Function<Listener, Void>() {
                                @Override
                                public Void apply(Listener listener) {
                                    listener.onZipEnd();
                                    return null;
                                }
                            });
                        }
                    });

                    startAnimation(animator);
                }

                // Returns the default SimpleOnGestureListener result, so whether the tap counts as
                // consumed depends on the superclass's handling in onTouchEvent.
                return super.onDoubleTap(event);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                logService.d(TAG, "[onLongPress]");

                // An annotation is added only when a file is set, its type is image, file or
                // document, and its metadata has loaded and is previewable. Any other case with a
                // file set posts the "not supported" notification.
                if (file != null && canAddAnnotation(file) && filePreviewMetadata != null && filePreviewMetadata.isPreviewable()) {
                    PointF touchLocation = new PointF(e.getX(), e.getY());

                    ScalableGridLayoutManager layoutManager = getScalableGridLayoutManager();

                    PointN newFocusLocation = layoutManager.getLocationFromViewPoint(PointUtil.roundToPoint(touchLocation));
                    logService.d(TAG, "touchLocation: " + newFocusLocation);

                    if (layoutManager.containsLocation(newFocusLocation)) {
                        // Layout positions start at zero while annotation pages start at one, so a
                        // press in the first row creates an annotation on page 1.
                        int page = layoutManager.getPositionForLocation(newFocusLocation) + 1;

                        // The region is taken around the raw view touch point, while the page
                        // comes from the converted layout location.
                        RectN rect = layoutManager.getRegionAround(touchLocation);
                        AnnotationModel annotation = AnnotationModel.createAnnotationForFile(file, page, rect);
                        eventBus.post(new AnnotationEvent(AnnotationEvent.Type.ADD, annotation));
                    } else {
                        eventBus.post(new NotificationEvent(getContext().getString(R.string.long_press_the_file_to_add_an_annotation), NotificationType.INFO));
                    }
                } else if (file != null) {
                    // file is dereferenced here, so the message is shown only when a file is set.
                    eventBus.post(new NotificationEvent(String.format(getContext().getString(R.string.adding_annotations_to_x_is_not_supported_at_this_time), file.getExtension().toUpperCase()), NotificationType.INFO));
                }

                super.onLongPress(e);
            }
        });
    }

    /**
     * Uses the unit rect as the viewport to focus, so the animation runs relative to the whole
     * page.
     */
    public Animator animateToRect(RectF rect, boolean allowAnimation) {
        return animateToRectWithin(rect, RectN.unit(), allowAnimation);
    }

    /**
     * Sets the viewport to focus, the end viewport and an end scale of 1, then starts the
     * animation and returns it. When it ends, the overlay is hidden and every page view holder is
     * notified.
     */
    public Animator animateToRectWithin(RectF endViewport, RectN startViewport, boolean allowAnimation) {
        Animator animator = new ZipAnimator.Builder<>(zipAnimator, ZipAnimator.AnimationStyle.ZIPLINE)
                .resetStates()
                .setEndViewportToFocus(startViewport)
                .setEndViewport(new RectN(endViewport))
                .setEndScale(1f)
                .setShouldAnimate(allowAnimation)
                .build();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setOverlayVisible(false);
                List<PagedFileAdapter.ViewHolder> items = RecyclerViewUtil.findViewHolders(ZiplineContainer2.this, PagedFileAdapter.ViewHolder.class);
                for (PagedFileAdapter.ViewHolder item : items) {
                    item.onAnimationEnd();
                }

            }
        });

        startAnimation(animator);

        return animator;
    }

    public Animator animateToAnnotation(AnnotationModel annotation, boolean allowAnimation) {
        // BILINE style with the end focus on the annotation's point, the end highlight on its
        // page-placed rect, then fitting chosen by the file's type.
        Animator animator = new SpacesZipAnimatorBuilder(zipAnimator, ZipAnimator.AnimationStyle.BILINE, filePreviewMetadata)
                .resetStates()
                .zoomToAnnotation(annotation)
                .focusOnAnnotation(annotation)
                .applyFileType(file)
                .setShouldAnimate(allowAnimation)
                .build();

        // The seek listener is added before the start, so the pages seek to the annotation as soon
        // as the animation begins.
        addSeekToAnnotationListener(animator, annotation);
        startAnimation(animator);

        return animator;
    }

    /**
     * Highlights the single annotation as a range of one and sets the caller's end viewport, which
     * differs from animateToAnnotation. The caller also chooses the animation style.
     */
    public Animator animateAnnotation(AnnotationModel annotation, RectF endViewport, ZipAnimator.AnimationStyle animationStyle, boolean allowAnimation) {
        Animator animator;

        RectN rectN = new RectN(endViewport);
        animator = new SpacesZipAnimatorBuilder(zipAnimator, animationStyle, filePreviewMetadata)
                .resetStates()
                .zoomToAnnotation(annotation)
                .rangeToAnnotations(annotation, annotation)
                .setEndViewport(rectN)
                .applyFileType(file)
                .setShouldAnimate(allowAnimation)
                .build();

        addSeekToAnnotationListener(animator, annotation);
        startAnimation(animator);

        return animator;
    }

    private Animator currentAnimator;
    /**
     * Cancels any animation still held before starting the new one, so two zip animations never
     * drive the view at the same time.
     */
    private void startAnimation(Animator animator) {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        currentAnimator = animator;
        animator.start();

    }

    /**
     * When the animation starts, every page view holder found in this view seeks to the
     * annotation.
     */
    private void addSeekToAnnotationListener(Animator animator, final AnnotationModel annotation) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                List<PagedFileAdapter.ViewHolder> items = RecyclerViewUtil.findViewHolders(ZiplineContainer2.this, PagedFileAdapter.ViewHolder.class);
                for (PagedFileAdapter.ViewHolder item : items) {
                    item.seekToAnnotation(annotation);
                }
            }
        });
    }

    public void setDoubleTapEnabled(boolean enabled) {
        this.doubleTapEnabled = enabled;
    }

    /**
     * Broader than isPreviewSupported: the generic file type can take annotations by long press
     * but does not get double-tap zoom.
     */
    private boolean canAddAnnotation(FileModel fileModel) {
        return filePreviewResource.isMacroType2(fileModel,
                SupportedFileTypeModel.MacroType.image,
                SupportedFileTypeModel.MacroType.file,
                SupportedFileTypeModel.MacroType.document);
    }

    /**
     * Recomputes double tap from the current file's type, undoing any earlier setDoubleTapEnabled
     * call.
     */
    public void setDefaults() {
        doubleTapEnabled = isPreviewSupported();
    }

    /**
     * Uses the current file field, so it reflects whichever file setFile last accepted.
     */
    private boolean isPreviewSupported() {
        return filePreviewResource.isMacroType2(file, SupportedFileTypeModel.MacroType.image, SupportedFileTypeModel.MacroType.document);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
