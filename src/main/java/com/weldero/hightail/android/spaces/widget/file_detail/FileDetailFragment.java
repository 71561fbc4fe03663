/*
 * Drives the file detail screen. It loads a file and its space, shows them in a paging zipline
 * view, and switches between viewing the asset, panning and zooming, viewing an annotation,
 * placing a new annotation and writing a comment. FileDetailStateMachine2 holds the current mode;
 * its transition and event streams call the enter and exit handlers built in onCreate, which show
 * or hide the drawer, edit control and buttons and animate the zipline view to a rect from
 * viewportFor. afterViews waits for the container to be measured, then subscribeToEvents attaches
 * listeners, emits the initial state and loads the requested file. AnnotationManager holds the
 * annotations and the selection and is shared with the state machine and the comment drawer, while
 * EventBus and push events update the screen only while the fragment is started.
 */
package com.weldero.hightail.android.spaces.widget.file_detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.util.CollectionUtils;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.weldero.hightail.android.R;
import com.weldero.hightail.android.animation.SimpleAnimatorListener;
import com.weldero.hightail.android.animation.ZipAnimator;
import com.weldero.hightail.android.geom.PointN;
import com.weldero.hightail.android.geom.RectN;
import com.weldero.hightail.android.layout.AdvancedGridLayoutManager;
import com.weldero.hightail.android.layout.ScalableGridLayoutManager;
import com.weldero.hightail.android.lifecycle.RxLifecycle;
import com.weldero.hightail.android.rxjava.RxTransformers;
import com.weldero.hightail.android.rxjava.SimpleSubscriber;
import com.weldero.hightail.android.spaces.activities.FileDetailActivity;
import com.weldero.hightail.android.spaces.app.HtIntent;
import com.weldero.hightail.android.spaces.app.SpacesApplication;
import com.weldero.hightail.android.spaces.events.AnalyticsEventBuilder;
import com.weldero.hightail.android.spaces.events.AnnotationEvent;
import com.weldero.hightail.android.spaces.events.FragmentResumedEvent;
import com.weldero.hightail.android.spaces.events.KeyboardEvent;
import com.weldero.hightail.android.spaces.events.MediaControllerEvent;
import com.weldero.hightail.android.spaces.events.NavigationEvent;
import com.weldero.hightail.android.spaces.events.NotificationEvent;
import com.weldero.hightail.android.spaces.events.NotificationType;
import com.weldero.hightail.android.spaces.events.RequestPermissionsResultEvent;
import com.weldero.hightail.android.spaces.model.annotation.AnnotationModel;
import com.weldero.hightail.android.spaces.model.annotation.CommentModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpModel;
import com.weldero.hightail.android.spaces.model.annotation.FollowUpStatus;
import com.weldero.hightail.android.spaces.model.approval.ApprovalInfoModel;
import com.weldero.hightail.android.spaces.model.deeplink.SpacesRouteInfoModel;
import com.weldero.hightail.android.spaces.model.file.FileDTO;
import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.permissions.SpaceActions;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceSummaryV2Model;
import com.weldero.hightail.android.spaces.model.subscription.EntitlementsModel;
import com.weldero.hightail.android.spaces.pusher.PushHelper;
import com.weldero.hightail.android.spaces.pusher.events.ApprovalModifiedEvent;
import com.weldero.hightail.android.spaces.pusher.events.CommentAddedEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceBroadcastEvent;
import com.weldero.hightail.android.spaces.pusher.events.SpaceModifiedEvent;
import com.weldero.hightail.android.spaces.resources.AnnotationResource;
import com.weldero.hightail.android.spaces.resources.ApprovalResource;
import com.weldero.hightail.android.spaces.resources.BroadcastResource;
import com.weldero.hightail.android.spaces.resources.FilePreviewResource;
import com.weldero.hightail.android.spaces.resources.FileResource;
import com.weldero.hightail.android.spaces.resources.InsightResource;
import com.weldero.hightail.android.spaces.resources.SpaceResource;
import com.weldero.hightail.android.spaces.resources.UserPreferenceResource;
import com.weldero.hightail.android.spaces.services.LogService;
import com.weldero.hightail.android.spaces.services.SpacesDatabaseService;
import com.weldero.hightail.android.spaces.services.UploadService;
import com.weldero.hightail.android.spaces.state.LoadingStateMachine;
import com.weldero.hightail.android.spaces.state.OpenCloseStateMachine2;
import com.weldero.hightail.android.spaces.util.DisplayUtil;
import com.weldero.hightail.android.spaces.util.ResourcesUtil;
import com.weldero.hightail.android.spaces.util.StringUtil;
import com.weldero.hightail.android.spaces.util.TimeUtil;
import com.weldero.hightail.android.spaces.util.ViewUtil;
import com.weldero.hightail.android.spaces.widget.HtFragment;
import com.weldero.hightail.android.spaces.widget.comments.CommentOptionsMenuDialog;
import com.weldero.hightail.android.spaces.widget.comments.EditCommentControl;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineContainer2;
import com.weldero.hightail.android.spaces.widget.zipline.ZiplineRecyclerViewPager;
import com.weldero.hightail.android.touch.TouchInterceptor;
import com.weldero.hightail.android.util.MathUtil;
import com.weldero.hightail.android.util.RectUtil;
import com.weldero.hightail.android.widget.HtButton;
import com.weldero.hightail.android.widget.TouchProxyView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func2;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Presents a single file together with its annotations, comments and approval information.
 */
public class FileDetailFragment extends HtFragment {
    private static final String TAG = "FileDetailFragment";

    // Viewport height used until the container has been measured.
    private static final int DEFAULT_VIEWPORT_HEIGHT = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 258f );

    /**
     * Mode of the screen. It is created in onCreate, starts in VIEW_ASSET and is given the
     * annotation manager it consults.
     */
    private FileDetailStateMachine2 stateMachine;

    // Navigation parameters.
    private String spaceId;
    /**
     * Set by readIntentExtras, then changed as the pager selects files or broadcasts arrive.
     * readIntentExtras stores an empty string for any missing key, so these are empty rather than
     * null once a bundle has been read.
     */
    private String fileId;
    private String annotationId;
    private String commentId;

    /** Currently selected file. */
    private FileModel file;

    /** Parent space. */
    private SpaceModel space;
    /**
     * Measured size of the fragment's view, and the part of it above the comment drawer. Both are
     * set in calculateViewportHeight.
     */
    private Point viewSize;
    private Point viewportSize;
    /**
     * Listeners built once in onCreate. setZiplineView moves them from one zipline view to the
     * next as the pager changes pages, so only the selected page gets them.
     */
    private ZiplineContainer2.Listener ziplineListener;
    private GestureDetector.SimpleOnGestureListener gestureListener;
    private RecyclerView.OnItemTouchListener itemTouchListener;
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Layout scale saved on entering EDIT_ANNOTATION and put back by the exit handler.
     */
    private float previousScale;
    private ZiplineContainer2 ziplineView;
    private CommentOptionsMenuDialog commentOptionsMenuDialog;
    /**
     * Options for the current file. The menu is rebuilt on each page change and stays null until
     * onCreateOptionsMenu finds both ids set.
     */
    private FileOptionsMenu fileOptionsMenu;
    private AnnotationManager annotationManager;
    private EntitlementsModel entitlements;
    /**
     * The menu passed to onCreateOptionsMenu. It is kept so onSelectedFileChanged can clear and
     * refill it for a new file.
     */
    private Menu optionsMenu;

    /**
     * Public view fields that this class never assigns. They must be set before afterViews runs,
     * and before the observers created in onCreate fire, because those handlers use them without
     * checks.
     */
    public ViewGroup container;
    public ZiplineRecyclerViewPager pager;
    public TouchProxyView touchProxyView;
    public CommentListSlidingDrawer drawer;
    public EditCommentControl editCommentControl;
    public HtButton continueButton;
    public TextView pageIndicator;
    public ProgressBar progressBar;
    public LinearLayout infoLayout;
    public TextView subtitleText;
    public TextView titleText;
    public View mediaControllerAnchor;
    public FileInfoBar_ fileInfoBar;

    /**
     * Filled when inject(this) runs in onCreate through FileDetailFragment$$InjectAdapter. None of
     * them can be used earlier.
     */
    @Inject public PushHelper pushHelper;
    @Inject public EventBus eventBus;
    @Inject public LogService logService;
    @Inject public SpacesDatabaseService databaseService;
    @Inject public FilePreviewResource filePreviewResource;
    @Inject public UserPreferenceResource userPreferences;
    @Inject public BroadcastResource broadcastResource;
    @Inject public SpaceResource spaceResource;
    @Inject public FileResource fileResource;
    @Inject public AnnotationResource annotationResource;
    @Inject public InsightResource insightResource;
    @Inject public ApprovalResource approvalResource;

    // Sizes as fractions of the container height. Recalculated once the container is measured.
    private float margin = 0.1f;
    /**
     * Example of the recalculation: with a 1000 px container at 2 px per dip, the 45 dip
     * drawerOpenMargin becomes 90 / 1000 = 0.09.
     */
    private float drawerOpenMargin = 0.05f;
    private float keyboardOpenMargin = 0.07f;
    private float toolbarHeight = 0.12f;
    private float addCommentControlHeight = 0.2f;
    private float editAnnotationControlHeight = 0.2f;
    private float commentDrawerOpenedHeight = 0.45f;
    private float commentDrawerClosedHeight = 0.2f;
    private float keyboardHeight = 0.28f;

    /**
     * Tracks playback loading for a video or audio annotation. ziplineListener reports success or
     * failure into it, and its listener in onCreate shows, hides and places progressBar.
     */
    private LoadingStateMachine loadingStateMachine = new LoadingStateMachine();

    // Default viewport height. This may change.
    private int viewportHeight = DEFAULT_VIEWPORT_HEIGHT;
    private boolean isScrolling = false;
    /**
     * Makes only the first successful selection of the requested annotation and comment open
     * VIEW_ANNOTATION. Later annotation loads for other pages don't reopen it.
     */
    private boolean selectInitialAnnotation = true;
    /**
     * Emits true once the container has a usable height. A PublishSubject doesn't replay, so
     * afterViews subscribes right after registering the layout listener, before any emission.
     */
    private final PublishSubject<Boolean> viewportReady = PublishSubject.create();
    /**
     * hasPanned is cleared on a file change, at pinch start and on entering VIEW_ASSET. It is set
     * only by a scroll gesture in VIEW_ASSET.
     */
    private boolean hasPanned = false;
    private boolean pinchZooming = false;
    private boolean firstLoad = true;

    /**
     * A subscriber added after the single emission never sees it, because the subject keeps no
     * value.
     */
    public Observable<Boolean> observeViewportReady() {
        return viewportReady;
    }

    public void approveFile() {
        // Both delegate to the current FileOptionsMenu, which exists only after a menu has been
        // built for a file.
        fileOptionsMenu.approve();
    }

    public void requestChanges() {
        fileOptionsMenu.requestChanges();
    }

    public String getSpaceId() {
        return spaceId;
    }

    public String getFileId() {
        return fileId;
    }

    /**
     * Load and display a file's information.
     */
    public void loadFileInformation(String spaceId, String fileId) {
        // Fetches the file and its space in parallel. zip pairs the first result of each stream,
        // so onNext runs once both have arrived. An error from either request goes to onError
        // instead.
        logService.d( TAG, "[loadFileInformation]" + fileId );

        Observable.zip(
                fileResource.getApiResource().fetchFile( spaceId, fileId ),
                fileResource.getApiResource().fetchSpaceWithFiles( spaceId ),
                new Func2<FileModel, SpaceModel, FileAndSpace>() {
                    @Override
                    public FileAndSpace call(FileModel file, SpaceModel space) {
                        return new FileAndSpace( file, space );
                    }
                })
                .compose( destroyTransformer() )
                .subscribe( new SimpleSubscriber<FileAndSpace>() {
                    @Override
                    public void onNext(FileAndSpace fileAndSpace) {
                        onFileAndSpace( fileAndSpace );
                    }

                    public void onFileAndSpace(FileAndSpace fileAndSpace) {
                        logService.d( TAG, " >>> LOADED FILE AND SPACE INFO" );
                        logService.d( TAG, " file: " + fileAndSpace.file.getName() );
                        logService.d( TAG, " space: " + fileAndSpace.space.getId() );

                        file = fileAndSpace.file;
                        space = fileAndSpace.space;

                        // Only the pager is updated here. Annotations, approval info and the menu
                        // are refreshed by onSelectedFileChanged, which the page-change listener
                        // added in subscribeToEvents calls.
                        pager.setSpace( space );
                        pager.setSelectedFile( file );
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, file and space keep their previous values and the user sees
                        // an error notification.
                        logService.e( TAG, e.getMessage(), e );
                        eventBus.post( new NotificationEvent(
                                getString( R.string.error_loading_space_information ),
                                NotificationType.ERROR ) );
                    }
                } );
    }

    /**
     * Order matters: file and fileId are updated first because the broadcast, menu, annotation and
     * approval steps below all read the new file.
     */
    private void onSelectedFileChanged(FileModel selectedFile) {
        logService.d( TAG, "[onSelectedFileChanged] file: " + selectedFile.getFileId() );

        file = selectedFile;
        fileId = file.getFileId();
        hasPanned = false;

        broadcastFileOpened( space, file );

        // Refresh the options menu.
        Menu menu = optionsMenu;
        // Skipped until onCreateOptionsMenu has supplied a menu; before that, onCreateOptionsMenu
        // builds the first FileOptionsMenu itself.
        if (menu != null) {
            menu.clear();

            FileOptionsMenu previousMenu = fileOptionsMenu;
            if (previousMenu != null) {
                // The old menu is unregistered and disposed before it is replaced, so its
                // subscriptions end with it.
                unregisterDisposable( previousMenu );
                fileOptionsMenu.dispose();
            }

            // getActivity is null while the fragment is detached, and FileOptionsMenu is built
            // from the activity, so a detached fragment only logs.
            if (isAttached()) {
                fileOptionsMenu = new FileOptionsMenu( getActivity(), file.getSpaceId(), file.getFileId() );
                fileOptionsMenu.createOptionsMenu( optionsMenu );
                registerDisposable( fileOptionsMenu );
            } else  {
                logService.e( TAG, "Attempt to create file menu for a null Activity." );
            }
        }

        // Load the annotations for the currently selected file.
        if (!StringUtil.equalsNullSafe( annotationManager.getFileId(), file.getFileId() )) {
            // Reloads only when the manager holds a different file, so selecting the same file
            // again keeps its annotations. equalsNullSafe counts a manager with no file yet as
            // different.
            annotationManager.loadForFile( file ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber<List<AnnotationModel>>() {
                @Override
                public void onNext(List<AnnotationModel> annotationModels) {
                    onAnnotations( annotationModels );
                }

                public void onAnnotations(List<AnnotationModel> annotations) {
                    logService.d( TAG, "[mAnnotationManager.setFile] " + annotations.size() );

                    // selectAnnotationAndComment runs on every load. The switch to VIEW_ANNOTATION
                    // happens only when it returns true and this is the first such success.
                    if (annotationManager.selectAnnotationAndComment( annotationId, commentId ) && selectInitialAnnotation) {
                        stateMachine.startViewAnnotation();
                        selectInitialAnnotation = false;
                    }
                }
            } );
        }

        // Runs on every file change, including reselecting the same file. Success shows the
        // approval info in the host activity; any failure hides it.
        approvalResource.getApiResource().fetchApprovalInfo( file ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber<ApprovalInfoModel>() {
            @Override
            public void onNext(ApprovalInfoModel approvalInfo) {
                onApprovalInfo( approvalInfo );
            }

            public void onApprovalInfo(ApprovalInfoModel approvalInfo) {
                getFileDetailActivity().showApprovalInfo( approvalInfo );
                // The approval request item is visible only when the approval list has entries.
                // CollectionUtils.isEmpty treats a null list as empty.
                fileOptionsMenu.getMenuBinder().approvalRequestItem.setVisible( !CollectionUtils.isEmpty( approvalInfo.getApprovalList() ));
            }

            @Override
            public void onError(Throwable throwable) {
                // Any failure to fetch approval info hides the approval status.
                getFileDetailActivity().hideApprovalInfo();
            }
        } );

        updateFileInfoView();
    }

    /**
     * Moves every shared listener from the previous view to the new one, so only the selected page
     * reacts to touches, scale gestures and scrolls.
     */
    private void setZiplineView(ZiplineContainer2 view) {
        ZiplineContainer2 previousView = ziplineView;
        if (previousView != null) {
            previousView.removeListener( ziplineListener );
            ziplineView.removeOnItemTouchListener( itemTouchListener );
            ziplineView.removeScaleListener( scaleGestureListener );
            ziplineView.removeOnScrollListener( scrollListener );
        }

        // A null view is stored as is and only logged. Handlers that check ziplineView then skip
        // their work.
        ziplineView = view;

        if (ziplineView != null) {
            logService.d( TAG, "vZiplineView.file: " + ziplineView.getFile().getName() );

            ziplineView.addOnItemTouchListener( itemTouchListener );
            ziplineView.addListener( ziplineListener );
            ziplineView.addScaleListener( scaleGestureListener );
            ziplineView.addOnScrollListener( scrollListener );
        }
        else {
            logService.e( TAG, "vZiplineView is NULL" );
        }
    }

    /**
     * Posts a FILE_DETAIL resumed event with the file name only when the file has its DTO. A file
     * marked deleted sends the user back to the space through openSpaceActivity.
     */
    public void updateFileInfoView() {
        logService.d( TAG, "[updateView_fileInfo]" );

        if (!file.hasDto()) {
            logService.e( TAG, "File has no DTO!" );
        } else {
            eventBus.post( new FragmentResumedEvent( NavigationEvent.NavigationPage.FILE_DETAIL, file.getName() ) );
        }

        if (file.getIsDeleted()) {
            openSpaceActivity();
        }
    }

    /**
     * Falls back to selecting index 0 when nothing is current. With an empty list the result can
     * still be null, so callers check it.
     */
    private AnnotationModel getCurrentAnnotation() {
        AnnotationModel annotation = annotationManager.getCurrentAnnotation();

        if (annotation == null) {
            annotationManager.selectAnnotationAt( 0 );
            annotation = annotationManager.findSelectedAnnotation();
        }

        return annotation;
    }

    private void runOnUiThread(Runnable runnable) {
        // Needs an attached activity, since getActivity is null after detach.
        getActivity().runOnUiThread( runnable );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject runs before anything reads the @Inject fields. annotationManager is created
        // before the state machine because the state machine is built with it.
        super.onCreate( savedInstanceState );
        inject( this );
        setHasOptionsMenu( true );
        entitlements = SpacesApplication.getInstance().getSubscriptionService().getEntitlements();
        annotationManager = new AnnotationManager( getContext() );

        // Both streams end with the context's lifetime. A new file hides fileInfoBar's summary,
        // and each new annotation list is passed to it together with the manager's current file
        // version.
        annotationManager.observeFile().compose( RxLifecycle.untilDestroy( getContext() ) ).subscribe( new SimpleSubscriber<FileModel>() {
            @Override
            public void onNext(FileModel fileModel) {
                onFile( fileModel );
            }

            public void onFile(FileModel fileModel) {
                fileInfoBar.hideSummary();
            }
        } );

        annotationManager.observeAnnotations().compose( RxLifecycle.untilDestroy( getContext() ) ).subscribe( new SimpleSubscriber<List<AnnotationModel>>() {
            @Override
            public void onNext(List<AnnotationModel> annotationModels) {
                onAnnotationsChanged( annotationModels );
            }

            public void onAnnotationsChanged(List<AnnotationModel> annotations) {
                logService.d( TAG, "[onAnnotationsChanged]" + annotations.size() );
                fileInfoBar.setAnnotations( annotations, annotationManager.getFile().getVersionId() );
            }
        } );

        pushHelper.listenToCurrentUser();

        // Zip start and end share the pinch-zoom handling used for scale gestures. Playback
        // readiness and failure drive loadingStateMachine, whose listener shows or hides the
        // progress bar.
        ziplineListener = new ZiplineContainer2.Listener() {
            @Override
            public void onZipStart() {
                beginPinchZoom();
            }

            @Override
            public void onZipEnd() {
                endPinchZoom();
            }

            @Override
            public void onPlaybackReady() {
                loadingStateMachine.succeed();
            }

            @Override
            public void onPlaybackError() {
                loadingStateMachine.fail();
            }

            @Override
            public void onViewportChanged(float x, float y) {
            }
        };

        // Create the state machine and react to the states being entered and exited.
        stateMachine = new FileDetailStateMachine2( FileDetailStateMachine2.State.VIEW_ASSET, annotationManager );

        // Reacts to states being entered. transition.getDestination() is the state entered and transition.getSource()
        // the state left; nothing happens while no zipline view is attached.
        stateMachine.getTransitions().compose( RxTransformers.observeOnUi() )
                .subscribe( new SimpleSubscriber<com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger>>() {
                    @Override
                    public void onNext(com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger> transition) {
                        onEnter( transition );
                    }

                    public void onEnter(com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger> transition) {
                        logService.d( TAG, "[onEnter] " + String.valueOf( transition.getDestination() ) );

                        if (ziplineView != null) {
                            ScalableGridLayoutManager layout = ziplineView.getScalableGridLayoutManager();

                            switch (transition.getDestination()) {
                                // Returning to the asset clears any focused annotation and
                                // follow-up, so a later comment doesn't start with stale state.
                                case VIEW_ASSET: {
                                    annotationManager.clearFocusedAnnotation();
                                    annotationManager.clearFollowUp();

                                    // Only leaving EDIT_COMMENT animates back to the whole-asset
                                    // viewport; other sources leave the view where it is.
                                    if (transition.getSource() == FileDetailStateMachine2.State.EDIT_COMMENT) {
                                        ziplineView.animateToRect( getViewport(), true );
                                    }

                                    pager.setPagingEnabled( true );
                                    updatePageIndicator( true );
                                    layout.setScrollMode( AdvancedGridLayoutManager.ScrollMode.DEFAULT );
                                    hasPanned = false;

                                    ziplineView.setPipVisibility( View.INVISIBLE );
                                    editCommentControl.setVisibility( View.GONE );
                                    drawer.setVisibility( View.VISIBLE );
                                    if (drawer.isDrawerOpened()) {
                                        drawer.setDrawerOpen( true );
                                    }

                                    break;
                                }
                                // Paging is turned off while zoomed, so horizontal drags move the
                                // image instead of changing pages. The exit handler turns paging
                                // back on.
                                case VIEW_ASSET_PAN_ZOOM:
                                    pager.setPagingEnabled( false );
                                    break;
                                case VIEW_ANNOTATION: {
                                    // Layout scaling is turned off while an annotation is framed,
                                    // so pinches don't zoom the page behind it.
                                    ziplineView.setPipVisibility( View.VISIBLE );
                                    layout.setScaleEnabled( false );

                                    editCommentControl.setVisibility( View.GONE );
                                    continueButton.setVisibility( View.GONE );
                                    drawer.setVisibility( View.VISIBLE );
                                    drawer.openDrawerIfClosed();
                                    updatePageIndicator( true );

                                    AnnotationModel currentAnnotation = getCurrentAnnotation();

                                    if (currentAnnotation != null) {
                                        // For a video or audio file and an annotation that isn't
                                        // file-level, loading restarts and the bar stays hidden.
                                        // When the zoom animation ends, onAnimationEnd places and
                                        // shows the bar only if loading is still in progress.
                                        if (filePreviewResource.isVideoOrAudio( file ) && !currentAnnotation.isFileLevel()) {
                                            loadingStateMachine.reset();
                                            loadingStateMachine.load();
                                            progressBar.setVisibility( View.GONE );
                                        }

                                        // If there's no annotations set, don't set the PiP.
                                        if (annotationManager.getCurrentIndex() >= 0) {
                                            // getAnnotationNumberText gives index + 1, so index 0
                                            // is labelled 1.
                                            ziplineView.setPipLabelText( getAnnotationNumberText() );
                                        }

                                        // The annotation is framed in the viewport that leaves
                                        // room for an open drawer, since the drawer was just
                                        // opened above.
                                        ziplineView.animateAnnotation( currentAnnotation, getDrawerOpenViewport(),
                                                ZipAnimator.AnimationStyle.BILINE, true )
                                                .addListener( new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        if (loadingStateMachine.isLoading()) {
                                                            positionProgressBar();
                                                            progressBar.setVisibility( View.VISIBLE );
                                                        }
                                                    }
                                                } );
                                    } else {
                                        logService.e( TAG, "No annotation selected onEnterViewAnnotation." );
                                    }
                                    break;
                                }
                                case EDIT_ANNOTATION: {
                                    // Reads the manager's current annotation without the index-0
                                    // fallback of getCurrentAnnotation. The log line dereferences
                                    // it, so this state needs a current annotation, such as the
                                    // focused one set before startEditAnnotation.
                                    AnnotationModel annotation = annotationManager.getCurrentAnnotation();
                                    logService.d( TAG, "[onEnterAddAnnotation] newAnnotation: " + RectUtil.describe( annotation.getRectN() ) );

                                    pager.setPagingEnabled( false );
                                    ziplineView.setPipVisibility( View.VISIBLE );
                                    // Double tap is turned off while placing an annotation. On
                                    // exit, setDefaults is called on the view.
                                    ziplineView.setDoubleTapEnabled( false );
                                    updatePageIndicator( true );
                                    layout.setScaleEnabled( false );

                                    // Record the current scale factor so it can be restored on exit.
                                    previousScale = layout.getScale();

                                    // Set scale to 90% of the viewport.
                                    layout.setScale( layout.computeFitScale( getViewport() ) * 0.9f );

                                    // Center the viewport around the annotation.
                                    PointN location = new PointN(
                                        annotation.getRectN().width() / 2f,
                                        annotation.getRectN().height() / 2f
                                    );
                                    layout.setScale( layout.getRegionForPosition( annotation.getPagePosition(), location ) );

                                    // BOUNDED scroll mode is used only for placement; entering
                                    // VIEW_ASSET sets DEFAULT again.
                                    layout.setScrollMode( AdvancedGridLayoutManager.ScrollMode.BOUNDED );

                                    drawer.setVisibility( View.GONE );
                                    continueButton.setVisibility( View.VISIBLE );
                                    editCommentControl.setVisibility( View.GONE );

                                    // The new annotation is labelled one past the existing count,
                                    // so 3 existing annotations give 4.
                                    ziplineView.setPipLabelText( "" + (annotationManager.getAnnotationCount() + 1) );

                                    // After the zoom animation, the annotation's rect is moved to
                                    // centre on the focused cell's offset.
                                    ziplineView.animateAnnotation( annotation, getViewport(), ZipAnimator.AnimationStyle.ZIPLINE, true )
                                            .addListener( new SimpleAnimatorListener() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    logService.d( TAG, "" + layout.getFocusCellOffset() );
                                                    centerAnnotationAt( annotation, layout.getFocusCellOffset() );
                                                }
                                            } );
                                    break;
                                }
                                case EDIT_COMMENT: {
                                    // The follow-up chosen in the reply menu or drawer, if any, is
                                    // handed to the edit control before it takes focus, so the
                                    // posted comment can resolve it.
                                    ziplineView.setPipLabelText( getAnnotationNumberText() );
                                    ziplineView.setPipVisibility( View.VISIBLE );
                                    drawer.setVisibility( View.GONE );
                                    editCommentControl.setAnnotation( getCurrentAnnotation() );
                                    editCommentControl.setFollowUpToResolve( annotationManager.getFollowUp() );
                                    editCommentControl.setVisibility( View.VISIBLE );
                                    editCommentControl.focusInput();

                                    ziplineView.animateAnnotation( getCurrentAnnotation(), getDrawerOpenViewport(),
                                            ZipAnimator.AnimationStyle.ZIPLINE, true );
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                } );

        // Reacts to states being left. transition.getSource() is the state left. Unlike the enter handler,
        // this does not check ziplineView for null.
        stateMachine.getEvents().compose( RxTransformers.observeOnUi() )
                .subscribe( new SimpleSubscriber<com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger>>() {
                    @Override
                    public void onNext(com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger> transition) {
                        onExit( transition );
                    }

                    public void onExit(com.github.oxo42.stateless4j.transitions.Transition<FileDetailStateMachine2.State, FileDetailStateMachine2.Trigger> transition) {
                        logService.d( TAG, "[onExit] " + String.valueOf( transition.getSource() ) );

                        ScalableGridLayoutManager layout = ziplineView.getScalableGridLayoutManager();

                        switch (transition.getSource()) {
                            // Restores the paging that was turned off on entering
                            // VIEW_ASSET_PAN_ZOOM.
                            case VIEW_ASSET_PAN_ZOOM:
                                pager.setPagingEnabled( true );
                                break;
                            case VIEW_ANNOTATION:
                                // Resetting on exit from VIEW_ANNOTATION stops a pending load from
                                // showing the progress bar in another state.
                                loadingStateMachine.reset();
                                break;
                            case EDIT_ANNOTATION:
                                // Puts back the scale saved on entry and the view defaults,
                                // including double tap.
                                layout.setScale( previousScale );
                                ziplineView.setDefaults();
                                continueButton.setVisibility( View.GONE );
                                break;
                            case EDIT_COMMENT:
                                // Clears the comment input and hides the keyboard, so a draft
                                // doesn't carry over to the next edit.
                                editCommentControl.resetInput();
                                editCommentControl.hideKeyboard();
                                break;
                            default:
                                break;
                        }
                    }
                } );

        loadingStateMachine.addListener( new LoadingStateMachine.Listener() {
            // positionProgress is a helper inside this listener, not one of its callbacks.
            public void positionProgress() {
                positionProgressBar();
            }

            @Override
            public void onIdle() {
                progressBar.setVisibility( View.GONE );
            }

            @Override
            public void onLoading() {
                logService.d( TAG, "[onLoading]" );
                // While loading, the highlight area is hidden and the bar sits on the annotation's
                // corner. onComplete shows the highlight and hides the bar again.
                ziplineView.setHighlightAreaVisible( false );
                positionProgress();
                progressBar.setVisibility( View.VISIBLE );
            }

            @Override
            public void onComplete() {
                logService.d( TAG, "[onComplete]" );
                ziplineView.setHighlightAreaVisible( true );
                progressBar.setVisibility( View.GONE );
            }

            @Override
            public void onError() {
                // An error keeps the bar visible and leaves the highlight area as it was.
                progressBar.setVisibility( View.VISIBLE );
            }
        } );

        // Drags the annotation that is being edited.
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                logService.d( TAG, "[onScroll]" );

                AnnotationModel annotation;

                // VIEW_ASSET has no break, so it sets hasPanned and then takes the default branch,
                // leaving annotation null and the gesture unconsumed. Only EDIT_ANNOTATION drags
                // an annotation.
                switch (stateMachine.currentState()) {
                    case VIEW_ASSET: {
                        hasPanned = true;
                    }
                    default:
                        annotation = null;
                        break;
                    case EDIT_ANNOTATION:
                        annotation = annotationManager.getCurrentAnnotation();
                        break;
                }

                if (annotation != null) {
                    // The pixel distance becomes a fraction of the pager size, scaled by a factor
                    // from the annotation's two location values. For example, values 0.4 and 0.2
                    // give clamp(0.6, 0.05, 1) = 0.6, so a 100 px move on a 1000 px wide pager
                    // shifts the rect by 0.1 × 0.6 = 0.06.
                    float factor = MathUtil.clampFloat( Math.max( annotation.getLocationA(), annotation.getLocationB() ) * 1.5f, 0.05f, 1f );
                    PointF location = new PointF( distanceX / pager.getWidth() * factor,
                            distanceY / pager.getHeight() * factor );

                    RectF rect = new RectF( annotation.getRect() );
                    rect.offset( location.x, location.y );

                    // Keep the rect inside the unit rect.
                    RectUtil.offsetIntoBounds( rect, RectUtil.UNIT_RECT );
                    annotation.setRect( rect );
                    ziplineView.animateToAnnotation( annotation, false );
                    return true;
                }

                return false;
            }

            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true from onDown lets GestureDetector go on to deliver the scroll
                // events for this gesture.
                return true;
            }
        };

        itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Takes every item touch while an annotation is shown or a comment is being
                // written, so the page's children don't receive them.
                return stateMachine.isInAny( FileDetailStateMachine2.State.VIEW_ANNOTATION,
                        FileDetailStateMachine2.State.EDIT_COMMENT );
            }
        };

        scaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Inverts the detector's factor, so spreading the fingers shrinks the annotation
                // rect. For example, a factor of 1.25 becomes 0.8, giving 80% of the current size
                // around the same centre.
                float factor = 1f / detector.getScaleFactor();
                zoomAnnotation( factor );
                // Returning true makes the detector's next scale factor relative to this event, so
                // each call applies only the change since the last one.
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on calling onScale for this gesture.
                beginPinchZoom();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                endPinchZoom();
            }
        };

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Both callbacks go through handleScrollState. onScrolled passes the current
                // scroll state, so the indicator also updates during the scroll.
                handleScrollState( newState );
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                handleScrollState( recyclerView.getScrollState() );
            }
        };
    }

    // Handle updating the page indicator.
    private void updatePageIndicator(boolean isIdle) {
        // hasPages is true only for more than one item. A focus position of 2 on a 5-page document
        // shows page 3.
        boolean hasPages = ziplineView.getAdapter().getItemCount() > 1;

        // Idle in VIEW_ASSET or VIEW_ASSET_PAN_ZOOM hides the indicator. Otherwise it shows a page
        // number, or a start time for a media file's annotation.
        if (isIdle && stateMachine.isInAny( FileDetailStateMachine2.State.VIEW_ASSET, FileDetailStateMachine2.State.VIEW_ASSET_PAN_ZOOM )) {
            pageIndicator.setVisibility( View.GONE );
        } else if (hasPages) {
            // Assets with multiple pages.
            int index = ziplineView.getScalableGridLayoutManager().getFocusPosition() + 1;
            pageIndicator.setText( SpacesApplication.getFormattedString( R.string.page_x, index ) );
            pageIndicator.setVisibility( View.VISIBLE );
        } else if (filePreviewResource.isMediaType( file )) {
            AnnotationModel annotation = getCurrentAnnotation();

            // Only an annotation with a start time gets a time label; otherwise the indicator
            // keeps its previous text and visibility.
            if (annotation != null && annotation.getDto().startTime != null) {
                pageIndicator.setText( TimeUtil.formatDueDate( annotation.getStartTime() ) );
                pageIndicator.setVisibility( View.VISIBLE );
            } else {
                logService.e( TAG, "Annotation is null for file." + file.getName() );
            }
        }
    }

    private void positionProgressBar() {
        // Converts the annotation's normalized rect to view pixels first. For example, a 48 px bar
        // and a rect whose top left is at (200, 300) move the bar's top left to (176, 276).
        RectN viewRect = ziplineView.getAnnotationRect( getCurrentAnnotation() );
        Rect rect = ziplineView.toViewRect( viewRect );

        // Center the progress bar on the annotation's top left corner.
        ViewUtil.moveTo( progressBar,
                rect.left - (progressBar.getWidth() / 2),
                rect.top - (progressBar.getHeight() / 2) );
    }

    /**
     * Runs on every scroll callback. While placing an annotation it keeps the annotation centred
     * on the focused cell and moves the highlight with it.
     */
    private void handleScrollState(int newState) {
        updatePageIndicator( newState == RecyclerView.SCROLL_STATE_IDLE );

        if (stateMachine.isIn( FileDetailStateMachine2.State.EDIT_ANNOTATION )) {
            AnnotationModel annotation = annotationManager.getCurrentAnnotation();
            centerAnnotationAt( annotation, ziplineView.getScalableGridLayoutManager().getFocusCellOffset() );
            ziplineView.setHighlightRect( annotation );
        }
    }

    /**
     * Moves the rect so its centre lands on the point and keeps its size. For example, a 0.2 by
     * 0.1 rect centred on (0.5, 0.5) gets left 0.4 and top 0.45.
     */
    private void centerAnnotationAt(AnnotationModel annotation, PointN pointN) {
        RectN rectN = annotation.getRectN();
        rectN.offsetTo( pointN.x - (rectN.width() / 2f), pointN.y - (rectN.height() / 2f) );
        annotation.setRect( rectN );
    }

    /**
     * The listener stays registered until a layout pass gives a container height of at least 10 px
     * and a viewport of at least 1 px. A pass below those limits only logs and waits for the next
     * layout.
     */
    public void initViewportRect() {
        logService.d( TAG, "[initViewportRect]" );

        // Wait until the container has been measured, then report the viewport to the pager.
        container.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // calculateViewportHeight also refreshes the margin and control fractions
                        // that viewportFor reads, so those values are ready before the first
                        // viewport is built below.
                        viewportHeight = calculateViewportHeight();
                        float containerHeight = container.getHeight();
                        logService.e( TAG, "containerHeight: " + containerHeight );
                        logService.e( TAG, "mViewportHeight: " + viewportHeight );

                        if (containerHeight < 10 || viewportHeight < 1) {
                            logService.ex( TAG,
                                    new Exception( "FileDetailContainer has an invalid height. Attempting to use Display height." ) );
                        } else {
                            // Removed before the setup below, so the setup runs once after the
                            // first valid measurement.
                            ViewUtil.removeGlobalLayoutListener( container, this );

                            try {
                                // Moves the drawer down by the viewport height in pixels. A
                                // failure here is logged and doesn't stop the viewport setup.
                                ViewUtil.setTranslationY( drawer, viewportHeight );
                            } catch (Exception ex) {
                                logService.e( TAG, ex.getMessage(), ex );
                            }

                            // The first viewport assumes VIEW_ASSET with the drawer and keyboard
                            // closed. viewportReady then triggers subscribeToEvents through
                            // afterViews.
                            pager.setViewport(
                                    viewportFor( FileDetailStateMachine2.State.VIEW_ASSET, OpenCloseStateMachine2.State.CLOSED, OpenCloseStateMachine2.State.CLOSED ) );
                            viewportReady.onNext( true );
                        }
                    }
                }
        );
    }

    /**
     * Only VIEW_ASSET moves on to VIEW_ASSET_PAN_ZOOM. In any other state only the flag changes.
     */
    private void beginPinchZoom() {
        pinchZooming = true;

        switch (stateMachine.currentState()) {
            case VIEW_ASSET:
                hasPanned = false;
                stateMachine.startPanZoom();
                break;
            default:
                break;
        }
    }

    private void endPinchZoom() {
        pinchZooming = false;
        // Compares the x ratio with 1.1. For example, a pinch that ends at 1.05 returns to
        // VIEW_ASSET, while one that ends at 1.5 stays zoomed.
        PointF scale = ziplineView.getScalableGridLayoutManager().getCellSizeRatio();

        // Leave pan and zoom once the asset is back to (nearly) its original size.
        if (stateMachine.isIn( FileDetailStateMachine2.State.VIEW_ASSET_PAN_ZOOM ) && scale.x < 1.1f) {
            stateMachine.done();
        }
    }

    private void zoomAnnotation(float scaleFactor) {
        AnnotationModel annotation;

        // As in onScroll, VIEW_ASSET starts pan and zoom and has no break, so it ends with
        // annotation null. Only EDIT_ANNOTATION resizes a rect.
        switch (stateMachine.currentState()) {
            case VIEW_ASSET:
                hasPanned = false;
                stateMachine.startPanZoom();
            default:
                annotation = null;
                break;
            case EDIT_ANNOTATION:
                annotation = annotationManager.getCurrentAnnotation();
                break;
        }

        if (annotation != null) {
            RectF unit = RectUtil.unitRect();
            RectF scaledRect = RectUtil.scaleCentered( annotation.getRect(), scaleFactor );

            RectUtil.fitIntoBounds( scaledRect, unit );

            // The rect is applied only if it lies inside the unit rect after fitting. Otherwise
            // the resize is dropped and the previous rect stays.
            if (unit.contains( scaledRect )) {
                annotation.setRect( scaledRect );

                // Once the rect changes, the layout scale is set from the region around the
                // annotation's page and centre. The view's highlight, scale and focus are then
                // refreshed from the resized annotation.
                ScalableGridLayoutManager layout = ziplineView.getScalableGridLayoutManager();

                PointN location = new PointN(
                        annotation.getRectN().width() / 2f,
                        annotation.getRectN().height() / 2f
                );

                layout.setScale( layout.getRegionForPosition( annotation.getPagePosition(), location ) );

                ziplineView.setHighlightRect( annotation );
                ziplineView.setScale( annotation );
                ziplineView.setFocusLocation( annotation );
            }
        }
    }

    // Calculates the height of the viewport and caches the control sizes as fractions of the container height.
    private int calculateViewportHeight() {
        // viewportSize.y is the resource fraction of the view's height. For example, a fraction of
        // 0.6 on a 1200 px view gives 720.
        viewSize = ViewUtil.getSize( getView() );
        viewportSize = new Point( viewSize );

        float viewportHeightFraction = ResourcesUtil.getFloatValue(
                getResources(), R.dimen.comment_drawer_viewport_height_percentage );

        viewportSize.y = Math.round( viewportHeightFraction * viewSize.y );
        int viewHeight = viewSize.y;

        // Each dip size is divided by the container's height, not the view's, so every fraction
        // viewportFor uses is relative to the container. For example, 48 dip at 2 px per dip over
        // a 960 px container gives toolbarHeight 0.1.
        float modifier = container.getHeight();
        margin = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 50f ) / modifier;
        drawerOpenMargin = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 45f ) / modifier;
        keyboardOpenMargin = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 65f ) / modifier;
        toolbarHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 48f ) / modifier;
        addCommentControlHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 100f ) / modifier;
        editAnnotationControlHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 50f ) / modifier;
        commentDrawerOpenedHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 300f ) / modifier;
        commentDrawerClosedHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 104f ) / modifier;
        keyboardHeight = DisplayUtil.toPixels( TypedValue.COMPLEX_UNIT_DIP, 165f ) / modifier;

        logService.d( TAG, "TOOLBAR_HEIGHT: " + toolbarHeight );
        logService.d( TAG, "ADD_COMMENT_CONTROL_HEIGHT: " + addCommentControlHeight );
        logService.d( TAG, "COMMENT_DRAWER_OPENED_HEIGHT: " + commentDrawerOpenedHeight );
        logService.d( TAG, "COMMENT_DRAWER_CLOSED_HEIGHT: " + commentDrawerClosedHeight );
        logService.d( TAG, "KEYBOARD_HEIGHT: " + keyboardHeight );
        logService.d( TAG, "[calculateViewportHeight] " + viewportSize.y );

        return viewportSize.y;
    }

    private String getAnnotationNumberText() {
        // Index + 1, so index -1, meaning no selection, would give 0. VIEW_ANNOTATION entry checks
        // the index before using this.
        return "" + (annotationManager.getCurrentIndex() + 1);
    }

    public void afterViews() {
        logService.d( TAG, "[afterViews]" );
        // The layout listener is registered before the subscription below. It fires on a later
        // layout pass, so the subscriber is in place when the subject emits.
        initViewportRect();
        // The drawer shares this fragment's annotation manager, so a selection made in either
        // place is the same selection.
        drawer.setAnnotationManager( annotationManager );

        observeViewportReady().compose( RxTransformers.scheduleUi() ).subscribe( new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean ready) {
                onViewportReady( ready );
            }

            public void onViewportReady(Boolean ready) {
                subscribeToEvents();
            }

            @Override
            public void onError(Throwable e) {
                logService.e( TAG, e.getMessage(), e );
            }
        } );

        // The add-comment tap is a file-level comment, so reply is false. The show-comments tap
        // toggles the drawer's state machine, whose transitions subscribeToEvents handles.
        fileInfoBar.addCommentClicks().subscribe( new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onVoid( aVoid );
            }

            public void onVoid(Void aVoid) {
                onAddCommentSelected( false );
            }
        } );

        fileInfoBar.showCommentsClicks().subscribe( new SimpleSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                onVoid( aVoid );
            }

            public void onVoid(Void aVoid) {
                drawer.openCloseStateMachine.toggle();
            }
        } );
    }

    // Present a menu that makes it clearer to the user that they have a reply to resolve in their comments.
    private void showCommentOptionsMenu() {
        // Each choice is tracked first. REPLY clears any follow-up and RESOLVE_FOLLOW_UP sets the
        // latest one, and both then enter EDIT_COMMENT; CANCEL only tracks. After any choice the
        // dialog is dismissed and the field cleared.
        commentOptionsMenuDialog = new CommentOptionsMenuDialog( getContext() );
        commentOptionsMenuDialog.options().subscribe( new SimpleSubscriber<CommentOptionsMenuDialog.Option>() {
            @Override
            public void onNext(CommentOptionsMenuDialog.Option replyOption) {
                onOption( replyOption );
            }

            public void onOption(CommentOptionsMenuDialog.Option replyOption) {
                logService.d( TAG, "[signalOptionSelected] replyOption: " + replyOption );

                switch (replyOption) {
                    case REPLY:
                        new AnalyticsEventBuilder( "reply_menu_reply_selected" )
                                .setAnnotation( annotationManager.getCurrentAnnotation() )
                                .setFile( annotationManager.getFile() ).track();
                        annotationManager.clearFollowUp();
                        stateMachine.startEditComment();
                        break;
                    case RESOLVE_FOLLOW_UP:
                        new AnalyticsEventBuilder( "reply_menu_resolve_follow_up_selected" )
                                .setAnnotation( annotationManager.getCurrentAnnotation() )
                                .setFile( annotationManager.getFile() ).track();
                        // Uses getCurrentAnnotation, which may select index 0, and takes the
                        // follow-up of its latest follow-up comment.
                        annotationManager.setFollowUp( getCurrentAnnotation().getLatestFollowUpComment().getFollowUp() );
                        stateMachine.startEditComment();
                        break;
                    case CANCEL:
                        new AnalyticsEventBuilder( "reply_menu_cancel_selected" )
                                .setAnnotation( annotationManager.getCurrentAnnotation() )
                                .setFile( annotationManager.getFile() ).track();
                        break;
                    default:
                        break;
                }

                commentOptionsMenuDialog.dismiss();
                commentOptionsMenuDialog = null;
            }
        } );

        commentOptionsMenuDialog.show();
    }

    private void onAddCommentSelected(boolean reply) {
        // Permission is checked first. Without it, only a dialog is shown and no state changes.
        if (SpaceActions.isCommentingAllowed( space )) {
            if (!reply) {
                new AnalyticsEventBuilder( "comment_create_file_level_selected" ).track();

                // Not a reply, so the comment is on the file itself.
                AnnotationModel annotation = AnnotationModel.createFileLevelAnnotationForFile( file );
                // The new file-level annotation becomes the focused one that EDIT_ANNOTATION entry
                // reads.
                annotationManager.setFocusedAnnotation( annotation );
                logService.d( TAG, "[onAddCommentSelected setPendingAnnotation]" + annotation );
                stateMachine.startEditAnnotation();
            } else {
                new AnalyticsEventBuilder( "comment_reply_selected" ).track();

                // The options menu appears only when the current annotation has a follow-up to
                // resolve and assigned follow-ups are enabled by the entitlements. Otherwise a
                // reply goes straight to EDIT_COMMENT.
                if (annotationManager.getCurrentAnnotation().hasResolvableFollowUp() && entitlements.isAssignedFollowUpsEnabled()) {
                    showCommentOptionsMenu();
                } else {
                    stateMachine.startEditComment();
                }
            }
        } else {
            showNoPermissionDialog();
        }
    }

    private void showNoPermissionDialog() {
        new MaterialDialog.Builder( getContext() )
                .title( R.string.file_detail_comment_no_permission_title )
                .content( R.string.file_detail_comment_no_permission_message )
                .positiveText( R.string.ok )
                .show();
    }

    // Binds the views and state once the viewport is known.
    private void subscribeToEvents() {
        // The zipline view is attached before emitInitial, because the enter handler does nothing
        // without a view. This way the first state gets its full setup.
        setZiplineView( pager.getSelectedView() );
        registerForContextMenu( getView() );

        stateMachine.emitInitial();
        pager.addOnPageChangedListener( new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                logService.d( TAG,
                        String.format( "[onPageSelected] position: %d old: %d", newPosition, oldPosition ) );

                // On each page change the listeners move to the new page's view before
                // onSelectedFileChanged runs, so its indicators and animations use the new page.
                setZiplineView( pager.getSelectedView() );

                FileModel selectedFile = pager.getSelectedFile();
                logService.d( TAG, "file: " + selectedFile );

                onSelectedFileChanged( selectedFile );
            }
        } );

        // Intercept touches while an annotation is shown or a comment is edited.
        touchProxyView.setOnInterceptTouchEventHandler( new TouchInterceptor() {
            @Override
            public boolean handleTouch(MotionEvent event) {
                return stateMachine.isInAny( FileDetailStateMachine2.State.VIEW_ANNOTATION,
                        FileDetailStateMachine2.State.EDIT_COMMENT );
            }
        } );

        // Listen for when a comment was added.
        editCommentControl.getCommentPosted()
            .subscribe( new SimpleSubscriber<CommentModel>() {
                @Override
                public void onNext(CommentModel comment) {
                    onCommentAdded( comment );
                }

                public void onCommentAdded(CommentModel comment) {
                    logService.d( TAG, "[onCommentAdded] " + comment.getComment() );

                    // A comment whose follow-up is RESOLVED resolves it in the manager before the
                    // comment is added and selected. done then leaves EDIT_COMMENT.
                    if (comment.hasFollowUp() && comment.getFollowUp().isFollowUpStatus( FollowUpStatus.RESOLVED )) {
                        annotationManager.resolveFollowUp();
                    }

                    annotationManager.addComment( comment );
                    annotationManager.setSelectedComment( comment );
                    stateMachine.done();
                }
            } );

        // Listen for when an annotation was added.
        editCommentControl.getAnnotationPosted()
            .subscribe( new SimpleSubscriber<AnnotationModel>() {
                @Override
                public void onNext(AnnotationModel annotation) {
                    onAnnotationAdded( annotation );
                }

                public void onAnnotationAdded(AnnotationModel annotation) {
                    logService.d( TAG, "[onAnnotationAdded] " + annotation.getAnnotationId() );

                    // The drawer was hidden in EDIT_ANNOTATION. It is shown again before the focus
                    // is cleared and the new annotation is added and selected.
                    drawer.setVisibility( View.VISIBLE );

                    annotationManager.clearFocusedAnnotation();
                    annotationManager.addAnnotation( annotation );
                    annotationManager.selectAnnotation( annotation );
                    stateMachine.done();
                }
            } );

        editCommentControl.getCompleted()
            .subscribe( new SimpleSubscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    onVoid( aVoid );
                }

                public void onVoid(Void aVoid) {
                }
            } );

        // Listen for when the selected annotation has changed. If the drawer is open, move the viewport to the
        // new annotation. Otherwise, animate out to the whole asset.
        annotationManager.observeAnnotation()
            .compose( RxTransformers.scheduleBgUi() )
            .subscribe( new SimpleSubscriber<AnnotationModel>() {
                @Override
                public void onNext(AnnotationModel annotation) {
                    onAnnotationSelected( annotation );
                }

                public void onAnnotationSelected(AnnotationModel annotation) {
                    // A null selection animates to the viewport for the current state. A non-null
                    // one is broadcast and labelled, and the view zooms to it only when the drawer
                    // is open.
                    if (annotation != null) {
                        broadcastAnnotationOpened( annotation );
                        ziplineView.setPipLabelText( getAnnotationNumberText() );

                        // Is the drawer visible? If so the user is cycling annotations.
                        if (drawer.isDrawerOpened()) {
                            new AnalyticsEventBuilder( "annotation_selected" ).setSpace( space )
                                    .setFile( file ).setAnnotation( annotation ).track();
                            boolean isVideoOrAudio = filePreviewResource.isVideoOrAudio( file );

                            // A video or audio annotation that isn't file-level restarts loading.
                            // animateToAnnotation gets false for video or audio files.
                            if (isVideoOrAudio && !annotation.isFileLevel()) {
                                loadingStateMachine.reset();
                                loadingStateMachine.load();
                            }

                            ziplineView
                                .animateToAnnotation( annotation, !isVideoOrAudio )
                                .addListener( new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        updatePageIndicator( true );
                                    }
                                } );
                        }
                    } else {
                        ziplineView.animateToRect( getViewport(), true );
                    }
                }
            } );

        annotationManager.observeFollowUpStatus()
                .compose( RxTransformers.scheduleBgUi() )
                .subscribe( new SimpleSubscriber<FollowUpStatus>() {
                    @Override
                    public void onNext(FollowUpStatus status) {
                        onFollowUpStatus( status );
                    }

                    public void onFollowUpStatus(FollowUpStatus status) {
                        // Only RESOLVED is tracked and announced; other statuses are ignored.
                        if (status == FollowUpStatus.RESOLVED) {
                            new AnalyticsEventBuilder( "resolve_follow_up_complete" )
                                    .setAnnotation( annotationManager.getCurrentAnnotation() )
                                    .setFile( annotationManager.getFile() ).track();
                            eventBus.post( new NotificationEvent(
                                    getString( R.string.follow_up_resolved_successfully ),
                                    NotificationType.INFO ) );
                        }
                    }
                } );

        // Show the form for adding a comment.
        drawer.getReplyClicks()
            .subscribe( new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean reply) {
                    onReplyClick( reply );
                }

                public void onReplyClick(Boolean reply) {
                    onAddCommentSelected( reply.booleanValue() );
                }
            } );

        // When a follow-up is selected, open the add comment form.
        drawer.getFollowUpResolved()
            .subscribe( new SimpleSubscriber<FollowUpModel>() {
                @Override
                public void onNext(FollowUpModel followUp) {
                    onFollowUpSelected( followUp );
                }

                public void onFollowUpSelected(FollowUpModel followUp) {
                    annotationManager.setFollowUp( followUp );
                    stateMachine.startEditComment();
                }
            } );

        // Opening the drawer enters VIEW_ANNOTATION, and startViewAnnotation is called again after
        // the annotation check. Closing tracks the event only for an annotation with a DTO, then
        // broadcasts the file link again.
        drawer.getOpenClosedStateMachine().getTransitions()
            .subscribe( new SimpleSubscriber<com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger>>() {
                @Override
                public void onNext(com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> transition) {
                    onDrawerStateChanged( transition );
                }

                public void onDrawerStateChanged(com.github.oxo42.stateless4j.transitions.Transition<OpenCloseStateMachine2.State, OpenCloseStateMachine2.Trigger> transition) {
                    AnnotationModel annotation = getCurrentAnnotation();

                    switch (transition.getDestination()) {
                        case OPENED:
                            stateMachine.startViewAnnotation();

                            if (annotation != null) {
                                broadcastAnnotationOpened( annotation );
                                new AnalyticsEventBuilder( "comment_drawer_opened" ).setFile( file )
                                        .setAnnotation( annotation ).track();
                                // Paging is off while the drawer shows an annotation; entering
                                // VIEW_ASSET turns it back on.
                                pager.setPagingEnabled( false );
                                stateMachine.startViewAnnotation();
                            } else {
                                logService.e( TAG, "[onDrawerOpened] Annotation is null." );
                            }
                            break;
                        case CLOSED:
                            if (annotation != null && annotation.hasDto()) {
                                new AnalyticsEventBuilder( "comment_drawer_closed" ).setFile( file )
                                        .setAnnotation( annotation ).track();
                            }

                            broadcastFileOpened( space, file );
                            break;
                        default:
                            break;
                    }
                }
            } );

        // The continue button is shown only in EDIT_ANNOTATION and moves placement on to writing
        // the comment.
        continueButton.clicks()
            .subscribe( new SimpleSubscriber<Void>() {
                @Override
                public void onNext(Void aVoid) {
                    onVoid( aVoid );
                }

                public void onVoid(Void aVoid) {
                    stateMachine.startEditComment();
                }
            } );

        // Register handling onBackPressed.
        addBackKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return onBackPressed();
            }
        } );

        // Arguments are read first and the activity's extras second. A non-null activity bundle
        // therefore replaces all four ids, with empty strings for any keys it lacks.
        readIntentExtras( getArguments() );
        readIntentExtras( getActivity().getIntent().getExtras() );

        // Without both ids nothing can load, so the user is sent to the space screen and this
        // activity finishes.
        if (StringUtil.isNotEmpty( fileId ) && StringUtil.isNotEmpty( spaceId )) {
            loadFileInformation( spaceId, fileId );
            loadDownloadInsights( spaceId, fileId );
        } else {
            logService.e( TAG, "Unable to read FileDTO from intent." );
            openSpaceActivity();
        }

        // Listen for when the title text is tapped.
        titleText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSpaceActivity();
            }
        } );
    }

    /**
     * A null bundle leaves the fields unchanged.
     */
    protected void readIntentExtras(Bundle extras) {
        if (extras != null) {
            fileId = extras.getString( "com.weldero.hightail.android.ARG_FILE_ID", "" );
            spaceId = extras.getString( "com.weldero.hightail.android.ARG_SPACE_ID", "" );
            annotationId = extras.getString( "com.weldero.hightail.android.ARG_ANNOTATION_ID", "" );
            commentId = extras.getString( "com.weldero.hightail.android.ARG_COMMENT_ID", "" );

            logService.d( TAG, "[mSpaceId] " + spaceId );
            logService.d( TAG, "[mFileId] " + fileId );
            logService.d( TAG, "[mAnnotationId] " + annotationId );
            logService.d( TAG, "[mCommentId] " + commentId );
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering on start and unregistering on stop means the @Subscribe methods below run
        // only while the fragment is started. pushHelper follows the same pairing.
        eventBus.register( this );
        pushHelper.onStart( getActivity() );
    }

    @Override
    public void onResume() {
        logService.d( TAG, "[onResume]" );
        super.onResume();
    }

    @Override
    public void onStop() {
        pushHelper.onStop( getActivity() );
        eventBus.unregister( this );
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        optionsMenu = menu;

        // The first menu needs both ids. If they aren't known yet, onSelectedFileChanged builds it
        // once a page is selected.
        if (StringUtil.allNotEmpty( spaceId, fileId )) {
            fileOptionsMenu = new FileOptionsMenu( getActivity(), spaceId, fileId );
            fileOptionsMenu.createOptionsMenu( menu );
        }

        super.onCreateOptionsMenu( menu, inflater );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items the file menu doesn't handle go to the base fragment.
        if (fileOptionsMenu.handleMenuItem( item )) {
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    @Subscribe
    public void onEvent(SpaceModifiedEvent event) {
        // Two independent checks: a change to the shown file and a change to the shown space. Both
        // can act on the same event.
        FileDTO fileInfo = event.fileInfo;

        if (fileInfo != null) {
            String modifiedFileId = event.fileInfo.fileId;

            if (file != null && file.isFileId( modifiedFileId )) {
                String changeType = event.changeType;

                // Only FILE_DELETED is handled; other change types for this file are ignored.
                switch (changeType) {
                    case "FILE_DELETED":
                        eventBus.post( new NotificationEvent(
                            String.format( getResources().getString( R.string.file_was_deleted ) ),
                            NotificationType.WARNING
                        ) );

                        // Opens the space's detail screen with clear-top flags, but only if some
                        // activity resolves the intent, then finishes this activity.
                        Intent intent = HtIntent.spaceDetailIntent( space.getUrl(), space.getId(), SpaceSummaryV2Model.SpaceQueryType.SPACE );
                        HtIntent.addClearTopFlags( intent );
                        HtIntent.startIfResolvable( getContext(), intent );
                        getActivity().finish();
                        break;
                }
            }
        }

        if (event.space != null) {
            String modifiedSpaceId = event.getSpaceId();

            if (space != null && space.isId( modifiedSpaceId )) {
                String changeType = event.changeType;

                switch (changeType) {
                    // Deletes the cached approvals for the space, reloads the file and space, and
                    // posts an ApprovalModifiedEvent for the current file version.
                    case "APPROVAL_TYPE_CHANGED":
                        // Reload the approval information and the file after the space's approval type changed.
                        approvalResource.getDatabaseResource().deleteApprovals( modifiedSpaceId ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber() );
                        loadFileInformation( modifiedSpaceId, file.getFileId() );
                        eventBus.post( new ApprovalModifiedEvent( modifiedSpaceId, file.getFileId(), file.getVersionId() ) );
                        break;
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        logService.d( TAG, "[onBackPressed]" );
        logService.d( TAG, "State: " + stateMachine.currentState() );

        // The base fragment gets the first chance; only when it declines does the current state
        // decide.
        boolean result = super.onBackPressed();

        if (!result) {
            // In VIEW_ASSET the zipline view handles back, and a false result lets the caller
            // carry on with the default back action. Every other state exits the state machine and
            // consumes back, animating first to the VIEW_ASSET viewport for the three states
            // listed.
            if (stateMachine.currentState() == FileDetailStateMachine2.State.VIEW_ASSET) {
                ZiplineContainer2 view = ziplineView;
                if (view != null) {
                    result = view.handleBack();
                }
            } else {
                if (stateMachine.isInAny( FileDetailStateMachine2.State.EDIT_ANNOTATION,
                        FileDetailStateMachine2.State.VIEW_ASSET_PAN_ZOOM,
                        FileDetailStateMachine2.State.VIEW_ANNOTATION )) {
                    ziplineView.animateToRect( viewportFor( FileDetailStateMachine2.State.VIEW_ASSET ), true );
                }

                stateMachine.exit();
                result = true;
            }
        }

        return result;
    }

    /**
     * Resumes a pending download once the storage permission request has been answered.
     */
    @Subscribe
    public void onEvent(RequestPermissionsResultEvent event) {
        // Acts only when the menu marked a download as pending and the result is for external
        // storage. The flag is cleared either way, so one answer resumes at most one download.
        if (fileOptionsMenu.getPendingDownload() && event.isExternalStorageRequest()) {
            fileOptionsMenu.setPendingDownload( false );

            if (event.permissionsGranted()) {
                UploadService.downloadFiles( getActivity(), file );
            } else  {
                eventBus.post( new NotificationEvent(
                        getString( R.string.unable_to_download_you_must_give_permission_first ),
                        NotificationType.ERROR ) );
            }
        }
    }

    @Subscribe
    public void onEvent(AnnotationEvent event) {
        switch (event.type) {
            case ADD: {
                logService.d( TAG, "Add annotaion event" );
                AnnotationModel annotation = event.annotation;

                if (annotation != null) {
                    logService.d( TAG, "Annotaion rect" + RectUtil.describe( annotation.getRect() ) );
                }

                // An ADD event makes its annotation the focused one and enters EDIT_ANNOTATION. A
                // null annotation still gets here; only the log line is skipped.
                annotationManager.setFocusedAnnotation( annotation );
                stateMachine.startEditAnnotation();
                break;
            }
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            logService.d( TAG, "[onEvent] Back Key" );

            // A back key the fragment doesn't consume is passed on to the activity's own back
            // handling.
            if (!onBackPressed()) {
                getActivity().onBackPressed();
            }
        }
    }

    @Subscribe
    public void onEvent(KeyboardEvent event) {
        KeyboardEvent.Type type = event.type;
        // Any type other than KEYBOARD_CLOSED is treated as the keyboard opening.
        OpenCloseStateMachine2.State keyboardState = OpenCloseStateMachine2.State.OPENED;

        if (type == KeyboardEvent.Type.KEYBOARD_CLOSED) {
            keyboardState = OpenCloseStateMachine2.State.CLOSED;
        }

        if (ziplineView != null) {
            // The viewport uses the drawer's actual state and the new keyboard state. In
            // VIEW_ASSET the whole rect animates; other states reframe the current annotation.
            RectF rect = viewportFor( stateMachine.currentState(), drawer.getOpenClosedStateMachine().getState(), keyboardState );

            if (stateMachine.isIn( FileDetailStateMachine2.State.VIEW_ASSET )) {
                ziplineView.animateToRect( rect, true );
            } else {
                ziplineView.animateAnnotation( annotationManager.getCurrentAnnotation(), rect, ZipAnimator.AnimationStyle.ZIPLINE, true );
            }
        }
    }

    @Subscribe
    public void onEvent(MediaControllerEvent event) {
        switch (event.getType()) {
            // Only SHOWN is handled, by anchoring the controller above its own height.
            case SHOWN:
                anchorMediaController( event.getMediaController() );
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(SpaceBroadcastEvent event) {
        // For the same space, a different file reloads file and space, a different annotation in
        // the same file selects it and opens the drawer, and an empty annotation id closes the
        // drawer. A broadcast for another space is opened from its URL.
        if (StringUtil.equalsNullSafe( spaceId, event.spaceId )) {
            SpacesRouteInfoModel routeInfo = event.getSpacesRouteInfo();

            // A broadcast from the current space.
            if (!StringUtil.equalsNullSafe( fileId, routeInfo.getFileId() )) {
                loadFileInformation( spaceId, routeInfo.getFileId() );
            } else if (!StringUtil.equalsNullSafe( annotationId, routeInfo.getAnnotationId() )) {
                annotationId = routeInfo.getAnnotationId();

                // Only the first annotation with that id is selected. If none matches,
                // annotationId has still changed.
                for (final AnnotationModel annotation : annotationManager.getAnnotations()) {
                    if (annotation.isAnnotationId( annotationId )) {
                        // The selection and drawer calls touch views, so they are posted to the UI
                        // thread.
                        runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                annotationManager.selectAnnotation( annotation );
                                drawer.openDrawerIfClosed();
                            }
                        } );

                        break;
                    }
                }
            } else if (!StringUtil.isNotEmpty( routeInfo.getAnnotationId() )) {
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        drawer.closeDrawer();
                    }
                } );
            }
        } else {
            // A broadcast from a different space.
            HtIntent.handleSpaceUrlIntent( HtIntent.applyRouteInfo( new Intent(), Uri.parse( event.broadcastUrl ) ),
                    getActivity(), spaceResource, logService );
        }
    }

    @Subscribe
    public void onEvent(CommentAddedEvent event) {
        logService.d( TAG, "[onEvent:COMMENT_ADDED]" );

        // Reloads only for the manager's file and only when the comment isn't already held, for
        // example one this fragment just added through addComment after posting it.
        if (StringUtil.equalsNullSafe( annotationManager.getFileId(), event.fileId ) &&
                !annotationManager.hasComment( event.annotation.annotationId, event.comment.commentId )) {
            annotationResource.getAnnotations( file ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber<List<AnnotationModel>>() {
                @Override
                public void onNext(List<AnnotationModel> annotationModels) {
                    onAnnotations( annotationModels );
                }

                public void onAnnotations(List<AnnotationModel> annotations) {
                    logService.d( TAG, "Loaded updated annotations: " + annotations.size() );

                    // The reloaded list replaces the manager's annotations.
                    annotationManager.setAnnotations( annotations );
                }
            } );
        }
    }

    /**
     * getViewport assumes the drawer and keyboard are closed; getDrawerOpenViewport assumes an
     * open drawer and a closed keyboard.
     */
    private RectF getViewport() {
        return viewportFor( stateMachine.currentState() );
    }

    private RectF viewportFor(FileDetailStateMachine2.State state) {
        return viewportFor( state, OpenCloseStateMachine2.State.CLOSED, OpenCloseStateMachine2.State.CLOSED );
    }

    private RectF getDrawerOpenViewport() {
        return drawerOpenViewportFor( stateMachine.currentState() );
    }

    private RectF drawerOpenViewportFor(FileDetailStateMachine2.State state) {
        return viewportFor( state, OpenCloseStateMachine2.State.OPENED, OpenCloseStateMachine2.State.CLOSED );
    }

    /**
     * Returns a rect in container-relative units, 0 to 1 on each axis. Margins apply only when the
     * drawer is open or a comment or annotation is being edited. The bottom subtracts the edit
     * control and the larger of the drawer space and the keyboard height.
     */
    private RectF viewportFor(FileDetailStateMachine2.State state, OpenCloseStateMachine2.State drawerState,
            OpenCloseStateMachine2.State keyboardState) {
        logService.d( TAG, String.format( "[calculateViewport] %d %s Drawer: %s Keyboard: %s",
                viewportHeight, state, drawerState, keyboardState ) );

        RectF viewport = RectN.unit();

        boolean keyboardOpen = keyboardState == OpenCloseStateMachine2.State.OPENED;
        float keyboardSize = keyboardOpen ? keyboardHeight : 0f;
        float horizontalMargin = margin;
        float verticalMargin;

        if (drawerState == OpenCloseStateMachine2.State.OPENED) {
            verticalMargin = drawerOpenMargin;
        } else {
            verticalMargin = horizontalMargin;
        }

        if (keyboardOpen) {
            verticalMargin = keyboardOpenMargin;
        }

        // Example with the default fractions: VIEW_ASSET with drawer and keyboard closed has zero
        // margins and offsetY 0.2, giving left 0, top 0, right 1, bottom 0.8.
        if (drawerState == OpenCloseStateMachine2.State.CLOSED
                && state != FileDetailStateMachine2.State.EDIT_COMMENT
                && state != FileDetailStateMachine2.State.EDIT_ANNOTATION) {
            horizontalMargin = 0f;
            verticalMargin = 0f;
        }

        // Only EDIT_COMMENT with the keyboard open moves the top down by the toolbar height.
        float offset = (keyboardOpen && state == FileDetailStateMachine2.State.EDIT_COMMENT) ? toolbarHeight + 0f : 0f;

        float edit = 0f;

        if (state == FileDetailStateMachine2.State.EDIT_COMMENT) {
            edit = addCommentControlHeight;
        } else if (state == FileDetailStateMachine2.State.EDIT_ANNOTATION) {
            edit = editAnnotationControlHeight;
        }

        float drawerHeight = (drawerState == OpenCloseStateMachine2.State.CLOSED) ? commentDrawerClosedHeight : commentDrawerOpenedHeight;

        // Reads the drawer's live visibility, so the result depends on whether the enter handler
        // has already hidden it.
        boolean isDrawerVisible = drawer.getVisibility() == View.VISIBLE;

        // The drawer only takes space when viewing the asset or while it is visible.
        float offsetY = (state == FileDetailStateMachine2.State.VIEW_ASSET || isDrawerVisible) ? drawerHeight : 0f;

        viewport.left = horizontalMargin;
        viewport.right = 1f - horizontalMargin;
        viewport.top = offset + verticalMargin;
        // Example with the default fractions: EDIT_COMMENT with the keyboard open and the drawer
        // hidden gives left 0.1, right 0.9, top 0.12 + 0.07 = 0.19, and bottom 1 − 0.07 − 0.2 −
        // max(0, 0.28) = 0.45.
        viewport.bottom = 1f - verticalMargin - edit - Math.max( offsetY, keyboardSize );

        return viewport;
    }

    public void anchorMediaController(MediaController mediaController) {
        logService.d( TAG, "[anchorMediaController]" );

        // Waits for the controller's first layout with a positive height. It then raises the
        // anchor by that height, anchors the controller there and shows it with timeout 0, which
        // MediaController treats as shown until hidden.
        mediaController.addOnLayoutChangeListener( new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View v,
                    int left,
                    int top,
                    int right,
                    int bottom,
                    int oldLeft,
                    int oldTop,
                    int oldRight,
                    int oldBottom) {
                int mediaControllerHeight = mediaController.getHeight();
                logService.d( TAG, "[onLayoutChange] mediaControllerHeight: " + mediaControllerHeight );

                if (mediaControllerHeight > 0) {
                    try {
                        ViewUtil.setTranslationY( mediaControllerAnchor, -mediaControllerHeight );
                        mediaController.setAnchorView( mediaControllerAnchor );
                        mediaController.show( 0 );

                        // We only want to do this once so unregister the listener.
                        mediaController.removeOnLayoutChangeListener( this );
                    } catch (Exception ex) {
                        logService.e( TAG, ex.getMessage(), ex );
                    }
                }
            }
        } );
    }

    private void loadDownloadInsights(String spaceId, String fileId) {
        // The subscriber ignores the result; the request is only sent.
        insightResource.getApiResource().fetchDownloadInsights( spaceId, fileId ).compose( bgTransformer() ).subscribe( new SimpleSubscriber() );
    }

    /**
     * Casts the host activity, so the approval handlers need this fragment to be hosted by
     * FileDetailActivity.
     */
    private FileDetailActivity getFileDetailActivity() {
        return (FileDetailActivity) getActivity();
    }

    private void broadcastFileOpened(SpaceModel space, FileModel file) {
        // Broadcasts only while the user preference is on, and the result is ignored. The
        // annotation variant below links the file's version and annotation id.
        if (userPreferences.isBroadcasting()) {
            broadcastResource.broadcastFileLink( space, file ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber() );
        }
    }

    private void broadcastAnnotationOpened(AnnotationModel annotation) {
        if (userPreferences.isBroadcasting()) {
            broadcastResource.broadcastVersionedFileLink( space, file, annotation.getAnnotationId() ).compose( destroyTransformer() ).subscribe( new SimpleSubscriber() );
        }
    }

    private void openSpaceActivity() {
        // The URL argument is empty, so only the space id identifies the space. This activity then
        // finishes.
        startActivity( HtIntent.spaceDetailIntent( "", getSpaceId(), SpaceSummaryV2Model.SpaceQueryType.SPACE ) );
        getActivity().finish();
    }

    public void reset() {
    }

    /**
     * Holds the pair that zip builds in loadFileInformation.
     */
    private class FileAndSpace {
        public FileModel file;
        public SpaceModel space;

        public FileAndSpace(FileModel file, SpaceModel space) {
            this.file = file;
            this.space = space;
        }
    }
}
